// Stand-in for the PHP plugin: a function.
package com.jetbrains.php.lang.psi.elements;

import com.intellij.psi.PsiNameIdentifierOwner;

public class Function extends PsiNameIdentifierOwner {
  public Function(String name) {
    super(name);
  }
}
