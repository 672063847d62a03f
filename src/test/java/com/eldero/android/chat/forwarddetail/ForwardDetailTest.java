/*
 * Walks alice through sending two texts to bob, multi-selecting them, and forwarding them merged
 * back to bob. It then opens the merged card and checks the forward-detail screen. The send helper
 * feeds each text through the real input and send button and waits for the sent row. The picker
 * result is handed to the chat by hand. The test ends by checking that the detail's title sits on
 * its bar and that both forwarded rows are on screen.
 */
package com.eldero.android.chat.forwarddetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.chat.R;
import com.eldero.android.chat.SignedIn;
import com.eldero.android.chat.conversation.AliceChats;
import com.eldero.android.chat.conversation.ConversationActivity;
import com.eldero.android.chat.conversation.bean.Conversation;
import com.eldero.android.chat.friendselect.FriendSelectActivity;
import com.eldero.android.stubserver.StandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Two messages of alice's chat with bob, merged and forwarded to bob, open from the chat on the messages forwarded, each row its content's height. */
@RunWith(RobolectricTestRunner.class)
public class ForwardDetailTest {

    @Rule
    public final StandInRule standIn = new StandInRule();

    /**
     * Types the text, presses send once it is on screen, and waits for a row whose content matches
     * and which is marked sent, returning that conversation.
     */
    private static Conversation send(ConversationActivity chat, String text) throws InterruptedException {
        ((EditText) chat.findViewById(R.id.et_content)).setText(text);
        AliceChats.onScreen(chat.findViewById(R.id.btn_send)).performClick();
        return AliceChats.awaitShown(chat, c -> text.equals(c.getContent()) && c.isSent());
    }

    @Test
    public void aMergedForwardOpensOnItsMessages() throws Exception {
        AliceChats.signIn();
        ConversationActivity chat = AliceChats.open(host -> ConversationActivity.intentActivity(host, "u-bob", "李博", "", 1));
        Conversation first = send(chat, "明早九点集合");
        Conversation second = send(chat, "记得带伞");

        // multi-select from the first message's menu, the second ticked, then forwarded merged
        assertFalse(chat.findViewById(R.id.tv_forward).isShown());
        // A long press on the first message's content raises a popup menu, read back below as the
        // application's latest popup.
        AliceChats.rowOf(chat, first).findViewById(R.id.ll_content).performLongClick();
        AliceChats.onScreen(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.multi_select_tv)).performClick();
        // In multi-select mode, a click on the second row ticks it alongside the first.
        AliceChats.rowOf(chat, second).performClick();
        AliceChats.onScreen(chat.findViewById(R.id.tv_forward)).performClick();
        // The 300 ms idle lets the forward-mode dialog appear before it is read as the latest
        // dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        AliceChats.onScreen(ShadowDialog.getLatestDialog().findViewById(R.id.tv_merge)).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Merging goes through the friend picker first, so its intent must be the next one
        // started.
        Intent picker = shadowOf(chat).getNextStartedActivity();
        assertEquals(FriendSelectActivity.class.getName(), picker.getComponent().getClassName());
        // The picker's answer is delivered by hand as request code 1 with bob picked.
        chat.onActivityResult(1, Activity.RESULT_OK, AliceChats.picked("u-bob", "李博"));

        // Message type 8 is the merged card that the forward produces.
        Conversation merged = AliceChats.awaitShown(chat, c -> c.getMsgType() == 8 && c.isSent());
        View card = AliceChats.rowOf(chat, merged);
        // Tapping the card's forward area starts ForwardDetailActivity.
        card.findViewById(R.id.ll_forward).performClick();
        ForwardDetailActivity detail = SignedIn.started(chat, ForwardDetailActivity.class);

        // the card's title is the detail's, on its bar
        TextView title = AliceChats.onScreen(detail.findViewById(R.id.tv_top_title));
        assertEquals(((TextView) card.findViewById(R.id.tv_forward_title)).getText().toString(), title.getText().toString());
        View bar = detail.findViewById(R.id.top_toolbar);
        // The title must lie fully within the toolbar's vertical bounds.
        assertTrue(title.getTop() >= bar.getTop() && title.getBottom() <= bar.getBottom());

        RecyclerView forwarded = detail.findViewById(R.id.rv_forward_list);
        // Rows are bound asynchronously, so the test waits for both children.
        StandInRule.await(() -> forwarded.getChildCount() == 2);
        // rows of their content's height, both on the window, no voice bar in a text row
        AliceChats.onScreen(SignedIn.withText(forwarded, "记得带伞"));
        AliceChats.onScreen(SignedIn.withText(forwarded, "明早九点集合"));
        // Row 0 is a text row, so its voice seek bar must be hidden.
        assertFalse(forwarded.getChildAt(0).findViewById(R.id.voice_sb).isShown());
        assertEquals(2, forwarded.getAdapter().getItemCount());
    }
}
