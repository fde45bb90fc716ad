package appcontext;

import android.content.Context;

/** Something that works with the application's context (API requests, list beans). */
public interface AppContextOwner {
    Context getAppContext();
}
