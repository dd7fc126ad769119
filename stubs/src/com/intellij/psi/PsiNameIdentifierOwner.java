// Stand-in for the IDE platform: a named PSI element, whose text is its name.
package com.intellij.psi;

public abstract class PsiNameIdentifierOwner extends PsiElement {
  protected PsiNameIdentifierOwner(String name) {
    super(null, name);
  }

  public String getName() {
    return getText();
  }
}
