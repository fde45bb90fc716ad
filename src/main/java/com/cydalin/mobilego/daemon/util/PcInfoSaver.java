package com.cydalin.mobilego.daemon.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.cydalin.mobilego.daemon.target.ITarget;

/**
 * Remembers the last computer that connected (name, system, unique id, address, link type and
 * time) in the daemon's preferences.
 */
public class PcInfoSaver {
    public static final String PREFS = "daemon_pcinfo";

    private final Context context;

    public PcInfoSaver(Context context) {
        this.context = context;
    }

    public void save(ITarget.ConnectedDevice device) {
        if (device == null) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        editor.putString("name", device.name);
        editor.putString("sys", device.sys);
        editor.putString("unique", device.unique);
        editor.putString("ip", device.ip);
        editor.putInt("type", device.type);
        editor.putString("connectTime", device.connectTime != null ? device.connectTime
                : String.valueOf(System.currentTimeMillis()));
        editor.apply();
    }
}
