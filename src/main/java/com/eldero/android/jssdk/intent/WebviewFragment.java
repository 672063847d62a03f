/*
 * Hosts a Cordova WebView inside a routed fragment, with a top bar for back, close, refresh and
 * optional share. onCreateView builds the Cordova stack from config.xml and injects the routing
 * arguments, then initView wires the bar and loads loadUrl. MyWebViewClient and reloadPage share
 * the isError and reloadUrl fields: a load error records the failing URL, the next page finish
 * shows the error layout, and refresh clears the flag and retries that URL. startActivityForResult
 * and onActivityResult pair up through activityResultCallback to forward results to the requesting
 * plugin.
 */
package com.eldero.android.jssdk.intent;

import com.alibaba.android.arouter.launcher.ARouter;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.jssdk.BaseWebViewClient;
import com.eldero.android.jssdk.R;
import com.eldero.android.jssdk.utils.AndroidBug5497Workaround;
import com.eldero.android.service.ShareService;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaPreferences;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewEngine;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.PluginEntry;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewEngine;


@Route(path = "/jssdk/WebviewFragment")
public class WebviewFragment extends Fragment {
    private SystemWebView webView;
    protected CordovaWebView myCordovaWebView;
    protected CordovaInterfaceImpl cordovaInterface;
    protected CordovaPreferences preferences;
    protected ArrayList<PluginEntry> pluginEntries;
    /**
     * Plugin that receives the next onActivityResult; set by startActivityForResult or
     * setActivityResultCallback and never cleared here, so later results keep going to the same
     * plugin.
     */
    protected CordovaPlugin activityResultCallback = null;
    protected boolean activityResultKeepRunning;
    protected boolean keepRunning = true;
    private final ExecutorService threadPool = Executors.newCachedThreadPool();
    private RelativeLayout errorRl;
    private ImageView close_r1;
    private TextView title_txt;
    @Autowired
    public String loadUrl = "";
    @Autowired
    public String title = "";
    /**
     * "1" makes the back button close the activity instead of walking WebView history.
     */
    @Autowired
    public String isgoback = "";
    /**
     * "1" hides the top bar; any other value, including the empty default, shows it.
     */
    @Autowired
    public String topType = "";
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
    /**
     * Set by onReceivedError and cleared only by reloadPage; onPageFinished reads it to choose
     * whether the error layout shows.
     */
    private boolean isError = false;
    /**
     * URL of the last failed load; nothing resets it, so after one failure every refresh loads
     * that URL rather than the current page.
     */
    public String reloadUrl;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Cordova calls from the inflated views and plugins go through this instance; the cast
        // requires the host activity to be an AppCompatActivity.
        cordovaInterface = new CordovaInterfaceImpl((AppCompatActivity) requireActivity());
        // Inflating with a CordovaContext gives the views in jssdk_webview a Context that also
        // answers CordovaInterface calls by delegating to cordovaInterface.
        LayoutInflater inflate = inflater.cloneInContext(new CordovaContext(getActivity(), cordovaInterface));
        View view = inflate.inflate(R.layout.jssdk_webview, container, false);
        // Injection must happen before initView, which reads topType, title, hasShare and loadUrl.
        ARouter.getInstance().inject(this);
        // Restored state is held by the interface and handed on when onCordovaInit runs below.
        if (savedInstanceState != null) {
            cordovaInterface.restoreInstanceState(savedInstanceState);
        }
        //将WebView和框架中的webView绑定
        webView = view.findViewById(R.id.cordova_webview);
        //解析配置文件中的偏好和插件信息
        ConfigXmlParser parser = new ConfigXmlParser();
        parser.parse(requireActivity());
        preferences = parser.getPreferences();
        // Adds the hosting activity's launch extras as a preference source next to the config.xml
        // values.
        preferences.setPreferencesBundle(requireActivity().getIntent().getExtras());
        preferences.set("AppendUserAgent", BaseConfig.APPEND_USER_AGENT);
        pluginEntries = parser.getPluginEntries();
        // The engine drives the SystemWebView found in the layout, so settings and loads on
        // webView in initView act on the view Cordova controls.
        CordovaWebViewEngine systemEngine = new SystemWebViewEngine(webView);
        myCordovaWebView = new CordovaWebViewImpl(systemEngine);
        if (!myCordovaWebView.isInitialized()) {
            myCordovaWebView.init(cordovaInterface, pluginEntries, preferences);
        }
        // Must come after init so the plugin manager exists, and after restoreInstanceState so
        // restored state can be delivered to it.
        cordovaInterface.onCordovaInit(myCordovaWebView.getPluginManager());

        AndroidBug5497Workaround.assistActivity(getActivity());
        WebView.setWebContentsDebuggingEnabled(false);

        //处理端内功能
        initView(view);

        return view;
    }

    public void initView(View view) {
        errorRl = view.findViewById(R.id.error_rl);
        View errorView = LayoutInflater.from(getActivity()).inflate(R.layout.jssdk_webview_errorview, errorRl, false);
        errorRl.addView(errorView);

        RelativeLayout top_rl = view.findViewById(R.id.top_rl);
        top_rl.setVisibility("1".equals(topType) ? View.GONE : View.VISIBLE);
        ImageView top_back_iv = view.findViewById(R.id.top_back_iv);
        close_r1 = view.findViewById(R.id.top_close_iv);
        ImageView top_refresh_iv = view.findViewById(R.id.top_refresh_iv);
        title_txt = view.findViewById(R.id.webview_title);
        title_txt.setText(title);
        ImageView top_share_iv = view.findViewById(R.id.top_share_iv);

        close_r1.setOnClickListener(v -> closePage(v));
        top_refresh_iv.setOnClickListener(v -> reloadPage(v));
        top_back_iv.setOnClickListener(v -> backOrClose(v));
        // The share button stays hidden unless the hasShare argument is true and a provider was
        // found at /share/ShareUtils.
        if (hasShare && shareService != null) {
            top_share_iv.setVisibility(View.VISIBLE);
            top_share_iv.setOnClickListener(v -> shareContent(v));
        }
        myCordovaWebView.getView().requestFocusFromTouch();

        // Wide viewport with overview mode lays pages out at their declared width and zooms out to
        // fit the screen; compatibility mode lets some HTTP subresources load on HTTPS pages.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // Replacing the client keeps Cordova's engine link through BaseWebViewClient while adding
        // error tracking and title updates.
        webView.setWebViewClient(new MyWebViewClient((SystemWebViewEngine) myCordovaWebView.getEngine()));
        webView.setDownloadListener(new MyDownLoadListener(getActivity()));

        // With no URL argument nothing is loaded and the view stays blank.
        if (loadUrl != null && !"".equals(loadUrl)) {
            webView.loadUrl(loadUrl);
        }
    }

    /**
     * Keeps the top bar in step with navigation and the error flag, and lets BaseWebViewClient
     * finish the activity or start intents through this fragment.
     */
    public class MyWebViewClient extends BaseWebViewClient {

        public MyWebViewClient(SystemWebViewEngine parentEngine) {
            super(parentEngine);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs after every load, including failed ones, so the error layout stays visible
            // until reloadPage clears isError and a later page finishes.
            if (isError) {
                errorRl.setVisibility(View.VISIBLE);
            } else {
                errorRl.setVisibility(View.GONE);
            }
            if (view == null) {
                return;
            }
            // Close shows only when there is history to go back to; INVISIBLE rather than GONE
            // keeps its layout space.
            if (view.canGoBack()) {
                close_r1.setVisibility(View.VISIBLE);
            } else {
                close_r1.setVisibility(View.INVISIBLE);
            }
            // An explicit title argument wins; with an empty title the bar follows each page's own
            // title.
            if (TextUtils.isEmpty(title)) {
                title_txt.setText(view.getTitle());
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            reloadUrl = failingUrl;
            isError = true;
        }

        @Override
        public void finishActivity() {
            requireActivity().finish();
        }

        @Override
        public void intentActivity(Intent intent) {
            startActivity(intent);
        }
    }

    private void closePage(View v) {
        requireActivity().finish();
    }

    /**
     * Clears isError before loading so the next onPageFinished hides the error layout unless the
     * load fails again; with no failed URL recorded it reloads the current page.
     */
    public void reloadPage(View v) {
        isError = false;
        if (reloadUrl != null && !"".equals(reloadUrl)) {
            webView.loadUrl(reloadUrl);
        } else {
            webView.reload();
        }
    }

    /**
     * Example: with isgoback "1" the first press finishes; otherwise after navigating from A to B,
     * the first press returns to A and the second finishes the activity.
     */
    private void backOrClose(View v) {
        if ("1".equals(isgoback)) {
            requireActivity().finish();
        } else {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                requireActivity().finish();
            }
        }
    }

    private void shareContent(View v) {
        // shareUrl fills both the second and the fourth argument of onShare.
        shareService.onShare(shareTitle, shareUrl, shareText, shareUrl, imageUrl, imagePath, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Forwards every result to the stored plugin, whatever the request code; with no plugin
        // stored the result is dropped.
        CordovaPlugin callback = activityResultCallback;
        if (callback != null) {
            callback.onActivityResult(requestCode, resultCode, intent);
        }
    }

    public void setActivityResultCallback(CordovaPlugin plugin) {
        activityResultCallback = plugin;
    }

    public AppCompatActivity getCordovaActivity() {
        return cordovaInterface.getActivity();
    }

    public Object onMessage(String id, Object data) {
        return null;
    }

    public ExecutorService getThreadPool() {
        return threadPool;
    }

    /**
     * Reports every permission as not granted; the two request methods below do nothing.
     */
    public boolean hasPermission(String permission) {
        return false;
    }

    public void requestPermission(CordovaPlugin plugin, int requestCode, String permission) {
    }

    public void requestPermissions(CordovaPlugin plugin, int requestCode, String[] permissions) {
    }

    /**
     * Remembers the requesting plugin so the matching onActivityResult reaches it, and saves
     * keepRunning before turning it off.
     */
    public void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode) {
        this.activityResultCallback = command;
        this.activityResultKeepRunning = this.keepRunning;

        // If multitasking turned on, then disable it for activities that return results
        if (command != null) {
            this.keepRunning = false;
        }

        // Start activity
        super.startActivityForResult(intent, requestCode);
    }

    /**
     * Activity-based Context that also implements CordovaInterface by forwarding each call to the
     * wrapped interface; its permission methods do nothing and hasPermission answers false.
     */
    public static class CordovaContext extends ContextWrapper implements CordovaInterface {

        CordovaInterface cordova;

        public CordovaContext(Context base, CordovaInterface cordova) {
            super(base);
            this.cordova = cordova;
        }

        @Override
        public Context getContext() {
            return cordova.getContext();
        }

        @Override
        public AppCompatActivity getActivity() {
            return cordova.getActivity();
        }

        @Override
        public void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode) {
            cordova.startActivityForResult(command, intent, requestCode);
        }

        @Override
        public void setActivityResultCallback(CordovaPlugin plugin) {
            cordova.setActivityResultCallback(plugin);
        }

        @Override
        public Object onMessage(String id, Object data) {
            return cordova.onMessage(id, data);
        }

        @Override
        public ExecutorService getThreadPool() {
            return cordova.getThreadPool();
        }

        @Override
        public void requestPermission(CordovaPlugin plugin, int requestCode, String permission) {
        }

        @Override
        public void requestPermissions(CordovaPlugin plugin, int requestCode, String[] permission) {
        }

        @Override
        public boolean hasPermission(String permission) {
            return false;
        }

    }

}
