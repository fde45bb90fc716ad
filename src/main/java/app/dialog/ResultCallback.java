/*
 * Reports an outcome: onSuccess with an untyped Object, or onError with a message.
 */
package app.dialog;

public interface ResultCallback {
    void onSuccess(Object result);
    void onError(String errorMsg);
}
