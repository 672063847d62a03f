/*
 * Hosts a Weex page inside an activity. It owns one WXSDKInstance, passes each activity lifecycle,
 * permission and result callback to it, and puts the rendered root view into a container that the
 * subclass supplies. initData must run first, because it creates the instance, subscribes to the
 * "lightorder" bus event and registers the reload receiver. setContainer and setUrl (or loadUrl)
 * must come before renderPage. A reload broadcast reaches DefaultBroadcastReceiver, which calls
 * the reload listener; by default that is onReload, which rebuilds the instance and renders the
 * stored URL again.
 */
package com.eldero.android.weex.intent;

import io.reactivex.disposables.Disposable;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import com.eldero.android.base.BaseActivity;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.base.BasePresenter;
import com.eldero.android.complat.BarUtils;
import com.eldero.android.complat.DensityUtils;
import com.eldero.android.complat.RxBus;
import com.eldero.android.complat.SDCardUtils;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.weex.WeexConfig;
import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;
import com.taobao.weex.utils.WXFileUtils;

import java.util.HashMap;


/**
 * T is the view binding type handed to BaseActivity; the presenter type is left as a wildcard
 * because setPresenter does nothing here.
 */
public abstract class AbsWeexActivity<T extends androidx.viewbinding.ViewBinding> extends BaseActivity<BasePresenter<?, ?>, T> implements IWXRenderListener {

    private static final String TAG = "AbsWeexActivity";
    protected BroadcastReceiver mBroadcastReceiver;
    protected ViewGroup mContainer;
    /**
     * Holds the "lightorder" subscription made in initData and is disposed in onDestroy.
     */
    private Disposable mDisposable;
    /**
     * This is null before initData and after destoryWeexInstance, which is why each lifecycle
     * forwarder checks it first.
     */
    protected WXSDKInstance mInstance;
    /**
     * registerBroadcastReceiver sets this to this::onReload when it is empty, and
     * unregisterBroadcastReceiver clears it; DefaultBroadcastReceiver does nothing while it is
     * null.
     */
    private WxReloadListener mReloadListener;
    /**
     * Starts as the TAG text and is passed as the page name to both render calls.
     */
    private String mPageName = TAG;
    private String mUrl;
    /**
     * Passed through unchanged as the siteId option on both render paths.
     */
    private String mSiteId;//站点id

    public void createWeexInstance() {
        // The earlier instance is torn down first, so only one instance is ever live and onReload
        // can call this again and again.
        destoryWeexInstance();
        mInstance = new WXSDKInstance(this);
        mInstance.registerRenderListener(this);
    }

    public void destoryWeexInstance() {
        if (mInstance != null) {
            // The listener is cleared before destroy, so the old instance no longer reports to
            // this activity.
            mInstance.registerRenderListener(null);
            mInstance.destroy();
            mInstance = null;
        }
    }

    public final ViewGroup getContainer() {
        return mContainer;
    }

    public String getPageName() {
        return mPageName;
    }

    public String getUrl() {
        return mUrl;
    }

    @Override
    public void initData() {
        createWeexInstance();
        mInstance.onActivityCreate();
        // The lambda reads the mInstance field when the event arrives, so after onReload the
        // OrderSuccess event goes to the current instance, not the one created here.
        mDisposable = RxBus.getInstace().toObservable("lightorder").compose(bindToLifecycle()).subscribe(rxEventMsg ->
                mInstance.fireGlobalEventCallback("OrderSuccess", new HashMap()));
        // mBroadcastReceiver is still null here unless a subclass set it earlier, so the default
        // receiver is normally the one installed.
        registerBroadcastReceiver(mBroadcastReceiver, null);
    }

    public void loadUrl(String mUrl, String siteId) {
        // Only stores the values; the render below uses them right away.
        setUrl(mUrl, siteId);
        renderPage();
    }

    /**
     * Each forwarder calls super first and then passes the event on only if an instance exists,
     * because these callbacks can come before initData or after the instance was destroyed.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mInstance != null)
            mInstance.onActivityResult(requestCode, resultCode, data);
    }

    public void onDestroy() {
        super.onDestroy();
        if (mInstance != null)
            mInstance.onActivityDestroy();
        // The subscription ends and the receiver is unregistered after the instance is told;
        // unregistering also clears the reload listener, so no later broadcast can start a
        // rebuild.
        if (mDisposable != null)
            mDisposable.dispose();
        unregisterBroadcastReceiver();
    }

    /**
     * Empty render callbacks; a subclass can override onException, onRefreshSuccess or
     * onRenderSuccess to react.
     */
    public void onException(WXSDKInstance wxsdkInstance, String errCode, String msg) {
    }

    public void onPause() {
        super.onPause();
        if (mInstance != null)
            mInstance.onActivityPause();
    }

    public void onRefreshSuccess(WXSDKInstance wxsdkInstance, int width, int height) {
    }

    public void onReload() {
        // This rebuilds from scratch: a new instance, then a render of the stored mUrl and
        // mSiteId, so setUrl must have been called before any reload.
        createWeexInstance();
        renderPage();
    }

    public void onRenderSuccess(WXSDKInstance wxsdkInstance, int width, int height) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mInstance!= null)
            mInstance.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onResume() {
        super.onResume();
        if (mInstance != null)
            mInstance.onActivityResume();
    }

    public void onStart() {
        super.onStart();
        if (mInstance != null)
            mInstance.onActivityStart();
    }

    public void onStop() {
        super.onStop();
        if (mInstance != null)
            mInstance.onActivityStop();
    }

    public void onViewCreated(WXSDKInstance wxsdkInstance, View view) {
        // Removing all children first leaves exactly one page view after a reload; with no
        // container set, the view is not shown.
        if (mContainer != null) {
            mContainer.removeAllViews();
            mContainer.addView(view);
        }
    }

    public void postRenderPage() {
    }

    public void preRenderPage() {
    }

    public void registerBroadcastReceiver(BroadcastReceiver broadCastReceiver, IntentFilter filter) {
        // A null receiver means the default one is used and a null filter means a new one; the
        // reload action is always added, so a filter passed in is changed in place.
        mBroadcastReceiver = broadCastReceiver == null ? new DefaultBroadcastReceiver() : broadCastReceiver;
        IntentFilter localIntentFilter = filter == null ? new IntentFilter() : filter;
        localIntentFilter.addAction(WXSDKInstance.ACTION_INSTANCE_RELOAD);

        // Uses the local broadcast manager on the application context, so only broadcasts sent
        // within this process reach the receiver.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(mBroadcastReceiver, localIntentFilter);
        // A listener that a caller already set is kept; onReload is installed only when none is
        // set.
        if (mReloadListener == null) {
            this.setReloadListener(this::onReload);
        }
    }

    public void renderPage() {
        preRenderPage();
        if (mUrl.startsWith("http://") || mUrl.startsWith("https://")) {
            renderPageByURL(mUrl, mSiteId);
        } else {
            renderPageByLocal(mUrl, mSiteId);
        }
        postRenderPage();
    }

    private void renderPageByLocal(String url, String siteId) {
        String weexDir = SPUtils.init().getString("weexDir");
        // The offline base is the Downloads cache path, then the stored weexDir name, then a
        // trailing slash.
        String weexUrl = SDCardUtils.getCachePath(Environment.DIRECTORY_DOWNLOADS) + "/" + weexDir + "/";
        // mContainer must have been set through setContainer; the check is given a
        // RuntimeException to use when the container is null.
        WeexConfig.throwIfNull(mContainer, new RuntimeException("Can't render page, container is null"));
        HashMap options = new HashMap();
        options.put("bundleUrl", url);
        // The status bar height is turned from pixels into vp before the page gets it.
        options.put("statusBarHeight", DensityUtils.px2vp(BarUtils.getStatusBarHeight()));
        options.put("offlineUrl", weexUrl);
        options.put("mobileId", BaseConfig.MOBILEID);
        // The query is cut only for reading the file: "pages/a.js?x=1" loads "pages/a.js", while
        // bundleUrl keeps the full text.
        int index = url.indexOf("?");
        String indexUrl = url;
        if (index >= 0) {
            indexUrl = url.split("\\?")[0];
        }
        options.put("siteId", siteId);//站点id
        options.put("siteName", BaseConfig.SITENAME);

        //当前app环境信息
        options.put("appName", BaseConfig.APP_NAME);    // 当前app名字
        options.put("appVersion", BaseConfig.VERSION_NAME);  // 当前app版本
        // The remaining options pass app identity, the HTTP gateway base URL and service ids from
        // BaseConfig to the page.
        options.put("JIS_APPMARK", BaseConfig.APPMARK);
        options.put("JIS_APPWORD", BaseConfig.APPWORD);
        options.put("GATEWAY", HttpUtils.getBaseUrl());
        options.put("JIS_APP_ID", BaseConfig.JIS_APP_ID);
        options.put("JIS_DECRYPT_SECRET", BaseConfig.DECRYPT_SECRET);
        options.put("JIS_IS_DECRYPT_OUT", BaseConfig.IS_DECRYPT_OUT);
        options.put("JMUBA_APP_ID", BaseConfig.JMUBA_APP_ID);
        options.put("JMUBA_CHANNELID_ANDROID", BaseConfig.JMUBA_CHANNEL_ID);
        options.put("JMUBA_PLATFORM_NAME", BaseConfig.JMUBA_PLATFORM_ID);
        options.put("JMPORTAL_APP_ID", BaseConfig.JMPORTAL_APP_ID);
        options.put("JAPPLY_APP_ID", BaseConfig.JAPPLY_APP_ID);
        options.put("japplySiteId", BaseConfig.JAPPLY_SITE_ID);

        // The bundle text is read here and rendered with the options, using the APPEND_ASYNC
        // render strategy.
        mInstance.render(getPageName(), WXFileUtils.loadFileOrAsset(indexUrl, this), options, null, WXRenderStrategy.APPEND_ASYNC);
    }

    /**
     * Uses the same options as the local path, except that offlineUrl is the stored WEEXBASEURL
     * value and the instance fetches the bundle itself from url.
     */
    public void renderPageByURL(String url, String siteId) {
        WeexConfig.throwIfNull(mContainer, new RuntimeException("Can't render page, container is null"));
        HashMap options = new HashMap();
        options.put("bundleUrl", url);
        options.put("statusBarHeight", DensityUtils.px2vp(BarUtils.getStatusBarHeight()));
        options.put("offlineUrl", SPUtils.init().getString("WEEXBASEURL"));
        options.put("mobileId", BaseConfig.MOBILEID);
        options.put("siteId", siteId);//站点id
        options.put("siteName", BaseConfig.SITENAME);

        //当前app环境信息
        options.put("appName", BaseConfig.APP_NAME);    // 当前app名字
        options.put("appVersion", BaseConfig.VERSION_NAME);  // 当前app版本
        options.put("JIS_APPMARK", BaseConfig.APPMARK);
        options.put("JIS_APPWORD", BaseConfig.APPWORD);
        options.put("GATEWAY", HttpUtils.getBaseUrl());
        options.put("JIS_APP_ID", BaseConfig.JIS_APP_ID);
        options.put("JIS_DECRYPT_SECRET", BaseConfig.DECRYPT_SECRET);
        options.put("JIS_IS_DECRYPT_OUT", BaseConfig.IS_DECRYPT_OUT);
        options.put("JMUBA_APP_ID", BaseConfig.JMUBA_APP_ID);
        options.put("JMUBA_CHANNELID_ANDROID", BaseConfig.JMUBA_CHANNEL_ID);
        options.put("JMUBA_PLATFORM_NAME", BaseConfig.JMUBA_PLATFORM_ID);
        options.put("JMPORTAL_APP_ID", BaseConfig.JMPORTAL_APP_ID);
        options.put("JAPPLY_APP_ID", BaseConfig.JAPPLY_APP_ID);
        options.put("japplySiteId", BaseConfig.JAPPLY_SITE_ID);
        mInstance.renderByUrl(getPageName(), url, options, null, WXRenderStrategy.APPEND_ASYNC);
    }

    public final void setContainer(ViewGroup mContainer) {
        this.mContainer = mContainer;
    }

    public void setPageName(String page) {
        mPageName = page;
    }

    @Override
    public void setPresenter() {

    }

    public void setReloadListener(WxReloadListener mReloadListener) {
        this.mReloadListener = mReloadListener;
    }

    public void setUrl(String mUrl, String mSiteId) {
        // Only stores the values; nothing is rendered until renderPage or loadUrl runs.
        this.mUrl = mUrl;
        this.mSiteId = mSiteId;
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void toastMessage(String message) {

    }

    public void unregisterBroadcastReceiver() {
        // Nulling the field makes a second call do nothing, and clearing the listener makes
        // DefaultBroadcastReceiver ignore any later reload broadcast.
        if (mBroadcastReceiver != null) {
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(mBroadcastReceiver);
            mBroadcastReceiver = null;
        }
        setReloadListener(null);
    }

    /**
     * An inner class, so it reads the activity's current mReloadListener at the moment a broadcast
     * arrives.
     */
    public class DefaultBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Ignores any other action that a caller-supplied filter may let through, and does
            // nothing once the listener has been cleared.
            if ((!WXSDKInstance.ACTION_INSTANCE_RELOAD.equals(intent.getAction())) || (mReloadListener == null))
                return;
            mReloadListener.onReload();
        }
    }

    /**
     * Called on a reload broadcast; the activity's own onReload has the same shape and is used as
     * the default.
     */
    public interface WxReloadListener {
        void onReload();
    }

    // called by MultiCallbackRouter: a "lightorder" event
    public static void notifyOrderSuccess(AbsWeexActivity activity, com.eldero.android.complat.RxEventMsg rxEventMsg) {
        // Fires the same global event as the initData subscription; it reads the activity's
        // instance directly, so it must run after initData.
        activity.mInstance.fireGlobalEventCallback("OrderSuccess", new HashMap());
    }
}
