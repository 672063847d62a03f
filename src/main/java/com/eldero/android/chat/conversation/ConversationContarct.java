/*
 * Declares the two halves of the chat conversation screen's view/presenter split. View lists what
 * can be pushed to the screen: history pages, read receipts, send results, withdrawals, live data,
 * file previews, group membership and drafts. Presenter lists the requests the screen can make:
 * loading history, sending, resending, withdrawing and uploading, marking messages read, saving
 * and querying drafts, and checking group membership. Only signatures are fixed here, so any
 * implementation must supply every listed method.
 */
package com.eldero.android.chat.conversation;

import android.app.Activity;

import com.eldero.android.base.IView;
import com.eldero.android.chat.conversation.bean.ConfirmBean;
import com.eldero.android.chat.conversation.bean.Conversation;
import com.eldero.android.chat.conversation.bean.ReadMsg;
import com.eldero.android.chat.live.LiveBean;
import com.eldero.android.chat.user.UserInfoBean;

import java.io.File;
import java.util.List;

import com.alibaba.fastjson.JSONObject;
/**
 * @Description 聊天会话页面契约类
 */
public class ConversationContarct {
    /**
     * Extends IView, so an implementation must also provide whatever IView declares.
     */
    public interface View extends IView {
        void finishActivity();
        void showLoading();
        void showConfirm(ConfirmBean ding);
        void showConversation(Conversation conversation);
        void sendFile(String path);
        void sendImage(String path);
        void sendRecord(String path);
        void sendVideo(String path);
        /**
         * The first list call also carries the peer's user info and a friend flag;
         * showConversationMoreList takes only the list.
         */
        void showConversationList(List<Conversation> conversationList, UserInfoBean userInfoBean, boolean isMyFriend);
        void showConversationMoreList(List<Conversation> conversationList);
        void showReadMsg(ReadMsg readMsg, String messageId);
        void updateDingHistoryMsg(String messageId);
        void onSendSuccess(String name, long time);
        void onSendError(Conversation conversation);
        void onForceExit(String nickname, int flag);
        void onWithdrawMsg(String msgId, String toId, int type);
        void showLive(List<LiveBean> lives);
        void showLiveLimit(Boolean isLimit);
        void showLiveInfo(Conversation conversation);
        void previewFile(String url, String fromId, String docId, boolean isOnline, boolean isPic);
        void groupContainUser(String groupId, String userId, boolean isGroup);
        void showDept(String deptId, String deptName);
        void showDraft(String draft);
    }

    /**
     * Unlike View, Presenter extends no base interface.
     */
    public interface Presenter{
        /**
         * Each history request needs a count, a long offset, the group flag, a type string and the
         * target id.
         */
        void getHistoryMsg(int allNum , long offset, boolean isGroup, String type, String toId);
        void insertConversation(Conversation conversation);
        void reSendMsg(Conversation conversation);
        void isGroupContainUser(String groupId, String userId);
        void getGroupDetail(String groupId);
        void getLiveLimit(String liveId);
        void getLive(String liveId);
        void savedDraft(String draft, String userId, String toId);
        void queryDraft(String userId, String toId);
        void getMainPage(String userId);
        void getConnectStatus(Activity context);
        void getSetting(String noSeeDingText);
        void getPreviewPath(String url, int connectId, String docId, boolean applyLogin, boolean isPic);
        void confirmMessage(String messageId, String senderId, String type);
        void dingMessage(JSONObject jsonObject);
        void deleteConversation(Conversation conversation);
        /**
         * The private and public read calls share one signature: a timestamp string, two long
         * values and the reader id.
         */
        void readPrivateMsg(String timeStamp, long number, long betweenTime, String readId);
        void readPublicMsg(String timeStamp, long number, long betweenTime, String readId);
        void uploadFile(File file, String nickname, String type, String toId);
        void withdrawMsg(Conversation conversation);
        void sendMsg(String friend, int type, String info, String url, String nickname, String time);
        /**
         * Here isGroup is an int, while getHistoryMsg takes it as a boolean.
         */
        void setToid(String toId, String toName, String deptId, String deptName, String header, int isGroup);
        /**
         * The two at-message getters are the only methods in either interface that return a value;
         * all others are void.
         */
        String getAtAllMessage();
        String getAtMessage(String userId, String nickname);
    }
}
