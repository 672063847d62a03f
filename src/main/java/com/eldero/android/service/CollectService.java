/*
 * ARouter provider contract for collecting items keyed by infoId and appId: adding, removing,
 * checking the state and listing. Each call reports its result through a RequestCallBack instead
 * of a return value.
 */
package com.eldero.android.service;

import com.alibaba.fastjson.JSONArray;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.eldero.android.callback.RequestCallBack;

public interface CollectService extends IProvider {
    void requestCancelCollect(String infoId, String appId, String userId, RequestCallBack<String> requestCallBack);

    void requestCollect(String infoId, String appId, String userId, String title, String type, String extend, String remark, RequestCallBack<String> requestCallBack);

    /**
     * Unlike the other three calls, listing takes no userId, and its result arrives as a fastjson
     * JSONArray.
     */
    void requestCollectionList(String infoId, String appId, RequestCallBack<JSONArray> requestCallBack);

    void requestIsCollect(String infoId, String appId, String userId, RequestCallBack<String> requestCallBack);
}
