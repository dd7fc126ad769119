/*
 * A reference node resolved by asking every registered SmartyPhpResolver in turn to add to one
 * list, so targets come in the resolvers' order.
 */
package com.jetbrains.smarty.lang.psi;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiNameIdentifierOwner;

import java.util.ArrayList;
import java.util.Collection;

/** [Ns\]Class::[$]member[(...)] */
public class SmartyReference extends PsiElement {
  public SmartyReference() {
    super(null, null);
  }

  /** A constant or a static field: no "(" follows. */
  public boolean isFieldAccess() {
    // Any "(" counts, even an unclosed one, so Banner::render( is not field access.
    return !getText().contains("(");
  }

  public Collection<PsiNameIdentifierOwner> resolve() {
    final Collection<PsiNameIdentifierOwner> out = new ArrayList<>();
    SmartyPhpResolver.EP_NAME.getExtensionList().forEach(resolver -> resolver.resolveAdditional(getText(), this, out));
    return out;
  }

  public boolean isReferenceTo(PsiElement element) {
    // resolve runs only once some resolver claims the element, and it builds a new list on each
    // call.
    return SmartyPhpResolver.EP_NAME.getExtensionList().stream().anyMatch(resolver -> resolver.isPhpReference(element)) &&
           resolve().contains(element);
  }
}
