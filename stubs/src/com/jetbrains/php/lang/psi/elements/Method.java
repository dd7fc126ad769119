// Stand-in for the PHP plugin: a method.
package com.jetbrains.php.lang.psi.elements;

public class Method extends Function {
  public Method(String name) {
    super(name);
  }

  @Override
  public String toString() {
    return ((PhpClass)getParent()).getFQN() + "::" + getName() + " method";
  }
}
