/*
 * Holds the texts and names for the app agreement, a client popup, and the user and secret
 * agreements as eight string fields. Each field is read and written only through its own getter
 * and setter, with no checks or conversion.
 */
package com.eldero.android.bean;

import androidx.annotation.Keep;

/**
 * The androidx Keep annotation stops code shrinking from removing or renaming this class and its
 * members, so the field and accessor names stay as written.
 */
@Keep
public class AgreementBean {
    /**
     * No field has an initializer, so each getter returns null until its setter has run. Setters
     * store the given value as is, null included.
     */
    private String appAgreementTips;//app用户协议文字
    private String appAgreementContent;//app用户协议内容

    private String clientPopupTitle;//客户端弹窗标题
    private String popupContent;//弹窗内容

    private String userAgreementName;//用户协议名称
    private String userAgreementContent;//用户协议内容

    private String secretAgreementName;//隐私协议名称
    /**
     * Like the other fields, this is kept as a plain string; nothing here parses or checks its
     * contents.
     */
    private String secretConfig;//隐私协议配置

    public String getAppAgreementContent() {
        return appAgreementContent;
    }

    public String getAppAgreementTips() {
        return appAgreementTips;
    }

    public String getClientPopupTitle() {
        return clientPopupTitle;
    }

    public String getPopupContent() {
        return popupContent;
    }

    public String getSecretAgreementName() {
        return secretAgreementName;
    }

    public String getSecretConfig() {
        return secretConfig;
    }

    public String getUserAgreementContent() {
        return userAgreementContent;
    }

    public String getUserAgreementName() {
        return userAgreementName;
    }

    public void setAppAgreementContent(String appAgreementContent) {
        this.appAgreementContent = appAgreementContent;
    }

    public void setAppAgreementTips(String appAgreementTips) {
        this.appAgreementTips = appAgreementTips;
    }

    public void setClientPopupTitle(String clientPopupTitle) {
        this.clientPopupTitle = clientPopupTitle;
    }

    public void setPopupContent(String popupContent) {
        this.popupContent = popupContent;
    }

    public void setSecretAgreementName(String secretAgreementName) {
        this.secretAgreementName = secretAgreementName;
    }

    public void setSecretConfig(String secretConfig) {
        this.secretConfig = secretConfig;
    }

    public void setUserAgreementContent(String userAgreementContent) {
        this.userAgreementContent = userAgreementContent;
    }

    public void setUserAgreementName(String userAgreementName) {
        this.userAgreementName = userAgreementName;
    }
}
