/*
 * Shows a web page inside a Cordova web view, under a top bar with back, close, refresh and
 * optional share buttons. onCreate sets the user-agent preference and the layout. It then runs
 * Cordova's init, which calls makeWebView and createViews, injects the routed fields, and calls
 * initView to load url. The web view client and the buttons share isError and reloadUrl. A load
 * error sets both, onPageFinished shows or hides the error overlay from isError, and refresh
 * retries reloadUrl.
 */
package com.eldero.android.jssdk.intent;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.complat.BarUtils;
import com.eldero.android.jssdk.BaseWebViewClient;
import com.eldero.android.jssdk.R;
import com.eldero.android.jssdk.utils.AndroidBug5497Workaround;
import com.eldero.android.service.ShareService;
import com.eldero.android.service.UmPushService;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewEngine;

@Route(path = "/jssdk/WebviewActivity")
public class WebviewActivity extends CordovaActivity {
    @Autowired
    public String url = "";
    @Autowired
    public String title = "";
    /**
     * When this is "1", the back button closes the activity instead of walking the page history.
     */
    @Autowired
    public String isgoback = "";
    /**
     * When this is "1", the top bar is hidden.
     */
    @Autowired
    public String topType = "";
    /**
     * The share icon appears only when this is true and shareService resolved.
     */
    @Autowired
    public boolean hasShare = false;
    @Autowired
    public String shareTitle = "";
    @Autowired
    public String shareText = "";
    @Autowired
    public String shareUrl = "";
    @Autowired
    public String imagePath = "";
    @Autowired
    public String imageUrl = "";
    @Autowired(name = "/share/ShareUtils")
    public ShareService shareService;
    @Autowired(name = "/umpush/UmPushConfig")
    public UmPushService pushService;
    private SystemWebView webView;
    private RelativeLayout errorRl;
    private TextView title_txt;
    private ImageView close_r1;
    /**
     * Set on a load error and cleared by refresh. onPageFinished reads it to show errorRl.
     */
    private boolean isError = false;
    /**
     * Holds the last URL that failed to load. It is never cleared, so every later refresh loads
     * this URL.
     */
    public String reloadUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before super.init so the engine created there reads it.
        preferences.set("AppendUserAgent", BaseConfig.APPEND_USER_AGENT);
        setContentView(getContentViewId());
        // Cordova's init calls makeWebView and createViews, which look up cordova_webview, so
        // setContentView must come first.
        super.init();
        // Injected after init but before initView, which reads url, title and the other fields.
        ARouter.getInstance().inject(this);
        if (pushService != null) {
            pushService.onAppStart(this);
        }

        int statusBarColor = ContextCompat.getColor(this, R.color.jssdk_layout_top);
        // The last argument is true only when the top-bar color is exactly white.
        BarUtils.setStatusBarColor(this, statusBarColor, statusBarColor == Color.WHITE);
        AndroidBug5497Workaround.assistActivity(this);
        WebView.setWebContentsDebuggingEnabled(false);
        initView();
    }

    public int getContentViewId() {
        return R.layout.jssdk_webview;
    }

    public void initView() {
        // With no "url" extra this loads "".
        loadUrl(url);
        errorRl = findViewById(R.id.error_rl);
        // Inflated with attachToRoot false, so the view is added to errorRl explicitly on the next
        // line.
        View noDataView = LayoutInflater.from(this).inflate(R.layout.jssdk_webview_errorview, errorRl, false);
        errorRl.addView(noDataView);
        RelativeLayout basicsLayoutTop = findViewById(R.id.top_rl);
        basicsLayoutTop.setVisibility("1".equals(topType) ? View.GONE : View.VISIBLE);
        close_r1 = findViewById(R.id.top_close_iv);
        title_txt = findViewById(R.id.webview_title);
        title_txt.setText(title);
        ImageView top_share_iv = findViewById(R.id.top_share_iv);
        close_r1.setOnClickListener(v -> finish());

        /*设置刷新按钮的点击事件*/
        findViewById(R.id.top_refresh_iv).setOnClickListener(v -> {
            isError = false;
            // After a failed load, the failing URL is requested again. Otherwise the current page
            // is reloaded.
            if (reloadUrl != null && !"".equals(reloadUrl)) {
                webView.loadUrl(reloadUrl);
            } else {
                webView.reload();
            }
        });
        /*设置返回按钮的点击事件*/
        findViewById(R.id.top_back_iv).setOnClickListener(v -> {
            if ("1".equals(isgoback)) {
                finish();
            } else if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        });

        // Without both conditions the share icon keeps its layout visibility and gets no listener.
        if (hasShare && shareService != null) {
            top_share_iv.setVisibility(View.VISIBLE);
            top_share_iv.setOnClickListener(v -> shareService.onShare(shareTitle, shareUrl, shareText, shareUrl, imageUrl, imagePath, false));
        }
    }

    @Override
    public CordovaWebView makeWebView() {
        // Runs inside super.init, after the layout is set, so the view exists here.
        webView = findViewById(R.id.cordova_webview);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        return new CordovaWebViewImpl(new SystemWebViewEngine(webView));
    }

    @Override
    public void createViews() {
        // Cordova's SystemWebViewClient reads the engine's preferences, which the engine gets in init.
        appView.init(cordovaInterface, pluginEntries, preferences);
        appView.getView().requestFocusFromTouch();
        // Set after appView.init, so it replaces the client the engine installs during init.
        webView.setWebViewClient(new MyWebViewClient((SystemWebViewEngine) appView.getEngine()));
        webView.setDownloadListener(new MyDownLoadListener(this));
    }

    /**
     * Forwards navigation and finishing to the activity, and updates the error overlay, close
     * button and title from page events.
     */
    public class MyWebViewClient extends BaseWebViewClient {

        public MyWebViewClient(SystemWebViewEngine parentEngine) {
            super(parentEngine);
        }

        @Override
        public void intentActivity(Intent intent) {
            startActivity(intent);
        }

        @Override
        public void finishActivity() {
            finish();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs even when view is null, so the overlay always follows the latest isError.
            errorRl.setVisibility(isError ? View.VISIBLE : View.GONE);
            if (view == null) {
                return;
            }
            // The close button is visible only when the page has history to go back to.
            close_r1.setVisibility(view.canGoBack() ? View.VISIBLE : View.INVISIBLE);
            // The page's own title is used only when no title extra was given.
            if (TextUtils.isEmpty(title)) {
                title_txt.setText(view.getTitle());
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String url) {
            super.onReceivedError(view, errorCode, description, url);
            reloadUrl = url;//保存加载失败的URL
            isError = true;
            String errUrl = preferences.getString("errorUrl", null);
            // The dialog path is taken when no "errorUrl" preference is set, when the failed URL
            // is that error page itself, or when appView is null. For errorCode -2
            // (WebViewClient.ERROR_HOST_LOOKUP), finishOnOk is false and the posted task does
            // nothing, so the failure shows only through errorRl.
            if (errUrl == null || url.equals(errUrl) || appView == null) {
                boolean finishOnOk = errorCode != -2;
                runOnUiThread(() -> {
                    if (finishOnOk) {
                        appView.getView().setVisibility(View.GONE);
                        displayError("Application Error", description + " (" + url + ")", "确认", finishOnOk);
                    }
                });
            } else {

                final  String fErrUrl = errUrl;
                // Otherwise the configured error page is opened in the web view and the history is
                // cleared.
                runOnUiThread(() -> appView.showWebPage(fErrUrl, false, true, null));
            }
        }
    }

    @Override
    public void displayError(final String title, final String message, final String button, final boolean exit) {
        runOnUiThread(() -> {
            try {
                AlertDialog.Builder b = new AlertDialog.Builder(WebviewActivity.this);
                b.setMessage("服务链接超时，请刷新重试！");
                b.setCancelable(false);
                b.setPositiveButton("确认", (di, which) -> {
                    di.dismiss();
                    if (exit) {
                        finish();
                    }
                });

                b.create();
                b.show();
            } catch (Exception e) {
                // If building or showing the dialog throws, the activity is closed instead.
                finish();
            }
        });
    }

    /** The refresh button's click, for the view click group: reloads the page, or reloadUrl when set. */
    public static void onRefreshClicked(WebviewActivity activity, View v) {
        // This repeats the refresh lambda in initView, so a change to one needs the same change in
        // the other.
        activity.isError = false;
        if (activity.reloadUrl != null && !"".equals(activity.reloadUrl)) {
            activity.webView.loadUrl(activity.reloadUrl);
        } else {
            activity.webView.reload();
        }
    }
}
