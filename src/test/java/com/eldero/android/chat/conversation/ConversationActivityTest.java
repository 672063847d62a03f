package com.eldero.android.chat.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.eldero.android.base.BaseConfig;
import com.eldero.android.chat.R;
import com.eldero.android.chat.conversation.bean.Conversation;
import com.eldero.android.stubserver.StandInRule;
import com.eldero.android.stubserver.StubServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Signed in as alice, a friend of bob, a text typed in the chat with bob goes out on the IM socket
 * and is shown in the chat from the socket's echo; what bob says on his socket shows in the open chat as his.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationActivityTest {

    @Rule
    public final StandInRule standIn = new StandInRule();

    @Test
    public void aSentTextIsShownInTheChat() throws Exception {
        AliceChats.signIn();
        assertEquals(StubServer.wsUrl(), BaseConfig.WS_URL);
        ConversationActivity activity = AliceChats.open(host -> ConversationActivity.intentActivity(host, "u-bob", "李博", "", 1));

        ((EditText) activity.findViewById(R.id.et_content)).setText("午饭一起吗");
        AliceChats.onScreen(activity.findViewById(R.id.btn_send)).performClick();

        Conversation sent = AliceChats.awaitShown(activity, c -> "午饭一起吗".equals(c.getContent()));
        assertEquals("u-alice", sent.getFrom());
        assertTrue(sent.isSent());
    }

    @Test
    public void aTextFromBobIsShownInTheOpenChatAsHis() throws Exception {
        AliceChats.signIn();
        ConversationActivity activity = AliceChats.open(host -> ConversationActivity.intentActivity(host, "u-bob", "李博", "", 1));

        String text = "好的，十二点见 " + System.nanoTime();
        AliceChats.bobSays(text);
        Conversation received = AliceChats.awaitShown(activity, c -> text.equals(c.getContent()));
        assertEquals("u-bob", received.getFrom());
        assertEquals("server", received.getSpeaker());
    }
}
