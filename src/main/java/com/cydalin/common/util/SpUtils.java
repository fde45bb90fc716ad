/*
 * Wraps one SharedPreferences file named config, reached through a lazily created SpUtils. The
 * preferences object and a single Editor live in static fields that init fills once an application
 * context is found. Until then, every getter returns its default and every putter does nothing.
 * The static object helpers store Java-serialized objects as Base64 text, and lists are stored as
 * JSON arrays.
 */
package com.cydalin.common.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import app.info.AppInfo;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.cydalin.common.module.app.AppModuleApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SpUtils {
    private static final String SP_NAME = "config";
    /**
     * One Editor is shared by all put calls, and each call applies it, so anything any caller has
     * staged is written along with that call's own value.
     */
    private static SharedPreferences.Editor editor = null;
    private static volatile SpUtils mSpUtils = null;
    /**
     * Fallback used by getAppContext when init receives a null context; it is set through
     * setApplciation.
     */
    private static Application sApplication = null;
    private static SharedPreferences sp = null;

    public SpUtils(Context context) {
        init(context);
    }

    /**
     * The first call builds the instance, and its constructor runs init. Later calls run init
     * again, which retries only if no context was found before.
     */
    public static SpUtils getInstance(Context context) {
        if (mSpUtils == null) {
            synchronized (SpUtils.class) {
                if (mSpUtils == null) {
                    mSpUtils = new SpUtils(context);
                    return mSpUtils;
                }
            }
        }
        mSpUtils.init(context);
        return mSpUtils;
    }

    /**
     * Reads and writes the ad id under a fixed key through the instance built from ResourceUtil's
     * application. An unset id reads as an empty string.
     */
    public static String getGoogleAdId() {
        return getInstance(ResourceUtil.getApplication()).getString("KeyGoogleAdId", "");
    }

    /**
     * Reads the Base64 text written by saveObject and deserializes it. A missing or empty value
     * gives null. Uninitialized preferences or any decoding failure are logged and also give null.
     */
    public static Object readObject2(String key) {
        try {
            String base64 = sp.getString(key, null);
            if (TextUtils.isEmpty(base64)) {
                return null;
            }
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return new ObjectInputStream(new ByteArrayInputStream(bytes)).readObject();
        } catch (Exception e) {
            Logger.logException("test", "readObject error", e);
            return null;
        }
    }

    public static void setGoogleAdId(String googleAdId) {
        getInstance(ResourceUtil.getApplication()).putString("KeyGoogleAdId", googleAdId);
    }

    /**
     * obj and everything it references must be Serializable; otherwise the exception is logged and
     * nothing is stored. commit writes synchronously, unlike the apply used by the other putters.
     */
    public static void saveObject(String key, Object obj) {
        try {
            ByteArrayOutputStream bao = new ByteArrayOutputStream();
            new ObjectOutputStream(bao).writeObject(obj);
            String base64 = new String(Base64.encode(bao.toByteArray(), Base64.DEFAULT));
            editor.putString(key, base64).commit();
        } catch (Exception e) {
            Logger.logException("test", "saveObject error", e);
        }
    }

    public static void setApplciation(Application application) {
        sApplication = application;
    }

    /**
     * A non-null context always wins, and otherwise the stored application is used. If no
     * application is stored, debug builds throw, while release builds report the error and fall
     * back to AppModuleApplication.sApplication, returning null if that is missing too.
     */
    public final Context getAppContext(Context context) {
        if (context != null) {
            return context.getApplicationContext();
        }
        if (sApplication == null) {
            if (AppInfo.isDebugBuild()) {
                throw new RuntimeException("0x97464");
            } else {
                ErrorReporter.reportError("0xS01", null);
                sApplication = AppModuleApplication.sApplication;
                if (sApplication == null) {
                    ErrorReporter.reportError("0xS02", null);
                    return null;
                }
            }
        }
        return sApplication.getApplicationContext();
    }

    public boolean getBoolean(String key, Boolean dft) {
        return sp == null ? dft.booleanValue() : sp.getBoolean(key, dft.booleanValue());
    }

    public int getInt(String key, int def) {
        return sp == null ? def : sp.getInt(key, def);
    }

    /**
     * Each array element is converted to clazz with a new Gson. An absent key or uninitialized
     * preferences give an empty list. On a parse failure, the list is returned holding whatever
     * elements were already converted.
     */
    public List getList(String key, Class clazz) {
        List list = new ArrayList();
        if (sp == null) {
            return list;
        }
        String json = sp.getString(key, "");
        try {
            if (json.equals("") || json.length() <= 0) {
                return list;
            }
            JsonArray array = new JsonParser().parse(json).getAsJsonArray();
            Gson gson = new Gson();
            Iterator<JsonElement> it = array.iterator();

            while (it.hasNext()) {

                list.add(gson.fromJson(it.next(), clazz));
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return list;
        }
    }

    public long getLong(String key, long def) {
        return sp == null ? def : sp.getLong(key, def);
    }

    /**
     * Reads the JSON string saved by putPurchase. An empty string, which putPurchase stores for
     * null, reads back as null.
     */
    public Object getPurchase(Class clazz) {
        if (sp == null) {
            return null;
        }
        String json = sp.getString("purchase", "");
        if (!TextUtils.isEmpty(json)) {
            return new Gson().fromJson(json, clazz);
        }
        return null;
    }

    public Map<String, ?> getAll() {
        if (sp == null) {
            return new HashMap();
        }
        return sp.getAll();
    }

    public String getString(String key, String def) {
        return sp == null ? def : sp.getString(key, def);
    }

    public final void init(Context context) {
        // Runs only while either static field is unset, so the first context that resolves fixes
        // the preferences used by every caller.
        if (sp == null || editor == null) {
            Context ctx = getAppContext(context);
            if (ctx == null) {
                return;
            }
            sp = ctx.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
            editor = sp.edit();
        }
    }

    public void putBoolean(String key, Boolean value) {
        if (editor == null) {
            return;
        }
        editor.putBoolean(key, value.booleanValue());
        editor.apply();
    }

    public void putInt(String key, int value) {
        if (editor == null) {
            return;
        }
        editor.putInt(key, value);
        editor.apply();
    }

    public boolean putList(String key, List list) {
        boolean stored = true;
        if (editor == null) {
            return false;
        }
        // The list must be non-empty, because its first element's class, read outside the try,
        // picks the branch. For example, [3, 5] goes through the Integer branch and is stored as
        // [3,5]. Other types are converted with Gson.
        String type = list.get(0).getClass().getSimpleName();
        JsonArray array = new JsonArray();
        try {
            switch (type) {
                case "Integer":
                    for (int i = 0; i < list.size(); i++) {
                        array.add((Integer) list.get(i));
                    }
                    break;
                case "String":
                    for (int i = 0; i < list.size(); i++) {
                        array.add((String) list.get(i));
                    }
                    break;
                case "Boolean":
                    for (int i = 0; i < list.size(); i++) {
                        array.add((Boolean) list.get(i));
                    }
                    break;
                case "Long":
                    for (int i = 0; i < list.size(); i++) {
                        array.add((Long) list.get(i));
                    }
                    break;
                case "Float":
                    for (int i = 0; i < list.size(); i++) {
                        array.add((Float) list.get(i));
                    }
                    break;
                default:
                    Gson gson = new Gson();
                    for (int i = 0; i < list.size(); i++) {
                        array.add(gson.toJsonTree(list.get(i)));
                    }
                    break;
            }
            editor.putString(key, array.toString());
        } catch (Exception e) {
            // A later element of a different type throws ClassCastException, so nothing is put
            // under the key and false is returned. apply still runs for anything else staged in
            // the shared editor.
            e.printStackTrace();
            stored = false;
        }
        editor.apply();
        return stored;
    }

    public void putLong(String key, long value) {
        if (editor == null) {
            return;
        }
        editor.putLong(key, value);
        editor.apply();
    }

    public void putPurchase(String value) {
        if (editor == null) {
            return;
        }
        SharedPreferences.Editor editor2 = editor;
        String str = "purchase";
        if (value == null) {
            value = "";
        }
        editor2.putString(str, value);
        editor.apply();
    }

    public void putString(String key, String value) {
        // A null key is ignored. By the SharedPreferences contract, a null value removes the key.
        if (key != null && editor != null) {
            editor.putString(key, value);
            editor.apply();
        }
    }

    public void remove(String key) {
        if (sp == null) {
            return;
        }
        // Uses a new editor from sp rather than the shared one, so only this removal is applied.
        sp.edit().remove(key).apply();
    }
}
