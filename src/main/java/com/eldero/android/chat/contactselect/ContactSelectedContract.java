package com.eldero.android.chat.contactselect;

import com.eldero.android.base.IView;
import com.eldero.android.chat.myfriend.bean.Contact;
import com.eldero.android.chat.myfriend.bean.Organization;

import java.util.ArrayList;
import java.util.List;

/**
 * The contract between the contact-selection screen and its presenter.
 */
public class ContactSelectedContract {

    /**
     * The presenter calls these to push loaded organisations, contacts, search results and the
     * current selection to the screen.
     */
    public interface View extends IView {
        /**
         * 显示联系人
         * @param list 联系人列表
         */
        void showContactList(List<Contact> list);


        /**
         * 搜索联系人结果
         * @param list 联系人列表
         */
        void showContactSearchList(List<Contact> list);

        /**
         * 显示联系人机构列表
         */
        void showUcenterGroupList(List<Organization> list, boolean isRoot);

        /**
         * 显示已选择列表
         * @param list 选择人员
         * @param orgList 选择的组织
         * @param contactSize 选择人员数量
         * @param orgSize 选择的组织数量
         */
        void showSelectedList(ArrayList<Contact> list, ArrayList<Organization> orgList, int contactSize, int orgSize);
    }

    /**
     * The screen calls these to load organisations and contacts, to seed the preselection with its
     * source, and to toggle and count selected people or organisations.
     */
    public interface Presenter {

        /**
         * 查询机构列表
         */
        void getUcenterGroup(String iid, boolean isSubGroup);

        /**
         * 查询联系人列表
         */
        void getUserByGroupId(String iid);

        /**
         * 搜索联系人列表
         */
        void queryContactList(String query);

        /**
         * 设置联系人列表
         * @param selectedList 选择人员
         * @param selectedGroupList 选择的组织
         * @param from 进入源头
         */
        void setSelectedList(ArrayList<Contact> selectedList, ArrayList<Organization> selectedGroupList, String from);

        /**
         * 查询联系人列表以及已选择的
         */
        void querySelectedList();

        /**
         * 查询选中个数
         */
        int querySelectedCount();

        /**
         * 设置选中人员
         * @param item 人员
         * @return 是否有更新
         */
        boolean setSelected(Contact item);

        /**
         * 设置选中组织
         * @param item 组织
         * @return 是否有更新
         */
        boolean setSelected(Organization item);
    }
}
