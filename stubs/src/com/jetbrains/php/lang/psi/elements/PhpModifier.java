// Stand-in for the PHP plugin: a member's modifier.
package com.jetbrains.php.lang.psi.elements;

/**
 * Holds only the static flag, unlike the plugin's class, which also reports access level.
 */
public record PhpModifier(boolean isStatic) {
}
