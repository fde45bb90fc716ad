/*
 * Declares an empty abstract class with no members or behavior.
 */
package com.cydalin.whatsdeleted.utils;

public abstract class PlaceholderUtil {
}
