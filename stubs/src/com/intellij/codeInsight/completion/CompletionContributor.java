// Stand-in for the IDE platform: runs the providers whose pattern accepts the position.
package com.intellij.codeInsight.completion;

import com.intellij.patterns.PsiElementPattern;
import com.intellij.util.ProcessingContext;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class CompletionContributor {
  private final Map<CompletionProvider<CompletionParameters>, PsiElementPattern> providers = new LinkedHashMap<>();

  public void extend(CompletionType type, PsiElementPattern place, CompletionProvider<CompletionParameters> provider) {
    // Ignores the type; the IntelliJ Platform runs a provider only for its type.
    providers.put(provider, place);
  }

  public void fillCompletionVariants(CompletionParameters parameters, CompletionResultSet result) {
    providers.forEach((provider, place) -> {
      final ProcessingContext context = new ProcessingContext();
      if (place.accepts(parameters.getPosition(), context)) provider.addCompletions(parameters, context, result);
    });
  }
}
