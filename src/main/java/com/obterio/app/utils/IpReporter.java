/*
 * Watches network changes and sends the device's current IPv4 address, together with a device
 * identifier, to a remote API. startNetworkMonitor stores the application, registers
 * networkCallback and creates a background handler. On each capability change the callback lists
 * the addresses and takes the last one. When that address differs from currentIp, it stores it and
 * schedules reportIpTask on the handler one second later. All of this state lives in static fields
 * shared by the callback and the task.
 */
package com.obterio.app.utils;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.Settings;
import android.text.TextUtils;

import app.info.PhoneManagerClient;

import com.cydalin.common.bean.ReportIP;
import com.cydalin.common.module.app.AppModuleApplication;
import com.cydalin.common.util.ThrowableUtils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class IpReporter {
    /**
     * Set in startNetworkMonitor only after the callback is registered. Until then the callback
     * returns early.
     */
    public static Handler handler;

    public static Application application;
    /**
     * Holds the last address queued for reporting; an empty value means no address has been seen
     * yet.
     */
    public static String currentIp = "";

    public static Runnable reportIpTask = new Runnable() {
        @Override
        public void run() {
            // Computed at each report, once startNetworkMonitor has set the application.
            final String deviceId = getDeviceId(application);
            try {
                // A run with no known address sends nothing.
                if (TextUtils.isEmpty(currentIp)) {
                    return;
                }
                // The request runs on the handler's thread. A failure is only printed, and because
                // currentIp is already updated, the same address is not sent again unless the
                // address changes and later returns.
                PhoneManagerClient.getInstance().getPhoneManagerApi().reportIp(new ReportIP(deviceId, currentIp)).execute();
            } catch (Throwable th) {
                th.printStackTrace();
            }


        }
    };

    public static void ensureApplication() {
        initApplication();
    }

    public static String getDeviceId(Context context) {
        if (context == null) {
            return "";
        }
        String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The identifier is ANDROID_ID followed directly by Build.SERIAL, with no separator
        // between them.
        return android_id + Build.SERIAL;
    }

    public static void initApplication() {
        // Falls back to the shared application only when none has been set yet.
        if (application == null) application = AppModuleApplication.sApplication;
    }

    public static ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        synchronized public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
            ensureApplication();
            if (application == null || handler == null) {
                return;
            }
            boolean isConnected = true;
            String curIp = "";
            List<String> ipAddressList = getIPAddress();
            if (ipAddressList.size() > 0) {
                // With several interfaces, the last IPv4 address in enumeration order is the one
                // used.
                curIp = ipAddressList.get(ipAddressList.size() - 1);
            } else {
                isConnected = false;
            }
            if (isConnected && !TextUtils.isEmpty(curIp)) {
                if (currentIp.equals(curIp)) {
                    return;
                }
                currentIp = curIp;
            } else return;

            // Removing any pending task first keeps at most one report queued. For example, two
            // changes 300 ms apart send only the second address, one second after it.
            handler.removeCallbacks(reportIpTask);
            handler.postDelayed(reportIpTask, 1000);
        }
    };
    public static void startNetworkMonitor(Application context) {
        application = context;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                connectivityManager.registerDefaultNetworkCallback(networkCallback);
            } else {
                connectivityManager.registerNetworkCallback(new NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(), networkCallback);
            }

            HandlerThread thread = new HandlerThread("report ip");
            thread.start();
            // A notification that arrives after registration but before this assignment is dropped
            // by the null check.
            handler = new Handler(thread.getLooper());

        } catch (Exception th) {
            // If this step fails partway, the handler may stay null, and the callback then ignores
            // changes.
            ThrowableUtils.throwIfDebug(th);
        }

    }

    /**
     * Collects the non-loopback IPv4 addresses of all network interfaces.
     */
    public static List<String> getIPAddress() {
        List<String> ips = new ArrayList<>();
        try {
            List<NetworkInterface> nis = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface ni : nis) {
                List<InetAddress> ias = Collections.list(ni.getInetAddresses());
                for (InetAddress address : ias) {
                    if (!address.isLoopbackAddress()) {
                        String hostAddress = address.getHostAddress();
                        if (null == hostAddress) {
                            continue;
                        }
                        // Textual IPv6 addresses contain ':', so an address without a colon is
                        // treated as IPv4.
                        boolean isIPv4 = hostAddress.indexOf(':') < 0;
                        if (isIPv4) {
                            ips.add(hostAddress);
                        }
                    }
                }
            }
        } catch (Throwable th) {
        }
        // If enumeration throws, the addresses gathered so far are returned. The list may be empty
        // but is never null.
        return ips;
    }
}
