/*
 * Connects its view to a PhotoService provider fetched lazily from ARouter. requestArticle turns
 * the fetched article into a list of picture URLs for showPhoto. The two download methods share
 * one callback factory that toasts the saved path or the error. Every callback first checks that
 * the view is still attached, since results can arrive after the screen has gone.
 */
package com.eldero.android.photobrowse;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eldero.android.bean.InfoBean;
import com.eldero.android.bean.PhotoEntity;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.base.BasePresenter;
import com.eldero.android.service.PhotoService;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;

/**
 * The photo and video viewers' presenter: fetches a picture article and saves pictures and videos
 * through the photo provider (route /photobrowse/PhotoModel).
 */
public class PhotoPresenter extends BasePresenter<PhotoConstract.View, ActivityEvent> implements PhotoConstract.Presenter {
    private PhotoService photoService;

    /**
     * The first call looks the provider up through ARouter; later calls reuse it.
     */
    private PhotoService getPhotoService() {
        if (photoService == null) {
            photoService = (PhotoService) ARouter.getInstance().build("/photobrowse/PhotoModel").navigation();
        }
        return photoService;
    }

    @Override
    public void requestArticle(String siteId, String infoId) {
        getPhotoService().requestPic(siteId, infoId, new RequestCallBack<PhotoEntity>() {
            @Override
            public void onSuccess(PhotoEntity data) {
                if (!isViewAttached()) {
                    return;
                }
                // URLs keep the order of data.getPics(), each added as returned. With no data or
                // no pics the list is empty, and showPhoto still runs, with data possibly null.
                ArrayList<String> images = new ArrayList<>();
                if (data != null && data.getPics() != null) {
                    for (PhotoEntity.PicsBean pic : data.getPics()) {
                        images.add(pic.getPicurl());
                    }
                }
                getView().showPhoto(data, images);
            }

            @Override
            public void onFail(int code, String message) {
                if (isViewAttached()) {
                    // The error view comes first, then the server's message as a toast.
                    getView().showErrorView();
                    getView().toastMessage(message);
                }
            }
        });
    }

    /** The comment count, collect state and collecting have no server call in this app. */
    @Override
    public void requestNum(String zhCode, String catalongId, int customType) {
    }

    @Override
    public void collectInfo(InfoBean infoBean) {
    }

    @Override
    public void cancleCollection(String resourceId) {
    }

    @Override
    public void queryIsCollection(String resourceId) {
    }

    @Override
    public void downPic(String apath) {
        // The toast is the prefix joined directly to the returned path, with no separator: prefix
        // plus /sdcard/a.jpg reads as one string.
        getPhotoService().downPic(apath, savedCallBack("图片已保存至"));
    }

    @Override
    public void downVideo(String videoUrl) {
        getPhotoService().downVideo(videoUrl, savedCallBack("视频已保存至"));
    }

    @Override
    public void savaSharePic(String fileName, String json) {
        // With a null callback, no result reaches the view on either success or failure.
        getPhotoService().savaSharePic(fileName, json, null);
    }

    private RequestCallBack<String> savedCallBack(String prefix) {
        return new RequestCallBack<String>() {
            @Override
            public void onSuccess(String path) {
                if (isViewAttached()) {
                    getView().toastMessage(prefix + path);
                }
            }

            @Override
            public void onFail(int code, String message) {
                if (isViewAttached()) {
                    getView().toastMessage(message);
                }
            }
        };
    }
}
