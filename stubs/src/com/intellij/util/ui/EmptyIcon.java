// Stand-in for the IDE platform: a blank icon with a name.
package com.intellij.util.ui;

public record EmptyIcon(String name) {
}
