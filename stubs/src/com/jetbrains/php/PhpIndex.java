// Stand-in for the PHP plugin: a project's index, filled from PHP source text.
package com.jetbrains.php;

import com.intellij.openapi.project.Project;
import com.jetbrains.php.lang.psi.elements.Field;
import com.jetbrains.php.lang.psi.elements.Method;
import com.jetbrains.php.lang.psi.elements.PhpClass;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PhpIndex {
  private static final Pattern DECLARATION = Pattern.compile("namespace\\s+([\\w\\\\]+)|\\b(class|interface)\\s+(\\w+)|function\\s+(\\w+)|" +
                                                             "const\\s+(\\w+)|((?:(?:public|protected|private|static)\\s+)+)\\$(\\w+)|[{}]");
  private final List<PhpClass> classes = new ArrayList<>();

  public static PhpIndex getInstance(Project project) {
    return project.getService(PhpIndex.class);
  }

  public void addFile(String source) {
    String namespace = "\\";
    PhpClass phpClass = null;
    int depth = 0;
    // Declarations are found by regex, not by parsing PHP, so matching words in strings or
    // comments count too.
    final Matcher m = DECLARATION.matcher(source);
    while (m.find()) {
      if (m.group(1) != null) namespace = "\\" + m.group(1) + "\\";
      else if (m.group(3) != null) classes.add(phpClass = new PhpClass(namespace, m.group(3), m.group(2).equals("interface")));
      else if (m.group().equals("{")) depth++;
      else if (m.group().equals("}") && --depth == 0) phpClass = null;
      // members stand right in the class body, not in a method's
      else if (phpClass != null && depth == 1) {
        if (m.group(4) != null) phpClass.add(new Method(m.group(4)));
        else if (m.group(5) != null) phpClass.add(new Field(m.group(5), true, false));
        else if (m.group(7) != null) phpClass.add(new Field(m.group(7), false, m.group(6).contains("static")));
      }
    }
  }

  public List<PhpClass> getAllClasses() {
    return classes;
  }

  /** Class names ignore case, as in PHP. */
  public Collection<PhpClass> getAnyByFQN(String fqn) {
    return classes.stream().filter(phpClass -> phpClass.getFQN().equalsIgnoreCase(fqn)).toList();
  }
}
