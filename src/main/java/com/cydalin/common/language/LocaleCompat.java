/*
 * Provides an empty hook that LanguageManager calls before building locale lists.
 */
package com.cydalin.common.language;

public abstract class LocaleCompat {
    /** 空实现 */
    public static void prepareLocales() {
    }
}
