/*
 * Declares the pair of interfaces for the contact picker. The Presenter loads group members,
 * contacts, groups and recent users, records selection toggles through setSelected, and reports
 * totals synchronously through the two count methods. The View receives lists or a request to open
 * the organization picker.
 */
package com.eldero.android.chat.selectcontact;

import com.eldero.android.base.IView;
import com.eldero.android.chat.message.bean.GroupRemark;
import com.eldero.android.chat.myfriend.bean.Contact;
import com.eldero.android.chat.myfriend.bean.Organization;

import java.util.ArrayList;
import java.util.List;

public class SelectContactContract {

    public interface Presenter {
        /**
         * 组成员列表
         */
        void getGroupMemberList(String didId,String accessKey,String page,String maxResult);

        /**
         * 获取我的联系人
         */
        void getUserByGroupId(String didId);

        /**
         * 获取我的群
         */
        void groupByToken(String accessKey);

        /**
         * 获取最近联系的N个人
         */
        void getRecentUser();

        /**
         * 单选or多选
         *
         * @param organization 被点击的子单位
         */
        boolean setSelected(Organization organization);

        /**
         * 单选or多选
         */
        boolean setSelected(Contact contact);

        /**
         * 查询已选择
         */
        void querySelectedList();
        void querySelectedContactList();
        void querySelectedContactAndUcenterGroup();
        
        /**
         * 查询已选择数量 (包括选中不可修改的)
         */
        int querySelectedCount();

        /**
         * 查询新选择数量(不包括选中不可修改的)
         */
        int querySelectedCountNew();
    }

    /**
     * Callbacks that deliver lists to the screen; intentOrganizeContactActivity asks the view to
     * open the organization picker with the current selection and organizations.
     */
    public interface View extends IView {
        void showContactList(List<Contact> contactList);

        void showRecentUser(List<Contact> contactList);

        void showSelectedContactList(ArrayList<Contact> contacts);

        void showGroupMemberList(List<Contact> mSelectedMems);

        void showMyGroupList(List<GroupRemark> list);

        void intentOrganizeContactActivity(ArrayList<Contact> selectedContactList, ArrayList<Organization> ogzList);
    }
}
