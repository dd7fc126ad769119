/*
 * Turns template text into a tree at most two levels deep: text outside braces becomes one OTHER
 * leaf, and in a brace tag each matched group becomes a node of its tokens, while tokens between
 * groups sit straight under the root.
 */
package com.jetbrains.smarty.lang;

import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.jetbrains.smarty.lang.psi.SmartyAttribute;
import com.jetbrains.smarty.lang.psi.SmartyConfigReference;
import com.jetbrains.smarty.lang.psi.SmartyReference;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Template text to a tree; in a tag, one leaf a token, grouped into references, config references and attributes. */
public final class SmartyParser {
  /**
   * A tag ends at its first "}", or at the end if unclosed: "a{b}{c" splits into "a", "{b}" and
   * "{c".
   */
  private static final Pattern PART = Pattern.compile("\\{[^}]*}?|[^{]+");
  /**
   * Group 1 catches a reference like Shop\Cart::add(1) and group 2 a config reference; when
   * neither is set, the match is an attribute whose value stops at whitespace or "}".
   */
  private static final Pattern GROUP = Pattern.compile("([\\w\\\\]*::\\$?\\w*(?:\\([^)}]*\\)?)?)|(#[^#}]*#)|\\w+=[^\\s}]*");
  private static final Pattern TOKEN = Pattern.compile("\\w+|::|[\\s\\S]");

  public static PsiElement parse(String text) {
    final PsiElement file = new PsiElement(null, null);
    final Matcher part = PART.matcher(text);
    while (part.find()) {
      final String tag = part.group();
      if (!tag.startsWith("{")) {
        file.add(new PsiElement(SmartyTokenTypes.OTHER, tag));
        continue;
      }
      final Matcher group = GROUP.matcher(tag);
      int end = 0;
      while (group.find()) {
        addTokens(file, tag.substring(end, group.start()));
        final PsiElement element = group.group(1) != null ? new SmartyReference() :
                                   group.group(2) != null ? new SmartyConfigReference() : new SmartyAttribute();
        addTokens(element, group.group());
        file.add(element);
        end = group.end();
      }
      addTokens(file, tag.substring(end));
    }
    return file;
  }

  private static void addTokens(PsiElement parent, String text) {
    final Matcher token = TOKEN.matcher(text);
    while (token.find()) {
      parent.add(new PsiElement(typeOf(token.group()), token.group()));
    }
  }

  private static IElementType typeOf(String token) {
    return switch (token) {
      case "::" -> SmartyTokenTypes.COLON_COLON;
      case "$" -> SmartyTokenTypes.DOLLAR;
      case "\\" -> SmartyTokenTypes.BACK_SLASH;
      // Digits count as word characters, so the 1 in add(1) is an IDENTIFIER.
      default -> token.matches("\\w+") ? SmartyTokenTypes.IDENTIFIER : SmartyTokenTypes.OTHER;
    };
  }
}
