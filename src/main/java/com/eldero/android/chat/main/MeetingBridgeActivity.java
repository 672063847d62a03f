/*
 * Short-lived screen driven by an action extra: "invite" opens a contact picker through ARouter,
 * and "share" stores the meeting details from the intent and opens FriendSelectActivity to forward
 * them. In the invite flow, a "CloseSelectContactActivity" RxBus event triggers getSelected, which
 * reads the selections held by MyFriendModel, passes their ids to MeetingManager.chooseMember, and
 * finishes. In the share flow, onActivityResult with request code 2 sends one meeting message per
 * chosen friend, plus an optional leave message, over the default WebSocket manager. Every
 * activity result finishes the screen.
 */
package com.eldero.android.chat.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.eldero.android.chat.conversation.ConversationModel;
import com.eldero.android.chat.friendselect.FriendSelect;
import com.eldero.android.chat.friendselect.FriendSelectActivity;
import com.eldero.android.chat.myfriend.MyFriendModel;
import com.eldero.android.chat.myfriend.bean.Contact;
import com.eldero.android.chat.myfriend.bean.Organization;
import com.eldero.android.complat.RxBus;
import com.eldero.android.complat.RxEventMsg;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.TimeUtils;
import com.eldero.android.jmeeting.config.MeetingConfig;
import com.eldero.android.jmeeting.manager.MeetingManager;
import com.eldero.android.websocket.WebSocketHandler;
import com.eldero.android.websocket.WebSocketManager;

import java.util.ArrayList;
import java.util.List;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.alibaba.android.arouter.launcher.ARouter;
public class MeetingBridgeActivity extends RxAppCompatActivity {
    private String myId, myName;
    private String liveId, liveName;
    private String liveSponsorName;
    private int liveType;
    private long startTime;
    private ConversationModel conversationModel;
    private WebSocketManager manager;

    /**
     * Extras for the share flow; startTime is later formatted with TimeUtils.formatDate4 into each
     * invitation sent.
     */
    public static void start(Context context, String action, String myId, String myName, String liveId, String liveName, int liveType, String sponsorName, long startTime) {
        Intent intent = new Intent(context, MeetingBridgeActivity.class);
        intent.putExtra("action", action);
        intent.putExtra("myId", myId);
        intent.putExtra("myName", myName);
        intent.putExtra("liveId", liveId);
        intent.putExtra("liveName", liveName);
        intent.putExtra("liveType", liveType);
        intent.putExtra("liveSponsorName", sponsorName);
        intent.putExtra("startTime", startTime);
        context.startActivity(intent);
    }

    /**
     * Extras for the invite flow; an empty groupId opens the plain contact picker instead of the
     * group member picker.
     */
    public static void start(Context context, String action, String groupId, ArrayList<Contact> selectedList) {
        Intent intent = new Intent(context, MeetingBridgeActivity.class);
        intent.putExtra("action", action);
        intent.putExtra("groupId", groupId);
        intent.putParcelableArrayListExtra("selectedList", selectedList);
        context.startActivity(intent);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // sendMsg uses conversationModel without a check, so it must be created here; manager may
        // be null, and then sends are skipped.
        conversationModel = new ConversationModel();
        manager = WebSocketHandler.getDefault();
        String action = getIntent().getStringExtra("action");
        String groupId = getIntent().getStringExtra("groupId");
        ArrayList<Contact> selectedList = getIntent().getParcelableArrayListExtra("selectedList");
        // Both pickers open with request code 1; chosen members are not read from the returned
        // intent but collected by getSelected when the RxBus event arrives.
        if ("invite".equals(action)) {
            if (!StringUtils.isEmpty(groupId)) {
                ARouter.getInstance();
                ARouter.getInstance().build("/selectcontact/MyGroupContactActivity")
                        .withString("from", "groupChat")
                        .withString("groupId", groupId)
                        .withInt("memberMaxCount", MeetingConfig.maxUser)
                        .withParcelableArrayList("selectedList", selectedList)
                        .navigation(this,1);
            } else {
                ARouter.getInstance();
                ARouter.getInstance().build("/selectcontact/SelectContactActivity")
                        .withString("title", "好友选择")
                        .withInt("memberMaxCount", MeetingConfig.maxUser)
                        .withParcelableArrayList("selectedList", selectedList)
                        .navigation(this,1);
            }
        } else if ("share".equals(action)) {
            // These fields are kept because sendForwardMessage reads them after
            // FriendSelectActivity returns. A missing liveType defaults to 0, which selects the
            // voice-meeting wording, and a missing startTime defaults to the current time.
            myId = getIntent().getStringExtra("myId");
            myName = getIntent().getStringExtra("myName");
            liveId = getIntent().getStringExtra("liveId");
            liveName = getIntent().getStringExtra("liveName");
            liveType = getIntent().getIntExtra("liveType", 0);
            liveSponsorName = getIntent().getStringExtra("liveSponsorName");
            startTime = getIntent().getLongExtra("startTime",System.currentTimeMillis());
            FriendSelectActivity.intentActivity(this, "forward", "", "", liveName, 1,2);
        }
        // Subscribed for every action and disposed on DESTROY through bindUntilEvent. Any event on
        // this channel, whatever its payload, runs getSelected and then finish.
        RxBus.getInstace().toObservable("CloseSelectContactActivity").compose(this.<RxEventMsg>bindUntilEvent(ActivityEvent.DESTROY)).subscribe(o -> {
            onRxEvent((RxEventMsg) o);
        });
    }

    private void onRxEvent(RxEventMsg rxEventMsg) {
        getSelected();
        finish();
    }

    /**
     * A null selection list yields an empty id list, because each loop condition checks for null
     * before size. Contacts contribute getId and organizations getIid, and the group ids are
     * passed to chooseMember first.
     */
    private void getSelected() {
        MyFriendModel myFriendModel = new MyFriendModel();
        List<Contact> contactList = myFriendModel.selectedContactListNew();
        List<Organization> groupFList = myFriendModel.selectedUcenterGroupList();
        ArrayList<String> contactIdList = new ArrayList<>();
        for (int i = 0; contactList != null && i < contactList.size(); i++) {
            Contact contact = contactList.get(i);
            contactIdList.add(contact.getId());
        }
        ArrayList<String> groupIdList = new ArrayList<String>();
        for (int i = 0; groupFList != null && i < groupFList.size(); i++) {
            Organization groupF = groupFList.get(i);
            groupIdList.add(groupF.getIid());
        }
        MeetingManager.Companion.getInstance().chooseMember(groupIdList, contactIdList);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 2 that carries data sends messages, and
        // sendForwardMessage iterates the list extra, so that extra must be present.
        if (requestCode == 2 && resultCode == RESULT_OK && data!=null) {
            List<FriendSelect> list = data.getParcelableArrayListExtra("list");
            String returnMessage = data.getStringExtra("leaveMessage");
            sendForwardMessage(list,returnMessage);
        }
        // Runs for every request code and result, including cancellation and the invite pickers'
        // code 1, so the screen closes once any launched screen returns.
        finish();
    }

    private void sendForwardMessage(List<FriendSelect> list, String returnMessage) {
        // Example: liveType 1 yields 邀请你加入视频会议, so for myName A the text is A邀请你加入视频会议; any other
        // liveType uses 语音会议.
        String status = "邀请你加入"+(liveType == 1 ? "视频会议":"语音会议");
        for (FriendSelect friend : list) {
            // Each friend first receives the meeting message; the leave message follows only when
            // non-empty, as a separate plain message to the same receiver and group.
            sendMsg(myId,myName,myName+status,friend.getId(),friend.getGroupId(),liveId,liveName,liveType,liveSponsorName,TimeUtils.formatDate4(startTime));
            if (!StringUtils.isEmpty(returnMessage)) {
                sendMsg(myId,myName,returnMessage,friend.getId(),friend.getGroupId());
            }
        }
    }

    /**
     * 发送会议消息
     */
    public void sendMsg(String senderId, String senderName, String message, String receiverId, String groupId,
                        String liveId, String liveName, int liveType, String liveSponsorName, String startTime) {
        // An empty groupId makes a one-to-one message with sendType 2, while a non-empty groupId
        // uses sendType 1 for the group.
        int sendType = StringUtils.isEmpty(groupId) ? 2 : 1;
        String requestStr = conversationModel.getSendMeetingMsg(
                senderId, receiverId, message, 0, sendType, groupId, senderName, liveId, liveName, liveType, liveSponsorName, startTime);
        // Without a default WebSocket manager the built request is dropped, with no retry and no
        // error reported to the caller.
        if (manager != null) {
            manager.send(requestStr);
        }
    }

    /**
     * 发送群聊或普通消息
     */
    public void sendMsg(String senderId, String senderName, String message, String receiverId, String groupId) {
        // Uses the same sendType rule as the meeting overload, but builds the plain message
        // through getSendMsg.
        int sendType = StringUtils.isEmpty(groupId) ? 2 : 1;
        String requestStr = conversationModel.getSendMsg(
                senderId, receiverId, message, 0, sendType, groupId, senderName);
        if (manager != null) {
            manager.send(requestStr);
        }
    }
}
