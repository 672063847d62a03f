/*
 * Pairs the view and presenter interfaces of the friend verification screen; the view exposes
 * onBackPressed so the presenter can close the screen.
 */
package com.eldero.android.chat.friendverify;

import com.eldero.android.base.IView;

public class FriendVerifyContract {

    public interface View extends IView {

        void showVerifyInfo(String str);

        void onBackPressed();
    }

    public interface Presenter {

        void getVerifyInfo();

        void sendApply(String acceptId, String message, String remark, boolean showDetail);
    }
}
