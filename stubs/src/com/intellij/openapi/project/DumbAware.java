// Stand-in for the IDE platform: marks parts that work while indexing.
package com.intellij.openapi.project;

public interface DumbAware {
}
