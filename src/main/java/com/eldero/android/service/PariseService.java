/*
 * ARouter provider contract for reading an item's counts by an int type and submitting an int
 * status, with results returned through callbacks.
 */
package com.eldero.android.service;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.eldero.android.bean.PariseNumBean;
import com.eldero.android.callback.RequestCallBack;

public interface PariseService extends IProvider {
    void requestNums(String infoId, String appId, int type, RequestCallBack<PariseNumBean> requestCallBack);

    void requestParise(String infoId, String appId, int status, RequestCallBack<String> requestCallBack);
}
