/*
 * Runs a live-streaming screen that previews the camera on a surface and pushes audio and video to
 * the address passed in by the launcher. intentActivity requests camera, microphone and storage
 * permissions and starts the screen only when they are granted. initView wires the buttons, reads
 * the push address and builds the pusher, handing the camera surface to the pusher's camera
 * helper. The start/stop button label carries the toggle state, while isLive decides what back
 * does. Stopping always goes through a confirmation dialog and runs the pusher's stop on a
 * separate thread.
 */
package com.eldero.android.jlive.live;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;

import audio.AudioConfig;

import camera.CameraHelper;

import com.frank.live.LivePusherNew;
import com.eldero.android.base.BaseActivity;
import com.eldero.android.chat.databinding.ActivityLiveBinding;
import com.eldero.android.complat.BarUtils;
import com.eldero.android.complat.ScreenUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.widget.dialog.JmDialog;
import com.eldero.android.widget.dialog.JmTipDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import video.VideoConfig;

public class LiveActivity extends BaseActivity<LivePresenter, ActivityLiveBinding> implements LiveContract.View {
    private static final String LIVEPUSHPATH = "LIVEPUSHPATH";
    /**
     * Created in initPusher during initView and released in onDestroy; the camera helper inside it
     * also receives the preview surface callbacks.
     */
    private LivePusherNew livePusher;
    private JmTipDialog mTipDialog;
    /**
     * True from onStartPush until handleStopPush or onDestroy; while true, back asks to confirm
     * ending the stream instead of closing.
     */
    private boolean isLive;
    /**
     * Stays empty if the activity has no intent, and becomes null if the intent lacks the extra,
     * since getStringExtra returns null then.
     */
    private String livePushPath = "";
    private static final int MSG_ERROR = 100;

    @SuppressLint("InflateParams")
    @Override
    public ActivityLiveBinding getBinding(LayoutInflater inflater) {
        return ActivityLiveBinding.inflate(inflater);
    }

    @Override
    public void setPresenter() {
        presenter = new LivePresenter();
    }

    @Override
    public void initView() {
        binding.topCloseIv.setOnClickListener(view -> handleBackButtonClick(view));
        binding.chronometer.setText("00:00:00");
        binding.chronometer.setOnChronometerTickListener(chronometer -> {
            // onStartPush sets the base from System.currentTimeMillis(), so elapsed time is
            // measured on the same clock; for example 3,725,000 ms elapsed formats as 01:02:05.
            long time = System.currentTimeMillis() - chronometer.getBase();
            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss", Locale.US);
            // UTC keeps the local offset out, so the elapsed milliseconds format as a duration
            // rather than as a time of day.
            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            String timeStr = formatter.format(new Date(time));
            binding.chronometer.setText(timeStr);
        });
        binding.switchCameraIv.setOnClickListener(view -> handleSwitchCameraClick(view));
        binding.btnLive.setOnClickListener(view -> handleLiveButtonClick(view));
        mTipDialog = new JmTipDialog.Builder(LiveActivity.this)
                .setIconType(1)
                .setTipWord("正在结束直播")
                .create(false);
        BarUtils.hideStatusBar(this, false);
        getIntentData();
        initPusher();
    }

    @Override
    public void initData() {

    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        livePushPath = intent.getStringExtra(LIVEPUSHPATH);
    }

    private void initPusher() {
        livePusher = new LivePusherNew(this, new VideoConfig(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight(),
                Integer.parseInt("0")), new AudioConfig());
        SurfaceHolder surface = binding.surfaceCamera.getHolder();
        //SurfaceHolder.Callback交给相机辅助对象管理
        livePusher.videoPusher.cameraHelper.surfaceHolder = surface;
        surface.addCallback(livePusher.videoPusher.cameraHelper);
    }


    @SuppressLint("CheckResult")
    public static void intentActivity(Activity mContext, String livePushPath, int status) {
        // Casts the caller to FragmentActivity, so the caller must be one.
        RxPermissions request = new RxPermissions((FragmentActivity) mContext);
        request.request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        //申请的权限全部允许
                        Intent intent = new Intent(mContext, LiveActivity.class);
                        intent.putExtra(LIVEPUSHPATH, livePushPath);
                        // status becomes the request code the caller receives back in
                        // onActivityResult.
                        mContext.startActivityForResult(intent, status);
                    } else {
                        ToastUtils.showShort("您已拒绝权限，无法使用拍照组件");
                    }
                });

    }

    public static void intentActivity(Activity context, String livePushPath) {
        intentActivity(context, livePushPath, 20);
    }

    @Override
    public void onBackPressed() {
        if (isLive) {
            onStopPush(true);
        } else {
            this.finish();
        }
    }

    private void handleBackButtonClick(View view) {
        onBackPressed();
    }

    public void handleSwitchCameraClick(View view) {
        switchCamera();
    }

    /**
     * The button's label is the toggle state: the start label starts pushing, the stop label asks
     * to stop without finishing, and any other label does nothing.
     */
    private void handleLiveButtonClick(View view) {
        //主播控制中心按钮逻辑
        if ("开始直播".contentEquals(binding.btnLive.getText())) {
            onStartPush();
        } else if ("结束直播".contentEquals(binding.btnLive.getText())) {
            onStopPush(false);
        }
    }

    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_ERROR:
                    String des = (String) msg.obj;
                    // Empty or null messages are dropped without a toast.
                    if (!TextUtils.isEmpty(des)) {
                        toastMessage(des);
                    }
                    break;
            }
        }
    };


    /**
     * 错误回调
     */
    public void onError(String message) {
        //通过Handler交给主线程提示
        mHandler.obtainMessage(MSG_ERROR, message).sendToTarget();
    }

    /**
     * Runs on the thread started by onStopPush; finish is true only when the stop came from the
     * back button.
     */
    private void handleStopPush(boolean finish) {
        livePusher.stopPush();
        isLive = false;
        mTipDialog.cancel();
        if (finish) {
            finish();
        }
    }

    private void onStartPush() {
        binding.btnLive.setText("结束直播");
        //开始计时
        binding.chronometer.setBase(System.currentTimeMillis());
        binding.chronometer.start();
        //开始推流
        livePusher.startPush(livePushPath);
        isLive = true;
        toastMessage("已开始直播");
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private void onStopPush(boolean finish) {
        // Nothing changes until the user confirms. On confirm, the label resets, the tip dialog
        // shows and the timer stops at once, while the pusher stop runs on a new thread instead of
        // the click handler.
        new JmDialog.Builder(this).setTitle("提示").setMessage("正在直播中，是否需要结束直播？").setNegativeButton("取消", null).setPositiveButton("确认结束", (dialog, which, content) -> {
            binding.btnLive.setText("开始直播");
            mTipDialog.show();
            binding.chronometer.stop();
            new Thread(() -> handleStopPush(finish)).start();
        }).create().show();


    }

    private void switchCamera() {
        CameraHelper cameraHelper = livePusher.videoPusher.cameraHelper;
        // Toggles between camera ids 0 and 1; any id other than 0 becomes 0.
        if (cameraHelper.cameraId == 0) {
            cameraHelper.cameraId = 1;
        } else {
            cameraHelper.cameraId = 0;
        }
        // The preview is stopped and restarted so the new camera id takes effect.
        cameraHelper.stopPreview();
        cameraHelper.startPreview();
    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String message) {
        ToastUtils.showShort(message);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before initView has created the pusher.
        if (livePusher != null) {
            livePusher.release();
            isLive = false;
        }
    }

}
