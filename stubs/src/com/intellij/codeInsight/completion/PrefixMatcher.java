// Stand-in for the IDE platform: case-insensitive match at the start of a name or of a part after "\".
package com.intellij.codeInsight.completion;

public class PrefixMatcher {
  private final String prefix;

  public PrefixMatcher(String prefix) {
    this.prefix = prefix;
  }

  public String getPrefix() {
    return prefix;
  }

  /**
   * Abstract in the IntelliJ Platform, concrete here.
   */
  public boolean prefixMatches(String name) {
    int start = 0;
    do {
      if (name.regionMatches(true, start, prefix, 0, prefix.length())) return true;
      start = name.indexOf('\\', start) + 1;
    }
    while (start > 0);
    return false;
  }
}
