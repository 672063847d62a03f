/*
 * Cordova plugin that serves three JavaScript actions: downloading a file, downloading an image,
 * and writing a base64-encoded image to external storage. execute stores the callback, action and
 * argument in fields. downloadFiles starts at once, while the two image actions post a MyThread
 * runnable to the main looper, which calls downloadImage. downloadImage branches on the stored
 * action: it either downloads over HTTP or asks for write permission through RxPermissions, whose
 * result comes back through SaveImageConsumer into handleSaveImage. The fields are read when the
 * runnable or permission callback runs, not when execute is called.
 */
package com.eldero.android.jssdk.download;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.complat.UtilsInit;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.jssdk.JssdkConfig;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

import com.tbruyelle.rxpermissions2.RxPermissions;
/**
 * 下载插件
 * 1. 下载文件
 * 2. 下载图片
 * 3. 保存图片
 * */
public class DownloadPlugin extends CordovaPlugin {

    /**
     * Hold the latest image request's argument and action name for MyThread and downloadImage; for
     * saveImage, mUrl carries base64 image data rather than a URL.
     */
    private String mUrl, mAction;
    /**
     * Callback of the most recent execute call; handleSaveImage replies on it when the permission
     * result arrives.
     */
    protected CallbackContext mCallbackContext;
    /**
     * Recreated on each image request; it only posts MyThread onto the main thread.
     */
    private Handler mHandler;

    /**
     * 将base64转换为bitmap
     * */
    private Bitmap base64ToBitmap(String string) {
        // Malformed base64 input gives null. decodeByteArray also returns null when the bytes
        // are not an image, and handleSaveImage reports that as a failure.
        byte[] decode;
        try {
            decode = Base64.decode(string, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return null;
        }
        return BitmapFactory.decodeByteArray(decode, 0, decode.length);
    }

    private void downloadFiles(String url, final CallbackContext callbackContext) {
        // Files go to <external storage>/Download/<package name>/, a directory shared with
        // downloadImage.
        String mSavePath = Environment.getExternalStorageDirectory().getPath() +
                "/Download/" + UtilsInit.getApp().getPackageName() + "/";
        String tempStr = url.substring(url.lastIndexOf("/") + 1);
        String fileName = tempStr.contains("?") ? tempStr.substring(0, tempStr.indexOf("?")) : tempStr;
        HttpUtils.downLoad(url).setDirName(mSavePath).setFileName(fileName).execute(new RequestCallBack<File>() {
            @Override
            public void onSuccess(File file) {
                callbackContext.success(file.getPath());
            }

            @Override
            public void onFail(int error, String errorMsg) {
                callbackContext.error(errorMsg);
            }
        });
    }

    @SuppressLint("CheckResult")
    private void downloadImage(String url) {
        // Names are taken to the second from local time, so two saveImage calls within one second
        // share a file name and saveBitmapFile deletes the earlier file first.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.CHINA);
        final String dirPath = Environment.getExternalStorageDirectory().getPath() + "/Download/" + UtilsInit.getApp().getPackageName() + "/";
        final String fileName = sdf.format(new Date()) + ".jpg";
        // Captured now so the asynchronous download replies to the request that started it, even
        // if a later execute replaces mCallbackContext.
        final CallbackContext callbackContext = mCallbackContext;
        if ("downloadImage".equals(mAction)) {
            HttpUtils.downLoad(url).setDirName(dirPath).setFileName(fileName).execute(new RequestCallBack<File>() {
                @Override
                public void onSuccess(File file) {
                    callbackContext.success(file.getPath());
                    // Success is reported before the media scan broadcast, which only makes the
                    // file visible to gallery apps.
                    saveToAlbum(file);
                }

                @Override
                public void onFail(int error, String errorMsg) {
                    callbackContext.error(errorMsg);
                }
            });
        } else if ("saveImage".equals(mAction)) {
            // The granted flag reaches SaveImageConsumer.accept, which calls handleSaveImage; the
            // returned Disposable is not kept.
            new RxPermissions(cordova.getActivity()).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new SaveImageConsumer(this, url, dirPath, fileName));
        }
    }

    /**
     * Every outcome, including a decode, write or permission failure, is sent through success()
     * with a message, so JavaScript can tell them apart only by text; only a successful write
     * includes the saved path.
     */
    void handleSaveImage(String url, String dirPath, String fileName, Boolean granted) {
        if (granted) {
            Bitmap bitmap = base64ToBitmap(url);
            if (bitmap != null) {
                if (saveBitmapFile(bitmap, dirPath + fileName)) {
                    mCallbackContext.success("保存图片成功：" + dirPath + fileName);
                } else {
                    mCallbackContext.success("保存图片失败");
                }
            } else {
                mCallbackContext.success("保存图片失败");
            }
        } else {
            mCallbackContext.success("未开启存储权限");
        }
    }

    /**
     * Returns true once the JPEG at quality 100 is written and the scan broadcast is sent. An
     * IOException from opening or writing returns false, and mkdirs creates the target directory
     * on first use.
     */
    private boolean saveBitmapFile(Bitmap bitmap, String filePath) {
        File file = new File(filePath);
        // 如果已存在，删除当前图片
        if (file.exists()) {
            file.delete();
        }
        try {
            file.getParentFile().mkdirs();
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
            saveToAlbum(file);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    // 保存到相册
    private void saveToAlbum(File file) {
        // ACTION_MEDIA_SCANNER_SCAN_FILE with the file URI asks the media scanner to index it;
        // exceptions are only logged because the file is already on disk.
        try {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(file));
            UtilsInit.getApp().sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // With the media component flag off, the toast is shown and false returned, so Cordova
        // treats the action as unknown.
        if (!JssdkConfig.GOT_MEDIA_PLUGIN) {
            ToastUtils.showShort("媒体资源组件未被开启");
            return false;
        }
        mCallbackContext = callbackContext;
        mAction = action;
        // getString(0) throws JSONException when there is no first argument, before any action
        // name is checked.
        String url = args.getString(0);
        if ("downloadFiles".equals(action)) {
            downloadFiles(url, callbackContext);
        } else if ("downloadImage".equals(action) || "saveImage".equals(action)) {
            mUrl = url;
            // Posting makes downloadImage run later on the UI thread, so execute returns true
            // before any download or permission prompt starts.
            mHandler = new Handler(Looper.getMainLooper());
            mHandler.post(new MyThread());
        } else {
            return false;
        }
        return true;
    }

    /**
     * Not a thread despite the name: a Runnable that reads mUrl only when it runs.
     */
    public class MyThread implements Runnable{
        @Override
        public void run() {
            downloadImage(mUrl);
        }
    }
}
