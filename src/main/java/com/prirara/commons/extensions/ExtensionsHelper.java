/*
 * Declares an empty abstract class with no members or behaviour.
 */
package com.prirara.commons.extensions;

public abstract class ExtensionsHelper {
}
