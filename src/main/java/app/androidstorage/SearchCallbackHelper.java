/*
 * notifyCallback accepts a listener and does nothing with it.
 */
package app.androidstorage;

public abstract class SearchCallbackHelper {
    public static void notifyCallback(FileSearchListener callback) {
    }
}
