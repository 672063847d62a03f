/*
 * Makes a PNG thumbnail from a video frame and delivers its file path to a Handler. Both execute
 * and executeNew build a cache path from the URL's file name and hash. If that file already
 * exists, its path is posted at once. Otherwise a pool thread extracts a frame, saves it and then
 * posts the path. ThumbnailHandler receives the path and loads it into an ImageView that it holds
 * only weakly.
 */
package com.eldero.android.loader;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.eldero.android.complat.BitmapUtils;
import com.eldero.android.complat.FileUtils;
import com.eldero.android.complat.SDCardUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;

public class Thumbnailer {

    private static void extractFrameWithHeaders(String videoPath, String thumbnailPath, Handler handler) {
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        try {
            // The empty header map selects the data-source overload that takes headers.
            retr.setDataSource(videoPath, new HashMap());
            Bitmap bitmap = retr.getFrameAtTime();
            BitmapUtils.save(bitmap, thumbnailPath, Bitmap.CompressFormat.PNG);
        } catch (IllegalArgumentException exception) {
            exception.printStackTrace();
        } finally {
            try {
                retr.release();
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        // The path is posted even when extraction failed with IllegalArgumentException, so the
        // receiver may get a path with no file.
        Message msg = new Message();
        msg.obj = thumbnailPath;
        handler.sendMessage(msg);
    }


    private static void extractFrame(String videoPath, String thumbnailPath, Handler handler) {
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        try {
            retr.setDataSource(videoPath);
            //提取视频帧作为图片
            Bitmap bitmapAtTime = retr.getFrameAtTime();
            BitmapUtils.save(bitmapAtTime, thumbnailPath, Bitmap.CompressFormat.PNG);
        } catch (IllegalArgumentException exception) {
            exception.printStackTrace();
        } finally {
            try {
                retr.release();
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        Message msg = new Message();
        msg.obj = thumbnailPath;
        handler.sendMessage(msg);
    }

    public static void execute(String videoPath, final Handler handler) {
        // With no handler the result could not be delivered, so no work is started.
        if (handler == null)
            return;

        //获取图片缓存路径的图片文件名称
        String thumbnailPath = SDCardUtils.getCachePath(Environment.DIRECTORY_PICTURES) + "/thumbnail/" + getThumbnailName(videoPath);

        // A cached file is reused as is, so a changed video at the same URL keeps its old
        // thumbnail.
        if (FileUtils.isFileExists(thumbnailPath)) { // 判断文件已存在，忽略生成
            Message msg = new Message();
            msg.obj = thumbnailPath;
            handler.sendMessage(msg);
        } else {
            // Extraction runs on a background pool thread; the result reaches the handler's own
            // looper thread through the message.
            ThreadPoolUtil.INSTANCE.executeFixedThreadPool(() -> extractFrameWithHeaders(videoPath, thumbnailPath, handler));
        }
    }

    public static class ThumbnailHandler extends Handler {

        /**
         * Held weakly so a pending thumbnail does not keep a discarded view in memory; a message
         * arriving after collection is dropped.
         */
        private final WeakReference<ImageView> reference;

        public ThumbnailHandler(ImageView imageView) {
            this.reference = new WeakReference<>(imageView);
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                ImageView imageView = reference.get();
                if (null == imageView) return;
                String thioFilePath = (String) msg.obj;
                Glide.with(imageView).load(thioFilePath).into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * Same as execute, but the frame is read without the header map.
     */
    public static void executeNew(String videoPath, final Handler handler) {
        if (handler == null)
            return;

        //获取图片缓存路径的图片文件名称
        String thumbnailPath = SDCardUtils.getCachePath(Environment.DIRECTORY_PICTURES) + "/thumbnail/" + getThumbnailName(videoPath);

        if (FileUtils.isFileExists(thumbnailPath)) { // 判断文件已存在，忽略生成
            Message msg = new Message();
            msg.obj = thumbnailPath;
            handler.sendMessage(msg);
        } else {
            ThreadPoolUtil.INSTANCE.executeFixedThreadPool(() -> extractFrame(videoPath, thumbnailPath, handler));
        }
    }

    private static String getFileName(String url) {
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        return fileName.contains("?") ? fileName.substring(0, fileName.indexOf("?")) : fileName;
    }

    private static String getThumbnailName(String url) {
        String fileName = getFileName(url);
        fileName = fileName.replace(".", "_");
        // Dots become underscores and the hex hash of the full URL is appended, so "clip.mp4"
        // becomes "clip_mp4_" plus the hash and ".png", which keeps same-named files from
        // different URLs apart.
        return fileName + "_" + Integer.toHexString(url.hashCode()) + ".png";
    }

}
