// Stand-in for the IDE platform: a pattern's context.
package com.intellij.util;

/**
 * Empty; the IntelliJ Platform's context stores values by key.
 */
public class ProcessingContext {
}
