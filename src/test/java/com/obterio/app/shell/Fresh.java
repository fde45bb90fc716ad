package com.obterio.app.shell;

import java.lang.reflect.Field;

/**
 * Robolectric gives each test a fresh application but keeps static fields: the app's preference
 * holder caches the previous test's preferences. Tests that read stored flags start from none.
 */
final class Fresh {
    private Fresh() {
    }

    static void preferences() throws Exception {
        clear(com.cydalin.common.util.SpUtils.class, "mSpUtils", "sp", "editor", "sApplication");
    }

    static void set(Class<?> owner, String field, Object value) throws Exception {
        Field f = owner.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    static void clear(Class<?> owner, String... fields) throws Exception {
        for (String name : fields) {
            Field f = owner.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
    }
}
