/*
 * Declares the screen callbacks and the presenter actions that NewFriendActivity and
 * NewFriendPresenter implement for loading and removing friend requests.
 */
package com.eldero.android.chat.newfriend;

import com.eldero.android.base.IView;

import java.util.List;

public class NewFriendContract {

    public interface View extends IView {

        void showApplyList(List<ApplyBean> list);

        void hideView();

    }

    public interface Presenter {

        void getApplyList();

        void removeApply(ApplyBean data);

        void removeBulkApply(List<ApplyBean> infos);

    }
}
