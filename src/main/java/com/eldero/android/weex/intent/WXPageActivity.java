/*
 * General Weex page screen driven by routed extras: url, title, site id and whether to hide the
 * top and status bars. initView binds the layout's container and wires back, retry and debug
 * refresh. initData checks CPU support, applies title and bar options, loads the url with the
 * routed site id and pushes the screen onto RouterTracker. Loading indicators clear either when
 * the Weex view is created or on an exception, and permission results are sent on as a local
 * broadcast.
 */
package com.eldero.android.weex.intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.complat.AppUtils;
import com.eldero.android.complat.BarUtils;
import com.eldero.android.complat.DensityUtils;
import com.eldero.android.complat.JLog;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.weex.R;
import com.eldero.android.weex.databinding.ActivityWxpageBinding;
import com.eldero.android.weex.navigator.RouterTracker;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.component.NestedContainer;
import com.taobao.weex.utils.WXSoInstallMgrSdk;


@Route(path = "/weex/WXPageActivity")
public class WXPageActivity extends AbsWeexActivity<ActivityWxpageBinding> implements WXSDKInstance.NestedInstanceInterceptor {
    private final static String TAG = "WXPageActivity";

    @Autowired
    public String url = "";
    @Autowired
    public String title = "";
    /**
     * Routed override of the site id passed to loadUrl; defaults to the global one.
     */
    @Autowired
    public String siteId = BaseConfig.SITEID;
    @Autowired
    public boolean hidebar = false;
    /**
     * Only read when hidebar is true, as the second argument to BarUtils.hideStatusBar.
     */
    @Autowired
    public boolean isdark = true;

    /**
     * Static so it can be the top bar's left-click method reference.
     */
    public static void popRouter() {
        popTopRouter();
    }

    private static void popTopRouter() {
        RouterTracker.getInstance().pop();
    }

    @Override
    public ActivityWxpageBinding getBinding(@NonNull LayoutInflater layoutInflater) {
        return ActivityWxpageBinding.inflate(layoutInflater);
    }

    @Override
    public void initView() {
        mContainer = binding.wxpage.container;
        binding.topbar.setLeftView(R.drawable.backbutton_txt);
        binding.topbar.setLeftViewMargin(DensityUtils.dp2px(12),0,0,0);
        binding.topbar.setOnLeftClickListener(WXPageActivity::popRouter);
        // ReloadForwarder's onRefresh casts its target to WXPageActivity and calls onReload, so
        // retry reaches this activity.
        binding.wxpage.statusView.setOnRefreshListener(new ReloadForwarder(this));
        if(AppUtils.isDebug()){
            binding.topbar.setRightView(R.drawable.ic_refresh);
            // Debug-only refresh button that reloads the page directly.
            binding.topbar.setOnRightClickListener(this::onReload);
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Returning here skips title, bar hiding, loading and the RouterTracker push.
        if (!WXSoInstallMgrSdk.isCPUSupport()) {
            ToastUtils.showShort("只支持arm架构设备!");
            return;
        }
        binding.topbar.setTitle(title);
        // The title is still set above even though the bar is hidden next.
        if(hidebar){
            binding.topbar.setVisibility(View.GONE);
            BarUtils.hideStatusBar(this,isdark);
        }
        // Remains "" when url is empty; the tracker entry is pushed either way.
        String path = "";
        if (!StringUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            path = uri.getPath();
            String unparse = uri.toString();
            // Unlike the login screen, the site id comes from the routed extra.
            loadUrl(unparse, siteId);
        }
        RouterTracker.getInstance().push(this, path);
    }

    @Override
    public void preRenderPage() {
        binding.wxpage.imageLoading.setVisibility(View.VISIBLE);
        binding.wxpage.statusView.showLoading();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {
        binding.wxpage.imageLoading.setVisibility(View.GONE);
        // "-2013" clears the status view; any other code shows the error state with retry.
        if ("-2013".equals(errCode)) {
            binding.wxpage.statusView.hideView();
        } else {
            binding.wxpage.statusView.showError();
        }
    }

    @Override
    public void onBackPressed() {
        // No super call; back navigation goes only through RouterTracker.pop.
        RouterTracker.getInstance().pop();
    }

    /**
     * weex权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Intent intent = new Intent("requestPermission");
        intent.putExtra("REQUEST_PERMISSION_CODE", requestCode);
        intent.putExtra("permissions", permissions);
        intent.putExtra("grantResults", grantResults);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }


    @Override
    public void onViewCreated(WXSDKInstance wxsdkInstance, View view) {
        // super runs first, then the indicators are cleared as soon as the Weex view exists,
        // without waiting for a full render.
        super.onViewCreated(wxsdkInstance, view);
        binding.wxpage.imageLoading.setVisibility(View.GONE);
        binding.wxpage.statusView.hideView();
    }

    @Override
    public void onCreateNestInstance(WXSDKInstance parent, NestedContainer child) {
        // Nested instances are only logged.
        JLog.d(TAG, "Nested Instance created.");
    }

}
