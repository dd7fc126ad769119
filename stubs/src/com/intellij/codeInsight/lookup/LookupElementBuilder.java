// Stand-in for the IDE platform: a lookup string with its icon and insert handler.
package com.intellij.codeInsight.lookup;

import com.intellij.util.ui.EmptyIcon;

public final class LookupElementBuilder {
  private final String lookupString;
  private EmptyIcon icon;
  private Object insertHandler;

  private LookupElementBuilder(String lookupString) {
    this.lookupString = lookupString;
  }

  public static LookupElementBuilder create(String lookupString) {
    return new LookupElementBuilder(lookupString);
  }

  /**
   * Changes this builder; the IntelliJ Platform's builder is immutable and returns a new one.
   */
  public LookupElementBuilder withIcon(EmptyIcon icon) {
    this.icon = icon;
    return this;
  }

  public LookupElementBuilder withInsertHandler(Object insertHandler) {
    this.insertHandler = insertHandler;
    return this;
  }

  public String getLookupString() {
    return lookupString;
  }

  @Override
  public String toString() {
    return lookupString + " " + icon.name() + " " + (insertHandler == null ? "-" : insertHandler.getClass().getSimpleName());
  }
}
