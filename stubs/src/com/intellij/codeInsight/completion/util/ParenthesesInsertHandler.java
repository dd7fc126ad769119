// Stand-in for the IDE platform: the handler adding "()" after a function.
package com.intellij.codeInsight.completion.util;

public final class ParenthesesInsertHandler {
  /**
   * Inserts nothing, unlike the IntelliJ Platform's handler.
   */
  public static final ParenthesesInsertHandler WITH_PARAMETERS = new ParenthesesInsertHandler();
}
