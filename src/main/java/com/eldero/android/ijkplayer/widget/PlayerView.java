/*
 * Wires the activity's player views to one IjkVideoView. The constructor finds the views by id and
 * installs the handlers; startPlay opens the url stored by setPlaySource; the lifecycle methods
 * pause, resume and release playback. Player events switch the loading view and the center view
 * with the play button. A tap on the video shows the center view and posts hideTask, which hides
 * it after the delay if the stream is playing. Full-screen state follows the orientation passed to
 * onConfigurationChanged.
 */
package com.eldero.android.ijkplayer.widget;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.eldero.android.ijkplayer.R;
import com.eldero.android.ijkplayer.listener.OnFullScreenListener;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Drives the player views of the activity's content (simple_player_view): plays one source, shows
 * the loading state while the stream buffers, the play button when it stops, and follows the
 * screen between portrait and full screen. Setters return the view for chaining.
 */
public class PlayerView {
    /** How long the play button stays up after a tap while playing. */
    private static final long HIDE_DELAY_MS = 3000;

    private final Activity activity;
    private final IjkVideoView videoView;
    private final View loadingView;
    private final View centerView;
    private final ImageView playIcon;
    /**
     * Bound to the main looper so hideTask touches views on the UI thread; onDestroy clears
     * everything posted to it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single instance, so removeCallbacks can find and cancel the earlier post.
     */
    private final Runnable hideTask = () -> runDelayedTask(this);

    /**
     * Null until setPlaySource is called; onResume does nothing while it is null.
     */
    private String url;
    private int scaleType;
    private boolean forbidTouch;
    private int liveStatus;
    private boolean isLive;
    private long times;
    private boolean showStreamView;
    private boolean showSpeedView;
    private boolean showMenuView;
    /**
     * True exactly when the last configuration was landscape; only onConfigurationChanged sets it.
     */
    private boolean fullScreen;
    private OnFullScreenListener onFullScreenListener;
    private IMediaPlayer.OnInfoListener onInfoListener;

    public PlayerView(Activity activity) {
        this.activity = activity;
        // A missing id gives null here, and the first use below then throws.
        videoView = activity.findViewById(R.id.video_view);
        loadingView = activity.findViewById(R.id.app_video_loading);
        centerView = activity.findViewById(R.id.app_video_center);
        playIcon = activity.findViewById(R.id.play_icon);
        videoView.setOnInfoListener((mp, what, extra) -> onPlayerInfo(this, mp, what, extra));
        videoView.setOnPreparedListener(mp -> loadingView.setVisibility(View.GONE));
        // Returning true marks the error as handled. The center view comes back so the play button
        // can retry.
        videoView.setOnErrorListener((mp, what, extra) -> {
            loadingView.setVisibility(View.GONE);
            centerView.setVisibility(View.VISIBLE);
            Toast.makeText(activity, R.string.player_play_error, Toast.LENGTH_SHORT).show();
            return true;
        });
        // Shows the play button again when the stream ends.
        videoView.setOnCompletionListener(mp -> centerView.setVisibility(View.VISIBLE));
        playIcon.setOnClickListener(v -> startPlay());
        // Each tap restarts the countdown because the pending hide is removed first. For example,
        // taps at 0 s and 2 s hide the button at 5 s, not 3 s.
        videoView.setOnClickListener(v -> {
            if (!forbidTouch) {
                centerView.setVisibility(View.VISIBLE);
                handler.removeCallbacks(hideTask);
                handler.postDelayed(hideTask, HIDE_DELAY_MS);
            }
        });
    }

    public PlayerView setScaleType(int scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    public PlayerView forbidTouch(boolean forbidTouch) {
        this.forbidTouch = forbidTouch;
        return this;
    }

    public PlayerView setLiveStatus(int liveStatus, boolean isLive) {
        this.liveStatus = liveStatus;
        this.isLive = isLive;
        return this;
    }

    public PlayerView setTimes(long times, boolean isLive) {
        this.times = times;
        this.isLive = isLive;
        return this;
    }

    public PlayerView setStreamView(boolean show) {
        this.showStreamView = show;
        return this;
    }

    public PlayerView setSpeedView(boolean show) {
        this.showSpeedView = show;
        return this;
    }

    public PlayerView setMenuView(boolean show) {
        this.showMenuView = show;
        return this;
    }

    public PlayerView setPlaySource(String url, int index) {
        this.url = url;
        return this;
    }

    public PlayerView setOnFullScreenListener(OnFullScreenListener listener) {
        this.onFullScreenListener = listener;
        return this;
    }

    public PlayerView setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        this.onInfoListener = listener;
        return this;
    }

    public PlayerView startPlay() {
        // The loading view stays up until preparation, the first rendered frame, the end of
        // buffering or an error hides it.
        centerView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        // setVideoPath must come before start, because it releases the old player and clears any
        // pending start.
        videoView.setVideoPath(url);
        videoView.start();
        return this;
    }

    public boolean isLive() {
        return isLive;
    }

    /** Leaves full screen first; false when there is nothing to undo. */
    public boolean onBackPressed() {
        // Only asks for portrait; fullScreen changes when onConfigurationChanged reports the new
        // orientation.
        if (fullScreen) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        return false;
    }

    public void onConfigurationChanged(Configuration newConfig) {
        // Any orientation other than landscape, undefined included, counts as not full screen.
        fullScreen = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (onFullScreenListener != null) {
            onFullScreenListener.onFullScreen(fullScreen);
        }
    }

    public void onPause() {
        // Also cancels a pending start, so a stream that is still preparing stays stopped until
        // onResume.
        videoView.pause();
    }

    public void onResume() {
        // If the player is still preparing, start() only marks it to start once it is ready.
        if (url != null && !videoView.isPlaying()) {
            videoView.start();
        }
    }

    public void onDestroy() {
        // Removes the pending hideTask before the player goes, so no hide runs afterwards.
        handler.removeCallbacksAndMessages(null);
        videoView.release();
    }

    /** Buffering shows the loading view; the player's own listener then gets the event. */
    public static boolean onPlayerInfo(PlayerView playerView, IMediaPlayer mediaPlayer, int what, int extra) {
        // The first rendered frame also hides the loading view, besides the end of buffering.
        if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
            playerView.loadingView.setVisibility(View.VISIBLE);
        } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END || what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            playerView.loadingView.setVisibility(View.GONE);
        }
        // With no outside listener the event counts as handled (true).
        return playerView.onInfoListener == null || playerView.onInfoListener.onInfo(mediaPlayer, what, extra);
    }

    /** Hides the play button again while the stream plays. */
    public static void runDelayedTask(PlayerView playerView) {
        // If playback stopped in the meantime, the button stays visible.
        if (playerView.videoView.isPlaying()) {
            playerView.centerView.setVisibility(View.GONE);
        }
    }
}
