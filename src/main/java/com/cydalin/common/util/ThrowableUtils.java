/*
 * Routes caught throwables by build type. On debug builds they are logged and, where asked,
 * rethrown wrapped in IllegalArgumentException.
 */
package com.cydalin.common.util;

import app.info.AppInfo;

public abstract class ThrowableUtils {

    /**
     * 内部异常调试时直接抛，发布版不处理
     */
    public static void throwIfDebug(Throwable t) {
        if (AppInfo.isDebugBuild()) {
            Logger.error(ThrowableUtils.class, "crash error " + t.getMessage());
            t.printStackTrace();
            throw new IllegalArgumentException(t);
        }
    }

    /**
     * With throwIfDebug false, a debug build only warns and prints the trace. Release builds
     * ignore t whatever the flag.
     */
    public static void handleThrowable(Throwable t, boolean throwIfDebug) {
        if (AppInfo.isDebugBuild()) {
            /* 开发版本 */
            if (throwIfDebug) {
                Logger.error(ThrowableUtils.class, "crash error " + t.getMessage());
                throw new IllegalArgumentException(t);
            } else {
                Logger.warn(ThrowableUtils.class, "catch error " + t.getMessage());
                t.printStackTrace();
            }
        }
    }


}
