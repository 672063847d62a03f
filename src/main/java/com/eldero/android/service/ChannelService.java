package com.eldero.android.service;

import com.alibaba.fastjson.JSONObject;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.eldero.android.bean.FirstEntity;
import com.eldero.android.callback.RequestCallBack;

public interface ChannelService extends IProvider {
    void requestFirst(RequestCallBack<FirstEntity> requestCallBack);

    /**
     * Notice parameters arrive as JSONObject, the same type UpdateModelService delivers.
     */
    void requestNoticeParameter(RequestCallBack<JSONObject> requestCallBack);
}
