/*
 * PlayerView calls it on every configuration change, so the same value can arrive twice.
 */
package com.eldero.android.ijkplayer.listener;

/**
 * Told when the player enters (true) or leaves (false) full screen.
 */
public interface OnFullScreenListener {
    void onFullScreen(boolean fullScreen);
}
