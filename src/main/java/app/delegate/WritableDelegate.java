/*
 * Property delegate contract that adds setValue, so one object can both read and write a property.
 */
package app.delegate;

import kotlin.reflect.KProperty;

public interface WritableDelegate extends ReadableDelegate {
    @Override
    Object getValue(Object thisRef, KProperty property);

    void setValue(Object thisRef, KProperty property, Object value);
}
