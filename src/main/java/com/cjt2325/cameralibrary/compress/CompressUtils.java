/*
 * Re-encodes a chosen video into the app's movie cache directory at its own width and height, with
 * a fixed bitrate taken from a table of levels. The dimensions are read with
 * MediaMetadataRetriever before the transcoder starts, and the caller's listener receives the
 * transcoder's results.
 */
package com.cjt2325.cameralibrary.compress;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.text.TextUtils;

import com.eldero.android.complat.SDCardUtils;
import com.eldero.android.complat.ToastUtils;
import com.qiniu.pili.droid.shortvideo.PLShortVideoTranscoder;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;

import java.io.File;

public class CompressUtils {

    /**
     * Bitrates in bits per second, ascending, indexed by level 0 to 8.
     */
    public static final int[] ENCODING_BITRATE_LEVEL_ARRAY = {500 * 1000, 800 * 1000,
        1000 * 1000, 1200 * 1000, 1600 * 1000, 2000 * 1000, 2500 * 1000, 4000 * 1000, 8000 * 1000};

    public static void compressVideoResouce(Context mContext, String filepath, PLVideoSaveListener listener) {
        // A null or empty path only shows a toast and returns, without calling the listener.
        if (TextUtils.isEmpty(filepath)) {
            ToastUtils.showShort("请先选择转码文件！");
            return;
        }
        PLShortVideoTranscoder mShortVideoTranscoder;
        // The output keeps the source file name, so sources with the same name share one cache
        // path.
        mShortVideoTranscoder = new PLShortVideoTranscoder(mContext, filepath,  SDCardUtils.getCachePath(Environment.DIRECTORY_MOVIES) + "/"+(new File(filepath).getName()));
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        media.setDataSource(filepath);
        String height = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        String width = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        String rotation = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        // Level 4 selects 1600 * 1000 = 1,600,000 bps; missing width or height metadata makes
        // parseInt throw NumberFormatException.
        mShortVideoTranscoder.transcode(Integer.parseInt(width), Integer.parseInt(height),
                getEncodingBitrateLevel(4), listener);
    }


    /**
     * 通过目标级别获取编码码率
     */
    private static int getEncodingBitrateLevel(int level) {
        // Levels outside 0 to 8 throw ArrayIndexOutOfBoundsException.
        return ENCODING_BITRATE_LEVEL_ARRAY[level];
    }

}
