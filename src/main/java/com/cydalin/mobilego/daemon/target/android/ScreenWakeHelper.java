/*
 * Wakes the screen for a fixed time on a background thread. It uses a Context that must first be
 * stored through setContext; while none is set, wakeUpScreen does nothing.
 */
package com.cydalin.mobilego.daemon.target.android;

import android.content.Context;
import android.media.RingtoneManager;
import android.os.PowerManager;

public abstract class ScreenWakeHelper {

    /**
     * Shared static state read by every wakeUpScreen thread; it is null until setContext is
     * called.
     */
    public static Context appContext;

    public static void setContext(Context context) {
        appContext = context;
    }

    /**
     * Plays the notification sound if the screen is off, then keeps the screen on for 20 seconds.
     */
    public static void wakeUpScreen() {
        // The work runs on a new thread because it sleeps for 20 seconds, so the caller returns at
        // once; each call starts its own thread and its own wake lock.
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    Context context = ScreenWakeHelper.appContext;
                    if (context == null) {
                        return;
                    }
                    PowerManager powerManager = (PowerManager) context.getSystemService("power");
                    if (!powerManager.isScreenOn()) {
                        // The sound plays only when the screen was off; ringtone type 2 is passed
                        // to getDefaultUri.
                        RingtoneManager.getRingtone(ScreenWakeHelper.appContext, RingtoneManager.getDefaultUri(2)).play();
                    }
                    // The lock is held for 20000 ms and then released; any exception on the way is
                    // only printed.
                    PowerManager.WakeLock wakeLock = powerManager.newWakeLock(268435482, "screen on");
                    wakeLock.acquire();
                    Thread.sleep(20000);
                    wakeLock.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
