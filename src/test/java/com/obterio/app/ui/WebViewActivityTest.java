package com.obterio.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.obterio.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The product page screen: the type picks the page and its title, a page that fails (or is still
 * loading after 5 seconds) shows the error page, and retry brings the page back once it loads.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void typeOpensItsPageAndAFailedLoadShowsErrorUntilRetryLoads() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("type", "transfer");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView webView = WebViewActivity.getWebView(activity);
        assertEquals(activity.getString(R.string.main_transfer), activity.getTitle().toString());
        assertEquals(activity.getString(R.string.Transfer), shadowOf(webView).getLastLoadedUrl());

        // Loading has started and nothing finishes it: after 5 seconds it counts as an error.
        PageLoadClient client = (PageLoadClient) activity.webViewClient;
        client.onPageStarted(webView, shadowOf(webView).getLastLoadedUrl(), null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(activity.loadFailed);
        assertTrue(activity.errorShown);
        assertNotNull(activity.findViewById(R.id.online_error_btn_retry));

        // A finish while the error stands keeps the error page.
        client.onPageFinished(webView, "");
        assertTrue(activity.errorShown);

        activity.findViewById(R.id.online_error_btn_retry).performClick();
        assertFalse(activity.loadFailed);
        client.onPageFinished(webView, "");
        assertFalse(activity.errorShown);
        assertNull(activity.findViewById(R.id.online_error_btn_retry));
    }

    @Test
    public void unknownOrMissingTypeOpensTheRecoveryPage() {
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        assertEquals(activity.getString(R.string.Recovery),
                shadowOf(WebViewActivity.getWebView(activity)).getLastLoadedUrl());
    }
}
