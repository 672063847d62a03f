package com.eldero.android.widget.audioRecoder;

/** Times of audio files. */
public final class AudioTimeUtils {

    private AudioTimeUtils() {
    }

    /** Milliseconds as whole seconds, rounded to the nearest one. */
    public static int convertMilliSecondToSecond(int millis) {
        return (millis + 500) / 1000;
    }

    /** The current time in milliseconds as text, for unique file names. */
    public static String getTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }
}
