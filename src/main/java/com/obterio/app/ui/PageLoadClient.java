/*
 * Tracks WebView page loads for WebViewActivity. A page start posts a PendingErrorTask five
 * seconds ahead. A finish clears the loading flag and restores the page layout unless an error was
 * flagged. An error, real or from the timeout, swaps in the error layout.
 */
package com.obterio.app.ui;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class PageLoadClient extends WebViewClient {
    public boolean loading = true;
    private final WebViewActivity activity;

    public PageLoadClient(WebViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        activity.loadFailed = true;
        activity.showErrorLayout();
        WebViewActivity.cleanupFor(activity);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        loading = true;
        // A new task is posted for each start and earlier ones are not removed. Each task checks
        // the shared loading flag only when it runs.
        PendingErrorTask task = new PendingErrorTask(this);
        activity.handler.postDelayed(task, 5000);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (!activity.loadFailed) {
            activity.restoreWebLayout();
        }
        WebViewActivity.cleanupFor(activity);
        // The flag is cleared last, so a timeout task that runs afterwards sees the load as done.
        loading = false;
    }
}
