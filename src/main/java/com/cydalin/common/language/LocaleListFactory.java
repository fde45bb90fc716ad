/*
 * Wraps a Locale array in an Android LocaleList, a class available from API 24.
 */
package com.cydalin.common.language;

import android.os.LocaleList;

import java.util.Locale;

public abstract class LocaleListFactory {
    public static LocaleList createLocaleList(Locale[] list) {
        return new LocaleList(list);
    }
}
