/*
 * Login screen that hosts a Weex page taken from the routed url, under a top bar titled from the
 * routed title. initView wires the bar's back button to popping RouterTracker and the status
 * view's retry to onReload. initData checks CPU support, sets the title, loads the url with the
 * global site id and pushes this screen onto RouterTracker with the url's path. Render callbacks
 * switch the loading image and status view, and permission results are sent on as a local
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


@Route(path = "/weex/WXLoginActivity")
public class WXLoginActivity extends AbsWeexActivity<ActivityWxpageBinding> implements WXSDKInstance.NestedInstanceInterceptor {
    private final static String TAG = "WXLoginActivity";

    @Autowired
    public String url = "";
    /**
     * Fallback title shown when the intent carries no "title" extra.
     */
    @Autowired
    public String title = "登录";

    /**
     * Public so it can serve as the top bar's left-click method reference; it only pops
     * RouterTracker.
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
        // Gives the inherited mContainer this layout's Weex container view.
        mContainer = binding.wxpage.container;
        binding.topbar.setLeftView(R.drawable.backbutton_txt);
        binding.topbar.setLeftViewMargin(DensityUtils.dp2px(12),0,0,0);
        binding.topbar.setOnLeftClickListener(WXLoginActivity::popRouter);
        // Retry from the error state reloads the current page through onReload.
        binding.wxpage.statusView.setOnRefreshListener(this::onReload);
        // Debug builds also get a refresh button on the right of the top bar.
        if(AppUtils.isDebug()){
            binding.topbar.setRightView(R.drawable.ic_refresh);
            binding.topbar.setOnRightClickListener(this::onReload);
        }
    }

    @Override
    public void initData() {
        super.initData();
        // On an unsupported CPU the method returns after the toast, so no title is set, nothing
        // loads and this screen is never pushed onto RouterTracker.
        if (!WXSoInstallMgrSdk.isCPUSupport()) {
            ToastUtils.showShort("只支持arm架构设备!");
            return;
        }
        binding.topbar.setTitle(title);
        // Stays "" when url is empty, so the tracker still gets an entry but no page is loaded.
        String path = "";
        if (!StringUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            path = uri.getPath();
            String unparse = uri.toString();
            // Always uses the global BaseConfig.SITEID; this screen has no siteId extra.
            loadUrl(unparse, BaseConfig.SITEID);
        }
        RouterTracker.getInstance().push(this, path);
    }

    @Override
    public void preRenderPage() {
        binding.wxpage.imageLoading.setVisibility(View.VISIBLE);
        binding.wxpage.statusView.showLoading();
    }

    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
        binding.wxpage.imageLoading.setVisibility(View.GONE);
        binding.wxpage.statusView.hideView();
    }

    /**
     * super is not called, so the default finish does not run; RouterTracker.pop is the only back
     * action.
     */
    @Override
    public void onBackPressed() {
        RouterTracker.getInstance().pop();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {
        binding.wxpage.imageLoading.setVisibility(View.GONE);
        // Error code "-2013" only clears the status view; every other code shows its error state
        // with retry.
        if ("-2013".equals(errCode)) {
            binding.wxpage.statusView.hideView();
        } else {
            binding.wxpage.statusView.showError();
        }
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
        // The broadcast stays inside this app process and carries the request code, permissions
        // and results unchanged.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void onCreateNestInstance(WXSDKInstance parent, NestedContainer child) {
        // Nested instances are only logged; nothing is changed on them.
        JLog.d(TAG, "Nested Instance created.");
    }
}
