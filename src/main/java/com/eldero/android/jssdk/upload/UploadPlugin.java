/*
 * Lets a page pick any file and upload it. execute stores the callback and, on the UI thread,
 * requests storage-write permission; when it is granted, a GET_CONTENT picker opens under request
 * code 1. onActivityResult turns the chosen Uri into a File held in a field, and uploadFile posts
 * that file with a time-based MD5 token, answering the page with the server's "data" object.
 * Cancellation, refused permission and upload failure all come back through the success channel as
 * objects with a "result" field.
 */
package com.eldero.android.jssdk.upload;

import io.reactivex.disposables.Disposable;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.complat.EncryptUtils;
import com.eldero.android.complat.FileUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.jssdk.JssdkConfig;

import java.io.File;
import java.util.Date;


import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.tbruyelle.rxpermissions2.RxPermissions;
/**
 * 上传文件
 */

public class UploadPlugin extends CordovaPlugin {
    protected CallbackContext mCallbackContext;
    private Disposable mDisposable;
    /**
     * Set from the picker's Uri and read by uploadFile; it is not cleared between calls.
     */
    private File file;

    private void chooseFile() {
        mDisposable = new RxPermissions(cordova.getActivity()).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(permission -> {
            if (permission) {
                intentSelectFile();
            } else {
                error("未开启存储权限");
            }
        });
    }

    private void intentSelectFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Request code 1 is the value onActivityResult checks before uploading.
        cordova.startActivityForResult(this, intent, 1);
    }

    /**
     * 错误回调
     */
    private void error(String str) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("result", str);
            mCallbackContext.success(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
        if (!JssdkConfig.GOT_MEDIA_PLUGIN) {
            ToastUtils.showShort("媒体资源组件未被开启");
            // With the media switch off, the action is reported as not handled rather than
            // handled.
            return false;
        }
        mCallbackContext = callbackContext;
        if ("onSubmit".equals(action)) {
            cordova.getActivity().runOnUiThread(this::chooseFile);
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-OK result answers {"result":"cancel"} for any request code, while an OK result
        // with another request code is ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                Uri uri = data.getData();
                if (uri != null) {
                    file = FileUtils.getFileFromUri(cordova.getActivity(), uri);
                }
                // Called even when the Uri was null; uploadFile's own file check decides whether
                // anything is sent.
                uploadFile();
            }
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("result", "cancel");
                jsonObject.put("message", "用户已取消");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mCallbackContext.success(jsonObject);
        }
    }


    /**
     * 文件上传
     */
    private void uploadFile() {
        // The token concatenates the current epoch milliseconds, a fixed salt and the device UUID,
        // then MD5-hashes them to hex; the same milliseconds value is sent as uniquecode.
        long date = new Date().getTime();
        String sDateTime = date + "YOUR_TOKEN_SALT" + JssdkConfig.UUID;
        String tokenUUID = EncryptUtils.encryptMD5ToString(sDateTime);

        // A missing or absent file returns quietly, and the page gets no callback.
        if (file == null || !file.exists()) return;
        String filename = file.getName().toLowerCase();
        // The name is lowercased first, so "PHOTO.JPG" passes; any other extension only shows a
        // toast and leaves the callback unanswered.
        if (filename.endsWith(".jpg") || filename.endsWith(".png") || filename.endsWith(".gif") ||
                filename.endsWith(".mp3") || filename.endsWith(".mp4") || filename.endsWith(".3gp") ||
                filename.endsWith(".doc") || filename.endsWith(".docx") || filename.endsWith(".xls") ||
                filename.endsWith(".xlsx") || filename.endsWith(".ppt") || filename.endsWith(".pptx") ||
                filename.endsWith(".pdf")) {
            // The request goes to the base URL plus "newfileup.do" with udid, uniquecode,
            // tokenuuid and the file under the "file" field.
            HttpUtils.upload(HttpUtils.getBaseUrl() + "newfileup.do")
                    .addParam("udid", JssdkConfig.UUID)
                    .addParam("uniquecode", String.valueOf(date))
                    .addParam("tokenuuid", tokenUUID)
                    .addFile("file", file)
                    .execute(new RequestCallBack<String>() {
                        @Override
                        public void onFail(int code, String msg) {
                            ToastUtils.showShort("文件保存到云端失败！");
                            // error() also shows its message through the success channel, after
                            // the toast.
                            error("文件保存到云端失败！");
                        }

                        @Override
                        public void onSuccess(String data) {
                            // An empty body only shows a toast; the page is not answered.
                            if (StringUtils.isEmpty(data)) {
                                ToastUtils.showShort("文件保存到云端失败");
                                return;
                            }
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                // optString also turns a numeric 200 into "200". For
                                // {"code":200,"data":"{...}"}, the data text is parsed into an
                                // object and sent to the page. Any other code, a blank "data" or a
                                // parse failure leaves the page unanswered.
                                String code = jsonObject.optString("code", "0");
                                if (code.equals("200")) {
                                    String jsonInfo = jsonObject.optString("data", "");
                                    if (!StringUtils.isSpace(jsonInfo)) {
                                        jsonObject = new JSONObject(jsonInfo);
                                        mCallbackContext.success(jsonObject);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } else {
            ToastUtils.showShort("不支持该类型文件上传");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops the permission subscriber from calling into this plugin after it is
        // destroyed.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }
}
