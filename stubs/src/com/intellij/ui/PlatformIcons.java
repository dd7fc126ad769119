// Stand-in for the IDE platform: its icon names.
package com.intellij.ui;

public enum PlatformIcons {
  Field
}
