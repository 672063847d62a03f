/*
 * Declares the two sides of the personal home page: the presenter receives user actions and ids,
 * runs the requests, and reports results back through the View methods.
 */
package com.eldero.android.chat.mainpage;

import com.eldero.android.base.IView;
import com.eldero.android.chat.main.MyGroupEntity;
import com.eldero.android.chat.mainpage.bean.UserPage;

import java.util.List;

public class MainPageContract {

    public interface View extends IView{
        void showUserPage(UserPage userPage);
        /**
         * Receives the logged-in user's uuid, login name and the icon cached under ownerIcon.
         */
        void intentMyiidCardActivity(String uuid, String loginname, String icon);
        void initentConversationActivity();
        void showMyGroupIdAndName(List<MyGroupEntity> myGroupIdAndName);
        void onForceExit(String userId, int type);
        void updateMainPageMore(String isFocus);
        void intentFriendVerifyActivity();
    }

    public interface Presenter{
        void getMainPage(String otherId);
        void getUserInfo();
        /**
         * Implemented as a comparison of otherId with the logged-in user's uuid, returning false
         * when no user is logged in.
         */
        boolean isOwn(String otherId);
        void sendMsg(String toId, String toName, int conversationType,String message);
        void getMyGroupIdAndName(String myId);
        void setSpecialAttention(String otherId, String isFocus);
        void modifyName(String name);
        void modifyRemark(String friendId,String remark);
        void addFriend(UserPage userPage);
    }
}
