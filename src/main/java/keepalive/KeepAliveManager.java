package keepalive;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.cydalin.whatsdeleted.alive.KeepAliveService;

/**
 * Starts KeepAliveService, the foreground service that copies WhatsApp media as it arrives. The
 * Messages tab and NotificationServiceRestartReceiver (boot and restart broadcasts) call it.
 */
public class KeepAliveManager {
    private static volatile KeepAliveManager instance;
    private final Context context;

    private KeepAliveManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Null for a null context, so callers write getInstance(ctx)?.startKeepAlive().
     */
    public static KeepAliveManager getInstance(Context context) {
        if (context == null) {
            return null;
        }
        if (instance == null) {
            synchronized (KeepAliveManager.class) {
                if (instance == null) {
                    instance = new KeepAliveManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * From Android 8 a background start must be a foreground-service start; the service then
     * posts its notification in onCreate. A refused start is only logged.
     */
    public void startKeepAlive() {
        Intent intent = new Intent(context, KeepAliveService.class);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
