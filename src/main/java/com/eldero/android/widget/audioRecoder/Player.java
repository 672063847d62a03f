package com.eldero.android.widget.audioRecoder;

import android.media.MediaPlayer;

/** The one MediaPlayer that voice messages and recordings play through. */
public final class Player {

    private static volatile Player instance;

    public final MediaPlayer mediaPlayer = new MediaPlayer();

    private Player() {
    }

    public static Player getInstance() {
        if (instance == null) {
            synchronized (Player.class) {
                if (instance == null) {
                    instance = new Player();
                }
            }
        }
        return instance;
    }
}
