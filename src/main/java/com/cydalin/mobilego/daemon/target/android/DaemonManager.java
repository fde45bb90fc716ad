package com.cydalin.mobilego.daemon.target.android;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.cydalin.mobilego.daemon.target.ITarget;
import com.cydalin.mobilego.daemon.target.VersionInfoProvider;

/**
 * The daemon's own version: the version of the package it runs in.
 */
public class DaemonManager implements VersionInfoProvider {
    private final Context context;

    public DaemonManager(Context context) {
        this.context = context;
    }

    @Override
    public ITarget.AppVersionInfo getVersionInfo() {
        ITarget.AppVersionInfo info = new ITarget.AppVersionInfo();
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            info.versionName = pi.versionName;
            info.versionCode = String.valueOf(pi.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            info.versionName = "";
            info.versionCode = "0";
        }
        return info;
    }
}
