/*
 * Pairs the creation screen's callbacks, showing the created group and the stored selection, with
 * the presenter operations that create a group and read that selection.
 */
package com.eldero.android.chat.group.create;

import com.eldero.android.base.IView;
import com.eldero.android.chat.group.mine.bean.Group;
import com.eldero.android.chat.myfriend.bean.Contact;
import com.eldero.android.chat.myfriend.bean.Organization;

import java.io.File;
import java.util.ArrayList;

public class GroupCreateContract {
    public interface View extends IView {
        void showMineGroup(Group group);

        void showSelectedList(ArrayList<Contact> list, ArrayList<Organization> list1);
    }

    public interface Presenter{
        /**
         * The id arrays may be empty, and file may be null when no avatar was chosen.
         */
        void groupCreate(String name, String[] memberIds, String[] groupIds, File file);

        void querySelectedList();
    }
}
