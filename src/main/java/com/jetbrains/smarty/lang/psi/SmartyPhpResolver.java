/*
 * The extension point through which SmartyReference reaches PHP: each implementation appends the
 * declarations it finds for a reference's text to a shared collection, and tells whether an
 * element is one it could resolve to.
 */
package com.jetbrains.smarty.lang.psi;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiNameIdentifierOwner;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;

/** Resolves a SmartyReference to PHP; registered in plugin.xml. */
public interface SmartyPhpResolver {
  ExtensionPointName<SmartyPhpResolver> EP_NAME = ExtensionPointName.create("com.jetbrains.smarty.phpResolver");

  void resolveAdditional(@NotNull String text, @NotNull SmartyReference context, @NotNull Collection<PsiNameIdentifierOwner> out);

  boolean isPhpReference(@NotNull PsiElement element);
}
