/*
 * Declares the calls the group-join screen makes on its presenter (load the detail, join the
 * group) and the callbacks the presenter answers through.
 */
package com.eldero.android.chat.groupapply;

import com.eldero.android.base.IView;
import com.eldero.android.chat.group.mine.bean.Group;

public class GroupApplyContract {
    public interface Presenter{
        void getGroupDetail(String groupid);
        void inviteMembers(String groupid);
    }

    public interface View extends IView{
        void showGroupDetial(Group data);
        void initConversationActivity();
    }
}
