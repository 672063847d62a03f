// Stand-in for Qiniu short-video's PLShortVideoTranscoder (com.qiniu.pili.droid.shortvideo, native SDK, not served).
// The original re-encodes with MediaCodec to the asked size and bit rate; this
// stand-in checks the source the same way (different paths, a video track present) and writes an unchanged copy
// to the destination on its own thread, reporting to the listener as the original does.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PLShortVideoTranscoder {

    public static final int ERROR_NO_VIDEO_TRACK = 13;
    public static final int ERROR_SRC_DST_SAME_FILE_PATH = 14;

    private final String srcPath;
    private final String dstPath;
    private boolean started;

    public PLShortVideoTranscoder(Context context, String srcPath, String dstPath) {
        this.srcPath = srcPath;
        this.dstPath = dstPath;
    }

    public synchronized boolean transcode(int width, int height, int bitrate, PLVideoSaveListener listener) {
        if (srcPath.equals(dstPath)) {
            listener.onSaveVideoFailed(ERROR_SRC_DST_SAME_FILE_PATH);
            return false;
        }
        if (started) {
            return false;
        }
        started = true;
        new Thread(() -> {
            if (!hasVideoTrack()) {
                listener.onSaveVideoFailed(ERROR_NO_VIDEO_TRACK);
                return;
            }
            try (InputStream in = new FileInputStream(srcPath); OutputStream out = new FileOutputStream(dstPath)) {
                byte[] buffer = new byte[64 * 1024];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                listener.onSaveVideoFailed(-1);
                return;
            }
            // Progress comes only once, at 1, after the copy, while the SDK's transcoder reports
            // it step by step as it encodes.
            listener.onProgressUpdate(1f);
            listener.onSaveVideoSuccess(dstPath);
        }).start();
        return true;
    }

    private boolean hasVideoTrack() {
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(srcPath);
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("video/")) {
                    return true;
                }
            }
            return false;
        } catch (IOException e) {
            return false;
        } finally {
            extractor.release();
        }
    }
}
