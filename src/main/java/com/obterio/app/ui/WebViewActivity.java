/*
 * Shows a web page chosen by the "type" intent extra in a WebView, with a toolbar, a JavaScript
 * bridge and a network-error overlay. onCreate sets the layout, wraps it in a toolbar, replaces
 * the built-in URL defaults with string resources, and then loads the page. The order matters
 * because initWebView reads those URLs and the views set up before it. PageLoadClient drives the
 * page state by flipping loadFailed and calling showErrorLayout or restoreWebLayout. The handler
 * carries its load timeouts and is emptied in onDestroy.
 */
package com.obterio.app.ui;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.obterio.app.R;
import com.obterio.app.utils.JsBridge;

import toolbar.ToolbarHelper;

public class WebViewActivity extends AppCompatActivity {
    private WebView webview;
    private String url;
    /**
     * These are defaults only; loadUrlStrings replaces them from resources in onCreate before any
     * page loads.
     */
    private String backup = "https://www.product.example/backup.html";
    private String Clone = "https://www.product.example/clone.html";
    private String Mirror = "https://www.product.example/mirror.html";
    private String Recovery = "https://www.product.example/recovery.html";
    private String root = "https://www.product.example/root.html";
    private String Transfer = "https://www.product.example/transfer.html";
    private String type;
    private View mErrorView;
    private ToolbarHelper mToolbarHelper;
    private Toolbar mToolbar;

    /**
     * Created during construction on the main thread, so it posts to the main looper;
     * PageLoadClient uses it for its timeouts.
     */
    public Handler handler = new Handler();
    /**
     * PageLoadClient sets this on error and the retry button clears it; while set, it keeps
     * onPageFinished from hiding the error overlay.
     */
    public boolean loadFailed = false;
    public boolean errorShown;

    private WebSettings mWebSettings;

    /**
     * Built in the field initialiser with this activity before onCreate runs; PageLoadClient only
     * stores the reference.
     */
    public WebViewClient webViewClient = new PageLoadClient(this);

    public void initToolbar(int contentLayoutId) {
        mToolbarHelper = new ToolbarHelper(this, contentLayoutId);
        mToolbar = mToolbarHelper.getToolBar();

        // Context.getColor(int) exists only from API 23, so older devices keep the default title
        // color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mToolbar.setTitleTextColor(getColor(R.color.dark_87_text_drfone));
        }
        mToolbar.setBackgroundColor(getResources().getColor(com.cydalin.common.R.color.white));
        mToolbar.setNavigationIcon(R.drawable.back_df);
        // Replaces the layout set by initContentView with the helper's wrapped view, which
        // initWebView then searches for its views.
        setContentView(mToolbarHelper.getContentView());
        /*把 toolbar 设置到Activity 中*/
        setSupportActionBar(mToolbar);
        /*重新设置对齐事件*/
        mToolbar.setContentInsetsRelative(0, 0);
        mToolbar.setNavigationOnClickListener(v -> finish());
    }

    public void initWebView() {
        webview = findViewById(R.id.webview);
        ((ImageButton) findViewById(R.id.iv_close)).setOnClickListener(v -> finish());
        // A missing extra gives null, which getUrlForType treats as recovery.
        type = getIntent().getStringExtra("type");

        mWebSettings = webview.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        JsBridge jsBridge = new JsBridge(this, type);
        // Pages can call the bridge's exposed methods through a JavaScript object named Android.
        webview.addJavascriptInterface(jsBridge, "Android");
        mWebSettings.setSupportZoom(true);
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setUseWideViewPort(true);

        // With caching off, every load and retry goes to the network.
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webview.setWebViewClient(webViewClient);
        webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        url = getUrlForType(type);
        prepareWebView();
        webview.loadUrl(url);
    }

    public final String getUrlForType(String type) {
        // Empty, null and unknown types return the recovery URL without setting a title. "eraser"
        // sets a literal title but also uses the recovery URL. Example: "clone" sets the
        // main_clone title and returns Clone.
        if (TextUtils.isEmpty(type)) {
            return Recovery;
        }
        switch (type) {
            case "recovery":
                setTitle(getString(R.string.deep_recovery_title));
                return Recovery;
            case "transfer":
                setTitle(getString(R.string.main_transfer));
                return Transfer;
            case "backup":
                setTitle(getString(R.string.main_backup));
                return backup;
            case "eraser":
                setTitle("Eraser");
                return Recovery;
            case "clone":
                setTitle(getString(R.string.main_clone));
                return Clone;
            case "root":
                setTitle(getString(R.string.main_root));
                return root;
            case "mirror":
                setTitle(getString(R.string.main_mirror));
                return Mirror;
            default:
                return Recovery;
        }
    }

    public final void prepareWebView() {}

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the release of Back is handled here, and the event is still passed to super
        // afterwards.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            cleanup();
            finish();
        }
        return super.dispatchKeyEvent(event);
    }

    public void createErrorView() {
        // The overlay is inflated once and reused by every later error.
        if (mErrorView == null) {
            mErrorView = View.inflate(this, R.layout.activity_network_error, null);
            mErrorView.findViewById(R.id.online_error_btn_retry).setOnClickListener(v -> {
                // Cleared before the reload so that the next successful onPageFinished restores
                // the page layout.
                loadFailed = false;
                getWebView(WebViewActivity.this).reload();
            });
            // Setting even a null listener marks the overlay clickable, so it consumes taps that
            // land on it.
            mErrorView.setOnClickListener(null);
        }
    }

    public final void loadUrlStrings() {
        Recovery = getResources().getString(R.string.Recovery);
        Transfer = getResources().getString(R.string.Transfer);
        Clone = getResources().getString(R.string.Clone);
        root = getResources().getString(R.string.root);
        backup = getResources().getString(R.string.backup);
        Mirror = getResources().getString(R.string.Mirror);
    }

    public static WebView getWebView(WebViewActivity activity) {
        return activity.webview;
    }

    public static void cleanupFor(WebViewActivity activity) {
        activity.cleanup();
    }

    public void initContentView() {
        setContentView(R.layout.activity_web_view);
    }

    public void showErrorLayout() {
        // Assumes the WebView's parent is a LinearLayout; the cast throws otherwise.
        ViewGroup parent = ((LinearLayout) webview.getParent());
        createErrorView();
        // Removes children from the front until one is left, keeping only the last, which must be
        // the WebView. This also detaches mErrorView if it is already shown, so re-adding the same
        // instance on a repeated error does not fail.
        while (parent.getChildCount() > 1) {
            parent.removeViewAt(0);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Inserted at index 0 with MATCH_PARENT in both directions, so it sits ahead of the
        // WebView and asks for the full size.
        parent.addView(mErrorView, 0, params);
        errorShown = true;
        findViewById(R.id.iv_ad).setVisibility(View.GONE);
        findViewById(R.id.iv_close).setVisibility(View.GONE);
    }

    public void restoreWebLayout() {
        ViewGroup parent = ((LinearLayout) webview.getParent());
        errorShown = false;
        // Same pruning as in showErrorLayout: it drops the overlay and leaves only the last child.
        while (parent.getChildCount() > 1) {
            parent.removeViewAt(0);
        }
        findViewById(R.id.iv_ad).setVisibility(View.GONE);
        findViewById(R.id.iv_close).setVisibility(View.VISIBLE);
    }

    public final void cleanup() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView();
        initToolbar(R.layout.activity_web_view);
        loadUrlStrings();
        initWebView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending timeout task so it cannot touch this activity's views after
        // destruction.
        handler.removeCallbacksAndMessages(null);
        if (null != webview) {
            // The clients are detached before the page is blanked, so the about:blank load does
            // not reach PageLoadClient.
            webview.setWebViewClient(null);
            webview.setWebChromeClient(null);
            webview.loadUrl("about:blank");
        }
    }
}
