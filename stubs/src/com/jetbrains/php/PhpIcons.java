// Stand-in for the PHP plugin: icons.
package com.jetbrains.php;

import com.intellij.util.ui.EmptyIcon;

public final class PhpIcons {
  public static final EmptyIcon CLASS = new EmptyIcon("Class");
  public static final EmptyIcon METHOD = new EmptyIcon("Method");
  public static final EmptyIcon FUNCTION = new EmptyIcon("Function");
  public static final EmptyIcon CONSTANT = new EmptyIcon("Constant");
}
