/*
 * Declares what the group detail screen must display and the operations its presenter offers.
 * These cover loading details, renaming, quitting or dissolving, deleting the conversation,
 * pinning, do-not-disturb and avatar upload.
 */
package com.eldero.android.chat.group.detail;

import com.eldero.android.base.IView;
import com.eldero.android.chat.group.mine.bean.Group;

import java.io.File;

public class GroupDetialContract {

    public interface View extends IView {
        void showGroupDetial(Group group);

        void updateGroupName(String newName);

        void quitGroupHint(String msg);

        void dissolveGroupHint(String msg);

        void deleteConversationListHint();

        /**
         * Exposed on the view so the presenter can close the screen after actions such as quitting
         * or dissolving.
         */
        void onBackPressed();

        /**
         * Reports whether the current user owns the group and whether its conversation is pinned.
         */
        void showIsOwnerTop(boolean isOwner, boolean isTop);

        void updateGroupDetail();
    }

    public interface Presenter {
        void getGroupDetail(String groupId);

        void modifyGroupName(String groupId, String groupName);

        void quitGroup(String groupId);

        void dissolveGroup(String groupId);

        /**
         * isTop is passed along with the target so the pinned state is known when the conversation
         * is removed.
         */
        void deleteConversationList(String targetId, boolean isTop);

        void updateTopMsg(String id, boolean isTop);

        void setGroupDisturb(String groupId, String type);

        void uploadGroupAvatar(String myId, File file);
    }
}
