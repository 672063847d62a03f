/*
 * ARouter provider contract for the agreement flow. It fetches an AgreementBean through a
 * callback, exposes it through a getter, cancels, and shows agreement and tip dialogs whose
 * outcome goes to the negative or positive listener.
 */
package com.eldero.android.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.eldero.android.bean.AgreementBean;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.listener.OnNegativeListener;
import com.eldero.android.listener.OnPositiveListener;

public interface AgreementService extends IProvider {
    void cancelAgreement();

    AgreementBean getAgreementBean();

    void requestAgreement(RequestCallBack<AgreementBean> requestCallBack);

    void showAgreement(Context context, OnNegativeListener onNegativeListener, OnPositiveListener onPositiveListener);

    void showAgreementTip(Context context, OnNegativeListener onNegativeListener, OnPositiveListener onPositiveListener);
}
