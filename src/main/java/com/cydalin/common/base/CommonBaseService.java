/*
 * Service base class that logs each lifecycle callback under the concrete subclass name, but only
 * when isLogEnabled returns true. Here it returns false, so logging stays off unless a subclass
 * overrides it. Each callback still delegates to the framework: onStartCommand and onUnbind log
 * first and then return the superclass result, while the other callbacks call super first and log
 * afterwards. onBind returns null, so clients cannot bind unless a subclass overrides it.
 */
package com.cydalin.common.base;

import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.IBinder;

import com.cydalin.common.util.Logger;

public abstract class CommonBaseService extends Service {


    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means bindService gets no binder from this service.
        if (isLogEnabled())
            Logger.log(getClass(),getClass().getSimpleName());
        return null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (isLogEnabled())
            Logger.log(getClass(),getClass().getSimpleName());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (isLogEnabled())
            Logger.log(getClass(),getClass().getSimpleName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isLogEnabled())
            Logger.log(getClass(),getClass().getSimpleName());
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (isLogEnabled())
            Logger.log(getClass(),getClass().getSimpleName());
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
        if (isLogEnabled())
            Logger.log(getClass(),getClass().getSimpleName());
    }



    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        if (isLogEnabled())
            Logger.log(getClass(),getClass().getSimpleName());
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (isLogEnabled())
            Logger.log(getClass(),getClass().getSimpleName());
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Logging comes before delegating, so the superclass decides whether onRebind is called
        // later.
        if (isLogEnabled())
            Logger.log(getClass(),getClass().getSimpleName());
        return super.onUnbind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The start mode comes from the superclass.
        if (isLogEnabled())
            Logger.log(getClass(),getClass().getSimpleName());
        return super.onStartCommand(intent, flags, startId);
    }

    public boolean isLogEnabled() {
        // Subclasses override this to turn on lifecycle logging.
        return false;
    }
}
