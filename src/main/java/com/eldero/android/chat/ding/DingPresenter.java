/*
 * Backs the ding notice: it marks a conversation's message as read on the server and looks up
 * local group and user remarks. readMsg posts a DingDispatchRunnable that, 500 ms later, calls
 * readMsgDelayed, which picks the group or private read request by chat type. userInfo is read
 * once when the presenter is created, and every server request here returns without sending when
 * it is null. A successful read calls activityFinish on the view, and failures are ignored.
 */
package com.eldero.android.chat.ding;

import com.eldero.android.http.HttpUtils;

import android.os.Handler;

import com.eldero.android.base.BasePresenter;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.chat.conversation.ConversationModel;
import com.eldero.android.chat.conversation.bean.Conversation;
import com.eldero.android.chat.message.MessageModel;
import com.eldero.android.chat.message.bean.GroupRemark;
import com.eldero.android.chat.message.bean.Message;
import com.eldero.android.chat.message.bean.UserRemark;
import com.eldero.android.chat.user.UserInfoBean;
import com.eldero.android.chat.user.UserModel;
import com.eldero.android.complat.StringUtils;

import com.trello.rxlifecycle2.android.ActivityEvent;

public class DingPresenter extends BasePresenter<DingContract.View, ActivityEvent> {


    private final ConversationModel<ActivityEvent> conversationModel;
    private final MessageModel<ActivityEvent> messageModel;

    /**
     * Read once in the constructor and not refreshed, so if it was null then, the read and ignore
     * requests are never sent.
     */
    private final UserInfoBean userInfo;

    public DingPresenter() {

        this.conversationModel = new ConversationModel<>();
        this.messageModel = new MessageModel<>();
        userInfo = new UserModel().getUserInfo();
    }

    /**
     * 已阅
     */
    public void readMsg(Conversation conversation) {


        if (conversation == null) {
            return;
        }


        // Wraps the id in a one-element JSON array: id a1 becomes ["a1"]. The no-argument Handler
        // binds to the calling thread's Looper, so this must run on a thread that has one, such as
        // the main thread.
        String msgId = "[\"" + conversation.getId() + "\"]";
        //延迟发送
        new Handler().postDelayed(new DingDispatchRunnable(this,conversation,msgId), 500);





    }

    /**
     * 供延迟任务回调
     */
    public static void readMsgDelayed(DingPresenter presenter, Conversation conversation, String msgId) {


        // Static entry point used by DingDispatchRunnable once the delay ends.
        presenter.readByChatType(conversation, msgId);

    }


    /**
     * Chat type 1 marks the group message by group id and type 2 marks the private message by
     * sender; any other type sends nothing. The start and end times are both the conversation's
     * createTime.
     */
    private void readByChatType(Conversation conversation, String msgId) {

        //公群
        if (conversation.getChatType() == 1) {

            readPublicMsg(conversation.getGroupId(), conversation.getCreateTime(), conversation.getCreateTime(), msgId);

        } else if (conversation.getChatType() == 2) {

            readPrivateMsg(conversation.getFrom(), conversation.getCreateTime(), conversation.getCreateTime(), msgId);

        }
    }

    public void readPrivateMsg(String userId, long startTime, long endTime, String messageIds) {


        if (userInfo == null) {
            return;
        }
        // The request is tied to the lifecycle until DESTROY. On success it calls the view's
        // activityFinish, which the dialog leaves empty.
        conversationModel.requestReadPrivateMsg(userId, userInfo.getUuid(), startTime, endTime, messageIds, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {


                if (getView() != null) {
                    getView().activityFinish();
                }


            }

            @Override
            public void onFail(int reason, String message) {


            }
        }, getLifecycle(), ActivityEvent.DESTROY);


    }


    public void readPublicMsg(String groupId, long startTime, long endTime, String messageIds) {


        if (userInfo == null) {
            return;
        }
        // Same flow as readPrivateMsg, but keyed by group id.
        conversationModel.requestReadPublicMsg(groupId, userInfo.getUuid(), startTime, endTime, messageIds, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {


                if (getView() != null) {
                    getView().activityFinish();
                }


            }

            @Override
            public void onFail(int reason, String message) {


            }
        }, getLifecycle(), ActivityEvent.DESTROY);


    }


    /**
     * 忽略
     */
    public void ignoreDing(String sendId) {

        if (userInfo == null) {
            return;
        }


        String uuid = userInfo.getUuid();
        RequestCallBack<String> callBack = new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onFail(int reason, String message) {

            }
        };

        // An empty sendId makes objectId fall back to the user's own uuid: sendId "" sends
        // objectId equal to uuid. Both results are ignored.
        HttpUtils.post("front/app/ignoreDing").upForms("userId", uuid).upForms("objectId", StringUtils.isEmpty(sendId) ? uuid : sendId)
                .execute(getLifecycle(), ActivityEvent.DESTROY, callBack);
    }


    /*
     * 查询群备注
     * */
    public String queryGroupMessage(Conversation conversation) {
        // Local lookup only. When there is no remark, "" is returned, and onViewNow treats that as
        // "use the sender name".
        GroupRemark groupRemark = messageModel.queryGroupRemark(conversation.getGroupId());


        if (groupRemark != null) {

            return groupRemark.getGroupName();
        }
        return "";
    }

    /*
     * 查询用户备注 真实姓名 头像
     * */
    public void queryUserMessage(Message message) {


        // The message is left unchanged when no remark exists. Blocking wins over special
        // attention: block 1 with special attention 1 gives relation 3, and neither flag gives 0.
        UserRemark remark = messageModel.queryUserRemark(message.getId());
        if (remark != null) {

            message.setName(remark.getRealName());

            message.setIcon(remark.getIcon());
            if (remark.getBlock() == 1) {
                //拉黑  3
                message.setRelation(3);
            } else if (remark.getSpecialAttention() == 1) {
                //特别关注 2
                message.setRelation(2);
            } else {
                //联系人 0
                message.setRelation(0);
            }
        }

    }


}
