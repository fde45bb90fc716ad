/*
 * Declares an empty abstract class with no members or behaviour.
 */
package com.cydalin.common.language;

public abstract class LanguageConstants {
}
