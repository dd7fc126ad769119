// Stand-in for the PHP plugin: completion helpers.
package com.jetbrains.php.completion;

import com.intellij.codeInsight.completion.PrefixMatcher;
import com.jetbrains.php.PhpIndex;
import com.jetbrains.php.lang.psi.elements.PhpClass;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

public final class PhpCompletionUtil {
  private static final int LIMIT = 500;

  /** No caller asks for sub-namespaces. */
  public static boolean hasNamespace(String namespace, boolean withSubNamespaces, PhpClass phpClass) {
    // The withSubNamespaces argument is ignored; only an exact, case-insensitive namespace match
    // counts.
    return phpClass.getNamespaceName().equalsIgnoreCase(namespace);
  }

  public static boolean addClasses(PhpIndex index, PrefixMatcher matcher, Predicate<PhpClass> condition, Consumer<PhpClass> consumer) {
    return add(index, matcher, condition.and(phpClass -> !phpClass.isInterface()), consumer);
  }

  public static boolean addInterfaces(PhpIndex index, Predicate<PhpClass> condition, Consumer<PhpClass> consumer, PrefixMatcher matcher) {
    return add(index, matcher, condition.and(PhpClass::isInterface), consumer);
  }

  private static boolean add(PhpIndex index, PrefixMatcher matcher, Predicate<PhpClass> condition, Consumer<PhpClass> consumer) {
    final List<PhpClass> found = index.getAllClasses().stream()
      .filter(phpClass -> matcher.prefixMatches(phpClass.getFQN()) && condition.test(phpClass)).limit(LIMIT + 1).toList();
    found.stream().limit(LIMIT).forEach(consumer);
    return found.size() <= LIMIT;
  }
}
