package com.cydalin.mobilego.daemon.target.android;

import android.content.Context;

import com.cydalin.mobilego.daemon.target.NotifyProvider;

/**
 * The notification relay's provider: the relay itself is the notify handler's receiver, so this
 * only holds the context.
 */
public class NotifyManager implements NotifyProvider {
    private final Context context;

    public NotifyManager(Context context) {
        this.context = context;
    }
}
