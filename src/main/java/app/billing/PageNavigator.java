package app.billing;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.cydalin.billing.api.EventManager;


/**
 * Opens the purchase page. The app calls it under several names; each one ends in
 * {@link #open}, which picks the page:
 * <ul>
 * <li>an enhance source (AppConfig purchase source ending in "Enhance") gets VipEnhanceActivity;</li>
 * <li>while the holiday promotion of EventManager is on, BlackVipTotalActivity;</li>
 * <li>from the launcher (a toClass to go on to), VipTotalActivity;</li>
 * <li>anywhere else, VipActivity.</li>
 * </ul>
 * The page itself goes on to the {@link AppConfig#IntentKey_2CLASS_STRING} extra when it closes.
 */
public abstract class PageNavigator {

    /** No request code: the page is started without waiting for its result. */
    public static final int NO_REQUEST = -1;

    private static final String PAGES = "com.cydalin.billing.ui.activity.";
    static final String VIP_TOTAL = PAGES + "VipTotalActivity";
    static final String BLACK_VIP_TOTAL = PAGES + "BlackVipTotalActivity";
    static final String VIP = PAGES + "VipActivity";
    static final String VIP_ENHANCE = PAGES + "VipEnhanceActivity";

    private static Context appContext;

    public static void init(Application application) {
        attach(application);
    }

    public static void setup(Activity activity) {
        attach(activity);
    }

    private static void attach(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
    }

    /** From the launcher: the purchase page, then toClass once it closes. */
    public static void start(Activity activity, Class<?> toClass) {
        open(activity, null, toClass, NO_REQUEST);
    }

    public static void openPurchasePage(Context context) {
        open(context, null, null, NO_REQUEST);
    }

    public static void openPurchasePage(Activity activity, int requestCode) {
        open(activity, null, null, requestCode);
    }

    public static void openVipPage(Activity activity, int requestCode) {
        open(activity, null, null, requestCode);
    }

    public static void openRecover(Activity activity, int requestCode) {
        open(activity, null, null, requestCode);
    }

    public static void startForResult(Activity activity, int requestCode) {
        open(activity, null, null, requestCode);
    }

    public static void openPage(Fragment fragment, int requestCode) {
        open(fragment.requireContext(), fragment, null, requestCode);
    }

    public static void navigateForResult(Fragment fragment, int requestCode) {
        open(fragment.requireContext(), fragment, null, requestCode);
    }

    /**
     * The one implementation. A fragment, when given, receives the result; else an activity
     * context does when requestCode is not NO_REQUEST. Any other context starts a new task.
     */
    public static void open(Context context, Fragment fragment, Class<?> toClass, int requestCode) {
        if (context == null) {
            context = appContext;
        }
        if (context == null) {
            return;
        }
        Intent intent = new Intent().setClassName(context, pageFor(context, toClass));
        if (toClass != null) {
            intent.putExtra(AppConfig.IntentKey_2CLASS_STRING, toClass);
        }
        if (fragment != null && requestCode != NO_REQUEST) {
            fragment.startActivityForResult(intent, requestCode);
        } else if (context instanceof Activity) {
            if (requestCode != NO_REQUEST) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    static String pageFor(Context context, Class<?> toClass) {
        String source = AppConfig.getPurchaseSourceOrDefault("");
        if (source.endsWith("Enhance")) {
            return VIP_ENHANCE;
        }
        if (EventManager.Companion.getInstance(context).get2025ChristmasAlert()) {
            return BLACK_VIP_TOTAL;
        }
        if (toClass != null) {
            return VIP_TOTAL;
        }
        return VIP;
    }
}
