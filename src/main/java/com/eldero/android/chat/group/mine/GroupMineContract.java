/*
 * Defines the view, which receives the list of the user's groups, and the presenter operations
 * that fetch created or joined groups or save a change to one group.
 */
package com.eldero.android.chat.group.mine;

import com.eldero.android.base.IView;
import com.eldero.android.chat.group.mine.bean.Group;

import java.util.List;

public class GroupMineContract {

    public interface View extends IView {

        void showMineGroupList(List<Group> list);

    }

    public interface Presenter {

        void requestGroupByCreated();

        void requestGroupByJoined();

        void updateGroup(Group group, int groupType);
    }

}
