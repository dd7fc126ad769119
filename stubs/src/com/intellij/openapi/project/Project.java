// Stand-in for the IDE platform: a project with its services.
package com.intellij.openapi.project;

import java.util.HashMap;
import java.util.Map;

public final class Project {
  private final Map<Class<?>, Object> services = new HashMap<>();

  public <T> void registerService(Class<T> type, T service) {
    services.put(type, service);
  }

  public <T> T getService(Class<T> type) {
    return type.cast(services.get(type));
  }
}
