/*
 * Files scan service that adds nothing to RemoteTaskService; onBind returns the base binder
 * unchanged.
 */
package com.obterio.app.recoverymodule.service;

import android.content.Intent;
import android.os.IBinder;

import com.prirara.remotetask.RemoteTaskService;

public class FilesScanService extends RemoteTaskService {
    @Override
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }
}
