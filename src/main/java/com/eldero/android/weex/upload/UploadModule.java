/*
 * Lets a Weex page pick a file and upload it. chooseFile stores the JS callback and requests
 * storage permission. On a grant, runChooseFile opens the system picker with request code 1.
 * onActivityResult turns the returned URI into a File, and uploadFile checks the extension against
 * a fixed list. It then posts the file to "newfileup.do" with the device UUID, a millisecond
 * timestamp and an MD5 token, and reports the parsed "data" JSON to the stored callback. The file
 * and callback fields are shared across these steps, and each new chooseFile replaces the
 * callback.
 */
package com.eldero.android.weex.upload;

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
import com.eldero.android.weex.WeexCallback;
import com.eldero.android.weex.WeexConfig;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.io.File;
import java.util.Date;


import org.json.JSONException;
import org.json.JSONObject;

import com.tbruyelle.rxpermissions2.RxPermissions;
public class UploadModule extends WXModule  {
    private File file;
    /**
     * Set by the latest chooseFile; the picker result and the upload response both report to it.
     */
    private JSCallback mCallback;
    /**
     * Disposed in onActivityDestroy so that a pending permission result does not reach this module
     * afterwards.
     */
    private Disposable mDisposable;

    @JSMethod
    public void chooseFile(JSCallback callback) {
        mCallback = callback;

        Activity activity = (Activity) mWXSDKInstance.getContext();
        RxPermissions request = new RxPermissions(activity);
        // runChooseFile is static and receives the module explicitly so it can call
        // intentSelectFile.
        mDisposable = request.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> runChooseFile(this, callback, granted));

    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        if (mDisposable != null)
            mDisposable.dispose();
    }

    private void intentSelectFile() {
        Activity activity = (Activity) mWXSDKInstance.getContext();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT); // 系统文件管理器
        intent.setType("*/*"); // 设置类型
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Request code 1 is the value onActivityResult checks for.
        activity.startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code other than RESULT_OK, whatever the request code, reports "cancelled" to
        // mCallback.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (requestCode == 1) {// 选择文件返回
                    Uri uri = data.getData();
                    if (uri != null) {
                        // If the URI is null, file keeps whatever an earlier pick left in it, and
                        // uploadFile still runs.
                        file = FileUtils.getFileFromUri((Activity) mWXSDKInstance.getContext(), uri);
                    }
                    uploadFile();
                }
                break;
            default:
                WeexCallback.error(mCallback, "用户已取消");
                break;
        }
    }

    private void uploadFile() {

        // The same millisecond value is sent as "uniquecode" and hashed into the token together
        // with the salt and the UUID.
        long time = new Date().getTime();
        String str = time + "YOUR_TOKEN_SALT" + WeexConfig.UUID;
        String token = EncryptUtils.encryptMD5ToString(str);
        // With no file, or a file that no longer exists, the method returns without calling
        // mCallback.
        if (file != null && file.exists()) {
            // Lowercasing makes the check case-insensitive, so "Photo.JPG" matches ".jpg".
            String lower = file.getName().toLowerCase();
            if (lower.endsWith(".jpg") || lower.endsWith(".png") || lower.endsWith(".gif") || lower.endsWith(".mp3") || lower.endsWith(".mp4") || lower.endsWith(".3gp")
                    || lower.endsWith(".doc") || lower.endsWith(".docx") || lower.endsWith(".xls") || lower.endsWith(".xlsx")
                    || lower.endsWith(".ppt") || lower.endsWith(".pptx") || lower.endsWith(".pdf")) {
                String url = HttpUtils.getBaseUrl()+ "newfileup.do";
                HttpUtils.upload(url)
                        .addParam("udid", WeexConfig.UUID)
                        .addParam("uniquecode", String.valueOf(time))
                        .addParam("tokenuuid", token)
                        .addFile("file", file)
                        .execute(new RequestCallBack<String>() {
                            @Override
                            public void onSuccess(String result) {
                                // An empty response only shows a toast, and mCallback is not
                                // invoked.
                                if (!StringUtils.isEmpty(result)) {
                                    JSONObject rootobj = null;
                                    try {
                                        rootobj = new JSONObject(result);
                                        // A missing "code" defaults to "0", which fails the "200"
                                        // check.
                                        String strcode = rootobj.optString("code", "0");
                                        // Success is reported only for code "200" with a non-blank
                                        // "data"; otherwise nothing reaches mCallback.
                                        if (strcode.equals("200")) {
                                            String data = rootobj.optString("data", "");
                                            if(!StringUtils.isSpace(data)){
                                                // "data" is read as a string holding JSON and is
                                                // parsed a second time.
                                                JSONObject obj = new JSONObject(data);
                                                WeexCallback.success(mCallback,obj,"文件保存到云端成功");
                                            }
                                        }
                                    } catch (JSONException e) {
                                        // A malformed response is only logged, and mCallback is
                                        // not invoked.
                                        e.printStackTrace();
                                    }

                                } else {
                                    ToastUtils.showShort("文件保存到云端失败");
                                }
                            }

                            @Override
                            public void onFail(int errorCode, String errorMessage) {
                                ToastUtils.showShort("文件保存到云端失败！");
                                WeexCallback.error(mCallback, "文件保存到云端失败！");
                            }
                        });

            } else {
                ToastUtils.showShort("不支持该类型文件上传");
            }
        }
    }

    /**
     * Handles the permission result: a grant opens the picker, and a denial reports an error to
     * the given callback.
     */
    public static void runChooseFile(UploadModule module, JSCallback callback, Boolean aBoolean) {
        if (aBoolean) {
            module.intentSelectFile();
        } else {
            WeexCallback.error(callback, "未开启存储权限");
        }
    }
}
