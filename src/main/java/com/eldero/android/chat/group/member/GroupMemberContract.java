package com.eldero.android.chat.group.member;

import com.alibaba.fastjson.JSONArray;

import com.eldero.android.base.IView;
import com.eldero.android.chat.group.member.bean.GroupMember;
import com.eldero.android.chat.myfriend.bean.Contact;
import com.eldero.android.chat.myfriend.bean.Organization;

import java.util.ArrayList;
import java.util.List;

/**
 * MVP contract shared by both group-member screens.
 */
public class GroupMemberContract {
    /**
     * Both activities implement this. GroupMemberActivity2 uses only the selection callbacks.
     */
    public interface View extends IView{//MVP中的V层

        /**
         * 跳转到联系人选择界面
         *
         * @param contactList
         */
        void intentContactSelectedActivity2(ArrayList<Contact> contactList);

        /**
         *显示群成员列表的信息（初始化）
         * @param contactList
         * @param state
         */
        void showGroupMemberList(List<GroupMember> contactList, boolean state);

        /**
         * 加载更多群成员信息
         * @param contactList
         */
        void showGroupMemberMoreList(List<GroupMember> contactList);

        /**
         * 显示选择的记录
         * @param contactList
         * @param activityList
         */
        void showSelectedList(List<Contact> contactList,List<Organization> activityList);

        /**
         * 群成员状态变化的 更新
         */
        void groupMembersChanged();
    }

    /**
     * getGroupMemberList's pno is passed by the activity as a record offset string (page * 15),
     * not a page number.
     */
    public interface Presenter{//MVP中的P层

        /**
         * 分页获取信息
         * @param groupId
         * @param pno
         * @param keyword
         */
        void getGroupMemberList(String groupId, String pno,String keyword);

        /**
         * 钉钉：分页获取信息
         * @param groupId
         * @param pno
         * @param startUcId
         * @param userId
         */
         void getDingGroupMemberList(String groupId, String pno, String startUcId, String userId);

        /**
         * 获取数据库记录的选中
         */
         void querySelectedList();

        /**
         * 邀请群成员
         * @param groupId
         * @param members
         */
         void inviteMembers(String groupId, JSONArray members,JSONArray organizationIds);

        /**
         * 移除群成员
         * @param groupId
         * @param userId
         */
         void requestRemoveMember(String groupId,
                                         String userId);


        /**
         *选中状态
         * @param member
         */
        boolean setSelected(Contact member);
        /**
         * Overload for organizations. The shown callers ignore the boolean result of both
         * overloads.
         */
        boolean setSelected(Organization member);
    }
}
