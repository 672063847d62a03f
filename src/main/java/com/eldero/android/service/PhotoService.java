/*
 * ARouter provider contract for downloading pictures and videos by URL, fetching an item's
 * PhotoEntity by appId and infoId, and saving a share picture to a File. Each result is reported
 * through a RequestCallBack.
 */
package com.eldero.android.service;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.eldero.android.bean.PhotoEntity;
import com.eldero.android.callback.RequestCallBack;

import java.io.File;

public interface PhotoService extends IProvider {
    void downPic(String url, RequestCallBack<String> progress);

    void downVideo(String url, RequestCallBack<String> progress);

    void requestPic(String appId, String infoId, RequestCallBack<PhotoEntity> requestCallBack);

    void savaSharePic(String url, String appName, RequestCallBack<File> requestCallBack);
}
