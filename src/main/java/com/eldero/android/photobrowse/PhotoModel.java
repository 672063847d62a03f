/*
 * Backs the photo browser's network and file work as a PhotoService that ARouter can reach under
 * "/photobrowse/PhotoModel". requestPic posts a signed form and parses the JSON reply into a
 * PhotoEntity. savaSharePic reuses a cached PNG when one exists and downloads it otherwise.
 * downPic and downVideo save into a per-app Download folder and then ask the media scanner to
 * index the result. Every method reports through the RequestCallBack it is given, and the
 * caller-facing failures use (code, message).
 */
package com.eldero.android.photobrowse;


import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.bean.PhotoEntity;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.complat.EncryptUtils;
import com.eldero.android.complat.FileUtils;
import com.eldero.android.complat.PhoneUtils;
import com.eldero.android.complat.SDCardUtils;
import com.eldero.android.complat.UtilsInit;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.service.PhotoService;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@Route(path = "/photobrowse/PhotoModel")
public class PhotoModel implements PhotoService {

  @Override
  public void init(Context context) {

  }

  @Override
  public void savaSharePic(String fileName, String url, RequestCallBack<File> callBack) {
    // The directory ends with "/share/", so appending the file name below gives a full path
    // without an extra separator.
    String dir = SDCardUtils.getCachePath(Environment.DIRECTORY_PICTURES) + "/share/";
    // Share images are cached as "<fileName>.png" under the pictures cache dir. If that file
    // already exists the cached file is passed to callBack without downloading again.
    File cached = FileUtils.getFileByPath(dir + fileName + ".png");
    if (FileUtils.isFileExists(cached)) {
      if (callBack != null) {
        callBack.onSuccess(cached);
      }
      return;
    }
    // Here callBack goes to the downloader unchecked, so success and failure are reported by
    // HttpUtils itself rather than by this class.
    HttpUtils.downLoad(url).setDirName(dir).setFileName(fileName + ".png").execute(callBack);
  }

  @Override
  public void requestPic(String resourceid, String titleid, RequestCallBack<PhotoEntity> callBack) {

    // The millisecond timestamp and the device UUID are sent as plain fields, and the token is the
    // MD5 of timestamp + fixed string + UUID. Each request therefore carries a fresh token that
    // matches the two values sent with it.
    long uniquecode = System.currentTimeMillis();
    String uuid = PhoneUtils.getUUID();

    HttpUtils.jpaasPost(BaseConfig.JMPORTAL_APP_ID,"pic")
        .upForms("uuid",uuid)
        .upForms("uniquecode",uniquecode)
        .upForms("tokenuuid", EncryptUtils.encryptMD5ToString(uniquecode + "YOUR_TOKEN_SALT" + uuid))
        .upForms("resourceid",resourceid)
        .upForms("titleid",titleid)
        .execute(new RequestCallBack<String>() {
          @Override
          public void onFail(int code, String message) {
            if (callBack != null) {
              callBack.onFail(code, message);
            }
          }

          @Override
          public void onSuccess(String data) {
            try {
              if (callBack != null) {
                // Gson returns null for null or empty input, so callBack can receive
                // onSuccess(null) rather than a failure when the body is blank.
                callBack.onSuccess(new Gson().fromJson(data, PhotoEntity.class));
              }
            }catch (JsonSyntaxException e1 ){
              e1.printStackTrace();
              if (callBack != null) {
                callBack.onFail(-1, BaseConfig.MSG_REQUEST_ERROR);
              }
            }
          }
        });

  }


  @Override
  public void downPic(String url, RequestCallBack<String> callBack) {
      // The second-resolution timestamp prefix keeps repeated downloads of the same URL from
      // overwriting each other, unless two of them start within the same second.
      DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.CHINA);
      String dirName = Environment.getExternalStorageDirectory().getPath() + "/Download/" + UtilsInit.getApp().getPackageName() + "/";
      // Example: ".../img/cat.jpg?w=100" gives "<timestamp>-cat.jpg?w=100", and the check below
      // cuts it to "<timestamp>-cat.jpg". A URL with no "/" makes lastIndexOf return -1, so the
      // whole URL is used.
      String fileName = dateFormat.format(new Date()) + "-" + url.substring(url.lastIndexOf("/") + 1);
      if (fileName.contains("?")) {
        fileName = fileName.substring(0, fileName.indexOf("?"));
      }
      // The path is final because the anonymous callback captures it; success reports this string,
      // not the File handed to onSuccess.
      final String filePath = dirName + fileName;
      HttpUtils.downLoad(url)
              .setDirName(dirName)
              .setFileName(fileName)
          .execute(new RequestCallBack<File>() {
              @Override
              public void onSuccess(File data) {
                Intent intent = null;
                try {
                  // The scan broadcast makes the saved file show up in gallery apps without
                  // waiting for a full media rescan.
                  intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                  intent.setData(Uri.fromFile(new File(filePath)));
                  UtilsInit.getApp().sendBroadcast(intent);
                  if (callBack != null) {
                    callBack.onSuccess(filePath);
                  }
                } catch (Exception e) {
                  e.printStackTrace();
                }
              }

              @Override
              public void onFail(int code, String message) {
                if (callBack != null) {
                  callBack.onFail(code, message);
                }
              }
          });
  }

  @Override
  public void downVideo(String videoUrl, RequestCallBack<String> callBack) {
    // Same naming, trimming and scanning steps as downPic, applied to the video URL.
    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.CHINA);
    String dirName = Environment.getExternalStorageDirectory().getPath() + "/Download/" + UtilsInit.getApp().getPackageName() + "/";
    String fileName = dateFormat.format(new Date()) + "-" + videoUrl.substring(videoUrl.lastIndexOf("/") + 1);
    if (fileName.contains("?")) {
      fileName = fileName.substring(0, fileName.indexOf("?"));
    }
    final String filePath = dirName + fileName;
    HttpUtils.downLoad(videoUrl)
        .setDirName(dirName)
        .setFileName(fileName)
        .execute(new RequestCallBack<File>() {
          @Override
          public void onSuccess(File data) {
            Intent intent = null;
            try {
              intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
              intent.setData(Uri.fromFile(new File(filePath)));
              UtilsInit.getApp().sendBroadcast(intent);
              if (callBack != null) {
                callBack.onSuccess(filePath);
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
          }

          @Override
          public void onFail(int code, String message) {
            if (callBack != null) {
              callBack.onFail(code, message);
            }
          }
        });
  }
}
