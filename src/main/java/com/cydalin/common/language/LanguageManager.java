/*
 * Stores the user's chosen language code in shared preferences under one key, where "-1" means
 * follow the system, and applies it to contexts and resources. setLanguage reads the saved code,
 * turns it into a Locale with toLocale and writes it into the context's resource configuration. It
 * then calls applyLocale, which writes the locale into the application context and the
 * process-wide defaults. wrapContext instead returns a new configuration context for
 * attachBaseContext on Android 7.0 and later. A static LangType list, built lazily, backs a
 * language picker and can be reordered so the chosen language comes first.
 */
package com.cydalin.common.language;

import static com.cydalin.common.language.LangType.*;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.cydalin.common.util.ThrowableUtils;
import com.cydalin.common.util.SpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 功能：实现国际化的具体方法<br/>
 */
public abstract class LanguageManager {

    public static final String LANGUAGE = "user_choose_language";

    /**
     * 存放显示语言类型的列表
     */
    private static List<LangType> mDisplayLanguageList;

    /**
     * SharePreferences存放当前设置语言的key
     */
    private static final String mSpKeyLocaleLang = "User_Set_Language";

    /**
     * 设置上下文环境
     */
    public static Context wrapContext(Context context, String language) {
        // Below Android 7.0 the context is returned unchanged, so on those versions the language
        // has to be applied later, as setLanguage does.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? createLocaleContext(context, language) : context;
    }

    /**
     * 运行时切换(或应用)语言
     *
     * @param context     上下文
     * @param newLanguage 语言代码
     */
    public static void applyLanguage(Context context, String newLanguage) {
        try {
            // A null or empty code leaves the configuration untouched.
            if (TextUtils.isEmpty(newLanguage)) {
                return;
            }
            Resources resources = context.getResources();
            Configuration configuration = resources.getConfiguration();
            configuration.setLocale(toLocale(newLanguage));
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        } catch (Exception e) {
        }
    }

    /**
     * 运行时应用指定的区域
     *
     * @param context 上下文
     * @param locale  要应用的区域对象
     */
    public static void applyLocale(Context context, Locale locale) {
        try {

            Resources resources = context.getResources();

            DisplayMetrics dm = resources.getDisplayMetrics();
            Configuration config = resources.getConfiguration();
            int sdk = Build.VERSION.SDK_INT;

            config.setLocale(locale);

            if (sdk >= Build.VERSION_CODES.N) {
                LocaleCompat.prepareLocales();

                //create new locale specific context
                LocaleList locales = LocaleListFactory.createLocaleList(new Locale[]{locale});

                // Sets the process-wide locale list, not just this context's configuration.
                LocaleList.setDefault(locales);
                config.setLocales(locales);
                context.createConfigurationContext(config);
            }

            // Also changes the JVM default locale, which LangType.isLang and the fallback in
            // toLocale read.
            Locale.setDefault(locale);
            resources.updateConfiguration(config, dm);

        } catch (Exception e) {
            ThrowableUtils.throwIfDebug(e);
        }
    }

    /**
     * 清除语言列表数据
     */
    public static void clearDisplayLanguageList() {
        // Empties the list but keeps the object; the next initDisplayLanguageList sees size 0,
        // which differs from the enum count, and rebuilds it.
        if (mDisplayLanguageList != null)
            mDisplayLanguageList.clear();
    }

    /**
     * 重新设置语言列表，把被选中的语言提到第一个
     *
     * @param languageName 被选中的语言
     * @return 语言列表
     */
    public static List getDisplayLanguagesFirst(String languageName) {
        // Reorders the shared list in place and returns that same list, so earlier references also
        // see the new order.
        moveLanguageToFront(languageName);

        return mDisplayLanguageList;
    }

    /**
     * 获取选定语言名字字符串（包括跟随系统）
     */
    public static String getLanguageName(Context context) {
        String language = getSavedLanguage(context);
        // For "-1" the name comes from the context's current locale rather than from a saved code.
        if (language.equals("-1")) {
            return LangType.sGetLangName(context);
        }

        for (LangType langType : LangType.values()) {
            if (langType.getLanguage().equals(language)) {
                return langType.getLangName();
            }
        }

        // A saved code that matches no LangType, such as "xx", falls back to the English name.
        return LangType.English.getLangName();
    }

    /**
     * 根据语言代码获取Locale（"-1"为跟随系统）
     */
    public static Locale toLocale(String language) {
        // Kept only when "-1" is given on Android 7.0 or later and the system locale list is
        // empty.
        Locale mLocale = Locale.getDefault();

        // Arabic, English, French, Italian and German are matched explicitly, and any other code,
        // for example "ja", becomes new Locale("ja") in the final branch. "-1" reads the device's
        // first system locale from Resources.getSystem(), which ignores any app-level override.
        if (language.equals(LangType.Modern_Standard_Arabic.getLanguage())) {
            mLocale = new Locale(language);
        } else if (language.equals(LangType.English.getLanguage())) {
            mLocale = Locale.ENGLISH;
        } else if (language.equals(LangType.French.getLanguage())) {
            mLocale = Locale.FRENCH;
        } else if (language.equals(LangType.Italian.getLanguage())) {
            mLocale = Locale.ITALIAN;
        } else if (language.equals(LangType.German.getLanguage())) {
            mLocale = Locale.GERMAN;
        } else if ("-1".equals(language)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                LocaleList localeList = Resources.getSystem().getConfiguration().getLocales();
                if (localeList.size() > 0) {
                    mLocale = localeList.get(0);
                }
            } else {
                mLocale = Resources.getSystem().getConfiguration().locale;
            }
        } else {
            mLocale = new Locale(language);
        }
        return mLocale;
    }

    /**
     * 获取语言列表
     */
    public static List<LangType> getDisplayLanguageList() {
        initDisplayLanguageList();
        return mDisplayLanguageList;
    }

    /**
     * 获取SharedPreferences保存当前的语言信息
     */
    public static String getSavedLanguage(final Context context) {
        // The "-1" default means no choice has been saved, which callers treat as follow the
        // system.
        return readSavedLanguage(context, "-1");
    }

    /**
     * 获取SharedPreferences保存当前的语言信息
     */
    public static String readSavedLanguage(final Context context, final String defaultLangType) {
        try {
            return SpUtils.getInstance(context).getString(mSpKeyLocaleLang, defaultLangType);
        } catch (Throwable ignored) {
        }

        // Any failure while reading preferences also yields the default.
        return defaultLangType;
    }

    /**
     * 实例化语言列表
     */
    public static void initDisplayLanguageList() {
        // Rebuilds when the list is missing or its size differs from the 20 enum values, but keeps
        // a reordered list of full size. Each LangType must be added below exactly once; otherwise
        // the size never matches and the list is rebuilt on every call, losing any reordering.
        if (mDisplayLanguageList == null || mDisplayLanguageList.size() != LangType.values().length) {
            mDisplayLanguageList = new ArrayList<>();

            // Picker order with English first; it does not follow the enum's declaration order.
            mDisplayLanguageList.add(English);
            mDisplayLanguageList.add(Filipino);
            mDisplayLanguageList.add(French);
            mDisplayLanguageList.add(German);
            mDisplayLanguageList.add(Italian);
            mDisplayLanguageList.add(Portuguese);
            mDisplayLanguageList.add(Spanish);
            mDisplayLanguageList.add(Bengali);
            mDisplayLanguageList.add(Hindi);
            mDisplayLanguageList.add(Indonesian);
            mDisplayLanguageList.add(Japanese);
            mDisplayLanguageList.add(Korean);
            mDisplayLanguageList.add(Malay);
            mDisplayLanguageList.add(Marathi);
            mDisplayLanguageList.add(Modern_Standard_Arabic);
            mDisplayLanguageList.add(Polish);
            mDisplayLanguageList.add(Russian);
            mDisplayLanguageList.add(Turkey);
            mDisplayLanguageList.add(Tamil);
            mDisplayLanguageList.add(Telugu);
        }
    }

    /**
     * 判断选中的语言列表
     */
    public static boolean isLanguageSelected(Context context, LangType language) {
        try {
            // Exact match of the code against the saved value; when "-1" is saved, no language
            // counts as selected.
            return getSavedLanguage(context).equals(language.getLanguage());
        } catch (Throwable ignored) {
        }

        return false;
    }

    /**
     * 保存系统当前的语言和国家
     */
    public static void saveSystemLocale(final Context ctx) {

        Locale mLocale = Locale.getDefault();

        // On Android 7.0 and later the first entry of the default LocaleList is taken; earlier
        // versions use the JVM default locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList localeList = LocaleList.getDefault();
            if (localeList.size() > 0) {
                mLocale = localeList.get(0);
            }
        } else {
            mLocale = Locale.getDefault();
        }

        // Language and country are stored under two keys derived from the main key, separate from
        // the saved user choice.
        SpUtils.getInstance(ctx).putString(mSpKeyLocaleLang + "_local_default" + "_l", mLocale.getLanguage());
        SpUtils.getInstance(ctx).putString(mSpKeyLocaleLang + "_local_default" + "_c", mLocale.getCountry());
    }

    /**
     * 存放选中的语言到SharedPreferences。
     */
    public static void saveLanguage(Context context, String language) {
        try {
            // The code is applied right after it is written, and failures in either step are
            // swallowed, so the value may be saved without being applied.
            SpUtils.getInstance(context).putString(mSpKeyLocaleLang, language);
            setLanguage(context);
        } catch (Throwable e) {
        }
    }

    /**
     * 把选中的语言提成第一个
     *
     * @param languageName 用户选择的语言类型
     */
    public static void moveLanguageToFront(String languageName) {
        LangType toDisplayLanguage = null;
        initDisplayLanguageList();

        // The list is still built before this check, so a null name just leaves it in its current
        // order.
        if (languageName == null) {
            return;
        }

        int location = -1;
        for (LangType language : mDisplayLanguageList) {
            // Matching uses the display name, not the code; for example, "Deutsch" matches German.
            if (language.getLangName().equals(languageName)) {
                toDisplayLanguage = language;
                location = mDisplayLanguageList.indexOf(language);
                break;
            }
        }

        // Index 0 (already first) or -1 (not found) leaves the order unchanged. For example,
        // German at index 3 is removed and inserted at 0, which pushes English to index 1.
        if (location > 0) {
            mDisplayLanguageList.remove(location);
            mDisplayLanguageList.add(0, toDisplayLanguage);
        }

    }

    /**
     * 运行创建的语言环境
     *
     * @param context      上下文
     * @param languageCode 语言代码
     * @return The locale specific context.
     */
    public static Context createLocaleContext(final Context context, String languageCode) {

        try {
            Resources res = context.getResources();
            Locale resourcesLocale = toLocale(languageCode);

            Configuration configuration = res.getConfiguration();
            configuration.setLocale(resourcesLocale);

            LocaleCompat.prepareLocales();

            //create new locale specific context
            configuration.setLocales(LocaleListFactory.createLocaleList(new Locale[]{resourcesLocale}));
            // Returns a new context that carries the locale; on failure the original, unlocalized
            // context is returned instead.
            return context.createConfigurationContext(configuration);
        } catch (Exception ignored) {
        }

        return context;
    }

    /**
     * 根据手机的语言环境切换运行语言
     *
     * @param context 上下文
     */
    public static void setLanguage(Context context) {
        try {
            // Same key and "-1" default as getSavedLanguage.
            String language = SpUtils.getInstance(context).getString(mSpKeyLocaleLang, "-1");

            Locale resourcesLocale = toLocale(language);

            Resources resources = context.getResources();
            Configuration configuration = resources.getConfiguration();
            int sdk = Build.VERSION.SDK_INT;

            //7.0+
            if (sdk >= Build.VERSION_CODES.N) {
                LocaleCompat.prepareLocales();

                // On 7.0 and later the configuration gets a one-entry locale list; earlier
                // versions take the single locale.
                configuration.setLocales(LocaleListFactory.createLocaleList(new Locale[]{resourcesLocale}));

            } else {
                configuration.setLocale(resourcesLocale);
            }

            //应用用户选择语言
            context.createConfigurationContext(configuration);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());

            // Also pushes the locale into the application context and the process defaults, so
            // contexts created later and Locale.getDefault() match the choice.
            applyLocale(context.getApplicationContext(), resourcesLocale);

        } catch (Exception ignored) {
        }
    }

    /**
     * 设置当前语言环境为系统语言
     *
     * @param context 上下文
     */
    public static void setLanguageDefault(Context context) {
        try {
            Resources resources = context.getResources();
            Configuration configuration = resources.getConfiguration();
            int sdk = Build.VERSION.SDK_INT;

            Locale locale = Locale.getDefault();

            if (sdk >= Build.VERSION_CODES.N) {
                LocaleList systemLocales = Resources.getSystem().getConfiguration().getLocales();
                if (systemLocales.size() > 0) {
                    // Uses the device's first system locale rather than the JVM default, which
                    // applyLocale may have replaced.
                    locale = systemLocales.get(0);
                }

            } else {
                locale = Resources.getSystem().getConfiguration().locale;
            }

            //7.0+
            if (sdk >= Build.VERSION_CODES.N) {
                configuration.setLocales(null);
            } else {
                configuration.setLocale(locale);
            }

            //跟随系统
            context.createConfigurationContext(configuration);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());

            // The saved preference is not changed, so a later setLanguage call reapplies the saved
            // code.
            applyLocale(context.getApplicationContext(), locale);

        } catch (Exception ignored) {
        }

    }

}
