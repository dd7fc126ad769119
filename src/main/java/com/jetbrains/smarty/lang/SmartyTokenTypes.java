/*
 * Token types the parser gives to leaves; all share SmartyLanguage.INSTANCE, so a pattern that
 * filters by language accepts them, while group nodes and the root carry no type at all.
 */
package com.jetbrains.smarty.lang;

import com.intellij.psi.tree.IElementType;
import com.jetbrains.smarty.SmartyLanguage;

public interface SmartyTokenTypes {
  IElementType IDENTIFIER = new IElementType("IDENTIFIER", SmartyLanguage.INSTANCE);
  IElementType DOLLAR = new IElementType("DOLLAR", SmartyLanguage.INSTANCE);
  IElementType COLON_COLON = new IElementType("COLON_COLON", SmartyLanguage.INSTANCE);
  IElementType BACK_SLASH = new IElementType("BACK_SLASH", SmartyLanguage.INSTANCE);
  /** Text outside of tags, and any other character in a tag. */
  IElementType OTHER = new IElementType("OTHER", SmartyLanguage.INSTANCE);
}
