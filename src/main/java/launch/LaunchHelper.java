package launch;

import android.content.Context;

import com.cydalin.common.account.AccountManager;

/**
 * Readies what the splash's launch decision reads: the account's paid state, loaded before the
 * delayed launch asks for it.
 */
public final class LaunchHelper {
    private LaunchHelper() {
    }

    public static void prepare(Context context) {
        AccountManager.getInstance(context);
    }
}
