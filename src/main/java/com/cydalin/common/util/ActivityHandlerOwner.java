package com.cydalin.common.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * A screen that posts delayed work through its own FragmentHandler and lets it go when it ends,
 * so nothing runs against a finished screen.
 */
public interface ActivityHandlerOwner {

    void releaseHandler(FragmentHandler handler);

    /** A main-thread handler that holds its activity weakly. */
    class FragmentHandler extends Handler {
        private final WeakReference<Activity> activity;

        public FragmentHandler(Activity activity) {
            super(Looper.getMainLooper());
            this.activity = new WeakReference<>(activity);
        }

        public Activity getActivity() {
            return activity.get();
        }
    }
}
