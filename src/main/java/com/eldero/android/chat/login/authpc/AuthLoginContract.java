/*
 * Pairs the scan-login presenter, which takes one code plus a state string, with the four view
 * callbacks it answers through.
 */
package com.eldero.android.chat.login.authpc;

import com.eldero.android.base.IView;

public class AuthLoginContract {

    public interface Presenter {
        void requestAuthLogin(String code, String state);
    }

    public interface View extends IView {

        /**
         * 一般请求成功，则展示授权请求页面
         */
        void showAuthLogin();

        void showTimeout(String message);

        void authLoginSuccess();

        void cancelLoginSuccess();

    }

}
