/*
 * Plays a single URL full screen in a PlayerView while holding a partial wake lock. intentActivity
 * stores the URL under the URL extra key. initView acquires the wake lock, reads the URL back,
 * then builds and starts the player; the URL must be read before initPlayerView runs, because
 * setPlaySource consumes it. Each lifecycle callback is forwarded to the player once it exists.
 * Back presses go to the player first, and only an unconsumed press releases the lock. Player info
 * code 336 forces portrait orientation, and full-screen toggles hide or recolour the status bar.
 */
package com.eldero.android.jlive.liveplay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.PowerManager;
import android.view.LayoutInflater;

import com.eldero.android.base.BaseActivity;
import com.eldero.android.base.BasePresenter;
import com.eldero.android.complat.BarUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.ijkplayer.databinding.SimplePlayerViewBinding;
import com.eldero.android.ijkplayer.widget.PlayerView;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class LivePlayFullActivity extends BaseActivity<BasePresenter<?, ?>, SimplePlayerViewBinding> {

    /**
     * Extra key shared by intentActivity, which writes it, and getIntentData, which reads it; both
     * must use the same constant.
     */
    private static final String URL = "URL";

    private PlayerView player;
    private PowerManager.WakeLock wakeLock;
    private String url;

    @Override
    public void initData() {

    }

    @SuppressLint("InvalidWakeLockTag")
    @Override
    public void initView() {
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A partial wake lock keeps the CPU running but does not keep the screen on; the lint
        // suppression covers the tag format.
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "liveTAG");
        // 10 * 60 * 1000L = 600000 ms; with a timeout, the lock releases itself when that time
        // elapses even if release is never called.
        wakeLock.acquire(10 * 60 * 1000L /*10 minutes*/);

        getIntentData();
        initPlayerView();
    }

    /**
     * The URL is passed through unchecked, so a null here reaches the player as a null source.
     */
    public static void intentActivity(Activity activity, String url) {
        Intent intent = new Intent(activity, LivePlayFullActivity.class);
        intent.putExtra(LivePlayFullActivity.URL, url);
        activity.startActivity(intent);

    }

    @Override
    public void onBackPressed() {
        // The activity finishes only when there is no player or the player does not consume the
        // press, and only then is the lock released. The isHeld check stops a release from being
        // attempted on a lock that has already timed out or been released.
        if (player == null || !player.onBackPressed()) {
            super.onBackPressed();
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The null check covers callbacks that arrive before initPlayerView has assigned the
        // player.
        if (player != null) {
            player.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            player.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (player != null) {
            player.onResume();
        }

        // Each resume acquires the lock again with its own 10-minute timeout.
        if (wakeLock != null) {
            wakeLock.acquire(10 * 60 * 1000L /*10 minutes*/);
        }
    }

    @Override
    public void toastMessage(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showErrorView() {

    }


    @Override
    public void setPresenter() {
    }

    @Override
    public SimplePlayerViewBinding getBinding(LayoutInflater inflater) {
        return SimplePlayerViewBinding.inflate(inflater);
    }

    private void getIntentData() {
        Intent intent = getIntent();
        // With no intent, url stays null and that null is what setPlaySource receives.
        if (intent == null) {
            return;
        }
        url = intent.getStringExtra(URL);
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private void initPlayerView() {

        // The builder calls run in order and startPlay comes last, so every setting, the source
        // and both listeners are in place before playback begins. The listener lambdas route
        // player events back into onFullScreen and handlePlayerInfo on this activity.
        player = new PlayerView(this)
                //Scale type
                .setScaleType(0)
                .forbidTouch(false)
                //Set live state
                .setLiveStatus(0, true)
                //Set time
                .setTimes(0L, true)
                .setStreamView(true)
                //Set speed
                .setSpeedView(true)
                .setMenuView(true)
                // Set play resource
                .setPlaySource(url, 0)
                // Set full screen switching
                //设置全屏切换
                .setOnFullScreenListener(full -> onFullScreen(full))
                //Set data status interception
                // 设置数据状态拦截
                .setOnInfoListener((mediaPlayer, what, arg) -> handlePlayerInfo(mediaPlayer, what, arg))
                // Start play
                //开始播放
                .startPlay();
    }

    /**
     * Returns true for every info code; only the what value is inspected, and mediaPlayer and arg
     * are ignored.
     */
    public boolean handlePlayerInfo(IMediaPlayer mediaPlayer, int what, int arg) {
        // Only this code changes anything; every other code falls through to the return.
        if (what == 336) {
            //Return vertical screen
            //返回竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        return true;
    }

    /**
     * A true value hides the status bar, and a false value shows it again with a white colour.
     */
    private void onFullScreen(boolean full) {
        if (full) {
            // 隐藏状态栏
            BarUtils.hideStatusBar(this, true);
        } else {
            // 显示状态栏
            BarUtils.setStatusBarColor(this, Color.WHITE, true);
        }
    }

}
