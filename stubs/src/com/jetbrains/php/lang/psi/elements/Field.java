// Stand-in for the PHP plugin: a field or constant.
package com.jetbrains.php.lang.psi.elements;

import com.intellij.psi.PsiNameIdentifierOwner;

public class Field extends PsiNameIdentifierOwner {
  private final boolean constant;
  /**
   * Only staticness is kept; the plugin's PhpModifier also holds access level and abstractness.
   */
  private final PhpModifier modifier;

  public Field(String name, boolean constant, boolean isStatic) {
    super(name);
    this.constant = constant;
    this.modifier = new PhpModifier(isStatic);
  }

  public boolean isConstant() {
    return constant;
  }

  public PhpModifier getModifier() {
    return modifier;
  }

  @Override
  public String toString() {
    return ((PhpClass)getParent()).getFQN() + "::" + (constant ? getName() + " constant" : "$" + getName() + " field");
  }
}
