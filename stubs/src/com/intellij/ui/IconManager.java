// Stand-in for the IDE platform: icons.
package com.intellij.ui;

import com.intellij.util.ui.EmptyIcon;

public final class IconManager {
  public static IconManager getInstance() {
    // A new manager per call; the IntelliJ Platform keeps one.
    return new IconManager();
  }

  public EmptyIcon getPlatformIcon(PlatformIcons id) {
    return new EmptyIcon(id.name());
  }
}
