// Stand-in for the IDE platform: a completion result, taking what its matcher accepts.
package com.intellij.codeInsight.completion;

import com.intellij.codeInsight.lookup.LookupElementBuilder;

import java.util.function.Consumer;

public class CompletionResultSet {
  private final PrefixMatcher prefixMatcher;
  private final Consumer<LookupElementBuilder> consumer;
  private String advertisement;

  public CompletionResultSet(PrefixMatcher prefixMatcher, Consumer<LookupElementBuilder> consumer) {
    this.prefixMatcher = prefixMatcher;
    this.consumer = consumer;
  }

  public PrefixMatcher getPrefixMatcher() {
    return prefixMatcher;
  }

  public CompletionResultSet withPrefixMatcher(String prefix) {
    // Always a plain PrefixMatcher; the IntelliJ Platform clones the current matcher with the new
    // prefix.
    return new CompletionResultSet(new PrefixMatcher(prefix), consumer);
  }

  public void addElement(LookupElementBuilder element) {
    if (prefixMatcher.prefixMatches(element.getLookupString())) consumer.accept(element);
  }

  public void addLookupAdvertisement(String text) {
    advertisement = text;
  }

  public String getAdvertisement() {
    return advertisement;
  }
}
