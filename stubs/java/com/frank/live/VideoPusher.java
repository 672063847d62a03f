/*
 * Stand-in for the frank-live module's video half (a local native module that no registry serves):
 * owns the camera helper; encoding the frames is native and is not rebuilt.
 */
package com.frank.live;

import camera.CameraHelper;
import video.VideoConfig;

public class VideoPusher {
    public final CameraHelper cameraHelper;
    public final VideoConfig videoConfig;
    boolean pushing;

    public VideoPusher(VideoConfig videoConfig) {
        this.videoConfig = videoConfig;
        this.cameraHelper = new CameraHelper(videoConfig.cameraId);
    }

    public boolean isPushing() {
        return pushing;
    }
}
