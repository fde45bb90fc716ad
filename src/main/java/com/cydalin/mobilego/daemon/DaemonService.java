package com.cydalin.mobilego.daemon;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.IBinder;

import com.cydalin.common.klog.KLog;
import com.cydalin.mobilego.connector.R;

/**
 * The service MobileGoGlobal.Service_Intent names: runs DaemonServer.runServer on a background
 * thread while it lives, in the foreground with its notification. The port is the "daemon_port"
 * setting (preferences "daemon"); 8373 binds the loopback address only (adb forward, tests).
 */
public class DaemonService extends Service {
    public static final String PREFS = "daemon";
    public static final String KEY_PORT = "daemon_port";
    private static final String CHANNEL_ID = "daemon";
    private static final int NOTIFICATION_ID = 17867;

    private DaemonServer mServer;
    private Thread mServerThread;

    public static int getPort(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return prefs.getInt(KEY_PORT, 17867);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        startForegroundNotification();
        mServer = new DaemonServer(this);
        mServer.DEFAULT_PORT = getPort(this);
        mServerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                mServer.runServer();
            }
        }, "DaemonServer");
        mServerThread.start();
        KLog.d("DaemonService started on port " + mServer.DEFAULT_PORT);
    }

    private void startForegroundNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.notification_name), NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        Notification notification = builder.setSmallIcon(R.drawable.notification)
                .setContentTitle(getString(R.string.app_label))
                .setContentText(getString(R.string.wifi_notify_text))
                .build();
        startForeground(NOTIFICATION_ID, notification);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        if (mServer != null) {
            mServer.stop();
        }
        stopForeground(true);
        super.onDestroy();
    }
}
