// Stand-in for the PHP plugin: name helpers.
package com.jetbrains.php.lang;

public final class PhpLangUtil {
  public static String toPresentableFQN(String fqn) {
    return fqn.startsWith("\\") ? fqn.substring(1) : fqn;
  }
}
