// Stand-in for the annotations library.
package org.jetbrains.annotations;

/**
 * Declares no elements, unlike the library's annotation, which accepts an optional message.
 */
public @interface Nullable {
}
