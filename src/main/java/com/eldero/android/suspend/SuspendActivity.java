/*
 * Shows a full-screen, transparent, undimmed window where the user picks one image from the device
 * and sets its opacity with a seek bar, with the value also shown as a percentage. Every view
 * click goes through one handler. The upload button asks for camera and storage permission and
 * then opens the image picker under request code 1. The returned path is decoded into a bitmap and
 * kept in a field, so that remove can tell whether an image is present.
 */
package com.eldero.android.suspend;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.SeekBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldero.android.base.BaseActivity;
import com.eldero.android.complat.DoubleClickUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.suspend.databinding.UploadDialogBinding;
import com.eldero.android.widget.choose_image.MultiImageSelectorActivity;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;

import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * The route path lets the router library open this activity by path instead of by class.
 */
@Route(path = "/suspend/SuspendActivity")
public class SuspendActivity extends BaseActivity<SuspendPresenter, UploadDialogBinding>
        implements View.OnClickListener {

    /**
     * Holds the paths returned by the picker. Null means no image is selected, and the remove
     * button checks for that.
     */
    private ArrayList<String> mSelectPath;
    /**
     * Starting opacity on the 0 to 255 scale that setImageAlpha uses, so 127 is about half.
     */
    private int alphaNum = 127;

    /**
     * 启动图片选择器
     */
    private void intentSelectImg() {
        // Request code 1 must match the check in onActivityResult. Because only one selection is
        // allowed, only index 0 of the result is read.
        Intent intent = new Intent(SuspendActivity.this, MultiImageSelectorActivity.class);
        intent.putExtra("max_select_count", 1);
        startActivityForResult(intent, 1);
    }


    @Override
    public UploadDialogBinding getBinding(LayoutInflater inflater) {
        return UploadDialogBinding.inflate(inflater);
    }

    @Override
    public void setPresenter() {

    }

    @Override
    public void initView() {
        // Applies the starting opacity before the seek bar is ever moved.
        binding.ivLoad.setImageAlpha(alphaNum);
        binding.changeLl.setOnClickListener(this);
        binding.ivLoad.setOnClickListener(this);
        binding.tvUpload.setOnClickListener(this);
        binding.tvRemove.setOnClickListener(this);
        binding.tvCancel.setOnClickListener(this);
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                binding.ivLoad.setImageAlpha(progress);
                // Turns the 0-255 alpha into a rounded percentage. For example, progress 127 gives
                // 127 / 255.0 * 100 = 49.8, which is shown as 50%.
                binding.tvAlpha.setText(Math.round(progress / 255.0 * 100.0) + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void toastMessage(String text) {

    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void showEmptyView() {

    }

    @SuppressLint("CheckResult")
    private void chooseAlbum() {
        // The request emits true only when both permissions are granted, and that single value
        // decides whether the picker opens.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request
                (
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .subscribe(granted -> onAlbumPermissionResult(granted));
    }

    private void onAlbumPermissionResult(Boolean granted) throws Exception {
        if (granted) {
            intentSelectImg();
        } else {
            ToastUtils.showShort("\u60a8\u5df2\u62d2\u7edd\u6743\u9650\uff0c\u65e0\u6cd5\u4f7f\u7528\u6bd4\u7a3f\u7ec4\u4ef6");
        }
    }

    private void resetAlpha(){

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            resetAlpha();
            mSelectPath = data.getStringArrayListExtra("select_result");
            if (mSelectPath != null) {
                // With max_select_count set to 1, only the first entry matters. If decoding fails,
                // the resulting null bitmap is passed to the view unchanged.
                Bitmap loacalBitmap = getLoacalBitmap(mSelectPath.get(0)); //从本地取图片
                binding.ivLoad.setImageBitmap(loacalBitmap);
            }

        }
    }

    //加载本地图片
    public static Bitmap getLoacalBitmap(String url) {
        // Decodes the file at the given path. A missing file prints the stack trace and returns
        // null instead of throwing.
        try {
            FileInputStream fis = new FileInputStream(url);
            return BitmapFactory.decodeStream(fis);  ///把流转化为Bitmap图片

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onClick(View view) {
        // Drops the click when the helper reports it as a quick repeat, so the picker or finish is
        // not triggered twice.
        if (DoubleClickUtils.isDoubleClick()) return;
        int id = view.getId();
        if (id == R.id.iv_load) {
            if (binding.changeLl.getVisibility() == View.VISIBLE) {
                binding.changeLl.setVisibility(View.GONE);
            } else {
                binding.changeLl.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.tv_upload) {
            chooseAlbum();
        } else if (id == R.id.tv_remove) {
            // Remove needs a selected image; without one, a short toast is shown and nothing
            // changes.
            if (mSelectPath == null) {
                ToastUtils.showShort("\u8bf7\u4e0a\u4f20\u5bf9\u6bd4\u56fe");
                return;
            }
            resetAlpha();
            mSelectPath = null;
            // Clears the selection and shows the upload background color resource in place of the
            // picture.
            binding.ivLoad.setImageResource(R.color.upload_bg);
        } else if (id == R.id.tv_cancel) {
            finish();
        }
    }

    private void initDialogStyle(){
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//设置成透明
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);//window宽高
            // A dim of zero keeps the content behind the window fully visible. Together with the
            // transparent background and full-size layout, this makes the activity act as an
            // overlay.
            window.setDimAmount(0f);//背景昏暗程度0-1之间
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, once the window exists, so the overlay styling holds each time the
        // activity comes back to the foreground.
        initDialogStyle();
    }

}
