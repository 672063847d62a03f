/*
 * Fragment version of the Weex page screen, without a top bar, site id or RouterTracker entry.
 * initView binds the container and the status view's refresh callback. initData checks CPU support
 * and loads the routed url. Visibility and lifecycle hooks stop Jzvd video and the shared audio
 * Player, render callbacks switch the loading image and status view, and permission results are
 * sent on as a local broadcast.
 */
package com.eldero.android.weex.intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.jzvd.Jzvd;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldero.android.complat.JLog;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.guosuweidev.permissionx.request.MultiCallbackAdapter;
import com.eldero.android.weex.databinding.FragmentWxpageBinding;
import com.eldero.android.widget.audioRecoder.Player;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.component.NestedContainer;
import com.taobao.weex.utils.WXSoInstallMgrSdk;


@Route(path = "/weex/WXPageFragment")
public class WXPageFragment extends AbsWeexFragment<FragmentWxpageBinding> implements WXSDKInstance.NestedInstanceInterceptor {
    private final static String TAG = "WXPageFragment";

    @Autowired
    public String url = "";

    @Override
    public FragmentWxpageBinding getBinding(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return FragmentWxpageBinding.inflate(layoutInflater, viewGroup, false);
    }

    @Override
    public void initView(View view) {
        // Gives the inherited mContainer this layout's Weex container.
        mContainer = binding.container;
        binding.statusView.setOnRefreshListener(new MultiCallbackAdapter(5, this));
    }

    @Override
    public void initData() {
        super.initData();
        if (!WXSoInstallMgrSdk.isCPUSupport()) {
            ToastUtils.showShort("只支持arm架构设备!");
            return;
        }
        // An empty url leaves the fragment blank with nothing loaded.
        if (!StringUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            String unparse = uri.toString();
            // Loaded without a site id argument, unlike both activities.
            loadUrl(unparse);
        }
    }

    /**
     * Nothing is resumed on becoming visible; media paused in onUserInvisible stays paused.
     */
    @Override
    public void onUserVisible() {
    }

    @Override
    public void onUserInvisible() {
        // Pauses Jzvd playback, then resets the singleton Player's MediaPlayer to its idle state
        // so audio stops when the fragment is hidden.
        Jzvd.goOnPlayOnPause();
        Player.getInstance().mediaPlayer.reset();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {
        binding.imageLoading.setVisibility(View.GONE);
        // "-2013" clears the status view; other codes show the error state.
        if ("-2013".equals(errCode)) {
            binding.statusView.hideView();
        } else {
            binding.statusView.showError();
        }
    }


    @Override
    public void preRenderPage() {
        binding.imageLoading.setVisibility(View.VISIBLE);
        binding.statusView.showLoading();
    }

    /**
     * Still overridden to receive permission results routed to this fragment.
     */
    @Deprecated
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Activity activity = getActivity();
        // A detached fragment has no context for LocalBroadcastManager, so the result is dropped.
        if (activity == null)
            return;
        Intent intent = new Intent("requestPermission");
        intent.putExtra("REQUEST_PERMISSION_CODE", requestCode);
        intent.putExtra("permissions", permissions);
        intent.putExtra("grantResults", grantResults);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
    }

    @Override
    public void onViewCreated(WXSDKInstance wxsdkInstance, View view) {
        // Indicators clear once the Weex view exists, after super has handled it.
        super.onViewCreated(wxsdkInstance, view);
        binding.imageLoading.setVisibility(View.GONE);
        binding.statusView.hideView();
    }

    @Override
    public void onCreateNestInstance(WXSDKInstance parent, NestedContainer child) {
        JLog.d(TAG, "Nested Instance created.");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every Jzvd video on destroy, not only this fragment's, since the call takes no
        // target.
        Jzvd.releaseAllVideos();//移除所有播放视频
    }
}
