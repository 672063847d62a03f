/*
 * Starts media flows after asking for runtime permissions through RxPermissions: camera photo,
 * recorded video, gallery image, local video and any file. Each public entry point subscribes to a
 * permission request and keeps the Disposable in a static field so dispose() can release it. The
 * permission results reach handle* methods through the on* wrappers. Those methods either launch
 * an Intent with a fixed request code or show a toast when permission is denied. Camera capture
 * records its output target in mTmpUri and mTmpFile. The class also has dialog-listener helpers,
 * FileProvider URI building and JPEG compression down to a size ceiling.
 */
package com.eldero.android.chat.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import androidx.appcompat.app.AlertDialog;
import cn.jzvd.OpenAppSettingsClickListener;

import com.cjt2325.cameralibrary.CameraActivity;
import com.eldero.android.chat.R;
import com.eldero.android.chat.contact.ContactDialogClickListener;
import com.eldero.android.chat.contact.ContactDialogDispatchListener;
import com.eldero.android.chat.contact.ContactDialogSwitchListener;
import com.eldero.android.chat.login.LoginDialogClickRouter;
import com.eldero.android.complat.BitmapUtils;
import com.eldero.android.complat.FileUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.complat.UtilsInit;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.tools.CameraFileUtils;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import io.reactivex.disposables.Disposable;
import app.dispatch2.CallbackRouter;
import app.dispatch2.ClickRouter;
import app.dispatch2.ListenerDispatcher;
import app.dispatch2.ListenerDispatcher2;

import com.tbruyelle.rxpermissions2.RxPermissions;
import app.dispatch3.ClickDispatcher;

public class TakePhotoUtils {
    /**
     * Written by each camera launch and overwritten by the next one. On Android 10+, a null
     * MediaStore URI leaves the previous values in place.
     */
    public static Uri mTmpUri;
    public static File mTmpFile;
    /**
     * Ceiling in kilobytes for compressImage. The file is re-encoded while its length divided by
     * 1024 is greater than this value.
     */
    private static final long filesize = 500;

    /**
     * One subscription is kept per flow, and a new request replaces the stored one. tvDisposable
     * is shared by takeVideos and chooseVideos.
     */
    private static Disposable tpDisposable;
    private static Disposable caDisposable;
    private static Disposable tvDisposable;
    private static Disposable chooseFileDisposable;


    // 提示用户该请求权限的弹出框
    public static void takePhoto(Activity activity) {
        // request emits a single Boolean, which is true only if both camera and storage are
        // granted. It is delivered to a ListenerDispatcher2 built with 25 and the activity.
        tpDisposable = new RxPermissions(activity).request(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new ListenerDispatcher2(25, activity));
    }

    public static void takeVideos(Activity activity) {
        // Asks for camera, microphone and storage together and passes the Boolean to
        // PermissionCallback with type 1, which calls onTakeVideosPermission. A grant therefore
        // opens CameraActivity with request code 3; a denial only shows a toast.
        tvDisposable = new RxPermissions(activity).request(
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new PermissionCallback(activity, 1));
    }

    public static void choosePhoto(Activity activity) {
        // Defaults to selection type 1 with cropping enabled.
        choosePhoto(activity, 1, true);
    }

    public static void chooseVideos(Activity activity) {
        // Only storage is requested for picking an existing video. The Boolean goes to a
        // CallbackRouter built with 23 and the activity.
        tvDisposable = new RxPermissions(activity).request(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new CallbackRouter(23, activity));
    }

    public static void choosePhoto(Activity activity, int selectionType, boolean canCrop) {
        // requestEach emits one Permission object per permission instead of a combined Boolean.
        // That is what lets the handler tell a plain denial apart from a permanent one.
        caDisposable = new RxPermissions(activity)
                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(result -> {
                    if (result.granted) {
                        // 已授权
                        intentSelectImg(activity, selectionType, canCrop);
                    } else if (result.shouldShowRequestPermissionRationale) {
                        // 只要有一个选择：禁止，会继续请求
                        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        final String message = activity.getString(R.string.storage_permission);
                        builder.setMessage(message);
                        builder.setPositiveButton("授予", (dialog, which) -> {
                            dialog.dismiss();
                            // Retrying calls this method again, which makes a fresh request and
                            // replaces caDisposable. The cycle can repeat for as long as the user
                            // keeps denying while the rationale flag stays set.
                            choosePhoto(activity, selectionType, canCrop);
                        }).setNegativeButton("禁止", new ContactDialogDispatchListener(2)).show();
                    } else {
                        // 如果用户选择了禁止，不再询问
                        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        final String message = activity.getString(R.string.storage_permission);
                        builder.setMessage(message);
                        // Reached when the system will no longer show the prompt, so the
                        // permission can only be granted from the settings screen. The positive
                        // button uses an OpenAppSettingsClickListener built with 2 and the
                        // activity.
                        builder.setPositiveButton("前往设置", new OpenAppSettingsClickListener(2, activity)).setNegativeButton("取消", new LoginDialogClickRouter(1)).show();
                    }
                });
    }

    /**
     * Requests camera and storage together. The combined Boolean goes to a ClickDispatcher built
     * with 27 and the activity, and the subscription is kept for dispose().
     */
    @SuppressLint("CheckResult")
    public static void chooseFile(Activity activity) {
        // 先检查是否有存储和相机权限
        chooseFileDisposable = new RxPermissions(activity).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new ClickDispatcher(27, activity));
    }

    /**
     * Prepares the output location, then launches the camera with request code 2 even if
     * preparation failed. Only IOException is caught; in that case uri stays null and the intent
     * carries no EXTRA_OUTPUT.
     */
    private static void intentCamera(Activity activity) {
        Uri uri = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // From Android 10 (Q) on, the image entry is created as a MediaStore content URI,
                // and the file path is resolved back from that URI.
                uri = CameraFileUtils.createImageUri(activity, "", "image/jpeg");
                if (uri != null) {
                    mTmpUri = uri;
                    String imagePath = PictureFileUtils.getPath(activity, uri);
                    mTmpFile = new File(imagePath);
                }
            } else {
                // Before Q, a temp file is created and wrapped by parUri. This gives a content URI
                // on Android 7.0+ and a file URI below that.
                mTmpFile = com.eldero.android.widget.choose_image.utils.FileUtils.createTmpFile(activity);
                uri = parUri(activity, mTmpFile);
                mTmpUri = uri;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        activity.startActivityForResult(getCameraIntent(uri), 2);
    }

    private static void intentCamera(Fragment fragment) {
        // Delegates to the host activity, so the request code 2 result arrives at the activity's
        // onActivityResult rather than the fragment's.
        Activity activity = fragment.requireActivity();
        intentCamera(activity);
    }

    /**
     * Returns the capture intent in every case, and the toast is the only sign that no camera app
     * resolves it. EXTRA_OUTPUT is added only when the URI is non-null.
     */
    public static Intent getCameraIntent(Uri uri) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(UtilsInit.getApp().getPackageManager()) != null) {
            if (uri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }
        } else {
            Toast.makeText(UtilsInit.getApp(), "没有系统相机", Toast.LENGTH_SHORT).show();
        }
        return intent;
    }

    private static void intentVideo(Activity activity) {
        // Records with the bundled CameraActivity rather than the system camera app, using request
        // code 3.
        activity.startActivityForResult(new Intent(activity, CameraActivity.class),
                3);
    }

    private static void intentVideo(Fragment fragment) {
        Activity activity = fragment.requireActivity();
        Intent intent = new Intent(activity, CameraActivity.class);
        // Unlike intentCamera(Fragment), this starts from the fragment itself, so the fragment
        // receives the request code 3 result.
        fragment.startActivityForResult(intent,
                3);
    }

    private static void intentLocalVideo(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*");
        activity.startActivityForResult(Intent.createChooser(intent, null), 5);
    }

    private static void intentSelectImg(Activity activity, int selectionType, boolean canCrop) {
        // selectionType 1 maps to mode 1 (single); every other value maps to 2, so 0 and 9 both
        // give 2. When canCrop is true the crop is square (1:1). Images are compressed at quality
        // 50, GIFs are allowed, and the result comes back with request code 909.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(selectionType == 1 ? 1 : 2)
                .isSingleDirectReturn(true)
                .isPreviewImage(true)
                .isEnableCrop(canCrop)
                .withAspectRatio(1, 1)
                .isCompress(true)
                .isGif(true)
                .compressQuality(50)
                .freeStyleCropMode(2)
                .showCropFrame(true)
                .showCropGrid(false)
                .forResult(909);
    }

    private static void intentSelectImg(Fragment fragment, int selectionType, boolean canCrop) {
        // Uses the host activity, so the 909 result goes to the activity, not the fragment.
        Activity activity = fragment.requireActivity();
        intentSelectImg(activity, selectionType, canCrop);
    }

    /**
     * Opens the details page for the fixed package com.eldero.android.product rather than the
     * caller's package name, with request code 3.
     */
    private static void goToAppSettings(Activity activity, DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", "com.eldero.android.product", null));
        activity.startActivityForResult(intent, 3);
    }

    /**
     * Builds the same settings intent as goToAppSettings, but starts it from the fragment so the
     * fragment gets the request code 3 result.
     */
    private static void goToAppSettingsFragment(Fragment fragment, DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", "com.eldero.android.product", null));
        fragment.startActivityForResult(intent, 3);
    }

    /**
     * The close* methods only dismiss the dialog and ignore which. The public dismiss* methods
     * forward to them and match the (dialog, which) parameters of DialogInterface.OnClickListener.
     */
    private static void closePhotoDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public static void dismissPhotoDialog(DialogInterface dialog, int which) {
        closePhotoDialog(dialog, which);
    }

    private static void closePhotoChooserDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private static void closeChoosePhotoDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public static void dismissPhotoChooserDialog(DialogInterface dialog, int which) {
        closePhotoChooserDialog(dialog, which);
    }

    public static void dismissChoosePhotoDialog(DialogInterface dialog, int which) {
        closeChoosePhotoDialog(dialog, which);
    }

    /**
     * Public forwarders to the private settings helpers, taking the dialog-listener parameters
     * plus the activity or fragment.
     */
    public static void openAppSettings(Activity activity, DialogInterface dialog, int which) {
        goToAppSettings(activity, dialog, which);
    }

    public static void openAppSettingsFragment(Fragment fragment, DialogInterface dialog, int which) {
        goToAppSettingsFragment(fragment, dialog, which);
    }

    /**
     * 判断版本大小
     *
     * @param mContext 兼容7.0
     */
    public static Uri parUri(Context mContext, File file) {
        String packageName = mContext.getPackageName();
        String authority = packageName + ".luckProvider";
        int sdkInt = Build.VERSION.SDK_INT;
        // Above API 23, meaning Android 7.0 (API 24) and up, a FileProvider content URI is built.
        // The authority is the package name plus .luckProvider, so com.example.app gives
        // com.example.app.luckProvider. That authority must match a provider declared in the
        // manifest, otherwise getUriForFile throws IllegalArgumentException. On API 23 and below,
        // a plain file URI is returned.
        if (sdkInt > 23) {
            return FileProvider.getUriForFile(mContext, authority, file);
        } else {
            return Uri.fromFile(file);
        }
    }

    /**
     * Disposes each stored subscription that is non-null but leaves the fields set. After
     * disposal, a pending permission result is dropped and no handler runs.
     */
    public static void dispose() {
        if (tpDisposable != null)
            tpDisposable.dispose();
        if (caDisposable != null)
            caDisposable.dispose();
        if (tvDisposable != null)
            tvDisposable.dispose();
        if (chooseFileDisposable != null)
            chooseFileDisposable.dispose();
    }

    public static void takePhoto(Fragment fragment) {
        // Permissions are requested through the host activity. The Boolean goes to a
        // ListenerDispatcher built with 24 and the fragment.
        tpDisposable = new RxPermissions(fragment.requireActivity()).request(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new ListenerDispatcher(24, fragment));
    }

    /**
     * True launches the camera; false only shows a toast. A null Boolean throws
     * NullPointerException when the if statement unboxes it.
     */
    private static void handleTakePhotoPermission(Activity activity, Boolean aBoolean) throws Exception {
        if (aBoolean) {
            intentCamera(activity);
        } else {
            ToastUtils.showShort("您已拒绝权限，无法使用拍照组件");
        }
    }

    private static void handleTakePhotoPermissionFragment(Fragment fragment, Boolean aBoolean) throws Exception {
        if (aBoolean) {
            intentCamera(fragment);
        } else {
            ToastUtils.showShort("您已拒绝权限，无法使用拍照组件");
        }
    }

    public static void takeVideos(Fragment fragment) {
        // Requests camera and storage, and passes the Boolean to a ClickRouter built with 23 and
        // the fragment.
        tvDisposable = new RxPermissions(fragment.requireActivity()).request(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new ClickRouter(23, fragment));
    }

    /**
     * True opens CameraActivity through intentVideo; false only shows a toast. The same
     * null-unboxing rule applies.
     */
    private static void handleTakeVideosPermission(Activity activity, Boolean aBoolean) throws Exception {
        if (aBoolean) {
            intentVideo(activity);
        } else {
            ToastUtils.showShort("您已拒绝权限，无法使用拍摄组件");
        }
    }

    private static void handleTakeVideosPermissionFragment(Fragment fragment, Boolean aBoolean) throws Exception {
        if (aBoolean) {
            intentVideo(fragment);
        } else {
            ToastUtils.showShort("您已拒绝权限，无法使用拍摄组件");
        }
    }

    public static void choosePhoto(Fragment fragment) {
        choosePhoto(fragment, 1, true);
    }

    public static void choosePhoto(Fragment fragment, int selectionType, boolean canCrop) {
        // Fragment version of choosePhoto. Dialogs are built on the host activity, and the retry
        // button re-requests through this same overload. Here the settings and cancel buttons use
        // a ContactDialogClickListener and a ContactDialogSwitchListener, each built with 1.
        caDisposable = new RxPermissions(fragment.requireActivity())
                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(result -> {
                    if (result.granted) {
                        // 已授权
                        intentSelectImg(fragment, selectionType, canCrop);
                    } else if (result.shouldShowRequestPermissionRationale) {
                        // 只要有一个选择：禁止，会继续请求
                        final AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireActivity());
                        final String message = fragment.requireActivity().getString(R.string.storage_permission);
                        builder.setMessage(message);
                        builder.setPositiveButton("授予", (dialog, which) -> {
                            dialog.dismiss();
                            choosePhoto(fragment, selectionType, canCrop);
                        }).setNegativeButton("禁止", (dialog, which) -> dialog.dismiss()).show();
                    } else {
                        // 如果用户选择了禁止，不再询问
                        final AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireActivity());
                        final String message = fragment.requireActivity().getString(R.string.storage_permission);
                        builder.setMessage(message);
                        builder.setPositiveButton("前往设置",
                                new ContactDialogClickListener(1, fragment)).setNegativeButton("取消", new ContactDialogSwitchListener(1)).show();
                    }
                });
    }

    /**
     * The on* methods give the throwing handle* methods a signature with no throws clause. Any
     * exception still propagates as itself through rethrowUnchecked, without being wrapped.
     */
    public static void onTakePhotoPermission(Activity activity, Boolean aBoolean){
        try {
            handleTakePhotoPermission(activity, aBoolean);
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    public static void onTakePhotoPermissionFragment(Fragment fragment, Boolean aBoolean){
        try {
            handleTakePhotoPermissionFragment(fragment, aBoolean);
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    public static void onTakeVideosPermission(Activity activity, Boolean aBoolean){
        try {
            handleTakeVideosPermission(activity, aBoolean);
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    public static void onTakeVideosPermissionFragment(Fragment fragment, Boolean aBoolean){
        try {
            handleTakeVideosPermissionFragment(fragment, aBoolean);
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    public static void onChooseVideoPermission(Activity activity, Boolean aBoolean){
        try {
            handleChooseVideosPermission(activity, aBoolean);
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    public static void onChooseFilePermission(Activity activity, Boolean aBoolean){
        try {
            handleChooseFilePermission(activity, aBoolean);
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    private static void handleChooseVideosPermission(Activity activity, Boolean aBoolean) throws Exception {
        if (aBoolean) {
            intentLocalVideo(activity);
        } else {
            ToastUtils.showShort("您已拒绝权限，无法使用本地视频组件");
        }
    }

    private static void handleChooseFilePermission(Activity activity, Boolean aBoolean) throws Exception {
        if (aBoolean) {
            Intent getContentIntent = new Intent(Intent.ACTION_GET_CONTENT);
            getContentIntent.setType("*/*");
            activity.startActivityForResult(Intent.createChooser(getContentIntent, null), 1001);
        } else {
            ToastUtils.showShort("您已拒绝权限，无法使用改功能");
        }
    }

    /**
     * 压缩文件到指定大小(kb)
     *
     * @param srcPath
     */
    public static Bitmap compressImage(File ostrem, String srcPath) {
        // Decodes srcPath through BitmapUtils.getBitmap with 480 and 800, writes it to ostrem as
        // JPEG, and returns the decoded bitmap rather than the file. The file keeps whatever the
        // last pass wrote.
        Bitmap bmp = BitmapUtils.getBitmap(srcPath, 480, 800);//压缩好比例大小
        try {
            FileOutputStream fos = new FileOutputStream(ostrem);
            // options holds the quality of the most recent write, so it starts at 100 to match the
            // first pass.
            int options = 100;
            // The first pass writes at quality 100, and the file length is measured after each pass.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
            //判断图片大小
            long length = FileUtils.getFileLength(ostrem);
            // Integer division truncates. A length of 513,023 bytes counts as 500 KB and stops the
            // loop, while 513,024 bytes counts as 501 KB and continues. Quality steps through 95,
            // 90 and so on down to 0, so there are at most 20 extra passes, and the last one can
            // still be above the ceiling.
            while (length / 1024 > filesize && options > 0) {
                options -= 5;
                // Each pass opens a new FileOutputStream, which truncates the file, so only the
                // latest encoding remains.
                fos = new FileOutputStream(ostrem);
                bmp.compress(Bitmap.CompressFormat.JPEG, options, fos);
                fos.close();
                length = FileUtils.getFileLength(ostrem);
            }
            return bmp;
        } catch (IOException e) {
            e.printStackTrace();
            return bmp;
        }
    }

    /**
     * At each call site T is inferred as RuntimeException, and the cast to T is erased, so the
     * original throwable is thrown as is, whether checked or not. The RuntimeException return type
     * only exists so callers can write throw rethrowUnchecked(e). The method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
