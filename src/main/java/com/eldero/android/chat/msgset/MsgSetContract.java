/*
 * Pairs the message settings view and presenter: the presenter loads the user page and sends
 * string-typed push and detail settings, and the view shows them and handles forced exit.
 */
package com.eldero.android.chat.msgset;

import com.eldero.android.base.IView;
import com.eldero.android.chat.mainpage.bean.UserPage;

public class MsgSetContract {
    public interface View extends IView {
        void showUserPage(UserPage userPage);

        void showMsgDetail(String type);

        void showMsgPush(String type);

        void onForceExit(String userId, int forceExitType);
    }

    public interface Presenter {
        void requestMainPage();

        void requestShowMsgDetail(String type);

        void requestOpenMsgPush(String type);
    }
}
