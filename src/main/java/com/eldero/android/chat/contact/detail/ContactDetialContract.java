/*
 * Pairs the contact-detail presenter's commands (clear history, load contact, set do-not-disturb,
 * pin the chat) with the view callbacks that carry their results back.
 */
package com.eldero.android.chat.contact.detail;

import com.eldero.android.base.IView;
import com.eldero.android.chat.mainpage.bean.UserPage;

/**
 * Class: ContactDetialContract
 */

public class ContactDetialContract {

    public interface Presenter {

        //清空与TA的聊天记录(删除会话消息)
        void deleteConversationList(String friendId, boolean finsh);

        //获取联系人详情
        void queryContact(String friendId);

        //设置1V1消息免打扰
        void setPrivateChatDisturb(String conversationID, String type);

        //聊天信息置顶修改
        void updateTopMsg(String friendId, boolean isTop);
    }

    public interface View extends IView {

        /**
         * The presenter passes back the same finsh flag it received in deleteConversationList,
         * unchanged.
         */
        void deleteConversationListHint(boolean finsh);

        void showContact(UserPage data);

    }
}
