/*
 * Single-method callback that delivers one value of type T to onValue.
 */
package app.dialog;

public interface ObjectCallback<T> {
    void onValue(T value);
}
