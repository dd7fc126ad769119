/*
 * Registers three completion providers for Smarty identifier tokens, each picked by a pattern on
 * the token's neighbours and parent. After "|", predefined PHP function names are offered as
 * modifiers. Outside a SmartyReference, classes and interfaces are offered, filtered by any
 * namespace typed just before, plus global functions when no namespace is present. Inside a
 * SmartyReference after "::" or "::$", the methods, constants and static fields of the named class
 * are offered. The second and third patterns split on the SmartyReference parent, so they never
 * both offer at one position.
 */
package com.intellij.smarty.php.completion;

import com.intellij.codeInsight.completion.CompletionContributor;
import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionProvider;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.codeInsight.completion.CompletionType;
import com.intellij.codeInsight.completion.PrefixMatcher;
import com.intellij.codeInsight.completion.util.ParenthesesInsertHandler;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.openapi.project.DumbAware;
import com.intellij.patterns.PatternCondition;
import com.intellij.patterns.PlatformPatterns;
import com.intellij.psi.PsiElement;
import com.intellij.ui.IconManager;
import com.intellij.ui.PlatformIcons;
import com.intellij.util.ProcessingContext;
import com.jetbrains.php.PhpIcons;
import com.jetbrains.php.PhpIndex;
import com.jetbrains.php.completion.PhpCompletionContributor;
import com.jetbrains.php.completion.PhpCompletionUtil;
import com.jetbrains.php.completion.PhpFqnPrefixMatcher;
import com.jetbrains.php.completion.insert.PhpClassStaticInsertHandler;
import com.jetbrains.php.lang.PhpLangUtil;
import com.jetbrains.php.lang.psi.PhpPsiUtil;
import com.jetbrains.php.lang.psi.elements.Field;
import com.jetbrains.php.lang.psi.elements.Method;
import com.jetbrains.php.lang.psi.elements.PhpClass;
import com.jetbrains.smarty.SmartyLanguage;
import com.jetbrains.smarty.lang.SmartyTokenTypes;
import com.jetbrains.smarty.lang.psi.SmartyAttribute;
import com.jetbrains.smarty.lang.psi.SmartyConfigReference;
import com.jetbrains.smarty.lang.psi.SmartyReference;

import java.util.Collection;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Provides completion variants for all cases showed below
 * <p>
 * {{variants}}
 * * modifiers
 * * php functions
 * {{variants\variants}}
 * * classes and interfaces from the namespace
 * {{variants::variants}}
 * * class methods
 * * class constants
 * * class static fields
 */
public final class SmartyCompletionContributor extends CompletionContributor implements DumbAware {

  /**
   * All three providers are registered here, one call to extend each, and each is paired with its
   * own element pattern.
   */
  public SmartyCompletionContributor() {
    // add default modifiers completion
    extend(CompletionType.BASIC,
           PlatformPatterns
             .psiElement()
             // only Smarty identifiers
             .withElementType(SmartyTokenTypes.IDENTIFIER)
             // only after | symbol
             .afterLeaf("|")
             // only for Smarty php files
             .withLanguage(SmartyLanguage.INSTANCE),
           new CompletionProvider<>() {
             @Override
             protected void addCompletions(@NotNull CompletionParameters parameters, @NotNull ProcessingContext context,
                                           @NotNull CompletionResultSet result) {

               // These lookups get no insert handler, so choosing a modifier adds no parentheses,
               // unlike the function lookups in the second provider.
               for (String s : PhpCompletionContributor.PHP_PREDEFINED_FUNCTIONS) {
                 result.addElement(LookupElementBuilder.create(s).withIcon(PhpIcons.FUNCTION));
               }
             }
           });
    // add php classes, interfaces and global php functions
    extend(CompletionType.BASIC,
           PlatformPatterns
             .psiElement()
             // only Smarty identifiers
             .withElementType(SmartyTokenTypes.IDENTIFIER)
             // only for Smarty php files
             .withLanguage(SmartyLanguage.INSTANCE)
             .with(new PatternCondition<>("") {
               @Override
               public boolean accepts(@NotNull PsiElement psiElement, ProcessingContext context) {
                 // A preceding "|" marks a modifier position, which the first provider already
                 // serves.
                 final PsiElement sibling = psiElement.getPrevSibling();
                 if (sibling != null && "|".equals(sibling.getText())) {
                   // exclude modifiers completion
                   return false;
                 }
                 final PsiElement parent = psiElement.getParent();
                 if (parent instanceof SmartyConfigReference) {
                   // exclude config reference completion
                   return false;
                 }
                 if (parent instanceof SmartyAttribute && parent.getFirstChild() == psiElement) {
                   // exclude custom tag attributes completion
                   return false;
                 }
                 // Identifiers inside a SmartyReference are left to the member provider below.
                 if (parent instanceof SmartyReference) {
                   return false;
                 }
                 return true;
               }
             }),
           new CompletionProvider<>() {
             @Override
             protected void addCompletions(@NotNull CompletionParameters parameters, @NotNull ProcessingContext context,
                                           @NotNull CompletionResultSet result) {
               final PhpIndex index = PhpIndex.getInstance(parameters.getPosition().getProject());

               final PsiElement position = parameters.getPosition();
               // Null when no backslash precedes the caret; otherwise the namespace typed so far,
               // such as "Foo\Bar\".
               final String namespaceText = getNamespaceString(position);

               // With no namespace, every class passes; with one, only classes inside "\" plus
               // that namespace pass.
               final Predicate<PhpClass> condition = (phpClass) -> namespaceText == null || PhpCompletionUtil.hasNamespace("\\" + namespaceText, false,
                                                                                                                           phpClass);
               // basic completion is automatically changing its matchers behavior in case there any whitespaces or '\' at the pattern.
               // since completion pattern here contain only identifier we would need to change prefix matchers rules manually....
               final PrefixMatcher resultSetPrefixMatcher = result.getPrefixMatcher();
               // With a namespace the identifier is only the last segment, so the plain matcher is
               // used; without one, the prefix may be a qualified name, so it is wrapped in
               // PhpFqnPrefixMatcher.
               final boolean allClassesAdded = PhpCompletionUtil.addClasses(index,
                                                                            namespaceText != null ?
                                                                            resultSetPrefixMatcher :
                                                                            new PhpFqnPrefixMatcher(resultSetPrefixMatcher),
                                                                            condition, (PhpClass phpClass) -> {
                   result.addElement(
                     createLookupElement(phpClass, namespaceText != null));
                 });
               // Because of the short-circuit, interfaces are collected only when addClasses
               // returned true; a false from either call reports overflow on the result set.
               if (!allClassesAdded || !PhpCompletionUtil.addInterfaces(index, condition, (PhpClass phpClass) -> result.addElement(
                 createLookupElement(phpClass, namespaceText != null)), namespaceText != null ?
                                                                        resultSetPrefixMatcher :
                                                                        new PhpFqnPrefixMatcher(
                                                                          resultSetPrefixMatcher))) {
                 PhpCompletionContributor.handleOverflow(result);
               }

               // Global functions are skipped after a namespace, since only class names can follow
               // a backslash here.
               if (namespaceText == null) {
                 // no namespace string detected add global php functions
                 for (String s : PhpCompletionContributor.PHP_PREDEFINED_FUNCTIONS) {
                   // Unlike modifiers, these function names get a parentheses insert handler,
                   // since they are called.
                   result.addElement(LookupElementBuilder.create(s).withIcon(PhpIcons.FUNCTION).withInsertHandler(
                     ParenthesesInsertHandler.WITH_PARAMETERS));
                 }
               }
             }
           });
    // add class methods, constants and static fields after '::'
    extend(CompletionType.BASIC,
           PlatformPatterns
             .psiElement()
             // only Smarty identifiers
             .withElementType(SmartyTokenTypes.IDENTIFIER)
             // only for Smarty php files
             .withLanguage(SmartyLanguage.INSTANCE)
             // only after :: symbol or ::$
             .with(new PatternCondition<>("") {
               @Override
               public boolean accepts(@NotNull PsiElement psiElement, ProcessingContext context) {
                 // With no previous sibling, the token check is skipped and only the parent checks
                 // below decide.
                 final PsiElement sibling = psiElement.getPrevSibling();
                 if (sibling != null) {
                   // completion for class constant and static methods
                   if (!"::".equals(sibling.getText())) {
                     // static field access {Class::$field
                     if (!(PhpPsiUtil.isOfType(sibling, SmartyTokenTypes.DOLLAR) &&
                           PhpPsiUtil.isOfType(sibling.getPrevSibling(), SmartyTokenTypes.COLON_COLON))) {
                       // Reached when the previous token is neither "::" nor a "$" that follows
                       // "::".
                       return false;
                     }
                   }
                 }
                 final PsiElement parent = psiElement.getParent();
                 if (parent instanceof SmartyConfigReference) {
                   // exclude config reference completion
                   return false;
                 }
                 if (parent instanceof SmartyAttribute && parent.getFirstChild() == psiElement) {
                   // exclude custom tag attributes completion
                   return false;
                 }
                 // Only identifiers inside a SmartyReference are accepted, the reverse of the
                 // second provider's rule.
                 if (parent instanceof SmartyReference) {
                   return true;
                 }
                 return false;
               }
             }),
           new CompletionProvider<>() {
             @Override
             protected void addCompletions(@NotNull CompletionParameters parameters, @NotNull ProcessingContext context,
                                           @NotNull CompletionResultSet result) {

               final PsiElement element = parameters.getPosition();
               // For "{Foo::ba" the caret token's previous sibling is "::"; for "{Foo::$x" it is
               // "$".
               PsiElement reference = element.getPrevSibling();
               if (reference == null) {
                 return;
               }
               // skip the '::' or '$' token
               reference = reference.getPrevSibling();
               // In the "$" case, one step back lands on "::", so one more step is needed to reach
               // the class name "Foo".
               if (PhpPsiUtil.isOfType(reference, SmartyTokenTypes.COLON_COLON)) {
                 // {Class::$field
                 reference = reference.getPrevSibling();
               }
               if (reference == null) return;
               // The text of this one sibling is taken as the class name and looked up as a global
               // FQN.
               final String name = reference.getText();

               final PhpIndex index = PhpIndex.getInstance(parameters.getPosition().getProject());
               final Collection<PhpClass> referredClasses = index.getAnyByFQN("\\" + name);
               final String prefix = result.getPrefixMatcher().getPrefix();
               // The member matcher drops everything up to and including "::", so a prefix
               // "Foo::ba" is matched as "ba".
               final CompletionResultSet memberResult = result.withPrefixMatcher(prefix.substring(prefix.indexOf("::") + 2));
               // class methods
               referredClasses.stream()
                 .map(PhpClass::getMethods)
                 .flatMap(Collection::stream)
                 .forEach((Method method) -> {
                   // Each method name is tested against the member matcher, and only matching
                   // names are added.
                   if (memberResult.getPrefixMatcher().prefixMatches(method.getName())) {
                     memberResult.addElement(LookupElementBuilder.create(method.getName())
                                          .withIcon(PhpIcons.METHOD)
                                          .withInsertHandler(ParenthesesInsertHandler.WITH_PARAMETERS)
                     );
                   }
                 });
               // class constants and static fields
               referredClasses.stream()
                 .map(PhpClass::getFields)
                 .flatMap(Collection::stream)
                 .forEach((Field field) -> {
                   // Constants are offered bare and static fields with "$", so the lookup string
                   // is what follows "::" in the source; instance fields are skipped.
                   final boolean constant = field.isConstant();
                   if ((constant || field.getModifier().isStatic()) &&
                       memberResult.getPrefixMatcher().prefixMatches((constant ? "" : "$") + field.getName())) {
                     memberResult.addElement(LookupElementBuilder.create((constant ? "" : "$") + field.getName())
                                          .withIcon(constant ? PhpIcons.CONSTANT
                                                             : IconManager.getInstance().getPlatformIcon(PlatformIcons.Field))
                     );
                   }
                 });
             }
           });
  }

  /**
   * After a typed namespace only the short class name is inserted; otherwise the presentable FQN
   * is used so the class resolves from the global scope.
   */
  @NotNull
  private static LookupElementBuilder createLookupElement(final PhpClass phpClass,
                                                          boolean hasNamespaceReferenceBefore) {
    return LookupElementBuilder
      .create(hasNamespaceReferenceBefore ? phpClass.getName() : PhpLangUtil.toPresentableFQN(phpClass.getFQN()))
      .withIcon(PhpIcons.CLASS)
      .withInsertHandler(PhpClassStaticInsertHandler.getInstance());
  }

  /**
   * Walks backwards from the caret token over identifier and backslash siblings, prepending each
   * one's text; the walk stops at the first sibling of any other type. Example: siblings "Foo",
   * "\", "Bar", "\" before the caret give "Foo\Bar\".
   */
  @Nullable
  private static String getNamespaceString(PsiElement element) {
    String namespaceText = null;

    // Only a backslash directly before the caret starts collection, so a bare identifier gives
    // null.
    if (element != null && PhpPsiUtil.isOfType(element.getPrevSibling(), SmartyTokenTypes.BACK_SLASH)) {
      // collect the preceding identifiers and backslashes into the namespace text
      final StringBuilder namespaceTextSb = new StringBuilder();
      element = element.getPrevSibling();
      do {

        if (PhpPsiUtil.isOfType(element, SmartyTokenTypes.IDENTIFIER) || PhpPsiUtil.isOfType(element, SmartyTokenTypes.BACK_SLASH)) {
          namespaceTextSb.insert(0, element.getText());
        }
        else {
          // else ignore: unexpected element
          break;
        }
        element = element.getPrevSibling();
      } while (true);
      // Never empty here, because the leading backslash sibling is always inserted first.
      namespaceText = namespaceTextSb.toString();
    }

    return namespaceText;
  }
}
