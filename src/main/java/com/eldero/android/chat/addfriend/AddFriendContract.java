/*
 * Pairs the add-friend screen with its presenter: getUserInfo on the presenter answers through
 * showUserInfo on the view.
 */
package com.eldero.android.chat.addfriend;

import com.eldero.android.base.IView;
import com.eldero.android.chat.user.UserInfoBean;

public class AddFriendContract {

    public interface View extends IView {
        void showUserInfo(UserInfoBean userInfoBean, String ownerIcon);
    }

    public interface Presenter {
        void getUserInfo();
    }
}
