/*
 * Plays one stream on a SurfaceView that fills this FrameLayout. setVideoPath replaces the player,
 * forwards its events to the listeners held here, and prepares it in the background. The surface
 * and the player can appear in either order, and whichever comes second attaches the display. Two
 * flags, prepared and startWhenPrepared, decide when start, pause and isPlaying reach the player.
 */
package com.eldero.android.ijkplayer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Shows one stream: a surface and the player that draws on it. start() before the player is
 * prepared starts playback as soon as it is.
 */
public class IjkVideoView extends FrameLayout implements SurfaceHolder.Callback {
    private static final String TAG = "IjkVideoView";
    private final SurfaceView surfaceView;
    /**
     * Non-null only between surfaceCreated and surfaceDestroyed; setVideoPath attaches it when it
     * is present.
     */
    private SurfaceHolder surfaceHolder;
    private IMediaPlayer mediaPlayer;
    /**
     * Set by the current player's prepared callback. Until it is true, start, pause and isPlaying
     * leave the player alone.
     */
    private boolean prepared;
    /**
     * Records a start() that arrived before preparation, so the prepared callback starts playback.
     * pause and release cancel it.
     */
    private boolean startWhenPrepared;
    /**
     * These are read each time the player fires, so listeners set after setVideoPath still receive
     * events.
     */
    private IMediaPlayer.OnInfoListener onInfoListener;
    private IMediaPlayer.OnErrorListener onErrorListener;
    private IMediaPlayer.OnPreparedListener onPreparedListener;
    private IMediaPlayer.OnCompletionListener onCompletionListener;

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setVideoPath(String path) {
        // Releasing the old player also clears startWhenPrepared, so start() must follow
        // setVideoPath; a start() made before it is lost.
        release();
        IMediaPlayer player = new IjkMediaPlayer();
        mediaPlayer = player;
        player.setOnPreparedListener(mp -> {
            // Set before the outside listener runs, so a start() from inside that listener starts
            // playback at once.
            prepared = true;
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(mp);
            }
            if (startWhenPrepared) {
                mp.start();
            }
        });
        // With no listener set, the info event is reported as not handled (false).
        player.setOnInfoListener((mp, what, extra) -> onInfoListener != null && onInfoListener.onInfo(mp, what, extra));
        player.setOnErrorListener((mp, what, extra) -> onErrorListener != null && onErrorListener.onError(mp, what, extra));
        player.setOnCompletionListener(mp -> {
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(mp);
            }
        });
        try {
            player.setDataSource(path);
            // If the surface does not exist yet, surfaceCreated attaches it later.
            if (surfaceHolder != null) {
                player.setDisplay(surfaceHolder);
            }
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "cannot open " + path, e);
            if (onErrorListener != null) {
                onErrorListener.onError(player, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    public void start() {
        startWhenPrepared = true;
        if (mediaPlayer != null && prepared) {
            mediaPlayer.start();
        }
    }

    public void pause() {
        // Cleared even when nothing is playing, so a stream that is still preparing will not start
        // on its own.
        startWhenPrepared = false;
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    public void stopPlayback() {
        release();
    }

    public void release() {
        // A second call finds mediaPlayer null and only resets the flags.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        startWhenPrepared = false;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The player is kept; only its display is removed until the next surfaceCreated.
        surfaceHolder = null;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(null);
        }
    }
}
