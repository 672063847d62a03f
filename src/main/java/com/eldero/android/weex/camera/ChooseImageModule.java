/*
 * Exposes photo and video capture, gallery picking and image saving to Weex scripts. Each entry
 * method stores the script callback, resType and an edit flag in fields, then asks RxPermissions
 * for camera or storage access. On a grant it starts an activity with a request code. The
 * bottom-sheet methods only route to those entry methods. onActivityResult switches on the request
 * code: it returns base64 images, compresses and uploads image files, uploads a video, or opens
 * the image editor, whose result comes back as code 6. resType, mCallback, mTmpFile and the edit
 * flags are single fields, so one request is pending at a time and a new call replaces the
 * previous state.
 */
package com.eldero.android.weex.camera;

import io.reactivex.disposables.Disposable;

import com.alibaba.android.arouter.launcher.ARouter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.Toast;

import com.eldero.android.complat.BitmapUtils;
import com.eldero.android.complat.FileUtils;
import com.eldero.android.complat.IntentUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.weex.R;
import com.eldero.android.weex.WeexCallback;
import com.eldero.android.weex.WeexConfig;
import com.eldero.android.widget.audioRecoder.AudioTimeUtils;
import com.eldero.android.widget.choose_image.MultiImageSelectorActivity;
import com.eldero.android.widget.dialog.JmBottomSheetDialog;
import com.eldero.android.widget.edit_image.IMGEditActivity;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;


import org.json.JSONObject;

import com.tbruyelle.rxpermissions2.RxPermissions;
/**
 * 照片视频
 */

public class ChooseImageModule extends WXModule {
    /**
     * Subscriptions from the permission requests, kept so onActivityDestroy can dispose them;
     * takeVideos, chooseLocalVideo and saveImage all reassign tvDisposable, so only the latest of
     * those is held.
     */
    private Disposable caDisposable;
    private Disposable tpDisposable;
    private Disposable tvDisposable;
    /**
     * Threshold in kilobytes: an image measured above 500 KB is encoded again at JPEG quality 30
     * instead of 40.
     */
    private Double filesize = 500d;
    /**
     * Working file passed between steps: the camera output from intentCamera, the editor copy from
     * branch 1, or the video to upload; onActivityResult reads whatever the last request left
     * here.
     */
    private File mTmpFile;
    /**
     * Compressed files gathered by compressImage for uploadImg; each result branch creates a new
     * list first, because compressImage only adds to it.
     */
    private ArrayList<File> filelist;
    /**
     * Callback of the most recent request; results and upload outcomes are delivered here, so a
     * later call changes where an earlier pending result goes.
     */
    private JSCallback mCallback;
    /**
     * "0" returns images as base64 strings; any other value, null included, sends them through
     * compression and upload.
     */
    private String resType;
    /**
     * Set from the isEdit key of the json argument; if parsing fails the field keeps its previous
     * value.
     */
    private boolean isEditImage = false;
    private boolean isEditVideo = false;

    @JSMethod
    public void takePhotos(final String resType, final JSCallback callback, String json) {
        // These are stored before the permission prompt because the outcome arrives later in
        // onActivityResult, which reads the fields, not these arguments.
        this.resType = resType;
        mCallback = callback;
        try {
            JSONObject object = new JSONObject(json);
            // optBoolean gives false when isEdit is absent.
            isEditImage = object.optBoolean("isEdit");
        } catch (Exception e) {
            e.printStackTrace();
        }
        final Activity context = (Activity) mWXSDKInstance.getContext();
        // RxPermissions emits a single true only when both camera and storage are granted;
        // otherwise the script gets an error.
        tpDisposable = new RxPermissions(context).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        intentCamera(context);
                    } else {
                        WeexCallback.error(callback, "未开启相机及存储权限");
                    }
                });
    }


    @JSMethod
    public void choosePhotos(final String resType, final JSCallback callback, String json) {
        // Item order defines the mapping: position 0 runs takePhotos and 1 runs
        // choosePhotosFromLibrary.
        JmBottomSheetDialog.Builder builder = new JmBottomSheetDialog.Builder(mWXSDKInstance.getContext());
        builder.addItems(new String[]{"拍照", "从相册中获取"});
        builder.setItemClickListener((item, position) -> {
            switch (position) {
                case 0:
                    takePhotos(resType, callback, json);
                    break;
                case 1:
                    choosePhotosFromLibrary(resType, callback, json);
                    break;
                default:
                    break;
            }
        });

        builder.create().show();
    }


    @JSMethod
    public void choosePhotosFromLibrary(final String resType, final JSCallback callback, String json) {
        this.resType = resType;
        mCallback = callback;
        try {
            JSONObject object = new JSONObject(json);
            isEditImage = object.optBoolean("isEdit");
        } catch (Exception e) {
            e.printStackTrace();
        }
        final Activity context = (Activity) mWXSDKInstance.getContext();
        // Only storage is requested; ModuleRequestConsumer with case 0 forwards the Boolean to
        // invokeChoosePhotosFromLibrary, which opens the selector with request code 1.
        caDisposable = new RxPermissions(context).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new ModuleRequestConsumer(this, context, callback, 0));
    }


    @JSMethod
    public void takeVideos(final JSCallback callback, String json) {
        mCallback = callback;
        try {
            JSONObject object = new JSONObject(json);
            // Only isEditVideo is set; resType stays from the last photo call, and the video
            // result branches do not read it.
            isEditVideo = object.optBoolean("isEdit");
        } catch (Exception e) {
            e.printStackTrace();
        }
        final Activity context = (Activity) mWXSDKInstance.getContext();
        // On a grant, intentVideo starts either the recorder route (code 4) or the system capture
        // (code 3).
        tvDisposable = new RxPermissions(context).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        intentVideo(context);
                    } else {
                        WeexCallback.error(callback, "未开启相机及存储权限");
                    }
                });
    }

    @JSMethod
    public void chooseLocalVideo(final JSCallback callback) {
        mCallback = callback;
        final Activity context = (Activity) mWXSDKInstance.getContext();
        // ModuleSwitchConsumer case 0 passes the grant to invokeChooseLocalVideo; the chosen video
        // is uploaded from branch 5.
        tvDisposable = new RxPermissions(context).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new ModuleSwitchConsumer(this, context, callback, 0));
    }


    @JSMethod
    public void chooseVideos(final JSCallback callback, String json) {
        JmBottomSheetDialog.Builder builder = new JmBottomSheetDialog.Builder(mWXSDKInstance.getContext());
        // Position 0 records a new video through takeVideos; 1 picks an existing one through
        // chooseLocalVideo.
        builder.addItems(new String[]{"拍视频", "选取视频"});
        builder.setItemClickListener(
                (item, position) -> {
                    switch (position) {
                        case 0:
                            takeVideos(callback, json);
                            break;
                        case 1:
                            chooseLocalVideo(callback);
                            break;
                        default:
                            break;
                    }
                });

        builder.create().show();
    }


    @JSMethod
    public void chooseAll(String resType, final JSCallback callback, String json) {
        JmBottomSheetDialog.Builder builder = new JmBottomSheetDialog.Builder(mWXSDKInstance.getContext());
        // handleChooseAll maps these three items: 0 captures video, 1 captures a photo, 2 picks
        // from the library.
        builder.addItems(new String[]{"拍摄", "拍照", "从相册中获取"});
        builder.setItemClickListener((item, position) ->
                handleChooseAll(callback, json, resType, item, position));

        builder.create().show();
    }

    @JSMethod
    public void saveImage(String json, final JSCallback callback) {
        try {
            JSONObject object = new JSONObject(json);
            // A missing type key gives 0 and so selects download; any other value treats data as
            // base64.
            int type = object.optInt("type");
            final String data = object.optString("data");
            final Activity context = (Activity) mWXSDKInstance.getContext();
            tvDisposable = new RxPermissions(context).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        if (granted) {
                            savePic(data, type, callback);
                        } else {
                            WeexCallback.error(callback, "未开启存储权限");
                        }
                    });

        } catch (Exception e) {
            // If parsing throws, the exception is only printed and callback gets no reply.
            e.printStackTrace();
        }

    }

    /**
     * Item of the choosePhotos sheet: 0 takes a photo, 1 picks from the library.
     */
    public static void invokeChoosePhotos(int position, ChooseImageModule module, JSCallback callback, String resType, String json, String item) {
        // Positions other than 0 and 1 do nothing.
        switch (position) {
            case 0:
                module.takePhotos(resType, callback, json);
                break;
            case 1:
                module.choosePhotosFromLibrary(resType, callback, json);
                break;
            default:
                break;
        }
    }

    /**
     * 存储权限结果：已授权则打开相册选择图片
     */
    public static void invokeChoosePhotosFromLibrary(ChooseImageModule module, Activity activity, JSCallback callback, Boolean granted) {
        // The error goes to the callback passed in, which choosePhotosFromLibrary also stored in
        // mCallback.
        if (granted) {
            module.intentSelectImg(activity);
        } else {
            WeexCallback.error(callback, "未开启存储权限");
        }
    }

    /**
     * 存储权限结果：已授权则选取本地视频
     */
    public static void invokeChooseLocalVideo(ChooseImageModule module, Activity activity, JSCallback callback, Boolean granted) {
        // On a grant the chosen video comes back through onActivityResult with request code 5.
        if (granted) {
            module.intentLocalVideo(activity);
        } else {
            WeexCallback.error(callback, "未开启存储权限");
        }
    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        // Disposing stops a late permission result from reaching this module after its activity is
        // gone; the null checks cover requests that were never made.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 6 is the editor result and is handled below; other successful codes are dispatched
        // by value, and a successful code outside 1 to 5 gets no reply.
        if (resultCode == Activity.RESULT_OK && requestCode != 6) {
            if (requestCode == 1) {
                // select_result holds the paths chosen in MultiImageSelectorActivity; with editing
                // on the selector allowed one pick, so only index 0 is read.
                ArrayList<String> list = data.getStringArrayListExtra("select_result");
                if (isEditImage) {
                    Activity context = (Activity) mWXSDKInstance.getContext();
                    Intent mIntent = new Intent(context, IMGEditActivity.class);
                    File src = new File(list.get(0));
                    // The copy is named with a timestamp plus the source extension: for IMG_1.jpg
                    // the text after the last dot gives jpg, while a name with no dot gives -1 + 1
                    // = 0 and the whole name becomes the extension.
                    String editName = AudioTimeUtils.getTimestamp() + "." + src.getName().substring(src.getName().lastIndexOf(".") + 1);
                    String editFile = WeexConfig.JSSDK_UPLOADFOLDER + editName;
                    // The editor works on a copy in the upload folder, so the picked original is
                    // left unchanged.
                    FileUtils.copyFile(src.getAbsolutePath(), editFile);
                    mTmpFile = FileUtils.getFileByPath(editFile);
                    mIntent.putExtra("IMAGE_URI", Uri.parse("file://" + editFile));
                    // A copy of the picked image is both editor input and save path, so branch 6
                    // reads the edited result from mTmpFile.
                    mIntent.putExtra("IMAGE_SAVE_PATH", mTmpFile);
                    context.startActivityForResult(mIntent, 6);
                } else {
                    try {
                        // Every selected image is base64-encoded into picPath, and videoPath is
                        // empty.
                        if ("0".equals(resType)) {
                            ArrayList<String> array = new ArrayList<>();
                            for (String path : list) {
                                array.add(encodeImage(path));
                            }

                            Map<String, Object> map = new HashMap<>();
                            map.put("picPath", array);
                            map.put("videoPath", "");
                            WeexCallback.success(mCallback, map, "base64");

                        } else {
                            filelist = new ArrayList<>();
                            // Each image is copied into the upload folder, then compressImage
                            // overwrites the copy with a JPEG decoded from the original path; an
                            // image whose copy fails is left out of filelist.
                            for (String path : list) {
                                File f = new File(path);
                                String fileName = AudioTimeUtils.getTimestamp() + "." + f.getName().substring(f.getName().lastIndexOf(".") + 1);
                                String desFile = WeexConfig.JSSDK_UPLOADFOLDER + fileName;
                                boolean flag = FileUtils.copyFile(f.getAbsolutePath(), desFile);
                                if (flag) {
                                    compressImage(new File(desFile), path);
                                }
                            }
                            uploadImg();
                        }


                    } catch (Exception e) {
                        // Exceptions from encoding, copying or compressing are only printed, so
                        // the callback gets neither success nor error.
                        e.printStackTrace();
                    }
                }

            } else if (requestCode == 2) {
                // 拍摄照片
                if (isEditImage) {
                    // mTmpFile still points at the camera output from intentCamera; the editor
                    // reads it and saves back into the same file.
                    Activity context = (Activity) mWXSDKInstance.getContext();
                    Intent mIntent = new Intent(context, IMGEditActivity.class);
                    mIntent.putExtra("IMAGE_URI", Uri.parse("file://" + mTmpFile.getPath()));
                    mIntent.putExtra("IMAGE_SAVE_PATH", mTmpFile);
                    context.startActivityForResult(mIntent, 6);
                } else {
                    try {
                        if ("0".equals(resType)) {
                            ArrayList<String> array = new ArrayList<>();
                            array.add(encodeImage(mTmpFile.getAbsolutePath()));
                            Map<String, Object> map = new HashMap<>();
                            map.put("picPath", array);
                            map.put("videoPath", "");
                            WeexCallback.success(mCallback, map, "base64");
                        } else {
                            filelist = new ArrayList<>();
                            // The camera file is compressed in place: compressImage decodes from
                            // its path and then rewrites that same file.
                            compressImage(mTmpFile, mTmpFile.getAbsolutePath());
                            uploadImg();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (requestCode == 3) {
                // 拍摄视频直接返回
                Uri uri = data.getData();
                if (uri != null) {
                    mTmpFile = FileUtils.getFileFromUri((Activity) mWXSDKInstance.getContext(), uri);
                    uploadVideo();
                }
            } else if (requestCode == 4) {
                //拍摄视频编辑后返回
                int dataType = data.getIntExtra("result_data_type", 1);
                if (dataType == 1) {
                    mTmpFile = FileUtils.getFileByPath(data.getStringExtra("intent_path"));
                    uploadVideo();
                }
            } else if (requestCode ==5){
                // The chooser from intentLocalVideo returns a Uri, handled like the capture
                // result.
                Uri uri = data.getData();
                if (uri != null) {
                    mTmpFile = FileUtils.getFileFromUri((Activity) mWXSDKInstance.getContext(), uri);
                    uploadVideo();
                }
            }
        } else if (requestCode == 6 && resultCode == Activity.RESULT_OK) {
            try {
                if ("0".equals(resType)) {
                    ArrayList<String> array = new ArrayList<>();
                    array.add(encodeImage(mTmpFile.getAbsolutePath()));
                    Map<String, Object> map = new HashMap<>();
                    map.put("picPath", array);
                    map.put("videoPath", "");
                    WeexCallback.success(mCallback, map, "base64");
                } else {
                    filelist = new ArrayList<>();
                    compressImage(mTmpFile, mTmpFile.getAbsolutePath());
                    uploadImg();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Any result other than RESULT_OK, for any request code, reports cancellation to the
            // stored callback.
            WeexCallback.error(mCallback, "已取消");
        }
    }

    /**
     * Maps chooseAll positions to the entry methods; each of those stores its own callback and
     * flags.
     */
    private void handleChooseAll(JSCallback callback, String json, String resType, String type, int position) {
        switch (position) {
            case 0:
                takeVideos(callback, json);
                break;
            case 1:
                takePhotos(resType, callback, json);
                break;
            case 2:
                choosePhotosFromLibrary(resType, callback, json);
                break;
            default:
                break;
        }
    }

    private void intentCamera(Activity context) {
        try {
            // If createTmpFile throws, mTmpFile keeps its previous value, and the existence check
            // below decides whether the camera opens.
            mTmpFile = com.eldero.android.widget.choose_image.utils.FileUtils.createTmpFile(context);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (mTmpFile != null && mTmpFile.exists()) {
            // The camera writes into mTmpFile, and the result returns with request code 2.
            context.startActivityForResult(IntentUtils.getCameraIntent(mTmpFile), 2);
        } else {
            ToastUtils.showShort(R.string.mis_error_image_not_exist);
            Toast.makeText(context, R.string.mis_error_image_not_exist, Toast.LENGTH_SHORT).show();
        }
    }

    private void intentSelectImg(Activity context) {
        Intent intent = new Intent(context, MultiImageSelectorActivity.class);
        // 默认最多选择6张图片
        if (isEditImage) {
            intent.putExtra("max_select_count", 1);
        } else {
            intent.putExtra("max_select_count", 6);
        }
        context.startActivityForResult(intent, 1);
    }

    private void intentVideo(Activity context) {
        if (isEditVideo) {
            // The recorder is reached through ARouter with request code 4, and its result carries
            // result_data_type and intent_path.
            ARouter.getInstance().build("/recorded/RecordedActivity")
                    .navigation(context, 4);
        } else {
            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            // Quality 1 asks for high quality, and the duration is capped at 15 seconds.
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 1048576011);
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15);
            context.startActivityForResult(intent, 3);
        }
    }


    private void intentLocalVideo(Activity context) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*");
        context.startActivityForResult(Intent.createChooser(intent, null), 5);
    }


    /**
     * base64图片压缩
     */
    private String encodeImage(String imagePath) {
        // Encodes at JPEG quality 40, then at 30 if the length of mTmpFile in whole kilobytes
        // exceeds filesize: 614400 bytes is 600 KB, above 500, so 30 is used, while 512999 bytes
        // divides down to 500 and keeps quality 40.
        Bitmap mBitmap = BitmapUtils.getBitmap(imagePath, 480, 800);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        mBitmap.compress(Bitmap.CompressFormat.JPEG, 40, baos);
        long size = FileUtils.getFileLength(mTmpFile) / 1024;
        if (size > filesize) {
            baos.reset();
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 30, baos);
        }
        byte[] b = baos.toByteArray();
        // Base64.DEFAULT breaks the returned string into lines.
        return Base64.encodeToString(b, Base64.DEFAULT);
    }

    /**
     * 文件图片压缩
     */
    private void compressImage(File file, String imagePath) throws IOException {

        // The bitmap is decoded before file is opened for writing, so when both refer to the same
        // path, as in the camera and editor branches, the original pixels are still read.
        Bitmap mBitmap = BitmapUtils.getBitmap(imagePath, 480, 800);
        FileOutputStream fos = new FileOutputStream(file);
        mBitmap.compress(Bitmap.CompressFormat.JPEG, 40, fos);
        // Measured after the quality-40 write; above filesize kilobytes the channel is truncated
        // to zero and the image is written again at quality 30.
        long size = FileUtils.getFileLength(file) / 1024;
        if (size > filesize) {
            fos.getChannel().truncate(0);
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 30, fos);
        }
        // filelist must already exist; each caller creates it before calling this method.
        filelist.add(file);
    }


    /**
     * 上传图片
     */
    private void uploadImg() {
        // Outcomes go to mCallback, so they reach whichever request set it last.
        new ChooseImageModel().uploadImg(mWXSDKInstance.getContext(), filelist, new ChooseImageModel.UploadCallback() {
            @Override
            public void onSuccess(Object o, String msg) {
                WeexCallback.success(mCallback, o, msg);
            }

            @Override
            public void onFail(String error) {
                WeexCallback.error(mCallback, error);
            }
        });
    }


    /**
     * 上传视频
     */
    private void uploadVideo() {
        // Uploads the single file that branch 3, 4 or 5 left in mTmpFile.
        new ChooseImageModel().uploadVideo(mWXSDKInstance.getContext(), mTmpFile, new ChooseImageModel.UploadCallback() {
            @Override
            public void onSuccess(Object o, String msg) {
                WeexCallback.success(mCallback, o, msg);
            }

            @Override
            public void onFail(String error) {
                WeexCallback.error(mCallback, error);
            }
        });
    }

    /**
     * 保存图片
     */
    private void savePic(String data, int type, final JSCallback callback) {
        // Save outcomes go to the callback passed in, not to mCallback, so saving does not change
        // where a pending capture reports.
        ChooseImageModel chooseImageModel = new ChooseImageModel();

        ChooseImageModel.UploadCallback uploadCallback = new ChooseImageModel.UploadCallback() {
            @Override
            public void onSuccess(Object o, String msg) {
                WeexCallback.success(callback, o, msg);
            }

            @Override
            public void onFail(String error) {
                WeexCallback.error(callback, error);
            }
        };
        if (type == 0) {
            //网络下载图片
            chooseImageModel.saveDownloadedPic(data, uploadCallback);
        } else {
            //base64图片
            chooseImageModel.saveBase64Pic(data, uploadCallback);
        }
    }


}
