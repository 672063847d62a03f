package com.eldero.android.service;

import a5.e_2;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.eldero.android.bean.FirstEntity;
import com.eldero.android.callback.RequestCallBack;

public interface ChannelService extends IProvider {
    void requestFirst(RequestCallBack<FirstEntity> requestCallBack);

    /**
     * Notice parameters arrive as e_2, the same type UpdateModelService delivers.
     */
    void requestNoticeParameter(RequestCallBack<e_2> requestCallBack);
}
