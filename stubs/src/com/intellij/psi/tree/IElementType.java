// Stand-in for the IDE platform: a node type.
package com.intellij.psi.tree;

import com.intellij.lang.Language;

public class IElementType {
  private final Language language;

  public IElementType(String debugName, Language language) {
    // The debug name is dropped; the IntelliJ Platform's toString returns it.
    this.language = language;
  }

  public Language getLanguage() {
    return language;
  }
}
