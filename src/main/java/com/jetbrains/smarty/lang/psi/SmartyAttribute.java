/*
 * An untyped node; the parser adds one attribute group's tokens as its children.
 */
package com.jetbrains.smarty.lang.psi;

import com.intellij.psi.PsiElement;

/** name=value in a tag */
public class SmartyAttribute extends PsiElement {
  public SmartyAttribute() {
    super(null, null);
  }
}
