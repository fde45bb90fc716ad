package appcontext;

import android.content.Context;

import com.cydalin.common.module.app.AppModuleApplication;

/** The context an AppContextOwner works with: the running application's. */
public final class ContextProvider {
    private ContextProvider() {
    }

    public static Context getAppContext(AppContextOwner owner) {
        return AppModuleApplication.sApplication;
    }

    public static Context getContext(AppContextOwner owner) {
        return getAppContext(owner);
    }

    public static Context from(AppContextOwner owner) {
        return getAppContext(owner);
    }
}
