// Stand-in for the IDE platform: patterns.
package com.intellij.patterns;

public final class PlatformPatterns {
  public static PsiElementPattern psiElement() {
    return new PsiElementPattern();
  }
}
