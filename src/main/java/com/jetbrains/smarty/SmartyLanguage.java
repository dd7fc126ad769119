/*
 * The one Smarty language instance, which every Smarty token type names as its language.
 */
package com.jetbrains.smarty;

import com.intellij.lang.Language;

public final class SmartyLanguage extends Language {
  public static final SmartyLanguage INSTANCE = new SmartyLanguage();

  private SmartyLanguage() {
    super("Smarty");
  }
}
