package com.cydalin.mobilego.daemon.target.android;

import android.content.Context;
import android.os.PowerManager;

import com.cydalin.mobilego.daemon.target.WakeLockController;

/**
 * Keeps the screen on while the peer mirrors it.
 */
public class MirrorManager implements WakeLockController {
    private final Context context;
    private PowerManager.WakeLock screenLock;
    private PowerManager.WakeLock keepOnLock;

    public MirrorManager(Context context) {
        this.context = context;
    }

    private PowerManager.WakeLock toggle(PowerManager.WakeLock lock, boolean held, int flags, String tag) {
        if (held) {
            if (lock == null) {
                PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                lock = pm.newWakeLock(flags, tag);
                lock.setReferenceCounted(false);
            }
            if (!lock.isHeld()) {
                lock.acquire();
            }
        } else if (lock != null && lock.isHeld()) {
            lock.release();
        }
        return lock;
    }

    @Override
    public synchronized void setScreenWakeLock(boolean held) {
        screenLock = toggle(screenLock, held,
                PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "mobilego:mirror_wake");
    }

    @Override
    public synchronized void setKeepScreenOn(boolean keepScreenOn) {
        keepOnLock = toggle(keepOnLock, keepScreenOn, PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "mobilego:mirror_on");
    }
}
