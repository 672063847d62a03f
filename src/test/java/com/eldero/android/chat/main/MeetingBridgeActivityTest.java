/*
 * Takes a meeting room through the sharing path. The test signs in, opens a chat with an incoming
 * message so it appears among recent chats, creates and accepts a meeting, and waits for the room
 * to connect. Tapping 成员 and then the share mark makes MainActivity start MeetingBridgeActivity,
 * which starts FriendSelectActivity for a result. Picking the chat shows a forward dialog. The
 * test checks the dialog's layout, types a message and confirms, then hands the picker's result
 * back to the bridge, whose finish sends two IM messages that a listener on the partner's socket
 * collects. The WebRTC shadows let the meeting connect without native code.
 */
package com.eldero.android.chat.main;

import static com.eldero.android.chat.conversation.AliceChats.onScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.eldero.android.chat.R;
import com.eldero.android.chat.SignedIn;
import com.eldero.android.chat.conversation.AliceChats;
import com.eldero.android.chat.friendselect.FriendSelectActivity;
import com.eldero.android.jmeeting.LiveKitTestSupport;
import com.eldero.android.jmeeting.service.MeetingService;
import com.eldero.android.jmeeting.ui.AddMemberFragment;
import com.eldero.android.jmeeting.ui.MeetingRoomKitActivity;
import com.eldero.android.stub.webrtc.WebRtcStandIn;
import com.eldero.android.stubserver.StandInRule;

import io.livekit.android.room.Room;

import okhttp3.WebSocket;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Sharing a meeting from its room: 成员, then the share mark on the members' bar, opens the chat picker through the
 * main screen (MainActivity.onShare, the bridge); bob picked among the recent chats and the forward dialog's 确定
 * send him the meeting's invitation, then the message left, on his IM socket.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {WebRtcStandIn.NativeLibraryShadow.class, WebRtcStandIn.FactoryShadow.class,
        WebRtcStandIn.PeerConnectionShadow.class, WebRtcStandIn.TransceiverShadow.class,
        WebRtcStandIn.SenderShadow.class, WebRtcStandIn.ReceiverShadow.class, WebRtcStandIn.TrackShadow.class,
        WebRtcStandIn.DataChannelShadow.class}, instrumentedPackages = "org.webrtc")
public class MeetingBridgeActivityTest {

    @Rule
    public final StandInRule standIn = new StandInRule();

    @Test
    public void aMeetingSharedFromItsRoomReachesThePickedChatWithTheMessageLeft() throws Exception {
        AliceChats.signIn();
        AliceChats.bobSays("几点开会？");
        MainActivity main = SignedIn.mainOnTab(0);
        String liveId = LiveKitTestSupport.createMeeting();
        ServiceController<MeetingService> service = LiveKitTestSupport.accept(liveId);
        MeetingRoomKitActivity room = LiveKitTestSupport.openRoom();
        // The members' bar can be tapped reliably only once the room has joined, so the test waits
        // for the CONNECTED state.
        StandInRule.await(() -> service.get().getRoom().getState() == Room.State.CONNECTED);

        SignedIn.tap(room.binding.tvMember);
        // The share mark lives in the members' fragment, so the test waits for that fragment to be
        // attached before tapping it.
        StandInRule.await(() -> room.getSupportFragmentManager().findFragmentById(
                com.eldero.android.jmeeting.R.id.fl_add_fragment) instanceof AddMemberFragment);
        SignedIn.tap(room.findViewById(com.eldero.android.jmeeting.R.id.topbar_right_iv));
        MeetingBridgeActivity bridge = SignedIn.started(main, MeetingBridgeActivity.class);
        // Keeps the exact request intent the bridge sent, so the picker's result can later be
        // delivered as the answer to that request.
        Intent ask = shadowOf(bridge).peekNextStartedActivityForResult().intent;
        FriendSelectActivity picker = SignedIn.started(bridge, FriendSelectActivity.class);
        View chats = picker.findViewById(R.id.list_rv);
        StandInRule.await(() -> SignedIn.withText(chats, "李博") != null);
        SignedIn.tap(chats, "李博");

        // the dialog is a card of whom it goes to, the meeting, the message left, then its buttons
        View card = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        int[] to = new int[2], meeting = new int[2], ok = new int[2];
        onScreen(SignedIn.withText(card, "发送给：")).getLocationOnScreen(to);
        onScreen(SignedIn.withText(card, "周会")).getLocationOnScreen(meeting);
        onScreen(card.findViewById(R.id.dialog_positive_btn)).getLocationOnScreen(ok);
        // Index 1 of each location is the on-screen y coordinate, so this checks the order from
        // top to bottom: recipient line, meeting name, confirm button.
        assertTrue(to[1] < meeting[1] && meeting[1] < ok[1]);
        ((EditText) onScreen(card.findViewById(R.id.et_leave_message))).setText("请准时");
        // A CopyOnWriteArrayList is used because the socket listener adds messages on its own
        // thread while await reads the list from the test thread.
        List<JSONObject> heard = new CopyOnWriteArrayList<>();
        // The listener is attached before confirming, so neither of the two messages can arrive
        // unheard.
        WebSocket bob = AliceChats.bobHears(heard);
        SignedIn.tap(card.findViewById(R.id.dialog_positive_btn));
        // Robolectric does not pass activity results between screens by itself, so the picker's
        // code and data are handed to the bridge here, using the intent kept earlier.
        shadowOf(bridge).receiveResult(ask, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        assertTrue(bridge.isFinishing());
        // Two messages are expected in order: the invitation first, then the message typed into
        // the dialog.
        StandInRule.await(() -> heard.size() == 2);
        assertEquals("陈爱丽邀请你加入视频会议", heard.get(0).getString("content"));
        assertEquals(liveId, heard.get(0).getJSONObject("extras").getString("liveId"));
        assertEquals("周会", heard.get(0).getJSONObject("extras").getString("liveName"));
        assertEquals("请准时", heard.get(1).getString("content"));
        // Closes the listening socket with the normal-closure code and destroys the meeting
        // service, so neither outlives the test.
        bob.close(1000, null);
        service.destroy();
    }
}
