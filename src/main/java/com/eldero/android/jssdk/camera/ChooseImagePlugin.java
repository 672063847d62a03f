/*
 * Lets a Cordova page take a photo, pick images from an album, or record a video, then hands the
 * result back to the page as JSON. execute reads the arguments into instance fields, and on the UI
 * thread it shows a bottom-sheet menu or asks for permissions. Once permission is granted it
 * launches the album picker (request 1), the camera (request 2) or the video recorder (request 3).
 * onActivityResult compresses the chosen images into filelist and Base64 strings. It then either
 * uploads the files with HttpUtils.jpaasUpload or returns the Base64 array directly, depending on
 * resType. Every result, error and cancel is reported through the CallbackContext saved by the
 * latest execute call.
 */
package com.eldero.android.jssdk.camera;

import io.reactivex.disposables.Disposable;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.Toast;

import com.eldero.android.base.BaseConfig;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.complat.BitmapUtils;
import com.eldero.android.complat.EncryptUtils;
import com.eldero.android.complat.IntentUtils;
import com.eldero.android.complat.NetworkUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.jssdk.JssdkConfig;
import com.eldero.android.jssdk.R;
import com.eldero.android.widget.audioRecoder.AudioTimeUtils;
import com.eldero.android.widget.choose_image.MultiImageSelectorActivity;
import com.eldero.android.widget.choose_image.utils.FileUtils;
import com.eldero.android.widget.dialog.JmBottomSheetDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;


import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.tbruyelle.rxpermissions2.RxPermissions;
/**
 * 调用照相或者选择照片上传到指定服务器服务并返回地址集合；
 * 按照JSON方式回调；
 * 视情况可自由调整大小；
 * 包含路径（picpath）、一个结果（result：true/false）；
 * 客户端使用Jpaas进行上传。
 */
public class ChooseImagePlugin extends CordovaPlugin {

    /**
     * Replaced on every execute call, so asynchronous results from permission dialogs, activity
     * results and uploads all go to the most recent JavaScript call.
     */
    protected CallbackContext mCallbackContext;

    // 限制上传图片的大小 单位是KB
    private Double filesize = 500.0;
    //上传文件的集合
    private ArrayList<File> filelist;
    //设置回调方式  0：Jpaas上传  1：base64编码 默认0
    private String resType;
    //设置最大选择数 默认6
    private int maxNumPic = 6;

    //临时文件
    public static File mTmpFile;

    /**
     * Holds the RxPermissions subscriptions so that onDestroy can dispose them. Each one is
     * overwritten whenever its request is made again.
     */
    private Disposable tpDisposable;
    private Disposable caDisposable;
    private Disposable tvDisposable;

    /**
     * Saves the callback and reads the arguments, then dispatches one of the three actions. It
     * returns false for any other action name, which Cordova reports to the page as an invalid
     * action.
     */
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {

        mCallbackContext = callbackContext;

        // With the media plugin switched off, only a toast is shown. The method still returns
        // true, and the page receives no callback.
        if (!JssdkConfig.GOT_MEDIA_PLUGIN) {
            ToastUtils.showShort("媒体资源组件未被开启");
            return true;
        }

        // Runs before dispatch so that filesize, resType and maxNumPic are set by the time
        // onActivityResult reads them.
        getParams(args);

        if ("chooseImage".equals(action)) {
            // Dialogs and permission requests must run on the UI thread, but Cordova calls execute
            // on a background thread.
            cordova.getActivity().runOnUiThread(this::chooseImage);
            return true;
        } else if ("chooseVideoAndPic".equals(action)) {
            cordova.getActivity().runOnUiThread(this::chooseVideoAndPic);
            return true;
        } else if ("takingPictures".equals(action)) {
            cordova.getActivity().runOnUiThread(this::takingPicture);
            return true;
        }
        return false;
    }

    /**
     * 获取传入参数
     */
    private void getParams(JSONArray args) {
        //目前针对单个图片（视频）进行限制
        try {
            // Each argument is read on its own. A missing or non-numeric value keeps whatever the
            // field held from an earlier call.
            filesize = args.getDouble(0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            resType = args.getString(1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            maxNumPic = args.getInt(2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Anything other than "1", including null when args has no second element, falls back to
        // "0" (upload).
        resType = "1".equals(resType) ? "1" : "0"; // 默认使用Jpaas上传
        // Zero or negative counts become 6. For example, an argument of 0 gives 6, while 3 stays
        // 3.
        maxNumPic = maxNumPic > 0 ? maxNumPic : 6; // 最大图片数大于0 默认值为6
    }

    /**
     * 选择照片
     */
    private void chooseImage() {
        // Item positions map to 0 = camera and 1 = album in onChooseImageItem.
        new JmBottomSheetDialog.Builder(cordova.getActivity())
                .addItems(new String[]{"拍照", "从相册中获取"})
                .setItemClickListener(this::onChooseImageItem)
                .create().show();
    }

    /**
     * 选择项操作
     */
    private void onChooseImageItem(final String text, final int position) {
        // Positions other than 0 and 1 do nothing.
        switch (position) {
            case 0:
                takingPicture();
                break;
            case 1:
                chooseAlbum();
                break;
        }
    }

    /**
     * 选择从相册中获取
     */
    private void chooseAlbum() {
        // Only storage permission is needed to read from the album. Camera permission is not
        // requested here.
        caDisposable = new RxPermissions(cordova.getActivity()).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(this::onChooseAlbumPermission);
    }

    /**
     * 选择照片存储权限回调
     */
    public void onChooseAlbumPermission(final Boolean aBoolean) throws Exception {
        if (aBoolean) {
            // 跳转到照片选择
            intentSelectImg();
        } else {
            // error() reports through the success channel, putting the message in "result".
            error("未开启存储权限");
        }
    }

    /**
     * 跳转到照片 选择
     */
    public void intentSelectImg() {
        Intent intent = new Intent(cordova.getActivity(), MultiImageSelectorActivity.class);
        // The picker receives the limit checked in getParams, so it is always at least 1.
        intent.putExtra("max_select_count", maxNumPic);
        // Request code 1 selects the album branch in onActivityResult.
        cordova.startActivityForResult(ChooseImagePlugin.this, intent, 1);
    }

    /**
     * 摄像机操作
     */
    private void takingPicture() {
        // Both camera and storage permissions must be granted. The callback receives a single
        // Boolean that is true only when all requested permissions are granted.
        tpDisposable = new RxPermissions(cordova.getActivity()).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(this::onTakingPicturePermission);
    }

    /**
     * 拍照权限回调
     */
    private void onTakingPicturePermission(final Boolean aBoolean) throws Exception {
        if (aBoolean) {
            // 跳转到拍照界面
            intentCamera();
        } else {
            error("未开启相机及存储权限");
        }
    }

    /**
     * 跳转到拍照界面
     */
    public void intentCamera() {
        try {
            // mTmpFile is static and shared with onActivityResult. If createTmpFile throws, the
            // field keeps its previous value and the existence check below decides what happens.
            mTmpFile = FileUtils.createTmpFile(cordova.getActivity());
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (mTmpFile != null && mTmpFile.exists()) {
            Intent intent = IntentUtils.getCameraIntent(mTmpFile);
            // Request code 2 makes onActivityResult recompress mTmpFile in place.
            cordova.startActivityForResult(ChooseImagePlugin.this, intent, 2);
        } else {
            ToastUtils.showShort(R.string.mis_error_image_not_exist);
            Toast.makeText(cordova.getActivity(), R.string.mis_error_image_not_exist, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 图片上传到服务器
     */
    private void upload() {
        String type = com.eldero.android.weex.utils.NetworkUtils.getNetworkType();
        // isNetCon is true when there is no connection. In that case only a toast is shown, and
        // the page gets no callback.
        boolean isNetCon = "none".equals(type);
        if (isNetCon) {
            ToastUtils.showShort("网络连接异常！");
        } else {
            uploadImg();
        }
    }

    /**
     * 图片上传
     */
    private void uploadImg() {
        // The upload token is the MD5 of the current time in milliseconds, a fixed string and the
        // device UUID. The same time value is also sent as "uniquecode".
        long ctime = new Date().getTime();
        String str = ctime + "TOKEN_SALT_PLACEHOLDER" + JssdkConfig.UUID;
        String tokenuuid = EncryptUtils.encryptMD5ToString(str);
        HashMap<String, File> fileMap = new HashMap<>();

        // Video files go under "videofile", so a later video replaces an earlier one. The image at
        // index 0 is "picfile" and later images are "picfile" plus their index. For example,
        // [a.jpg, b.jpg, c.mp4] becomes picfile, picfile1 and videofile. A list that starts with a
        // video has no plain "picfile" key.
        for (int i = 0; filelist != null && i < filelist.size(); i++) {
            String lowerCaseName = filelist.get(i).getName().toLowerCase();
            if (lowerCaseName.endsWith("mp4") || lowerCaseName.endsWith("3gp")) {
                fileMap.put("videofile", filelist.get(i));
            } else if (i == 0) {
                fileMap.put("picfile", filelist.get(i));
            } else {
                fileMap.put("picfile" + "" + i, filelist.get(i));
            }
        }
        // Sends the device UUID, timestamp and token as form fields, together with the file map,
        // to the "mtwjsc" endpoint of the configured app.
        HttpUtils.jpaasUpload(BaseConfig.JMOPEN_APP_ID, "mtwjsc")
                .upForms("udid", JssdkConfig.UUID)
                .upForms("uniquecode", ctime)
                .upForms("tokenuuid", tokenuuid)
                .addFiles(fileMap)
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        // An empty body, a non-"200" code, blank data or unparsable JSON each end
                        // in mCallbackContext.error. "msg" is used when the server provides one.
                        if (StringUtils.isEmpty(response)) {
                            mCallbackContext.error("图片保存到云端失败！");
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String msg = jsonObject.optString("msg", "图片保存到云端失败！");
                            String code = jsonObject.optString("code", "0");
                            // The code is compared as a string, so a server sending "200" or the
                            // number 200 matches, because optString converts numbers to text.
                            if (code.equals("200")) {
                                String data = jsonObject.optString("data", "");
                                if (StringUtils.isSpace(data)) {
                                    mCallbackContext.error(msg);
                                    return;
                                }
                                JSONObject dataobject = new JSONObject(data);
                                String result = dataobject.optString("result", "false");
                                String picpath = dataobject.optString("picjsonArray", "");
                                String videopath = dataobject.optString("videojson", "");
                                // On success, uploaded local copies are removed and picjsonArray
                                // is split on commas. A result value other than "true" or "false"
                                // produces no callback.
                                if ("true".equals(result)) {
                                    deleteFile();
                                    success(string2jsonarray(picpath), videopath);
                                }else if ("false".equals(result)){
                                    mCallbackContext.error(msg);
                                }
                            } else {
                                mCallbackContext.error(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mCallbackContext.error("图片保存到云端失败！");
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorInfo) {
                        mCallbackContext.error("图片保存到云端失败！" + errorInfo);
                    }
                });
    }

    /**
     * 提取上传的内容后清空原地址的文件
     */
    private void deleteFile() {
        // Removes every entry in the upload folder, not only the files from this upload. A missing
        // or empty folder returns at once.
        File fileFolder = new File(JssdkConfig.JSSDK_UPLOADFOLDER);
        File[] files = fileFolder.listFiles();
        if (files == null || files.length == 0) {
            return;
        }
        for (File file : files) {
            // Each file is renamed with the current milliseconds appended and is deleted only if
            // the rename succeeds.
            File to = new File(file.getAbsolutePath() + System.currentTimeMillis());
            if (file.renameTo(to)) {
                to.delete();
            }
        }
    }

    /**
     * 成功回调
     */
    private void success(JSONArray imgJsonString, String videoPath) {
        // The success payload always has four keys. audioPath is always empty, and videoPath is
        // empty for image-only results.
        try {
            JSONObject contentJson = new JSONObject();
            contentJson.put("result", "true");
            contentJson.put("picPath", imgJsonString);
            contentJson.put("videoPath", videoPath);
            contentJson.put("audioPath", "");
            mCallbackContext.success(contentJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 失败回调（不主动调用失败回调）
     */
    private void error(String msg) {
        // Failures are sent through mCallbackContext.success with result holding the message, so
        // the page sees a success callback whose result is not "true".
        try {
            JSONObject contentJson = new JSONObject();
            contentJson.put("result", msg);
            mCallbackContext.success(contentJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onActivityResult(int reqCode, int resCode, Intent data) {
        super.onActivityResult(reqCode, resCode, data);

        // A cancelled or failed activity, for any request code, is reported as a success callback
        // with result "cancel".
        if (resCode == Activity.RESULT_OK) {
            // 从相册中获取的图片
            if (reqCode == 1) {
                // The picker returns its chosen paths under "select_result". The loop below reads
                // this list without a null check.
                ArrayList<String> millistFile = data.getStringArrayListExtra("select_result");
                filelist = new ArrayList<>();
                JSONArray imgJsonString = new JSONArray();

                for (String path : millistFile) {
                    try {
                        File oldfile = new File(path);
                        // The bitmap is decoded with the 480 and 800 bounds before copying, and it
                        // is this bitmap that gets compressed.
                        Bitmap bm = BitmapUtils.getBitmap(path, 480, 800);
                        //建议的保存尺寸480,800
                        String filepictime = AudioTimeUtils.getTimestamp();
                        // The copy is named with a timestamp plus the original extension. For
                        // example, "IMG_1.png" gives "<timestamp>.png", even though JPEG data is
                        // written into it. A name with no dot gives idx -1, and the whole name is
                        // used as the extension.
                        int idx = oldfile.getName().lastIndexOf(".");
                        String filename = oldfile.getName().substring(idx + 1);
                        String newpath = JssdkConfig.JSSDK_UPLOADFOLDER + filepictime + "." + filename;
                        // The original file is copied into the upload folder first. The copy is
                        // then overwritten by the compressed bitmap, so the user's original is
                        // never changed.
                        boolean result = com.eldero.android.complat.FileUtils.copyFile(oldfile.getAbsolutePath(), newpath);
                        if (result) {
                            File f = new File(newpath);
                            FileOutputStream fos = new FileOutputStream(f);
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            // The same JPEG encoding at quality 40 goes to both the file, which is
                            // used for upload, and the byte buffer, which is used for Base64.
                            bm.compress(Bitmap.CompressFormat.JPEG, 40, fos);
                            bm.compress(Bitmap.CompressFormat.JPEG, 40, baos);
                            //图片过大重新压缩
                            if (com.eldero.android.complat.FileUtils.getFileLength(f) / 1024 > filesize) {
                                // When the file exceeds filesize KB, the file and buffer are
                                // cleared and re-encoded once at quality 30, with no further size
                                // check. For example, with filesize 500, a 620 KB file is redone
                                // at 30. Truncating to 0 also moves the channel position to 0, so
                                // the new bytes start at the beginning.
                                fos.getChannel().truncate(0);
                                baos.reset();
                                bm.compress(Bitmap.CompressFormat.JPEG, 30, fos);
                                bm.compress(Bitmap.CompressFormat.JPEG, 30, baos);
                            }
                            // Only paths that copied successfully and raised no exception are
                            // added, so one failing image is skipped without stopping the rest.
                            filelist.add(f);
                            imgJsonString.put(Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT));
                        }
                    } catch (Exception io) {
                        io.printStackTrace();
                    }
                }
                // resType "0" uploads filelist. Otherwise the Base64 strings are returned, in the
                // same order as the files that succeeded.
                if ("0".equals(resType)) {
                    upload();
                } else {
                    success(imgJsonString, "");
                }
            } else if (reqCode == 2) {   //拍照
                // If mTmpFile is null, nothing is called back.
                if (mTmpFile != null) {
                    filelist = new ArrayList<>();
                    JSONArray imgJsonString = new JSONArray();
                    try {
                        // The photo is read back from the file the camera wrote into and then
                        // overwritten in place with the compressed JPEG.
                        Bitmap bm = BitmapUtils.getBitmap(mTmpFile.getAbsolutePath(), 480, 800);
                        FileOutputStream fos = new FileOutputStream(mTmpFile);
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        bm.compress(Bitmap.CompressFormat.JPEG, 40, fos);
                        bm.compress(Bitmap.CompressFormat.JPEG, 40, baos);
                        //图片过大重新压缩
                        if (com.eldero.android.complat.FileUtils.getFileLength(mTmpFile) / 1024 > filesize) {
                            fos.getChannel().truncate(0);
                            baos.reset();
                            bm.compress(Bitmap.CompressFormat.JPEG, 30, fos);
                            bm.compress(Bitmap.CompressFormat.JPEG, 30, baos);
                        }
                        // mTmpFile is added even if compression threw partway through, so the
                        // upload may send the uncompressed file.
                        filelist.add(mTmpFile);
                        imgJsonString.put(Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if ("0".equals(resType)) {
                        upload();
                    } else {
                        success(imgJsonString, "");
                    }
                }
            } else if (reqCode == 3) {  //拍摄
                // The recorded video is uploaded without compression and regardless of resType.
                filelist = new ArrayList<>();
                Uri uri = data.getData();
                if (uri != null) {
                    File file = com.eldero.android.complat.FileUtils.getFileFromUri(cordova.getActivity(), uri);
                    filelist.add(file);
                    upload();
                }
            }

        } else {
            // The cancel payload has result "cancel" and a message key. This differs from the
            // four-key success payload.
            JSONObject contentJson = new JSONObject();
            try {
                contentJson.put("result", "cancel");
                contentJson.put("message", "用户已取消");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mCallbackContext.success(contentJson);
        }
    }

    /**
     * 将含有“，“的字符串转换为包含多个元素集合的Json
     */
    public static JSONArray string2jsonarray(String picpath) {
        // String.split drops trailing empty parts. For example, "a,b," gives ["a","b"], and a
        // string with no comma gives a one-element array.
        String[] picpaths = picpath.split(",");
        JSONArray pathsjson = new JSONArray();
        for (String path : picpaths) {
            pathsjson.put(path);
        }
        return pathsjson;
    }

    /**
     * 选择照片或视频
     */
    private void chooseVideoAndPic() {
        // Item positions map to 0 = video, 1 = photo and 2 = album in onChooseVideoAndPicItem.
        new JmBottomSheetDialog.Builder(cordova.getActivity())
                .addItems(new String[]{"拍摄", "拍照", "从相册中获取"})
                .setItemClickListener(this::onChooseVideoAndPicItem)
                .create().show();
    }

    /**
     * 选择项操作
     */
    private void onChooseVideoAndPicItem(final String text, final int position) {
        switch (position) {
            case 0:
                takeVideo();
                break;
            case 1:
                takingPicture();
                break;
            case 2:
                chooseAlbum();
                break;
        }
    }

    /**
     * 拍摄
     */
    private void takeVideo() {
        // Only camera permission is requested, unlike the photo path, which also asks for storage.
        tvDisposable = new RxPermissions(cordova.getActivity()).request(Manifest.permission.CAMERA)
                .subscribe(this::onTakeVideoPermission);
    }

    /**
     * 拍摄权限回调
     */
    public void onTakeVideoPermission(final Boolean aBoolean) throws Exception {
        if (aBoolean) {
            // 使用系统相机进行拍摄
            intentVideo();
        } else {
            // A denied permission reaches the page as a success callback whose result holds this
            // message.
            error("未开启相机权限");
        }
    }

    /**
     * 使用系统相机进行拍摄
     */
    public void intentVideo() {
        int VIDEO_DEFAULT_QUALITY = 1;
        // Works out to 1048576011 bytes, just under 1 GB, which the recording app is asked not to
        // exceed.
        int VIDEO_MAX_FILE_SIZE = 1024 * 1024 * 1000 + 11;
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // In MediaStore, quality 1 requests high quality (0 is low).
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, VIDEO_DEFAULT_QUALITY); // 视频质量
        intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, VIDEO_MAX_FILE_SIZE); // 规定视频文件最大值，单位Byte
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15); // 规定视频最大时长，单位秒
        // Request code 3 makes onActivityResult take the video Uri from the returned Intent and
        // upload it.
        cordova.startActivityForResult(ChooseImagePlugin.this, intent, 3);
        //onActivityResult返回结果需要负责自己拍摄的视频。
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each subscription is disposed only if its request was ever made, because the fields stay
        // null until then.
        if (tpDisposable != null) {
            tpDisposable.dispose();
        }
        if (caDisposable != null) {
            caDisposable.dispose();
        }
        if (tvDisposable != null) {
            tvDisposable.dispose();
        }
    }
}
