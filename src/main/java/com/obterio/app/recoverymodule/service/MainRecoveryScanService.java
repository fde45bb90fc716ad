/*
 * Top-level scan service; onBind simply returns RemoteTaskService's binder, with no behavior of
 * its own.
 */
package com.obterio.app.recoverymodule.service;

import android.content.Intent;
import android.os.IBinder;

import com.prirara.remotetask.RemoteTaskService;

/**
 * 扫描的总服务
 */
public class MainRecoveryScanService extends RemoteTaskService {
    @Override
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }
}
