/*
 * Contract for the mention picker: the presenter loads member pages by group, page and keyword,
 * answers page 1 with showMembers and later pages with showMembersMore, and receives the view's
 * selection list.
 */
package com.eldero.android.chat.atselect;

import com.eldero.android.base.IView;

import java.util.ArrayList;
import java.util.List;

public class AtSelectContarct {

    public interface View extends IView{

        void showMembers(List<AtMemberBean> member);

        void showMembersMore(List<AtMemberBean> member);
    }

    public interface Presenter{

        void getGroupMemberList(String groupid, String pageno, String keyword);

        void setSelectedList(ArrayList<AtMemberBean> selectedList);
    }
}
