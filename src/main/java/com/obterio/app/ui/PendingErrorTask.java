/*
 * A timeout check posted by PageLoadClient that reports a load error if the page is still loading
 * when it runs.
 */
package com.obterio.app.ui;

public class PendingErrorTask implements Runnable {
    private final PageLoadClient pageLoadClient;

    public PendingErrorTask(PageLoadClient pageLoadClient) {
        this.pageLoadClient = pageLoadClient;
    }

    @Override
    public void run() {
        if (pageLoadClient.loading) {
            // PageLoadClient.onReceivedError does not read the view or URL arguments, so
            // placeholders are enough.
            pageLoadClient.onReceivedError(null, 0, "", "");
        }
    }
}
