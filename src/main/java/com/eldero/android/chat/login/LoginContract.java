/*
 * Pairs the login screen's view callbacks (config loaded, config failed, login succeeded) with the
 * presenter requests that produce them: config fetch, login and file download.
 */
package com.eldero.android.chat.login;

import android.content.Context;

import com.eldero.android.base.IView;
import com.eldero.android.chat.user.UserInfoBean;

public class LoginContract {

    public interface View extends IView {

        void showConfigInfo(ConfigBean configBean);

        void showConfigInfoError(String title, String msg);

        void loginSuccess(UserInfoBean userBean);
    }

    public interface Presenter {

        void requestCacheConfig();

        void login(Context context, String name, String pwd);

        void fileDown(String url, String fileName);
    }

}
