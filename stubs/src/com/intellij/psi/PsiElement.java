// Stand-in for the IDE platform: a PSI element, a tree node; a leaf holds text, a composite children.
package com.intellij.psi;

import com.intellij.openapi.project.Project;
import com.intellij.psi.tree.IElementType;

import java.util.ArrayList;
import java.util.List;

public class PsiElement {
  private final IElementType type;
  private final String text;
  private final List<PsiElement> children = new ArrayList<>();
  private PsiElement parent;
  private Project project;

  public PsiElement(IElementType type, String text) {
    this.type = type;
    this.text = text;
  }

  public void add(PsiElement child) {
    child.parent = this;
    children.add(child);
  }

  public List<PsiElement> getChildren() {
    // The live list; the IntelliJ Platform returns an array.
    return children;
  }

  public PsiElement getParent() {
    return parent;
  }

  public PsiElement getPrevSibling() {
    final int index = parent == null ? 0 : parent.children.indexOf(this);
    return index > 0 ? parent.children.get(index - 1) : null;
  }

  public PsiElement getFirstChild() {
    return children.isEmpty() ? null : children.get(0);
  }

  public String getText() {
    return text != null ? text : String.join("", children.stream().map(PsiElement::getText).toList());
  }

  public void setProject(Project project) {
    this.project = project;
  }

  public Project getProject() {
    // Only the root stores a project, null unless setProject ran on it; the IntelliJ Platform
    // finds the project through the element's file.
    return parent == null ? project : parent.getProject();
  }

  public IElementType getElementType() {
    return type;
  }

  public int getTextOffset() {
    if (parent == null) return 0;
    int offset = parent.getTextOffset();
    for (PsiElement sibling : parent.children.subList(0, parent.children.indexOf(this))) {
      offset += sibling.getText().length();
    }
    return offset;
  }

  /** The leaf at the offset from this node's start. */
  public PsiElement findLeafAt(int offset) {
    if (text != null) return offset >= 0 && offset < text.length() ? this : null;
    for (PsiElement child : children) {
      if (offset < child.getText().length()) return child.findLeafAt(offset);
      offset -= child.getText().length();
    }
    return null;
  }
}
