// Stand-in for the IDE platform: an extension point, creating once what each META-INF/plugin.xml registers on it.
package com.intellij.openapi.extensions;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ExtensionPointName<T> {
  // <extensions defaultExtensionNs="ns"> holds <name implementation[Class]="class"/>
  private static final Pattern XML = Pattern.compile("defaultExtensionNs=\"([^\"]+)\"|<([\\w.]+) [^>]*implementation(?:Class)?=\"([^\"]+)\"");
  private final String name;
  private List<T> extensions;

  private ExtensionPointName(String name) {
    this.name = name;
  }

  public static <T> ExtensionPointName<T> create(String name) {
    return new ExtensionPointName<>(name);
  }

  /**
   * A regex over each META-INF/plugin.xml, kept once built; the IntelliJ Platform reads full
   * plugin descriptors and updates the list as dynamic plugins load or unload.
   */
  @SuppressWarnings("unchecked")
  public synchronized List<T> getExtensionList() {
    if (extensions != null) return extensions;
    final List<T> result = new ArrayList<>();
    try {
      for (URL url : Collections.list(getClass().getClassLoader().getResources("META-INF/plugin.xml"))) {
        try (InputStream in = url.openStream()) {
          final Matcher m = XML.matcher(new String(in.readAllBytes()));
          for (String ns = ""; m.find(); ) {
            if (m.group(1) != null) ns = m.group(1);
            else if (name.equals(ns + "." + m.group(2))) result.add((T)Class.forName(m.group(3)).getDeclaredConstructor().newInstance());
          }
        }
      }
    }
    catch (Exception e) {
      throw new IllegalStateException(e);
    }
    return extensions = result;
  }
}
