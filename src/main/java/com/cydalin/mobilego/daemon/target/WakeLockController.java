/*
 * Declares screen wake control: holding a wake lock and keeping the screen on, each set by a
 * boolean.
 */
package com.cydalin.mobilego.daemon.target;

/**
 * 
 * <dl>
 * <dd>Description:屏幕保持唤醒操作</dd>
 * </dl>
 */
public interface WakeLockController {
    void setScreenWakeLock(boolean held);

    void setKeepScreenOn(boolean keepScreenOn);
}
