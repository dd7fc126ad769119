// Stand-in for the PHP plugin: a class or interface; its text is its name, its children its members.
package com.jetbrains.php.lang.psi.elements;

import com.intellij.psi.PsiNameIdentifierOwner;

import java.util.List;

public class PhpClass extends PsiNameIdentifierOwner {
  private final String namespaceName;
  private final boolean isInterface;

  public PhpClass(String namespaceName, String name, boolean isInterface) {
    super(name);
    this.namespaceName = namespaceName;
    this.isInterface = isInterface;
  }

  /** "\Ns\", or "\" for the global namespace. */
  public String getNamespaceName() {
    return namespaceName;
  }

  public String getFQN() {
    return namespaceName + getName();
  }

  public boolean isInterface() {
    return isInterface;
  }

  public List<Method> getMethods() {
    return members(Method.class);
  }

  public List<Field> getFields() {
    return members(Field.class);
  }

  private <T> List<T> members(Class<T> type) {
    return getChildren().stream().filter(type::isInstance).map(type::cast).toList();
  }

  /** Method names ignore case, as in PHP. */
  public Method findMethodByName(String name) {
    return getMethods().stream().filter(method -> method.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
  }

  public Field findFieldByName(String name, boolean findConstant) {
    return getFields().stream().filter(field -> field.isConstant() == findConstant && field.getName().equals(name)).findFirst().orElse(null);
  }
}
