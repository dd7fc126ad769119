/*
 * An untyped node whose text is its tokens' text, joined.
 */
package com.jetbrains.smarty.lang.psi;

import com.intellij.psi.PsiElement;

/** {#name#} */
public class SmartyConfigReference extends PsiElement {
  public SmartyConfigReference() {
    super(null, null);
  }
}
