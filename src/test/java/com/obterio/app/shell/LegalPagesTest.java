package com.obterio.app.shell;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import com.cydalin.common.base.ui.activity.CommonBaseActivity;
import com.cydalin.common.language.LegalLinks;
import com.cydalin.common.module.app.AppModuleApplication;
import com.cydalin.transmore.R;
import com.cydalin.transmore.ui.CommonWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.Map;

/** A legal page as the purchase pages open it (startActivityByName): its link loads, a failed load shows the error line. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppModuleApplication.class)
public class LegalPagesTest {

    @Test
    public void privacyPolicyOpensInTheWebPageAndShowsItsErrorWhenItCannotLoad() {
        CommonBaseActivity paywall = Robolectric.buildActivity(CommonBaseActivity.class).setup().get();
        paywall.startActivityByName(LegalLinks.getPrivacyPolicy(), "Privacy Policy");
        Intent page = shadowOf(paywall).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());

        CommonWebViewActivity web = Robolectric.buildActivity(CommonWebViewActivity.class, page).setup().get();
        WebView view = web.findViewById(R.id.webView);
        assertEquals(LegalLinks.getPrivacyPolicy(), shadowOf(view).getLastLoadedUrl());
        assertEquals("Privacy Policy", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());

        // No page can load here: the main frame's error replaces the page with the error line.
        shadowOf(view).getWebViewClient().onReceivedError(view, mainFrame(), new WebResourceError() {
            @Override
            public int getErrorCode() {
                return -2;
            }

            @Override
            public CharSequence getDescription() {
                return "net::ERR_NAME_NOT_RESOLVED";
            }
        });
        assertEquals(View.GONE, view.getVisibility());
        assertEquals(View.VISIBLE, web.findViewById(R.id.tv_toast_msg).getVisibility());
    }

    private static WebResourceRequest mainFrame() {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(LegalLinks.getPrivacyPolicy()); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }
}
