/*
 * ARouter provider contract with two version requests, one for a version flag and one for update
 * details.
 */
package com.eldero.android.service;

import com.alibaba.fastjson.JSONObject;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.eldero.android.callback.RequestCallBack;

/**
 * Both requests deliver their result asynchronously as JSONObject.
 */
public interface UpdateModelService extends IProvider {
    void requestVersionFlag(RequestCallBack<JSONObject> requestCallBack);

    void requestVersionUpdate(RequestCallBack<JSONObject> requestCallBack);
}
