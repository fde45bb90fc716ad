package com.cydalin.mobilego.daemon.util;

import java.lang.reflect.Method;

/**
 * Reads a system property (android.os.SystemProperties, which apps reach by reflection); "" when
 * it is unset or can't be read.
 */
public class SystemPropertyReader {
    public String read(String key) {
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            Method get = cls.getMethod("get", String.class, String.class);
            Object value = get.invoke(null, key, "");
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
