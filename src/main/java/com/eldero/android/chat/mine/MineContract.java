/*
 * Declares the two sides of the profile screen's presenter and view pair. The presenter takes user
 * actions such as avatar upload, cache clearing and logout, and it answers through View callbacks
 * such as showCacheSize, showUserCenter and intentLogin.
 */
package com.eldero.android.chat.mine;

import android.content.Context;

import com.eldero.android.base.IView;
import com.eldero.android.chat.mainpage.bean.UserPage;
import com.eldero.android.chat.user.UserInfoBean;

import java.io.File;

public class MineContract {

    public interface Presenter {
        void onUploadUserAvatar();

        void uploadUserAvatar(File newPath);

        void getMainPage(int state);

        void getQRCallingCard();

        void clearCache();

        void computeCacheSize();

        void logout(Context context);
    }

    public interface View extends IView {
        void choosePhoto();

        void intentLogin();

        void showCacheSize(String cacheSize);

        void showUserCenter(UserPage bean);

        void showUserAvatar(String icon);

        void showQRCallingCard(UserInfoBean bean, String orgName);
    }
}
