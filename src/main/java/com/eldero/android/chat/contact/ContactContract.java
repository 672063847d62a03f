/*
 * Defines the contacts-screen view and presenter interfaces. The presenter fetches apply counts,
 * recent users, top groups and group ids with names, saves user info and loads the main page. The
 * view shows each fetched list or count and handles a forced exit.
 */
package com.eldero.android.chat.contact;

import com.eldero.android.base.IView;
import com.eldero.android.chat.contact.bean.ApplyNum;
import com.eldero.android.chat.main.MyGroupEntity;
import com.eldero.android.chat.myfriend.bean.Contact;
import com.eldero.android.chat.myfriend.bean.Organization;

import java.util.List;

public class ContactContract {
    public interface View extends IView {
        void showApplyNum(ApplyNum applyNum);
        void showRecentUser(List<Contact> list);
        void showGroupList(List<Organization> list);

        void showMyGroupIdAndName(List<MyGroupEntity> arrayList);

        void onForceExit(String url, int versionUp);
    }

    public interface Presenter {
        void getMyGroupIdAndName();
        void getApplyNum();
        void getRecentUser();
        void getTopGroup();

        //清除好友消息提醒通知
        void removeRedTipByUserId(String userId);
        void saveUserInfo();
        void getMainPage();
    }
}
