package com.eldero.android.widget.audioRecoder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Times for audio clips and the files they are saved in. */
public final class AudioTimeUtils {

    private AudioTimeUtils() {
    }

    /** A clip's length in whole seconds, rounded to the nearest; 1500 ms gives 2. */
    public static int convertMilliSecondToSecond(int milliSecond) {
        return (milliSecond + 500) / 1000;
    }

    /** The current time as a file-name stamp, for example 20240105093012345. */
    public static String getTimestamp() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
    }
}
