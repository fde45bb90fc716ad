/*
 * Read-only property delegate contract: getValue receives the owning object and the Kotlin
 * property.
 */
package app.delegate;

import kotlin.reflect.KProperty;

public interface ReadableDelegate {
    Object getValue(Object thisRef, KProperty property);
}
