// Stand-in for the PHP plugin: the handler adding "::" after a class.
package com.jetbrains.php.completion.insert;

public final class PhpClassStaticInsertHandler {
  public static PhpClassStaticInsertHandler getInstance() {
    return new PhpClassStaticInsertHandler();
  }
}
