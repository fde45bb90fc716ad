/*
 * Treats a display at least 600 dp wide as a tablet.
 */
package app.device;

import android.content.Context;
import android.util.DisplayMetrics;

public abstract class DeviceUtil {

    public static boolean isTablet(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        // Pixels divided by density gives dp, for example 1200 px at density 2.0 gives 600, which
        // counts as a tablet.
        return displayMetrics.widthPixels / displayMetrics.density >= 600;
    }
}
