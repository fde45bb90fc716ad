/*
 * Lists the supported app languages, each pairing a language code with the language's own name.
 * Static helpers map a code or the current locale to that name, falling back to English whenever
 * no code matches.
 */
package com.cydalin.common.language;

import android.content.Context;

import java.util.Locale;

public enum LangType {
    //Arabic
	Modern_Standard_Arabic("ar", "لغة عربية فصحى"),
    German("de", "Deutsch"),
    English("en", "English"),
    Spanish("es", "Español"),
    French("fr", "Français"),
    Filipino("fil", "Tagalog"),
    /**
     * Java's Locale reports Indonesian as in, so this code matches the values that getLanguage()
     * returns.
     */
    Indonesian("in", "Bahasa Indonesia"),
    Italian("it", "Italiano"),
    Bengali("bn", "বাংলা"),
    Hindi("hi", "हिंदी"),
    Marathi("mr", "मराठी"),
    Tamil("ta", "தமிழ்"),
    Telugu("te", "తెలుగు"),
    Japanese("ja", "日本語"),
    Korean("ko", "한국어"),
    Malay("ms", "Bahasa Melayu"),
    Polish("pl", "Polski"),
    Portuguese("pt", "Protuguês"),
    Russian("ru", "Русский"),
    Turkey("tr", "Türkçe");

    private final String langName;
    private final String langCode;

    /**
     * The first argument is the code and the second is the display name.
     */
    LangType(String lang, String name) {
        this.langCode = lang;
        this.langName = name;
    }

    public String getLangName() {
        return langName;
    }

    public String getLanguage() {
        return langCode;
    }

    public static String sGetLangName(Context context) {
        try {
            // Any failure, such as a null context, yields the English name.
            return sGetLangName(context.getResources().getConfiguration().locale.getLanguage());
        } catch (Throwable ignored) {
        }
        return English.getLangName();
    }

    public static boolean isLang(LangType langType) {
        final String wlang = langType.getLanguage();
        final String lang = Locale.getDefault().getLanguage();
        // Compares only the language part of the JVM default locale, ignoring case and country.
        return lang.equalsIgnoreCase(wlang);
    }

    private static String sGetLangName(String lang) {
        if (lang == null) {
            return English.langName;
        }

		for (LangType langType : values()) {
			if (langType.langCode.equals(lang)) {
				return langType.langName;
			}
		}

        return English.langName;
    }
}
