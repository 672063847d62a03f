/*
 * Reads one frame of a video synchronously on the calling thread, so a web address blocks while it
 * is fetched.
 */
package com.eldero.android.photobrowse;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.IOException;
import java.util.HashMap;

/**
 * Video helpers of the video viewer.
 */
public final class VideoUtil {
    private VideoUtil() {
    }

    /** A frame of the video at url (a web address or a file path), or null when none can be read. */
    public static Bitmap createVideoThumbnail(String url) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // Web addresses use the overload that takes a header map, here empty; anything else is
            // opened as a local path.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                retriever.setDataSource(url, new HashMap<>());
            } else {
                retriever.setDataSource(url);
            }
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
                // nothing was opened
            }
        }
    }
}
