/*
 * Wraps the private SharedPreferences file "config" in a lazily created singleton and offers
 * static getters and setters for a few boolean flags. The static helpers take the application
 * context from ScreenInfo, so they depend on ScreenInfo.init having run. When it has not run, the
 * getters that check the context return their defaults and the setters do nothing. sp and editor
 * are static and are reassigned by every constructor call, so all instances read and write the
 * same file.
 */
package com.cydalin.whatsdeleted.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.cydalin.common.util.ThrowableUtils;

public class FolderAccessState {
    private static volatile FolderAccessState mSaveUtils;
    private static SharedPreferences sp;
    private static SharedPreferences.Editor editor;
    private static final String SP_NAME = "config";

    /**
     * Constructing also replaces the shared static sp and editor that getBoolean and putBoolean
     * use.
     */
    public FolderAccessState(Context context) {
        sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    /**
     * Double-checked creation: only the first context passed is used, and later arguments are
     * ignored. If construction throws and throwIfDebug returns, mSaveUtils stays null and null is
     * returned.
     */
    public static FolderAccessState getInstance(Context activity) {
        try{
            if (mSaveUtils == null) {
                synchronized (FolderAccessState.class) {
                    if (mSaveUtils == null) {
                        mSaveUtils = new FolderAccessState(activity);
                    }
                }
            }
        }catch (Exception e){
            ThrowableUtils.throwIfDebug(e);
        }

        return mSaveUtils;
    }

    /**
     * Defaults to true when the key was never written.
     */
    public static boolean isAppRunningToIos() {
        return FolderAccessState.getInstance(ScreenInfo.getContext()).getBoolean("app_is_running_to_ios", Boolean.TRUE);
    }
    public static Boolean getTransWhatsappType() {
        Context context = ScreenInfo.getContext();
        if (context == null){
            return Boolean.FALSE;
        }
        return FolderAccessState.getInstance(context).getBoolean("trans_whatsapp_type", Boolean.FALSE);
    }
    public static void setStoragePath(boolean isStorage) {
        Context context = ScreenInfo.getContext();
        if (context == null){
            return;
        }
        FolderAccessState.getInstance(context).putBoolean("is_storage_path", isStorage);
    }

    /**
     * Whether the WhatsApp Business folders are meant rather than WhatsApp's; false until set.
     */
    public static boolean isBusiness() {
        Context context = ScreenInfo.getContext();
        if (context == null) {
            return false;
        }
        return FolderAccessState.getInstance(context).getBoolean("is_business", Boolean.FALSE);
    }

    /**
     * Whether the folder picker should offer WhatsApp's folder under Android/media first: true
     * until a grant for the old top-level folder was kept (setUseAndroidMedia(false)).
     */
    public static boolean preferNewDir() {
        Context context = ScreenInfo.getContext();
        if (context == null) {
            return true;
        }
        return FolderAccessState.getInstance(context).getBoolean("use_android_media", Boolean.TRUE);
    }

    public static void setUseAndroidMedia(boolean useAndroidMedia) {
        Context context = ScreenInfo.getContext();
        if (context == null) {
            return;
        }
        FolderAccessState.getInstance(context).putBoolean("use_android_media", useAndroidMedia);
    }

    public boolean getBoolean(String key,Boolean defaultValue){
        return sp.getBoolean(key,defaultValue);
    }

    /**
     * apply updates the in-memory values at once and writes to disk in the background, so a
     * following getBoolean already sees the new value.
     */
    public void putBoolean(String key,Boolean value){
        editor.putBoolean(key,value);
        editor.apply();
    }
}
