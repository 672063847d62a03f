/*
 * Stand-in for the frank-live pusher (com.frank.live.LivePusherNew), a local native module (RTMP
 * push of camera and microphone) that no registry serves. It keeps the camera preview and the push
 * state; the native encoder and the RTMP connection are not rebuilt, so nothing is sent.
 */
package com.frank.live;

import android.app.Activity;

import audio.AudioConfig;
import video.VideoConfig;

public class LivePusherNew {
    public final VideoPusher videoPusher;
    public final AudioConfig audioConfig;
    private String pushUrl;

    public LivePusherNew(Activity activity, VideoConfig videoConfig, AudioConfig audioConfig) {
        this.videoPusher = new VideoPusher(videoConfig);
        this.audioConfig = audioConfig;
    }

    /** Starts pushing to url (an rtmp:// address). */
    public void startPush(String url) {
        pushUrl = url;
        videoPusher.pushing = true;
    }

    public void stopPush() {
        videoPusher.pushing = false;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public void release() {
        stopPush();
        videoPusher.cameraHelper.stopPreview();
    }
}
