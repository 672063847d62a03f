/*
 * Defines the single call that starts loading contact friends and the callback that delivers the
 * region-grouped results to the view.
 */
package com.eldero.android.chat.contactfriend;

import com.eldero.android.base.IView;

import java.util.List;

/**
 * Class: ContactFriendContract
 */

public class ContactFriendContract {

    public interface Presenter {

        //获取通讯录联系人列表
        void getContactList( );
    }

    public interface View extends IView {

        //显示通讯录朋友
        void showContactFriend(List<ContactFriend> contactFriends);

    }
}
