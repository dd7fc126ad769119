// Stand-in for the IDE platform: a pattern, accepting when all its conditions do.
package com.intellij.patterns;

import com.intellij.lang.Language;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.util.ProcessingContext;

import java.util.function.BiPredicate;

public final class PsiElementPattern {
  private BiPredicate<PsiElement, ProcessingContext> condition = (element, context) -> true;

  public PsiElementPattern with(PatternCondition<PsiElement> pattern) {
    return and(pattern::accepts);
  }

  private PsiElementPattern and(BiPredicate<PsiElement, ProcessingContext> next) {
    // Changes this pattern in place; the IntelliJ Platform's pattern methods return a new pattern
    // and leave the old one as is.
    condition = condition.and(next);
    return this;
  }

  public PsiElementPattern withElementType(IElementType type) {
    return and((element, context) -> element.getElementType() == type);
  }

  public PsiElementPattern withLanguage(Language language) {
    return and((element, context) -> element.getElementType().getLanguage() == language);
  }

  /** The leaf just before the element has the text. */
  public PsiElementPattern afterLeaf(String text) {
    return and((element, context) -> {
      PsiElement file = element;
      while (file.getParent() != null) file = file.getParent();
      final PsiElement leaf = file.findLeafAt(element.getTextOffset() - 1);
      return leaf != null && text.equals(leaf.getText());
    });
  }

  public boolean accepts(PsiElement element, ProcessingContext context) {
    return condition.test(element, context);
  }
}
