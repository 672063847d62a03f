/*
 * Plays one raw sound at a time through a single static MediaPlayer. Starting a sound releases
 * whatever is still playing, and a finished sound releases itself and clears the shared field.
 * Both paths lock on the class, so they never touch the field at the same time.
 */
package com.eldero.android.chat.utils;

import android.media.MediaPlayer;

import com.eldero.android.complat.UtilsInit;

/**
 * Plays the app's notice sounds (res/raw).
 */
public class SoundUtils {

    private static MediaPlayer player;

    public static synchronized void playSound(int rawId, boolean loop) {
        if (player != null) {
            player.release();
            player = null;
        }
        // The player is built on the application context. MediaPlayer.create returns null when the
        // resource can't be prepared, and then nothing plays.
        MediaPlayer mediaPlayer = MediaPlayer.create(UtilsInit.getApp(), rawId);
        if (mediaPlayer == null) {
            return;
        }
        mediaPlayer.setLooping(loop);
        mediaPlayer.setOnCompletionListener(mp -> {
            synchronized (SoundUtils.class) {
                mp.release();
                // A newer sound may already have replaced this one in the field, so the field is
                // cleared only when it still holds this player.
                if (player == mp) {
                    player = null;
                }
            }
        });
        player = mediaPlayer;
        mediaPlayer.start();
    }
}
