package com.eldero.android.service;

import a5.e_2;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.eldero.android.callback.RequestCallBack;

/**
 * Both requests deliver their result asynchronously as e_2.
 */
public interface UpdateModelService extends IProvider {
    void requestVersionFlag(RequestCallBack<e_2> requestCallBack);

    void requestVersionUpdate(RequestCallBack<e_2> requestCallBack);
}
