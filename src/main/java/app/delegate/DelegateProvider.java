/*
 * A single shared factory whose create returns a new DefaultWritableDelegate on every call.
 */
package app.delegate;

public final class DelegateProvider {

    public static final DelegateProvider INSTANCE = new DelegateProvider();

    public final WritableDelegate create() {
        return new DefaultWritableDelegate();
    }
}
