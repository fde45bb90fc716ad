/*
 * Unrelated static helpers for an Android app: running a shell command, hex and URL escaping, size
 * formatting with a colored span, locale and version lookups, a zone-shifted clock and a web-view
 * intent. getMacAddress builds on execShell, reading interface addresses through it before falling
 * back to WifiManager.
 */
package com.cydalin.common.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.cydalin.common.R;
import com.cydalin.transmore.ui.CommonWebViewActivity;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public abstract class MiscUtil
{
    private static final String TAG = "scUtil";
    private static final String hexString = "0123456789abcdef";

    /**
     * Returns the trimmed first line the command prints, or null when it prints nothing or an
     * IOException occurs; the process is destroyed in the finally block whenever it was started,
     * so any later output is discarded.
     */
    public static String execShell(String cmd) {
        String str = null;
        Process localProcess = null;
        try {
            localProcess = Runtime.getRuntime().exec(cmd);
            InputStreamReader localInputStreamReader = new InputStreamReader(localProcess.getInputStream());
            LineNumberReader localLineNumberReader = new LineNumberReader(localInputStreamReader);
            String line = "";
            while (line != null) {
                line = localLineNumberReader.readLine();
                if (line != null) {
                    str = line.trim();
                    break;
                }
            }
            localLineNumberReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (localProcess != null) {
                localProcess.destroy();
            }
        }
        return str;
    }

    /**
     * Encodes the bytes of the platform default charset as two lowercase digits per byte, high
     * nibble first, so "A" becomes "41" and the result is twice the byte count long.
     */
    public static String toHex(String arg) {
        byte[] bytes = arg.getBytes();
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte aByte : bytes) {
            sb.append("0123456789abcdef".charAt((aByte & 0xF0) >> 4));//转换为高位
            sb.append("0123456789abcdef".charAt(aByte & 0x0F));//转换为低位
        }
        return sb.toString();
    }

    public static SpannableString formatSizeSpan(Context context, long length) {
        String str = "0 KB";
        String sizeUnit = "KB";
        if (length > 0) {
            String[] units = { "B", "KB", "MB", "G", "T" };
            // Picks the 1024-power unit by logarithm: 1536 bytes gives log10(1536)/log10(1024) ≈
            // 1.06, truncated to 1, so the text is "1.5 KB".
            int digitGroups = (int) (Math.log10(length) / Math.log10(1024));
            str = new DecimalFormat("#,##0.#").format(length / Math.pow(1024, digitGroups)) + " "
                    + units[digitGroups];
            sizeUnit = units[digitGroups];
        }
        SpannableString span = new SpannableString(str);
        // Colors only the number and the space before the unit, from index 0 up to where the unit
        // starts; for "1.5 KB" that is "1.5 ", and a zero or negative length shows "0 KB".
        int index = str.indexOf(sizeUnit);
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.common_blue_base)),
                0, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * Uses the default locale's language, consults the resource configuration only when that is
     * empty, and returns "en" if that lookup throws.
     */
    public static String getLanguage2(Context context) {
        String language = Locale.getDefault().getLanguage();
        try {
            if (TextUtils.isEmpty(language)) {
                language = context.getResources().getConfiguration().locale.getLanguage();
            }
        } catch (Exception e) {
            e.printStackTrace();
            language = "en";
        }
        return language;
    }

    public static String getMacAddress(Context context) {
        String macAddress = null;
        String result;
        try {
            // Tries the wlan0 and then the eth0 sysfs address file through execShell, reaching
            // WifiManager only when both give no output; the connection info is read before the
            // WiFi toggle below.
            result = execShell("cat /sys/class/net/wlan0/address ");
            macAddress = result;
            if(result == null) {
                result = execShell("cat /sys/class/net/eth0/address");
                macAddress = result;
            }

            if(result == null) {
                WifiManager wifi = (WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = null;
                if(wifi != null) {
                    wifiInfo = wifi.getConnectionInfo();
                }
                if(wifi != null && ! wifi.isWifiEnabled()) {
                    // Briefly switch WiFi on and off again while it is disabled
                    wifi.setWifiEnabled(true);
                    wifi.setWifiEnabled(false);
                }
                if(wifiInfo != null) {
                    macAddress = wifiInfo.getMacAddress();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (macAddress != null) {
            Log.i(TAG, macAddress);
        } else {
            // Every failure path ends here, so callers get "unknown" instead of null.
            macAddress = "unknown";
        }
        return macAddress;
    }

    public static String urlEncode(String url) {
        // '%' must be escaped first, otherwise the '%' added by later replacements would be
        // escaped again; "50% off" becomes "50%25%20off". Only these nine characters are changed.
        url = url.replace("%", "%25");
        url = url.replace("+", "%2B");
        url = url.replace("\'", "%27");
        url = url.replace("#", "%23");
        url = url.replace("=", "%3D");
        url = url.replace("?", "%3F");
        url = url.replace(" ", "%20");
        url = url.replace("&", "%26");
        url = url.replace("\"", "%22");
        return url;
    }

    public static String getVersionName(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            return pm.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static long getUTCTime() {
        Calendar timeZone;
        long utcCurrentDate = 0;
        timeZone = Calendar.getInstance();
        // Moves the local time back by the raw zone offset only, without DST_OFFSET; at UTC+8 the
        // result is the current epoch time minus 28,800,000 ms.
        timeZone.add(Calendar.MILLISECOND, -timeZone.get(Calendar.ZONE_OFFSET));
        Date currentLocalTime = timeZone.getTime();
        utcCurrentDate = currentLocalTime.getTime() + utcCurrentDate;
        return utcCurrentDate;
    }

    public static Intent buildWebViewIntent(Context context, String url, String tltie) {
        Intent intent;
        int flag = CommonWebViewActivity.DEFAULT_FLAG;
        // Passes the address and title as the "xwalkview_url" and "xwalkview_title" extras of an
        // explicit intent for CommonWebViewActivity; starting it is left to the caller.
        intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra("xwalkview_url", url);
        intent.putExtra("xwalkview_title", tltie);
        return intent;

    }
}
