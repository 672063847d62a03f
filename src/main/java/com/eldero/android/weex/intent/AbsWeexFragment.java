/*
 * Hosts a Weex page inside a fragment. It keeps one WXSDKInstance built on the host activity,
 * passes lifecycle, permission and result callbacks to it, and shows the rendered root view in a
 * container that the subclass sets. initData creates the instance, subscribes to the "lightorder"
 * bus event and registers the reload receiver; setContainer and setUrl or loadUrl must come before
 * renderPage. A reload broadcast goes through DefaultBroadcastReceiver to the reload listener, by
 * default onReload, which rebuilds the instance and renders again. The siteId option always comes
 * from BaseConfig.SITEID, and show, hide, pause and resume are reported through two abstract
 * visibility hooks.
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

import com.eldero.android.base.BaseConfig;
import com.eldero.android.base.BaseFragment;
import com.eldero.android.base.BasePresenter;
import com.eldero.android.complat.BarUtils;
import com.eldero.android.complat.DensityUtils;
import com.eldero.android.complat.RxBus;
import com.eldero.android.complat.RxEventMsg;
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
 * BasePresenter is used as a raw type, and setPresenter does nothing.
 */
public abstract class AbsWeexFragment<T extends androidx.viewbinding.ViewBinding> extends BaseFragment<BasePresenter, T> implements IWXRenderListener {

    private static final String TAG = "AbsWeexActivity";
    protected BroadcastReceiver mBroadcastReceiver;
    protected ViewGroup mContainer;
    private Disposable mDisposable;
    protected WXSDKInstance mInstance;
    /**
     * Set to this::onReload by registerBroadcastReceiver when empty and cleared by
     * unregisterBroadcastReceiver; while it is null, reload broadcasts are ignored.
     */
    private WxReloadListener mReloadListener;
    /**
     * Starts as the TAG text and is passed as the page name to both render calls.
     */
    private String mPageName = TAG;
    private String mUrl;

    public void createWeexInstance() {
        destoryWeexInstance();
        // The instance is built on getActivity(), so this must run while the fragment is attached;
        // destroying the old one first keeps only one live instance.
        mInstance = new WXSDKInstance(getActivity());
        mInstance.registerRenderListener(this);
    }

    public void destoryWeexInstance() {
        if (mInstance != null) {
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
        // The instance is told the activity was created, even though a fragment is the caller.
        mInstance.onActivityCreate();
        // The lambda reads the mInstance field when the event fires, so after onReload the
        // OrderSuccess event reaches the new instance.
        mDisposable = RxBus.getInstace().toObservable("lightorder").compose(bindToLifecycle()).subscribe(rxEventMsg ->
                mInstance.fireGlobalEventCallback("OrderSuccess", new HashMap()));
        // mBroadcastReceiver is normally still null here, so the default receiver gets installed.
        registerBroadcastReceiver(mBroadcastReceiver, null);
    }

    public void loadUrl(String mUrl) {
        setUrl(mUrl);
        renderPage();
    }


    /**
     * fragment变为可见时回调
     */
    public abstract void onUserVisible();

    /**
     * fragment变为不可见时回调
     */
    public abstract void onUserInvisible();

    /**
     * Each forwarder calls super first and then passes the event on only when an instance exists,
     * because these callbacks can arrive before initData or after the instance was destroyed.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mInstance != null)
            mInstance.onActivityResult(requestCode, resultCode, data);
    }

    public void onDestroy() {
        // The subscription is disposed and the receiver unregistered after the instance is told;
        // unregistering also clears the reload listener.
        super.onDestroy();
        if (mInstance != null)
            mInstance.onActivityDestroy();
        if (mDisposable != null)
            mDisposable.dispose();
        unregisterBroadcastReceiver();
    }

    /**
     * Empty render callbacks that a subclass can override to react to errors or finished renders.
     */
    public void onException(WXSDKInstance wxsdkInstance, String errCode, String msg) {
    }

    public void onHiddenChanged(boolean hidden) {
        // Showing or hiding through a fragment transaction drives the hooks: hidden true calls
        // onUserInvisible and false calls onUserVisible.
        super.onHiddenChanged(hidden);
        if (hidden) {
            onUserInvisible();
        } else {
            onUserVisible();
        }
    }

    public void onPause() {
        super.onPause();
        if (mInstance != null)
            mInstance.onActivityPause();
        // Pause and resume drive the same hooks, but only while getUserVisibleHint() is true, so a
        // fragment whose visible hint is false gets neither call.
        if (getUserVisibleHint()) {
            onUserInvisible();
        }
    }

    public void onRefreshSuccess(WXSDKInstance wxsdkInstance, int width, int height) {
    }

    public void onReload() {
        // This rebuilds from scratch with a new instance and renders the stored mUrl again, so
        // setUrl must have been called before any reload.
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
        if (getUserVisibleHint()) {
            onUserVisible();
        }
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
        // Removing all children first keeps a single page view after a reload; without a container
        // the view is not shown.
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
        mBroadcastReceiver = broadCastReceiver == null ? new DefaultBroadcastReceiver() : broadCastReceiver;
        // A null filter means a new one is created; the reload action is always added, so a filter
        // passed in is changed in place.
        IntentFilter localIntentFilter = filter == null ? new IntentFilter() : filter;
        localIntentFilter.addAction(WXSDKInstance.ACTION_INSTANCE_RELOAD);
        // With no host activity, registration is skipped and no broadcast reaches the receiver,
        // but the reload listener below is still installed.
        if (getActivity() != null) {
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).registerReceiver(mBroadcastReceiver, localIntentFilter);
        }
        if (mReloadListener == null) {
            this.setReloadListener(this::onReload);
        }
    }

    public void renderPage() {
        preRenderPage();
        if (mUrl.startsWith("http://") || mUrl.startsWith("https://")) {
            renderPageByURL(mUrl);
        } else {
            renderPageByLocal(mUrl);
        }
        postRenderPage();
    }

    private void renderPageByLocal(String url) {
        String weexDir = SPUtils.init().getString("weexDir");
        // The offline base is the Downloads cache path, then the stored weexDir name, then a
        // trailing slash.
        String weexUrl = SDCardUtils.getCachePath(Environment.DIRECTORY_DOWNLOADS) + "/" + weexDir + "/";
        // setContainer must have been called first; the check is given a RuntimeException for the
        // null case.
        WeexConfig.throwIfNull(mContainer, new RuntimeException("Can't render page, container is null"));
        HashMap options = new HashMap();
        options.put("bundleUrl", url);
        options.put("statusBarHeight", DensityUtils.px2vp(BarUtils.getStatusBarHeight()));
        options.put("offlineUrl", weexUrl);
        options.put("mobileId", BaseConfig.MOBILEID);
        // The query is removed only for reading the file: "pages/a.js?x=1" loads "pages/a.js",
        // while bundleUrl keeps the full text.
        int index = url.indexOf("?");
        String indexUrl = url;
        if (index >= 0) {
            indexUrl = url.split("\\?")[0];
        }
        // The site id comes from BaseConfig, because loadUrl and setUrl take none.
        options.put("siteId", BaseConfig.SITEID);//站点id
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

        // requireContext throws if the fragment is not attached, so a local render needs a host
        // activity.
        mInstance.render(getPageName(), WXFileUtils.loadFileOrAsset(indexUrl, requireContext()), options, null, WXRenderStrategy.APPEND_ASYNC);
    }

    /**
     * Uses the same options as the local path, except that offlineUrl is the stored WEEXBASEURL
     * value and the instance fetches the bundle from url.
     */
    public void renderPageByURL(String url) {
        WeexConfig.throwIfNull(mContainer, new RuntimeException("Can't render page, container is null"));
        HashMap options = new HashMap();
        options.put("bundleUrl", url);
        options.put("statusBarHeight", DensityUtils.px2vp(BarUtils.getStatusBarHeight()));
        options.put("offlineUrl", SPUtils.init().getString("WEEXBASEURL"));
        options.put("mobileId", BaseConfig.MOBILEID);
        options.put("siteId", BaseConfig.SITEID);//站点id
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

    public void setUrl(String mUrl) {
        // Only stores the URL; nothing is rendered until renderPage or loadUrl runs.
        this.mUrl = mUrl;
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
        // Unregistering needs the host activity, and without one the field keeps its receiver; the
        // listener is cleared either way, so DefaultBroadcastReceiver stops triggering reloads.
        if (getActivity() != null && mBroadcastReceiver != null) {
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).unregisterReceiver(mBroadcastReceiver);
            mBroadcastReceiver = null;
        }
        setReloadListener(null);
    }

    /**
     * An inner class, so it reads the fragment's current mReloadListener whenever a broadcast
     * arrives.
     */
    public class DefaultBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any other action that a caller-supplied filter lets through is ignored, and so is a
            // broadcast that comes after the listener was cleared.
            if ((!WXSDKInstance.ACTION_INSTANCE_RELOAD.equals(intent.getAction())) || (mReloadListener == null))
                return;
            mReloadListener.onReload();
        }
    }

    public interface WxReloadListener {
        void onReload();
    }

    /**
     * Fires the same global event as the initData subscription; it reads the fragment's instance
     * directly, so it must run after initData.
     */
    public static void notifyOrderSuccess(AbsWeexFragment fragment, RxEventMsg rxEventMsg) {
        fragment.mInstance.fireGlobalEventCallback("OrderSuccess", new HashMap());
    }
}
