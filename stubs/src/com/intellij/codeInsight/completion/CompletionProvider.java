// Stand-in for the IDE platform: a completion provider.
package com.intellij.codeInsight.completion;

import com.intellij.util.ProcessingContext;

public abstract class CompletionProvider<V extends CompletionParameters> {
  protected abstract void addCompletions(V parameters, ProcessingContext context, CompletionResultSet result);
}
