/*
 * Declares what the group picker asks its presenter for: created and joined groups, search
 * results, toggling, querying and clearing the selection. It also declares the view callbacks that
 * show lists and the selected count and refresh the search list.
 */
package com.eldero.android.chat.groupselect;

import com.eldero.android.base.IView;
import com.eldero.android.chat.group.mine.bean.Group;

import java.util.ArrayList;

public class GroupSelectContract {
    public interface Presenter{
        void getGroupByCreated();
        void getGroupByJoined();
        void searchGroup(String str);
        void updateGroup(Group data, int opype);
        void queryGroupSelectedList();
        void clearSelectedList();
    }

    public interface View extends IView{
        void showGroupList(ArrayList<Group> list);
        void showGroupSelectedList(ArrayList<Group> list);
        void notifyList();
    }
}
