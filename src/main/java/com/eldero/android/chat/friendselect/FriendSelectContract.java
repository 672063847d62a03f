/*
 * Pairs the chat-target picker's view with its presenter. The View side receives conversation
 * lists, search results and a selection to confirm, while the Presenter side starts loading,
 * searching, clearing red dots and resolving invitation groups.
 */
package com.eldero.android.chat.friendselect;

import com.alibaba.fastjson.JSONArray;

import com.eldero.android.base.IView;
import com.eldero.android.chat.message.bean.Message;

import java.util.List;

/**
 *  选择聊天
 */
public class FriendSelectContract {

    public interface View extends IView {
        /**
         * 刷新消息列表
         */
        void showMessageList(List<Message> list);

        /**
         * 刷新搜索列表
         */
        void showSearchList(List<Message> list);

        /**
         * 转发到多人和群给个弹框
         *
         * @param list 选中的会话
         */
        void showForwardDialog(List<FriendSelect> list);

    }

    /**
     * Every method returns void, so any outcome must reach the screen through the View methods.
     */
    public interface Presenter {

        /**
         * 获取会话列表
         */
        void queryMessageList();

        /**
         * 搜索消息
         *
         * @param key 关键字
         */
        void searchMessage(String key);

        /**
         * 去除消息红点
         */
        void removeRedTipById(Message message, long position);

        /*
        * 邀请时加载数据
        * */
        void getAllUserIdsByGroups(JSONArray groupIds, JSONArray userId);


    }

}
