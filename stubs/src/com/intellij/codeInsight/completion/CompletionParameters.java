// Stand-in for the IDE platform: completion parameters.
package com.intellij.codeInsight.completion;

import com.intellij.psi.PsiElement;

public class CompletionParameters {
  private final PsiElement position;

  public CompletionParameters(PsiElement position) {
    this.position = position;
  }

  public PsiElement getPosition() {
    return position;
  }
}
