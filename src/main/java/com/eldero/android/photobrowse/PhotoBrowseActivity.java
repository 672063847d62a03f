/*
 * Shows a list of picture URLs in a swipeable pager with an index counter, reading the list and
 * the starting index once from the launching intent. The adapter's photo views report taps and
 * long presses back here. A long press opens a one-item sheet; choosing it asks for storage
 * permission and passes the current page's URL to PhotoPresenter.downPic, whose outcome comes back
 * as a toast through toastMessage.
 */
package com.eldero.android.photobrowse;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldero.android.base.BaseActivity;
import com.eldero.android.bean.PhotoEntity;
import com.eldero.android.complat.BarUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.photobrowse.databinding.PhotoBrowserActivityBinding;
import com.eldero.android.photobrowse.widget.PhotoViewAttacher;
import com.eldero.android.widget.dialog.JmBottomSheetDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;

/**
 * Full-screen pictures opened through ARouter with a "picBundle": PIC_IMGS, the picture URLs, and
 * CUR_POSITION, the one to show first. A tap closes the screen; a long press offers to save.
 */
@Route(path = "/photobrowse/PhotoBrowseActivity")
public class PhotoBrowseActivity extends BaseActivity<PhotoPresenter, PhotoBrowserActivityBinding> implements PhotoConstract.View {
    /**
     * Name of the intent extra that holds a Bundle; PIC_IMGS and CUR_POSITION are read from inside
     * that Bundle, not from the intent's own extras.
     */
    public static final String PIC_BUNDLE = "picBundle";
    public static final String PIC_IMGS = "PIC_IMGS";
    public static final String CUR_POSITION = "CUR_POSITION";
    /**
     * Used both as the sheet's label and as the value onListItemClick compares against, so one
     * edit changes both.
     */
    private static final String SAVE_PIC = "保存图片";

    private final ArrayList<String> picUrls = new ArrayList<>();
    private int position;
    private PhotoPagerAdapter mAdapter;
    private RxPermissions rxPermissions;

    @Override
    public PhotoBrowserActivityBinding getBinding(LayoutInflater inflater) {
        return PhotoBrowserActivityBinding.inflate(inflater);
    }

    @Override
    public void setPresenter() {
        presenter = new PhotoPresenter();
    }

    @Override
    public void initView() {
        BarUtils.setStatusBarColor(this, Color.BLACK, false);
        rxPermissions = new RxPermissions(this);
        Bundle picBundle = getIntent().getBundleExtra(PIC_BUNDLE);
        // Without the bundle the list stays empty and the start page is 0, which leaves the
        // counter blank.
        if (picBundle != null) {
            ArrayList<String> urls = picBundle.getStringArrayList(PIC_IMGS);
            if (urls != null) {
                picUrls.addAll(urls);
            }
            position = picBundle.getInt(CUR_POSITION, 0);
        }
        binding.topToolbar.setOnLeftClickListener(v -> onBackPressed());
        mAdapter = new PhotoPagerAdapter(this);
        mAdapter.setOnTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                onBackPressed();
            }

            @Override
            public void onOutsidePhotoTap() {
                onBackPressed();
            }
        });
        // The adapter's long-click handler; onImageLongClick returns true, so the long press is
        // consumed.
        mAdapter.setOnLongListener(v -> onImageLongClick(this, v));
        binding.pictureViewPager.setAdapter(mAdapter);
        binding.pictureViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                showCount(index);
            }
        });
    }

    @Override
    public void initData() {
        mAdapter.setPicList(picUrls);
        // Page 0 is already current, so setting it fires no onPageSelected; the direct showCount
        // call sets the counter in every case.
        binding.pictureViewPager.setCurrentItem(position);
        showCount(position);
    }

    @SuppressLint("SetTextI18n")
    private void showCount(int index) {
        // Counts from one: index 0 of 3 pictures shows 1/3, and an empty list shows nothing.
        binding.pictureCount.setText(picUrls.isEmpty() ? "" : (index + 1) + "/" + picUrls.size());
    }

    /** Long press on a picture: the save sheet. */
    public static boolean onImageLongClick(PhotoBrowseActivity activity, View view) {
        // No sheet is shown for a finishing activity, since showing a dialog on it can fail.
        if (!activity.isFinishing()) {
            new JmBottomSheetDialog.Builder(activity)
                    .addItems(new String[]{SAVE_PIC})
                    .setItemClickListener((item, position) -> onListItemClick(activity, item, position))
                    .create()
                    .show();
        }
        return true;
    }

    /** The save sheet's choice: saving asks for the storage permission first. */
    @SuppressLint("CheckResult")
    public static void onListItemClick(PhotoBrowseActivity activity, String item, int position) {
        // Ignores any other item, and also an empty list, where get would throw.
        if (!SAVE_PIC.equals(item) || activity.picUrls.isEmpty()) {
            return;
        }
        // The URL is taken before the permission prompt, so the picture saved is the one on screen
        // when Save was chosen, even if the pager moves meanwhile.
        String url = activity.picUrls.get(activity.binding.pictureViewPager.getCurrentItem());
        activity.rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        activity.presenter.downPic(url);
                    } else {
                        // Denial only shows a toast; nothing is retried.
                        ToastUtils.showShort("您已拒绝授权，将无法正常使用此功能！");
                    }
                });
    }

    @Override
    public void showPhoto(PhotoEntity photoEntity, ArrayList<String> images) {
    }

    @Override
    public void showCommentNum(String commentNum) {
    }

    @Override
    public void intentLogin() {
    }

    @Override
    public void showCollectBtn(boolean isCollect) {
    }

    @Override
    public void toastMessage(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void showEmptyView() {
    }

    @Override
    public void showErrorView() {
    }
}
