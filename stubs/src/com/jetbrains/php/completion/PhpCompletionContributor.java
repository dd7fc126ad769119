// Stand-in for the PHP plugin: some predefined PHP functions and the overflow notice.
package com.jetbrains.php.completion;

import com.intellij.codeInsight.completion.CompletionResultSet;

public final class PhpCompletionContributor {
  public static final String[] PHP_PREDEFINED_FUNCTIONS = {
    "basename", "count", "date", "implode", "nl2br", "sprintf", "str_replace", "strlen", "strtolower", "trim"
  };

  public static void handleOverflow(CompletionResultSet result) {
    result.addLookupAdvertisement("Too many matches: the list is cut short");
  }
}
