/*
 * Opens the system camera and returns the photo to the Cordova page as Base64 JPEG under
 * "imageData". After camera and storage permissions are granted, a target file and Uri are
 * prepared: a MediaStore Uri on Android Q and later, and a temp file shared through FileProvider
 * or a file Uri on older versions. The camera is started with request code 2. onActivityResult
 * passes the file in mTmpFile to Luban for compression, and Luban's success listener re-encodes
 * the output and calls back.
 */
package com.eldero.android.jssdk.camera;

import io.reactivex.disposables.Disposable;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.eldero.android.complat.BitmapUtils;
import com.eldero.android.complat.SDCardUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.complat.UtilsInit;
import com.eldero.android.widget.choose_image.utils.FileUtils;
import com.luck.picture.lib.tools.CameraFileUtils;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.IOException;


import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.tbruyelle.rxpermissions2.RxPermissions;
/**
 * 仅仅使用拍照，压缩后将图片以Base64按照JSON方式回调。
 */
public class TakePhotoPlugin extends CordovaPlugin {

    /**
     * Replaced on each execute, so a later call takes over the pending result.
     */
    private CallbackContext mCallbackContext;
    private Disposable disposable;
    /**
     * Set in intentCamera and read in onActivityResult. It is the only link between the launched
     * camera and its result.
     */
    private File mTmpFile;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
        this.mCallbackContext = callbackContext;
        // The action name here is "takePhotos". Any other name returns false.
        if ("takePhotos".equals(action)) {
            cordova.getActivity().runOnUiThread(this::takePhoto);
            return true;
        }
        return false;
    }

    /**
     * 拍照界面
     */
    private void takePhoto() {
        disposable = new RxPermissions(cordova.getActivity()).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(this::onTakePhotoPermission);
    }

    /**
     * 拍照权限回调
     */
    public void onTakePhotoPermission(final Boolean aBoolean) throws Exception {
        // A refusal only shows a toast, and the JavaScript callback is never invoked.
        if (aBoolean) {
            // 使用系统相机进行拍照
            intentCamera(cordova.getActivity());
        } else {
            ToastUtils.showShort("您已拒绝权限，无法使用拍照组件");
        }
    }

    /**
     * 跳转到相机进行拍照
     */
    private void intentCamera(Activity context) {
        Uri imageUri = null;
        try {
            // From Android Q on, the image Uri comes from MediaStore and the file path is resolved
            // from it. If that Uri is null, mTmpFile keeps its previous value.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                imageUri = CameraFileUtils.createImageUri(context, "", "image/jpeg");
                if (imageUri != null) {
                    mTmpFile = new File(PictureFileUtils.getPath(context, imageUri));
                }
            } else {
                mTmpFile = FileUtils.createTmpFile(context);
                // If createTmpFile throws, imageUri stays null, and the camera still opens but
                // without a target output Uri.
                imageUri = parUri(context, mTmpFile);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        Intent cameraIntent = getCameraIntent(imageUri);
        if (cameraIntent != null) {
            cordova.startActivityForResult(TakePhotoPlugin.this, cameraIntent, 2);
        }
    }

    private Uri parUri(Context context, File file) {
        // The authority must match a FileProvider declared under the package name plus
        // ".luckProvider". Above Android M it wraps the file in a content Uri, and otherwise it
        // uses a file Uri.
        String authority = context.getPackageName()+".luckProvider";
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.M ? FileProvider.getUriForFile(context, authority, file) : Uri.fromFile(file);
    }

    /**
     * 通过隐式意图调用系统相机
     */
    private Intent getCameraIntent(Uri imageUri) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no camera app resolves, a toast is shown and null is returned, so nothing is
        // launched.
        if (intent.resolveActivity(UtilsInit.getApp().getPackageManager()) != null) {
            // Without a Uri, EXTRA_OUTPUT is left out.
            if (imageUri != null){
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            }
        } else {
            Toast.makeText(UtilsInit.getApp(), "没有系统相机", Toast.LENGTH_SHORT).show();
            return null;
        }
        return intent;
    }

    @Override
    public void onActivityResult(int reqCode, int resCode, Intent data) {
        super.onActivityResult(reqCode, resCode, data);

        // Any other result, including a non-OK result for code 2, is reported as the error
        // "用户已取消".
        if (resCode == Activity.RESULT_OK && reqCode == 2) {
            compressAndSendImage(mTmpFile);
        } else {
            mCallbackContext.error("用户已取消");
        }
    }

    // 只压缩非空且不是gif的图片
    private static boolean isSendableImagePath(String imagePath) {
        return !TextUtils.isEmpty(imagePath) && !imagePath.toLowerCase().endsWith(".gif");
    }

    /**
     * 压缩图片，并将压缩获得的图片转换为Base64
     * @param file 原图片File
     */
    private void compressAndSendImage(File file) {
        AppCompatActivity activity = cordova.getActivity();
        // Luban compresses mTmpFile asynchronously and reports the outcome through the listener
        // set below.
        Luban.Builder builder = Luban.with(activity);
        builder.load(file);
        // Luban leaves files smaller than 100 KB uncompressed.
        builder.ignoreBy(100);
        // Compressed output goes to the Pictures cache directory.
        builder.setTargetDir(SDCardUtils.getCachePath(Environment.DIRECTORY_PICTURES));
        // Paths that are empty or end in ".gif" (in any letter case) are excluded from
        // compression.
        builder.filter(TakePhotoPlugin::isSendableImagePath);
        builder.setCompressListener(new OnCompressListener() {
            @Override
            public void onError(Throwable e) {
                mCallbackContext.error("图片压缩失败");
            }

            @Override
            public void onStart() {}

            @Override
            public void onSuccess(File file) {
                // The output file is decoded and re-encoded as JPEG, then encoded as single-line
                // Base64 with NO_WRAP.
                String pictureBase64 = Base64.encodeToString(BitmapUtils.bitmap2Bytes(BitmapFactory.decodeFile(file.getAbsolutePath()), Bitmap.CompressFormat.JPEG), Base64.NO_WRAP); // 编码
                try {
                    JSONObject contentJson = new JSONObject();
                    contentJson.put("imageData", pictureBase64);
                    mCallbackContext.success(contentJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        builder.launch();
    }

    @Override
    public void onDestroy() {
        // Disposes the permission subscription before the base class cleanup. It is null if
        // takePhoto never ran.
        if (disposable != null){
            disposable.dispose();
        }
        super.onDestroy();
    }
}
