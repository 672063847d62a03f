/*
 * Runs one chat screen. It keeps the open peer or group set by setToid, loads history and drafts
 * through the conversation model, and sends outgoing frames over the shared WebSocket connection,
 * which it also listens to. Before anything goes out, the shared fields block, unseal, isDisband
 * and isFriend decide whether the frame is sent or the message is shown locally as failed with a
 * notice; getSetting, getGroupDetail and getMainPage fill those fields. Incoming frames reach
 * onMessage, which branches on their numeric command, SM2-decrypts chat content, drops frames that
 * do not match groupid or toid, and passes the rest to the view. setToid must run first, because
 * every send and filter compares against the ids it stores.
 */
package com.eldero.android.chat.conversation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Environment;

import com.eldero.android.base.BaseConfig;
import com.eldero.android.base.BasePresenter;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.chat.conversation.bean.ChatMsgData;
import com.eldero.android.chat.conversation.bean.ChatMsgUser;
import com.eldero.android.chat.conversation.bean.ConfirmBean;
import com.eldero.android.chat.conversation.bean.Conversation;
import com.eldero.android.chat.conversation.bean.Data;
import com.eldero.android.chat.conversation.bean.Extras;
import com.eldero.android.chat.conversation.bean.ReadMsg;
import com.eldero.android.chat.group.detail.GroupDetialModel;
import com.eldero.android.chat.group.mine.bean.Group;
import com.eldero.android.chat.live.LiveBean;
import com.eldero.android.chat.live.LiveListModel;
import com.eldero.android.chat.mainpage.MainPageModel;
import com.eldero.android.chat.mainpage.bean.UserPage;
import com.eldero.android.chat.mainpagemore.MainPageMoreModel;
import com.eldero.android.chat.mainpagemore.bean.MainPageSetting;
import com.eldero.android.chat.message.MessageModel;
import com.eldero.android.chat.message.bean.GroupRemark;
import com.eldero.android.chat.message.bean.UserRemark;
import com.eldero.android.chat.user.UserInfoBean;
import com.eldero.android.chat.user.UserModel;
import com.eldero.android.chat.utils.ContentUtil;
import com.eldero.android.complat.FileUtils;
import com.eldero.android.complat.RxBus;
import com.eldero.android.complat.SDCardUtils;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.gm2.SmCryptoUtil;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.websocket.SocketListener;
import com.eldero.android.websocket.WebSocketHandler;
import com.eldero.android.websocket.WebSocketManager;
import com.eldero.android.websocket.response.ErrorResponse;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSONArray;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;
import org.java_websocket.framing.Framedata;
public class ConversationPresenter extends BasePresenter<ConversationContarct.View, ActivityEvent> implements ConversationContarct.Presenter, SocketListener {

    /**
     * Peer user id for a one-to-one chat, or empty. Incoming frames are matched against it through
     * their from and to fields.
     */
    private String toid = "";
    private String toIcon = "";
    private String toName = "";
    /**
     * A non-empty value means a group chat is open. The private sendMsg copies it into every
     * message it handles.
     */
    private String groupid = "";
    private String groupName = "";
    /**
     * Set to true only when getGroupDetail gets a null group back. While true, sends are stopped
     * and shown as failed.
     */
    private boolean isDisband = false;
    /**
     * Starts as true and is overwritten only by getMainPage. A false value stops one-to-one sends.
     */
    private boolean isFriend = true;
    /**
     * Sender id to cached remark. initAllUserRemark replaces the whole map, and incoming group
     * messages take their display name and icon from it.
     */
    public Map<String, UserRemark> userRemarkMap = new HashMap<>();

    /**
     * Unread count stamped on outgoing and group messages. It stays 1 for one-to-one chats;
     * getGroupDetail sets it to members minus one, so a group of 10 gives 9.
     */
    private int unReadNum = 1;

    private final ConversationModel<ActivityEvent> conversationModel;
    private final MainPageMoreModel<ActivityEvent> mainPageMoreModel;
    private final MainPageModel<ActivityEvent> mainPageModel;
    private final GroupDetialModel<ActivityEvent> groupDetialModel;
    private final MessageModel<FragmentEvent> messageModel;
    private final LiveListModel<ActivityEvent> mLiveListModel;
    /**
     * Read once at construction. When it is null, most public methods return before doing
     * anything.
     */
    public final UserInfoBean userInfo;
    /**
     * May be null when the constructor runs; getConnectStatus looks it up again and registers this
     * listener at that point.
     */
    private WebSocketManager manager;

    //为true时在getConnectStatus中重新拉取历史消息
    public boolean isFirstRequest = false;

    //是否对方拉黑我  1是拉黑
    private int block;

    //群组状态  1是被封禁
    private int unseal;

    /**
     * Peer mobile number after SM2 decryption in getMainPage, or an empty string when the page has
     * none.
     */
    public String mobile;

    //gm的私钥
    private String gmPrivateKey;

    /**
     * Builds every model this presenter uses and registers itself for socket callbacks, provided a
     * default manager already exists.
     */
    public ConversationPresenter() {
        conversationModel = new ConversationModel<>();
        mainPageModel = new MainPageModel<>();
        mainPageMoreModel = new MainPageMoreModel<>();
        groupDetialModel = new GroupDetialModel<>();
        messageModel = new MessageModel<>();
        mLiveListModel = new LiveListModel<>();
        UserModel userModel = new UserModel();
        userInfo = userModel.getUserInfo();
        manager = WebSocketHandler.getDefault();
        if (manager != null) {
            manager.addListener(this);
        }
    }

    /**
     * Loads one page of chat records for the open peer or group. type "1" adds an older page
     * through showConversationMoreList; any other value replaces the list through
     * showConversationList.
     */
    @Override
    public void getHistoryMsg(int chatType, long startTime, boolean isFirstLoad, String beginid, String type) {
        if (userInfo == null) {
            return;
        }
        // Clearing the flag here means a reload triggered by getConnectStatus happens once, not on
        // every later status check.
        isFirstRequest = false;
        conversationModel.requestChatRecord(chatType, userInfo.getUuid(), toid, groupid, startTime, beginid, type, new RequestCallBack<Data>() {
            @Override
            public void onSuccess(Data data) {
                List<Conversation> chatList = new ArrayList<>();
                if (data != null && data.getChat() != null) {
                    // Leaves chatList empty when the response or its chat array is null, so the
                    // view still gets an empty list.
                    chatList = conversationModel.parserChatList(data.getFrom(), toid, groupid, data.getChat());
                }
                // Fetched records whose id is already in the local store get that stored
                // audio-read flag, so listened-to voice messages stay marked.
                for (Conversation containData : chatList) {
                    Conversation oldConversation = conversationModel.queryConversation(containData.getId());
                    if (oldConversation != null) {
                        containData.setAudioRead(oldConversation.getAudioRead());
                    }
                }
                // The view is checked only after the local lookups, so those lookups still run
                // when the screen has gone.
                if (getView() == null) {
                    return;
                }
                if ("1".equals(type)) {
                    getView().showConversationMoreList(chatList);
                } else {
                    getView().showConversationList(chatList, userInfo, isFirstLoad);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (getView() == null) {
                    return;
                }
                // A failed first load shows the empty view; a failed refresh passes an empty list
                // so the view can finish its loading state.
                if (isFirstLoad) {
                    getView().showEmptyView();
                } else {
                    getView().showConversationList(new ArrayList<>(), userInfo, isFirstLoad);
                }
            }
        }, getLifecycle(), ActivityEvent.DESTROY);
    }

    /**
     * Loads all cached user remarks asynchronously. Until the query emits, the map stays as it
     * was, so group messages that arrive earlier keep the name sent by the server. A null emission
     * leaves the old map in place.
     */
    @SuppressLint("CheckResult")
    public void initAllUserRemark() {
        conversationModel.queryAllUserRemark()
                .compose(getLifecycle().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(userRemarkMap -> {
                    if (userRemarkMap != null) {
                        ConversationPresenter.this.userRemarkMap = userRemarkMap;
                    }
                });
    }

    /**
     * Always calls showDraft, with an empty string when there is no non-empty draft, so text from
     * a previous chat is cleared from the input.
     */
    @Override
    public void queryDraft(String toId, String groupId) {
        Conversation draft = conversationModel.queryDraft(toId, groupId);
        if (draft != null && !StringUtils.isEmpty(draft.getContent()) && getView() != null) {
            getView().showDraft(draft.getContent());
        } else {
            if (getView() != null) {
                getView().showDraft("");
            }
        }
    }

    /**
     * Reads the member count from the local group cache only. It returns 0 when the group has no
     * cached remark.
     */
    public int queryGroupMemberNum(String groupId) {
        GroupRemark groupRemark = messageModel.queryGroupRemark(groupId);
        if (groupRemark != null) {
            return groupRemark.getMemberNum();
        }
        return 0;
    }

    /**
     * The draft is keyed by toId when that is non-empty, otherwise by groupId. Empty content
     * deletes the stored draft instead of saving it, so clearing the input also removes the draft.
     */
    @Override
    public void savedDraft(String toId, String groupId, String content) {
        if (userInfo == null) {
            return;
        }
        Conversation draft = new Conversation();
        if (!StringUtils.isEmpty(toId)) {
            draft.setId(toId);
        } else if (!StringUtils.isEmpty(groupId)) {
            draft.setId(groupId);
        }
        draft.setTo(toId);
        draft.setGroupId(groupId);
        draft.setContent(content);
        // "customer" is the speaker value this class gives to messages from the current user;
        // messages from others get "server".
        draft.setSpeaker("customer");
        if (StringUtils.isEmpty(content)) {
            conversationModel.deleteConversation(draft);
        } else {
            conversationModel.insertConversation(draft);
        }
    }

    @Override
    public void sendMsg(String content, int type, String groupId, String ext1, String ext2, String ext3) {
        if (userInfo == null || StringUtils.isSpace(content)) {
            return;
        }
        String jsondata = conversationModel.getSendMsg(
                userInfo.getUuid(),
                toid, content, type,
                StringUtils.isEmpty(groupId) ? 2 : 1,
                groupId, userInfo.getName(), ext1, ext2, ext3);
        // The frame is parsed back into a Conversation, so the object the view shows carries the
        // same ids and timestamps as the frame that is sent.
        Conversation conversation = JSON.parseObject(jsondata, Conversation.class);
        // The text passed in replaces whatever content field the built frame carries.
        conversation.setContent(content);
        conversation.setSpeaker("customer");
        sendMsg(jsondata, conversation);
    }

    @Override
    public void reSendMsg(Conversation conversation) {
        if (userInfo == null) {
            return;
        }
        String jsondata = conversationModel.getSendMsg(
                userInfo.getUuid(),
                toid, conversation.getContent(), conversation.getMsgType(),
                conversation.getChatType(),
                conversation.getGroupId(), userInfo.getName(), null, null, null);
        Conversation resendMessage = JSON.parseObject(jsondata, Conversation.class);
        resendMessage.setGroupId(conversation.getGroupId());
        resendMessage.setContent(conversation.getContent());
        resendMessage.setSpeaker("customer");
        // The starting flags come from block alone: 0 gives sent=false and success=true, and any
        // other value gives the reverse. Each branch below then sets the flags again.
        resendMessage.setSent(block != 0);
        resendMessage.setSuccess(block == 0);
        resendMessage.setUnReadNum(unReadNum);
        // The first matching check wins. A group that is both banned and disbanded shows only the
        // ban notice, and the block and friend checks are never reached.
        if (unseal == 1) {
            if (getView() != null) {
                resendMessage.setSent(true);
                resendMessage.setSuccess(false);
                getView().showConversation(resendMessage);
                getView().showConversation(conversationModel.getBlockMsg(jsondata, "群组已被封禁"));
            }
        } else if (isDisband) {
            if (getView() != null) {
                resendMessage.setSent(true);
                resendMessage.setSuccess(false);
                getView().showConversation(resendMessage);
                getView().showConversation(conversationModel.getBlockMsg(jsondata, "群组已被解散"));
            }
        } else if (block == 1) {
            if (getView() != null) {
                resendMessage.setSent(true);
                resendMessage.setSuccess(false);
                getView().showConversation(resendMessage);
                getView().showConversation(conversationModel.getBlockMsg(jsondata, "你的消息已被对方拒收"));
            }
        } else if (isFriend == false) {
            if (getView() != null) {
                resendMessage.setSent(true);
                resendMessage.setSuccess(false);
                getView().showConversation(resendMessage);
                getView().showConversation(conversationModel.getBlockMsg(jsondata, "你还不是对方的好友"));
            }
        } else {
            if (getView() == null) {
                return;
            }
            resendMessage.setSent(false);
            resendMessage.setSuccess(true);
            if (manager != null) {
                manager.send(jsondata);
            }
        }
    }

    /**
     * The groupId argument goes into the recipient position of getSendMsg and receiveId into the
     * group position. The chat type is 2 when receiveId is empty.
     */
    public void sendLeaveMsg(String content, Extras extras, int type, String groupId, String receiveId) {
        if (userInfo == null) {
            return;
        }
        // The content is passed through ContentUtil.changeContent with false before it is used in
        // the frame and in the local message.
        String changeContent = ContentUtil.changeContent(content, false);
        String jsondata = conversationModel.getSendMsg(
                userInfo.getUuid(),
                groupId, changeContent, type,
                StringUtils.isEmpty(receiveId) ? 2 : 1,
                receiveId, userInfo.getName(), extras);
        // When the target is the open chat (the open group equals receiveId, or the open peer
        // equals groupId), the message goes through the private sendMsg. There it passes the block
        // checks and, if blocked, is shown in the list. Other targets get the frame sent directly,
        // with no checks and no display.
        if ((!StringUtils.isEmpty(groupid) && groupid.equals(receiveId)) ||
                (!StringUtils.isEmpty(toid) && toid.equals(groupId))) {
            Conversation conversation = JSON.parseObject(jsondata, Conversation.class);
            conversation.setContent(changeContent);
            conversation.setExtras(extras);
            conversation.setSpeaker("customer");
            sendMsg(jsondata, conversation);
        } else {
            // A local copy means the null check and the send use the same reference.
            WebSocketManager manager = this.manager;
            if (manager != null) {
                manager.send(jsondata);
            }
        }
    }

    /**
     * Same routing as the overload above, but the frame is built without extras and no extras are
     * set on the local message.
     */
    public void sendLeaveMsg(String content, int type, String groupId, String receiveId) {
        if (userInfo == null) {
            return;
        }
        String changeContent = ContentUtil.changeContent(content, false);
        String jsondata = conversationModel.getSendMsg(
                userInfo.getUuid(),
                groupId, changeContent, type,
                StringUtils.isEmpty(receiveId) ? 2 : 1,
                receiveId, userInfo.getName());
        if ((!StringUtils.isEmpty(groupid) && groupid.equals(receiveId)) ||
                (!StringUtils.isEmpty(toid) && toid.equals(groupId))) {
            Conversation conversation = JSON.parseObject(jsondata, Conversation.class);
            conversation.setContent(changeContent);
            conversation.setSpeaker("customer");
            sendMsg(jsondata, conversation);
        } else {
            WebSocketManager manager = this.manager;
            if (manager != null) {
                manager.send(jsondata);
            }
        }
    }

    /**
     * Builds a frame with message type 8. The last three arguments describe the chat open now, not
     * the target: with no group open they are the user's name, the peer's name and 2; with a group
     * open both names are the group name and the type is 1.
     */
    public void sendforwardMsg(String content, String groupId, String receiveId, String ext1, JSONArray ext2) {
        if (userInfo == null) {
            return;
        }
        String jsondata = conversationModel.getForwardMsg(
                userInfo.getUuid(),
                groupId, content, 8,
                StringUtils.isEmpty(receiveId) ? 2 : 1,
                receiveId, userInfo.getName(), ext1, ext2,
                StringUtils.isEmpty(groupid) ? userInfo.getName() : groupName,
                StringUtils.isEmpty(groupid) ? toName : groupName,
                StringUtils.isEmpty(groupid) ? 2 : 1
        );
        // Same open-chat test as sendLeaveMsg. Only a forward into the open chat is shown locally
        // and checked against block and friend state.
        if ((!StringUtils.isEmpty(groupid) && groupid.equals(receiveId)) ||
                (!StringUtils.isEmpty(toid) && toid.equals(groupId))) {
            Conversation conversation = JSON.parseObject(jsondata, Conversation.class);
            conversation.setContent(content);
            conversation.setSpeaker("customer");
            sendMsg(jsondata, conversation);
        } else {
            WebSocketManager manager = this.manager;
            if (manager != null) {
                manager.send(jsondata);
            }
        }
    }

    @Override
    public String getAtAllMessage() {
        JSONObject atAll = new JSONObject();
        atAll.put("all", true);
        StringBuilder allTemp = new StringBuilder();
        allTemp.append("@_").append(atAll.toJSONString()).append("_@");
        return allTemp.toString();
    }

    @Override
    public String getAtMessage(String atId, String atContent) {
        JSONObject atObject = new JSONObject();
        atObject.put("userId", atId);
        atObject.put("userName", atContent);
        StringBuilder atTemp = new StringBuilder();
        atTemp.append("@_").append(atObject.toJSONString()).append("_@");
        return atTemp.toString();
    }

    /**
     * Shared check for the public send methods. It stamps the open group, read list and unread
     * count on the message, then either sends the frame or shows the message as failed, followed
     * by a notice built from the same frame.
     */
    private void sendMsg(String send, Conversation conversation) {
        conversation.setGroupId(groupid);
        if (!StringUtils.isEmpty(groupid)) {
            // Group messages start with an empty reader list so read receipts can be added to it
            // later.
            conversation.setReadIds(new ArrayList<>());
        }
        conversation.setUnReadNum(unReadNum);
        // The order is fixed: group banned (unseal 1), group disbanded, peer block (block 1), then
        // not a friend. Only the first match runs. The not-friend text here is longer than the one
        // in reSendMsg.
        if (unseal == 1) {
            if (getView() != null) {
                conversation.setSent(true);
                conversation.setSuccess(false);
                getView().showConversation(conversation);
                getView().showConversation(conversationModel.getBlockMsg(send, "群组已被封禁"));
            }
        } else if (isDisband) {
            if (getView() != null) {
                conversation.setSent(true);
                conversation.setSuccess(false);
                getView().showConversation(conversation);
                getView().showConversation(conversationModel.getBlockMsg(send, "群组已被解散"));
            }
        } else if (block == 1) {
            if (getView() != null) {
                conversation.setSent(true);
                conversation.setSuccess(false);
                getView().showConversation(conversation);
                getView().showConversation(conversationModel.getBlockMsg(send, "你的消息已被对方拒收"));
            }
        } else if (isFriend == false) {
            if (getView() != null) {
                conversation.setSent(true);
                conversation.setSuccess(false);
                getView().showConversation(conversation);
                getView().showConversation(conversationModel.getBlockMsg(send, "你还不是对方的好友，需成为好友才能聊天哦"));
            }
        } else {
            // With no view attached the frame is not sent at all, so messages are only sent while
            // the screen is alive.
            if (getView() == null) {
                return;
            }
            // sent=false with success=true is the state of an accepted, outgoing message; command
            // 12 later reports its msgId and createTime through onSendSuccess.
            conversation.setSent(false);
            conversation.setSuccess(true);
            if (manager != null) {
                manager.send(send);
            }
        }
    }

    @Override
    public void deleteConversation(Conversation conversation) {
        conversationModel.deleteConversation(conversation);
    }

    @Override
    public void setToid(String id, String icon, String name, String groupId, String groupname, int block) {
        toid = id;
        toIcon = icon;
        toName = name;
        groupid = groupId;
        groupName = groupname;
        this.block = block == 3 ? 1 : 0;
    }

    @Override
    public void insertConversation(Conversation conversation) {
        conversationModel.insertConversation(conversation);
    }

    @Override
    public void withdrawMsg(Conversation conversation) {
        if (userInfo == null) {
            return;
        }
        conversationModel.withDrawMessage(conversation.getChatType(), userInfo.getUuid(), userInfo.getName(),
                conversation.getGroupId(), conversation.getId(), conversation.getTo(), conversation.getCreateTime(), new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (getView() == null) {
                            return;
                        }
                        getView().toastMessage("消息撤回失败");
                    }
                }, getLifecycle(), ActivityEvent.DESTROY);
    }

    @Override
    public void getSetting(String chatid) {
        if (userInfo == null) {
            return;
        }
        mainPageMoreModel.requestGetSetting(userInfo.getUuid(), chatid, new RequestCallBack<MainPageSetting>() {
            @Override
            public void onSuccess(MainPageSetting mainPageSetting) {
                if (mainPageSetting != null) {
                    block = mainPageSetting.getBlock();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (getView() == null) {
                    return;
                }
                getView().showErrorView();
            }
        }, getLifecycle(), ActivityEvent.DESTROY);
    }

    @Override
    public void confirmMessage(String chatType, String receiveId, String groupId) {
        if (userInfo == null) {
            return;
        }
        conversationModel.requestConfirmMessage(chatType, receiveId, userInfo.getUserId(),
                userInfo.getUserName(), "1", groupId, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                    }

                    @Override
                    public void onFail(int code, String msg) {
                    }
                }, getLifecycle(), ActivityEvent.DESTROY);
    }

    @Override
    public void getGroupDetail(String groupId) {
        String userId = "";
        if (userInfo != null) {
            userId = userInfo.getUserId();
        }
        groupDetialModel.groupDetail(groupId, userId, new RequestCallBack<Group>() {
            @Override
            public void onSuccess(Group group) {
                if (group == null) {
                    isDisband = true;
                } else {
                    isDisband = false;
                    unseal = group.getGroupState();
                    unReadNum = group.getMemberNum() - 1;
                }
            }

            @Override
            public void onFail(int code, String msg) {
            }
        }, getLifecycle(), ActivityEvent.DESTROY);
    }

    @Override
    public void getMainPage(String userId) {
        if (userInfo == null) {
            return;
        }
        mainPageModel.requestMainPage(userId, userInfo.getUuid(), new RequestCallBack<UserPage>() {
            @Override
            public void onSuccess(UserPage userPage) {
                if (userPage == null) {
                    return;
                }
                block = userPage.getBlock();
                isFriend = userPage.isFriend();
                String encoderUserMobile = userPage.getMobile();
                if (!StringUtils.isEmpty(encoderUserMobile)) {
                    // The mobile number is decrypted with the SM2 key from BaseConfig directly,
                    // not with the stored "attribute" key that onMessage uses.
                    String decodeUserMobile = SmCryptoUtil.sm2Decode(encoderUserMobile, BaseConfig.SM2_PRIVATE_KEY);
                    mobile = decodeUserMobile;
                } else {
                    mobile = "";
                }
                if (getView() != null) {
                    getView().showDept(userPage.getHierarchicalMechanism(), userPage.getUserPosition());
                }
            }

            @Override
            public void onFail(int code, String msg) {
            }
        }, getLifecycle(), ActivityEvent.DESTROY);
    }

    @Override
    public void getConnectStatus(Activity activity) {
        if (manager == null) {
            manager = WebSocketHandler.getDefault();
            if (manager != null) {
                manager.addListener(this);
            }
        }
        if (manager == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            int status = manager.getConnectState();
            // State 1 sets isFirstRequest. A later call that sees state 2 with the flag set
            // reloads history from the current time with beginid "0" and type "0", which replaces
            // the list. Other states do nothing.
            switch (status) {
                case 1:
                    isFirstRequest = true;
                    break;
                case 2:
                    if (isFirstRequest) {
                        getHistoryMsg(ConversationActivity.chatType, System.currentTimeMillis(), false, "0", "0");
                    }
                    break;
            }
        });
    }

    @Override
    public void isGroupContainUser(String receiveId, String groupId) {
        if (userInfo == null) {
            return;
        }
        HttpUtils.get("front/user/getUserGroupRelation").addParam("groupId", receiveId)
                .addParam("userId", userInfo.getUuid())
                .execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String jsonStr) {
                        try {
                            JSONObject json = JSON.parseObject(jsonStr);
                            JSONObject data = json.getJSONObject("data");
                            if (data != null) {
                                // getBoolean returns a boxed value. If inGroup is missing,
                                // unboxing throws, the catch below swallows it, and the view is
                                // never called.
                                boolean inGroup = data.getBoolean("inGroup");
                                if (getView() != null) {
                                    getView().groupContainUser(receiveId, groupId, inGroup);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (getView() == null) {
                            return;
                        }
                        // A failed request is reported as not in the group, so the view always
                        // gets an answer for a request that fails.
                        getView().groupContainUser(receiveId, groupId, false);
                    }
                });
    }

    @Override
    public void readPublicMsg(String infoKey, long minNum, long maxNum, String state) {
        if (userInfo == null) {
            return;
        }
        conversationModel.requestReadPublicMsg(infoKey, userInfo.getUuid(),
                minNum, maxNum, state, null, getLifecycle(), ActivityEvent.DESTROY);
    }

    @Override
    public void readPrivateMsg(String infoKey, long minNum, long maxNum, String this_id) {
        if (userInfo == null) {
            return;
        }
        conversationModel.requestReadPrivateMsg(infoKey, userInfo.getUuid(),
                minNum, maxNum, this_id, null, getLifecycle(), ActivityEvent.DESTROY);
    }

    @Override
    public void getLive(String streamId) {
        if (userInfo == null) {
            return;
        }
        mLiveListModel.requestLive(userInfo.getUuid(), streamId, new RequestCallBack<List<LiveBean>>() {

            @Override
            public void onSuccess(List<LiveBean> liveBean) {
                if (liveBean == null || getView() == null) {
                    return;
                }
                getView().showLive(liveBean);
            }

            @Override
            public void onFail(int code, String msg) {

            }
        }, getLifecycle(), ActivityEvent.DESTROY);
    }

    @Override
    public void getLiveLimit(String streamId) {
        if (userInfo == null) {
            return;
        }
        mLiveListModel.requestLiveLimit(userInfo.getUuid(), streamId, new RequestCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (aBoolean == null || getView() == null) {
                    return;
                }
                getView().showLiveLimit(aBoolean);
            }

            @Override
            public void onFail(int code, String msg) {
                if (getView() == null) {
                    return;
                }
                getView().showErrorView();
            }
        }, getLifecycle(), ActivityEvent.DESTROY);
    }

    @Override
    public void dingMessage(JSONObject object) {
        conversationModel.requestDingMessage(object, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String s) {
            }

            @Override
            public void onFail(int i, String s) {
            }
        }, getLifecycle(), ActivityEvent.DESTROY);
    }

    @Override
    public void getPreviewPath(String token, int type, String content, boolean isEdit, boolean isAdd) {
        if (userInfo == null) {
            return;
        }
        HttpUtils.post("front/app/getPreviewPath")
                .upForms("msgId", token)
                .upForms("type", String.valueOf(type))
                .execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject json = JSON.parseObject(response);
                            if (json.getBooleanValue("success")) {
                                JSONObject jsonData = json.getJSONObject("data");
                                if (jsonData != null) {
                                    String previewPath = jsonData.getString("previewPath");
                                    // The parameters are appended with '&'. A returned path
                                    // "p?id=7" becomes "p?id=7&user=U", and "p?id=7&user=U&edit=1"
                                    // when isEdit is true.
                                    previewPath += "&user=" + userInfo.getUuid();
                                    if (isEdit) {
                                        previewPath += "&edit=1";
                                    }
                                    if (getView() != null) {
                                        getView().previewFile(previewPath, content, token, isEdit, isAdd);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if (getView() != null) {
                            getView().toastMessage(errMsg);
                        }
                    }
                });
    }

    @Override
    public void uploadFile(File file, String msgtype, String extension, String name) {
        if (getView() != null) {
            getView().showLoading();
        }
        conversationModel.uploadFile(file, name, userInfo.getUuid()).execute(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = JSON.parseObject(response);
                    if (json.getBooleanValue("success")) {
                        JSONObject jsonData = json.getJSONObject("data");
                        String url = jsonData.getString("url");
                        // An empty url returns at once, which skips both the cache cleanup and the
                        // final view call below.
                        if (StringUtils.isEmpty(url)) {
                            return;
                        }
                        if ("IMG".equals(msgtype)) {
                            String imgKey = url + extension;
                            // 发送图片
                            if (getView() != null) {
                                getView().sendImage(imgKey);
                            }
                        } else if ("RECORD".equals(msgtype)) {
                            String audioKey = url + extension;
                            // 发送语音
                            if (getView() != null) {
                                getView().sendRecord(audioKey);
                            }
                        } else if ("VIDEO".equals(msgtype)) {
                            String videoKey = url + extension;
                            // 发送视频
                            if (getView() != null) {
                                getView().sendVideo(videoKey);
                            }
                        } else if ("FILE".equals(msgtype)) {
                            String videoKey = url + extension;
                            if (getView() != null) {
                                getView().sendFile(videoKey);
                            }
                        }
                    } else {
                        if (getView() != null) {
                            getView().toastMessage(json.getString("message"));
                        }
                    }
                    // The pictures cache directory is deleted after every parsed response, success
                    // or not, and in onFail as well.
                    FileUtils.deleteDir(SDCardUtils.getCachePath(Environment.DIRECTORY_PICTURES));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (getView() != null) {
                    getView().showErrorView();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (getView() != null) {
                    getView().showErrorView();
                }
                FileUtils.deleteDir(SDCardUtils.getCachePath(Environment.DIRECTORY_PICTURES));
            }
        });
    }

    /**
     * The connection callbacks do nothing. Reconnect handling relies on getConnectStatus reading
     * the manager state instead.
     */
    @Override
    public void onConnect() {
    }

    @Override
    public void onConnected() {
    }

    @Override
    public void onConnectFailed(Throwable e) {
    }

    @Override
    public void onDisconnect() {
    }

    @Override
    public <T> void onMessage(String msg, T last) {
        try {
            JSONObject json = JSON.parseObject(msg);
            // Read once up front for commands 51 and 52; the other branches read the data field
            // again themselves.
            JSONObject jsondata = json.getJSONObject("data");
            int command = json.getIntValue("command");
            // Command 12 carries the msgId and createTime of a message the server accepted. The
            // view uses them to mark the matching local message as sent.
            if (command == 12) {
                JSONObject jsonData = json.getJSONObject("data");
                if (jsonData == null) {
                    return;
                }
                String msgId = jsonData.getString("msgId");
                long createTime = com.alibaba.fastjson.util.TypeUtils.castToLong(jsonData.get("createTime"));
                if (!StringUtils.isEmpty(msgId) && getView() != null) {
                    getView().onSendSuccess(msgId, createTime);
                }
            } else if (command == 11) {
                Conversation message = json.getObject("data", Conversation.class);
                if (message == null || userInfo == null) {
                    return;
                }

                try {
                    // The key is loaded lazily from the "attribute" preference, with the
                    // BaseConfig key as fallback, and cached in gmPrivateKey for later frames.
                    if (StringUtils.isEmpty(gmPrivateKey)) {
                        String attribute = SPUtils.init().getString("attribute", BaseConfig.SM2_PRIVATE_KEY);
                        gmPrivateKey = attribute;
                    }

                    String decodeContent = SmCryptoUtil.sm2Decode(message.getContent(), gmPrivateKey);
                    message.setContent(decodeContent);
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReport.postCatchedException(e);
                }
                // Copying id into msgId lets the view match this message by msgId, as it does for
                // onSendSuccess and onWithdrawMsg.
                message.setMsgId(message.getId());
                String groupId = message.getGroupId();
                String from = message.getFrom();
                String to = message.getTo();
                int chatType = message.getChatType();
                // Group messages are shown only when they belong to the open group. The remark
                // name and icon are applied first and are then replaced by toName and toIcon when
                // the sender is the current user.
                if (chatType == 1 && groupId.equals(groupid)) {
                    UserRemark remark = userRemarkMap.get(from);
                    if (remark != null) {
                        message.setName(remark.getRealName());
                        message.setToicon(remark.getIcon());
                    }
                    if (userInfo.getUuid().equals(from)) {
                        message.setName(toName);
                        message.setToicon(toIcon);
                        message.setSent(true);
                        message.setSuccess(true);
                        message.setUnReadNum(unReadNum);
                        message.setSpeaker("customer");
                        if (getView() != null) {
                            getView().showConversation(message);
                        }
                    } else {
                        message.setUnReadNum(unReadNum);
                        message.setSpeaker("server");
                        if (getView() != null) {
                            getView().showConversation(message);
                        }
                    }
                } else if (chatType == 2) {
                    if (!StringUtils.isEmpty(userInfo.getUuid()) &&
                            !StringUtils.isEmpty(from) && from.equals(userInfo.getUuid()) && to.equals(toid)) {
                        message.setName(toName);
                        message.setToicon(toIcon);
                        message.setSpeaker("customer");
                        message.setSent(true);
                        message.setSuccess(true);
                        message.setUnReadNum(1);
                        if (getView() != null) {
                            getView().showConversation(message);
                        }
                    } else {
                        if (!StringUtils.isEmpty(from) && !StringUtils.isEmpty(toid)) {
                            // Checking the sender against the user's own uuid keeps a self-chat,
                            // where toid equals the user's uuid, from showing the same message
                            // twice.
                            if (from.equals(toid) && !from.equals(userInfo.getUuid())) {
                                message.setName(toName);
                                message.setToicon(toIcon);
                                message.setSpeaker("server");
                                if (getView() != null) {
                                    getView().showConversation(message);
                                }
                            }
                        }
                    }
                }
            } else if (command == 28) {
                ReadMsg readMsg = json.getObject("data", ReadMsg.class);
                if (readMsg == null || userInfo == null) {
                    return;
                }
                String groupId = readMsg.getGroupId();
                String from = readMsg.getFrom();
                int chatType = readMsg.getChatType();
                if (chatType == 1 && groupId.equals(groupid)
                        && !userInfo.getUuid().equals(from)) {
                    if (getView() != null) {
                        getView().showReadMsg(readMsg, userInfo.getUuid());
                    }
                } else if (chatType == 2 && from.equals(toid)) {
                    if (getView() != null) {
                        getView().showReadMsg(readMsg, userInfo.getUuid());
                    }
                }
            } else if (command == 44) {
                // The raw frame text is passed on, and the view parses it itself.
                if (getView() != null) {
                    getView().updateDingHistoryMsg(msg);
                }
            } else if (command == 46) {
                Conversation message = json.getObject("data", Conversation.class);
                if (message == null) {
                    return;
                }
                try {
                    if (StringUtils.isEmpty(gmPrivateKey)) {
                        String attribute = SPUtils.init().getString("attribute", BaseConfig.SM2_PRIVATE_KEY);
                        gmPrivateKey = attribute;
                    }

                    String decodeContent = SmCryptoUtil.sm2Decode(message.getContent(), gmPrivateKey);
                    message.setContent(decodeContent);
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReport.postCatchedException(e);
                }
                message.setMsgId(message.getId());
                int msgType = message.getMsgType();
                int chatType = message.getChatType();
                String ACK46_group = message.getGroupId();
                String fromId = message.getFrom();
                String toId = message.getTo();
                if (chatType == 1 && ACK46_group != null && ACK46_group.equals(groupid)) {
                    getLive(groupid);
                    if (getView() != null && (msgType == 22 || msgType == 23)) {
                        getView().showLiveInfo(message);
                    }
                }
                if (msgType == 21) {
                    // Unlike command 11, type-21 frames are marked sent and successful before the
                    // sender is checked, so other members' messages carry those flags too.
                    message.setSent(true);
                    message.setSuccess(true);
                    if (chatType == 1
                            && ACK46_group != null && ACK46_group.equals(groupid)) {
                        UserRemark remark = userRemarkMap.get(fromId);
                        if (remark != null) {
                            message.setName(remark.getRealName());
                            message.setToicon(remark.getIcon());
                        }
                        if (userInfo != null && !userInfo.getUuid().equals(fromId)) {
                            message.setUnReadNum(unReadNum);
                            message.setSpeaker("server");
                            if (getView() != null) {
                                getView().showConversation(message);
                            }
                        } else if (userInfo != null && userInfo.getUuid().equals(fromId)) {
                            message.setName(toName);
                            message.setToicon(toIcon);
                            message.setUnReadNum(unReadNum);
                            message.setSpeaker("customer");
                            if (getView() != null) {
                                getView().showConversation(message);
                            }
                        }
                    } else if (chatType == 2) {
                        if (userInfo != null && !StringUtils.isEmpty(userInfo.getUuid()) && !StringUtils.isEmpty(fromId)
                                && fromId.equals(userInfo.getUuid()) && toId.equals(toid)) {
                            message.setName(toName);
                            message.setToicon(toIcon);
                            message.setSpeaker("customer");
                            message.setUnReadNum(1);
                            if (getView() != null) {
                                getView().showConversation(message);
                            }
                        } else {
                            if (fromId.equals(toid)) {
                                message.setName(toName);
                                message.setToicon(toIcon);
                                message.setSpeaker("server");
                                if (getView() != null) {
                                    getView().showConversation(message);
                                }
                            }
                        }
                    }
                }
            } else if (command == 29) {
                if (!StringUtils.isEmpty(groupid)) {
                    getGroupDetail(groupid);
                }
            } else if (command == 30) {
                if (!StringUtils.isEmpty(toid)) {
                    getSetting(toid);
                }
            } else if (command == 31) {
                if (!StringUtils.isEmpty(toid)) {
                    RxBus.getInstace().post("relieveFriend", null);
                    getMainPage(toid);
                }
            } else if (command == 32) {
                // Confirmations are passed on only for the open group.
                ConfirmBean confirmBean = json.getObject("data", ConfirmBean.class);
                if (!StringUtils.isEmpty(groupid) && groupid.equals(confirmBean.getGroupId()) && getView() != null) {
                    getView().showConfirm(confirmBean);
                }
            } else if (command == 33) {
                JSONObject jsonData = json.getJSONObject("data");
                if (jsonData == null) {
                    return;
                }
                String userId = jsonData.getString("userId");
                boolean isSelf = userInfo.getUuid().equals(userId);
                JSONObject message = jsonData.getJSONObject("message");
                if (message == null) {
                    return;
                }
                String operator = message.getString("name");
                String msgId = message.getString("msgId");
                if (!StringUtils.isEmpty(msgId) && getView() != null) {
                    getView().onWithdrawMsg(msgId, operator, isSelf ? 1 : 2);
                }
            } else if (command == 41) {
                Conversation msg41 = json.getObject("data", Conversation.class);
                String ACK46_group = msg41.getGroupId();
                String from = msg41.getFrom();
                int chatType = msg41.getChatType();
                if (chatType == 1 && ACK46_group.equals(groupid)
                        && !userInfo.getUuid().equals(from)) {
                    UserRemark remark = userRemarkMap.get(from);
                    if (remark != null) {
                        msg41.setName(remark.getRemark());
                        msg41.setToicon(remark.getIcon());
                    }
                    msg41.setSpeaker("server");
                    if (getView() != null) {
                        getView().showConversation(msg41);
                    }
                } else if (chatType == 2 && from.equals(toid)) {
                    msg41.setName(toName);
                    msg41.setToicon(toIcon);
                    msg41.setSpeaker("server");
                    if (getView() != null) {
                        getView().showConversation(msg41);
                    }
                }
            } else if (command == 9 || command == 10) {
                if (userInfo == null) {
                    return;
                }
                ChatMsgData chatMsgData = JSON.parseObject(json.getString("data"), ChatMsgData.class);
                String keyid = chatMsgData.getGroupId();
                Conversation chatMsg = conversationModel.parserGropMsg(groupid, json.getString("data"));
                if (!StringUtils.isEmpty(groupid) && groupid.equals(keyid)
                        && getView() != null) {
                    String type = chatMsgData.getType();
                    // "解散群聊" (group dissolved) closes the screen. "移出群聊" (removed from group)
                    // closes it only when the first listed user is the current user; otherwise the
                    // notice is shown like any other type.
                    if ("解散群聊".equals(type)) {
                        if (getView() != null) {
                            getView().finishActivity();
                        }
                    } else if ("移出群聊".equals(type)) {
                        List<ChatMsgUser> chatMsgUserList = chatMsgData.getUser();
                        // Only the first user in the list is checked. An empty or null list gives
                        // an empty id, so the notice is shown.
                        String imUserId = chatMsgUserList != null && chatMsgUserList.size() > 0 ? chatMsgUserList.get(0).getImUserId() : "";
                        if (userInfo.getUuid().equals(imUserId)) {
                            if (getView() != null) {
                                getView().finishActivity();
                            }
                        } else {
                            if (getView() != null) {
                                getView().showConversation(chatMsg);
                            }
                        }
                    } else {
                        if (getView() != null) {
                            getView().showConversation(chatMsg);
                        }
                    }
                }
            } else if (command == 51) {
                // 强制下线
                if (userInfo == null) {
                    return;
                }

                if (getView() != null) {
                    getView().onForceExit(userInfo.getUserId(), jsondata.getIntValue("type"));
                }
            } else if (command == 52) {

                // 修改群头像
                String groupId = jsondata.getString("groupId");
                String groupIcon = jsondata.getString("icon");
                if (groupId == null || groupIcon == null) {
                    return;
                }

                GroupRemark remark = messageModel.queryGroupRemark(groupId);
                if (remark != null) {
                    // The icon value is stored through setGroupNick and the single remark is
                    // inserted again to save it.
                    remark.setGroupNick(groupIcon);
                    ArrayList<GroupRemark> groupList = new ArrayList<>();
                    groupList.add(remark);
                    messageModel.insertGroupRemark(groupList);
                    RxBus.getInstace().post("updateGroupAvatar", remark);
                }

            } else if (command == 45) {
                Conversation sendMessage = json.getObject("data", Conversation.class);
                ReadMsg readMsg = json.getObject("data", ReadMsg.class);
                sendMessage.setMsgType(20);
                int chatType = sendMessage.getChatType();
                // Both ends of the read range are set to this message's id, so the range covers
                // exactly one message.
                readMsg.setStartId(sendMessage.getId());
                readMsg.setEndId(sendMessage.getId());
                if (chatType == 1 && sendMessage.getGroupId().equals(groupid)) {
                    if (getView() != null) {
                        sendMessage.setSpeaker("server");
                        getView().showConversation(sendMessage);
                    }
                } else if (chatType == 2) {
                    if (sendMessage.getFrom().equals(toid) || sendMessage.getTo().equals(toid)) {
                        if (getView() != null) {
                            sendMessage.setSpeaker("customer");
                            getView().showConversation(sendMessage);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binary frames are ignored; every handled command arrives as text.
     */
    @Override
    public <T> void onMessage(ByteBuffer bytes, T t) {

    }

    @Override
    public void onPing(Framedata ping) {
    }

    @Override
    public void onPong(Framedata pong) {
    }

    /**
     * 数据发送失败
     */
    @Override
    public void onSendDataError(ErrorResponse errorResponse) {
        // Turns the failed request back into JSON. Only command 11 frames are passed to the view,
        // parsed as Conversation so the view can find the message that failed. A frame that cannot
        // be parsed is printed and ignored.
        try {
            String errorMsg = String.valueOf(errorResponse.getRequestData().getRequestData());
            JSONObject json = JSON.parseObject(errorMsg);
            int command = json.getIntValue("command");
            if (command != 11) {
                return;
            }

            if (getView() != null) {
                Conversation conversation = JSON.parseObject(errorMsg, Conversation.class);
                getView().onSendError(conversation);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
