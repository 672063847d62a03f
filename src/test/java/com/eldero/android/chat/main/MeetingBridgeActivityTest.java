package com.eldero.android.chat.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.chat.conversation.AliceChats;
import com.eldero.android.chat.conversation.ConversationModel;
import com.eldero.android.chat.conversation.bean.Chat;
import com.eldero.android.chat.conversation.bean.Data;
import com.eldero.android.chat.friendselect.FriendSelect;
import com.eldero.android.chat.friendselect.FriendSelectActivity;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.complat.gm2.SmCryptoUtil;
import com.eldero.android.stubserver.StandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Sharing a meeting from the main screen (MainActivity.onShare): the bridge opens the contact picker, and the
 * contacts picked get the meeting's invitation, then the message left, on alice's IM socket.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingBridgeActivityTest {

    @Rule
    public final StandInRule standIn = new StandInRule();

    @Test
    public void aSharedMeetingReachesThePickedContactWithTheMessageLeft() throws Exception {
        AliceChats.signIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MeetingBridgeActivity.start(host, "share", "u-alice", "陈爱丽", "live-7", "周会", 1, "陈爱丽", 1797000000000L);
        MeetingBridgeActivity bridge = Robolectric.buildActivity(MeetingBridgeActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();

        ShadowActivity.IntentForResult picker = shadowOf(bridge).getNextStartedActivityForResult();
        assertEquals(FriendSelectActivity.class.getName(), picker.intent.getComponent().getClassName());
        FriendSelect bob = new FriendSelect();
        bob.setId("u-bob");
        bob.setName("李博");
        bob.setChatType(2);
        bob.setGroupId("");
        ArrayList<FriendSelect> picked = new ArrayList<>();
        picked.add(bob);
        shadowOf(bridge).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("list", picked).putExtra("leaveMessage", "请准时"));

        assertTrue(bridge.isFinishing());
        StandInRule.await(() -> "请准时".equals(text(last(0))));
        Chat invitation = last(1);
        assertEquals("陈爱丽邀请你加入视频会议", text(invitation));
        assertEquals("live-7", invitation.getExtras().getLiveId());
        assertEquals("周会", invitation.getExtras().getLiveName());
    }

    /** bob's chat with alice as his chat screen loads it, the newest record back by "back". */
    private static Chat last(int back) {
        Data[] data = new Data[1];
        new ConversationModel<>().requestChatRecord(2, "u-bob", "u-alice", "", 0, "", "0", new RequestCallBack<Data>() {
            @Override
            public void onSuccess(Data d) {
                data[0] = d;
            }

            @Override
            public void onFail(int code, String message) {
            }
        }, null, null);
        List<Chat> chats = data[0] == null || data[0].getChat() == null ? new ArrayList<>() : data[0].getChat();
        return chats.size() > back ? chats.get(chats.size() - 1 - back) : null;
    }

    private static String text(Chat chat) {
        if (chat == null) {
            return null;
        }
        try {
            return SmCryptoUtil.sm2Decode(chat.getContent(), SPUtils.init().getString("attribute", ""));
        } catch (Exception e) {
            return null;
        }
    }
}
