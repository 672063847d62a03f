/*
 * Pairs the screen's view and presenter interfaces: the presenter loads an organization's
 * sub-organizations and members by iid, and the view receives them through showUCenterGroupList
 * and showContactList.
 */
package com.eldero.android.chat.myfriend;

import com.eldero.android.base.IView;
import com.eldero.android.chat.myfriend.bean.Contact;
import com.eldero.android.chat.myfriend.bean.Organization;

import java.util.List;

public class MyFriendContract {
    public interface View extends IView {

        void showUCenterGroupList(List<Organization> list, boolean isSubGroup);

        void showContactList(List<Contact> list);

    }

    public interface Presenter {

        void getUCenterGroup(String iid, boolean showTipDialog);
        void getUserByGroupId(String iid);
        boolean isOwn(String userId);
        void removeRedTipByUserId(String toId);
    }
}
