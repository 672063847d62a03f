package com.eldero.android.widget.audioRecoder;

import android.media.MediaPlayer;

/**
 * The one MediaPlayer that the voice plugins and pages share, so starting a clip or leaving a page
 * resets whatever was playing.
 */
public class Player {

    private static final Player INSTANCE = new Player();

    public final MediaPlayer mediaPlayer = new MediaPlayer();

    private Player() {
    }

    public static Player getInstance() {
        return INSTANCE;
    }
}
