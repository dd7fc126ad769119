// Stand-in for the IDE platform: a language.
package com.intellij.lang;

public abstract class Language {
  /**
   * Ignores the id, which the IntelliJ Platform keeps.
   */
  protected Language(String id) {
  }
}
