// Stand-in for the PHP plugin: an FQN matcher; the inherited one matches short names.
package com.jetbrains.php.completion;

import com.intellij.codeInsight.completion.PrefixMatcher;

public class PhpFqnPrefixMatcher extends PrefixMatcher {
  public PhpFqnPrefixMatcher(PrefixMatcher matcher) {
    super(matcher.getPrefix());
  }
}
