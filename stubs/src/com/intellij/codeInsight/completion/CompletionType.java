// Stand-in for the IDE platform: completion types.
package com.intellij.codeInsight.completion;

public enum CompletionType {
  BASIC
}
