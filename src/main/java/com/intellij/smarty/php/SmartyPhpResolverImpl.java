/*
 * Resolves Smarty text of the form "Class::member" to PHP declarations and adds them to the
 * caller's collection. It looks the class part up in PhpIndex as a global FQN, then looks for the
 * member in each matching class. The context reference decides which kind of member is wanted: a
 * method, or a constant and static field. isPhpReference reports which PSI elements count as PHP
 * targets.
 */
package com.intellij.smarty.php;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiNameIdentifierOwner;
import com.jetbrains.php.PhpIndex;
import com.jetbrains.php.lang.psi.elements.Field;
import com.jetbrains.php.lang.psi.elements.Function;
import com.jetbrains.php.lang.psi.elements.Method;
import com.jetbrains.php.lang.psi.elements.PhpClass;
import com.jetbrains.smarty.lang.psi.SmartyPhpResolver;
import com.jetbrains.smarty.lang.psi.SmartyReference;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;

public final class SmartyPhpResolverImpl implements SmartyPhpResolver {
  @Override
  public void resolveAdditional(final @NotNull String text,
                                final @NotNull SmartyReference context,
                                final @NotNull Collection<PsiNameIdentifierOwner> out) {
    // A separator at index 0 means there is no class part, so text such as "::foo" resolves to
    // nothing.
    final int separator = text.indexOf("::");
    if (separator > 0) {
      final int parenStart = text.indexOf("(");
      // Example "Foo::bar(1)": separator 3, parenStart 7, so the member name is the range 5 to 7,
      // "bar", and the class is "Foo", looked up as "\Foo".
      final int nameEnd = parenStart < 0 ? text.length() : parenStart;
      final int nameStart = separator + 2;
      if (nameStart >= nameEnd) {
        // '::' is the last/only symbol
        return;
      }
      final String classFqn = text.substring(0, separator);
      final Collection<PhpClass> classes = PhpIndex.getInstance(context.getProject()).getAnyByFQN("\\" + classFqn);
      final boolean fieldAccess = context.isFieldAccess();
      for (PhpClass aClass : classes) {
        if (!fieldAccess) {
          final Method method = aClass.findMethodByName(text.substring(nameStart, nameEnd));
          if (method != null) out.add(method);
        } else {
          // The first lookup uses the name as written, including any '$', with the flag true; any
          // hit is added as is.
          final Field constant = aClass.findFieldByName(text.substring(nameStart, nameEnd), true);
          if (constant != null) out.add(constant);
          // static field: accept the name with or without the '$' prefix
          final int fieldNameStart = text.charAt(nameStart) == '$' ? nameStart + 1 : nameStart;
          if (fieldNameStart < nameEnd) {
            final Field field = aClass.findFieldByName(text.substring(fieldNameStart, nameEnd), false);
            // The second lookup passes false and keeps the result only when the field is static.
            if (field != null && field.getModifier().isStatic()) out.add(field);
          }
        }
      }
    }
  }

  @Override
  public boolean isPhpReference(@NotNull PsiElement element) {
    // Functions include methods, so both resolver outputs, methods and fields, pass this check.
    return element instanceof Function || element instanceof Field;
  }
}
