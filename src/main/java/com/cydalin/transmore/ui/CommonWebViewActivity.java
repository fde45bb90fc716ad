package com.cydalin.transmore.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cydalin.transmore.R;

/**
 * Shows one web page (the legal and product pages): the "xwalkview_url" extra is loaded, the
 * "xwalkview_title" extra titles it. A page that can't load shows the error line instead.
 */
public class CommonWebViewActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAG = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xwebview);
        String url = getIntent().getStringExtra("xwalkview_url");
        String title = getIntent().getStringExtra("xwalkview_title");
        ((TextView) findViewById(R.id.tv_title)).setText(TextUtils.isEmpty(title) ? "" : title);
        findViewById(R.id.iv_close).setOnClickListener(v -> finish());
        TextView error = findViewById(R.id.tv_toast_msg);
        WebView webView = findViewById(R.id.webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError err) {
                if (request.isForMainFrame()) {
                    view.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }
            }
        });
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }
}
