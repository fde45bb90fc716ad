package com.cydalin.mobilego.daemon.target.android;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.PowerManager;
import android.util.DisplayMetrics;

import com.cydalin.mobilego.daemon.target.DeviceInfoProvider;
import com.cydalin.mobilego.daemon.target.ITarget;
import com.cydalin.mobilego.daemon.util.DirTransfer.RootShellExecutor;

import java.util.Locale;

/**
 * The phone's model, system, screen, memory and battery, as the peer shows them.
 */
public class DeviceInfoManager implements DeviceInfoProvider {
    private final Context context;

    public DeviceInfoManager(Context context) {
        this.context = context;
    }

    @Override
    public ITarget.DeviceInfo2 getDeviceInfo() {
        ITarget.DeviceInfo2 info = new ITarget.DeviceInfo2();
        Locale locale = Locale.getDefault();
        info.countryId = locale.getCountry();
        info.locale = locale.toString();
        info.model = Build.MODEL;
        info.brand = Build.BRAND;
        info.display = Build.DISPLAY;
        info.manufacturer = Build.MANUFACTURER;
        info.cpu = Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
        info.bootloader = Build.BOOTLOADER;
        info.radio = Build.getRadioVersion();
        info.osVersion = Build.VERSION.RELEASE;
        info.sdk = Build.VERSION.SDK_INT;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        info.widthPixels = dm.widthPixels;
        info.heightPixels = dm.heightPixels;

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        info.memfree = String.valueOf(mi.availMem);
        info.memtotal = String.valueOf(mi.totalMem);

        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        info.screenstate = pm != null && pm.isInteractive() ? ITarget.ScreenState.on : ITarget.ScreenState.off;

        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery != null) {
            int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            int percent = scale > 0 && level >= 0 ? level * 100 / scale : -1;
            info.batterylevel = String.valueOf(percent);
            info.batteryStatus = battery.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
            info.batterystate = percent < 0 ? ITarget.BatteryState.normal
                    : percent <= 15 ? ITarget.BatteryState.low
                    : percent >= 100 ? ITarget.BatteryState.ok : ITarget.BatteryState.normal;
        }
        info.phoneRoot = String.valueOf(RootShellExecutor.isSuPermissionAcquired());
        return info;
    }
}
