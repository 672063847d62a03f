/*
 * Exercises text messages in ConversationActivity in both directions. It covers a text alice
 * sends, texts bob sends on his socket while her chat is open, and texts that arrive while she is
 * on the message tab and are read later from history. Each test signs alice in through AliceChats
 * and opens the chat with the launcher call the app uses. Shown messages are then looked up in the
 * chat's adapter, and their rows are checked on the window.
 */
package com.eldero.android.chat.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.base.BaseConfig;
import com.eldero.android.chat.R;
import com.eldero.android.chat.SignedIn;
import com.eldero.android.chat.conversation.adapter.ConversationReceiveHolder;
import com.eldero.android.chat.conversation.bean.Conversation;
import com.eldero.android.chat.main.MainActivity;
import com.eldero.android.stubserver.StandInRule;
import com.eldero.android.stubserver.StubServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/**
 * Signed in as alice, a friend of bob, a text typed in the chat with bob goes out on the IM socket
 * and is shown in the chat from the socket's echo; what bob says on his socket shows in the open chat as his, and
 * in a chat (or group) she opens later from its message-tab row, from the chat's history.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationActivityTest {

    @Rule
    public final StandInRule standIn = new StandInRule();

    @Test
    public void aSentTextIsShownInTheChat() throws Exception {
        AliceChats.signIn();
        // The app's socket address must be the running server's, so the send below travels over
        // it.
        assertEquals(StubServer.wsUrl(), BaseConfig.WS_URL);
        ConversationActivity activity = AliceChats.open(host -> ConversationActivity.intentActivity(host, "u-bob", "李博", "", 1));

        ((EditText) activity.findViewById(R.id.et_content)).setText("午饭一起吗");
        AliceChats.onScreen(activity.findViewById(R.id.btn_send)).performClick();

        // Only a Conversation already in the adapter is found, so this waits for the socket's echo
        // rather than for the click.
        Conversation sent = AliceChats.awaitShown(activity, c -> "午饭一起吗".equals(c.getContent()));
        assertEquals("u-alice", sent.getFrom());
        assertTrue(sent.isSent());
    }

    @Test
    public void aTextFromBobIsShownInTheOpenChatAsHis() throws Exception {
        AliceChats.signIn();
        ConversationActivity activity = AliceChats.open(host -> ConversationActivity.intentActivity(host, "u-bob", "李博", "", 1));

        // nanoTime makes each text unique per run, because history from earlier tests stays on the
        // server.
        String text = "好的，十二点见 " + System.nanoTime();
        String more = "带伞 " + System.nanoTime();
        AliceChats.bobSays(text);
        AliceChats.bobSays(more);
        Conversation received = AliceChats.awaitShown(activity, c -> text.equals(c.getContent()));
        AliceChats.awaitShown(activity, c -> more.equals(c.getContent()));
        assertEquals("u-bob", received.getFrom());
        // bob's message carries server as its speaker.
        assertEquals("server", received.getSpeaker());
        // both read together: each row whole on the chat's window
        RecyclerView list = activity.findViewById(R.id.list_rv);
        for (String said : new String[]{text, more}) {
            View row = list.findContainingItemView(AliceChats.onScreen(SignedIn.withText(list, said)));
            Rect seen = new Rect();
            // A row is whole when the height of its visible rectangle equals its full height, so
            // neither message is cut off.
            assertTrue(said, row.getGlobalVisibleRect(seen) && seen.height() == row.getHeight());
        }
    }

    @Test
    public void bobsTextsThatCameWhileSheWasOnTheMessageTabShowAsHisWhenSheOpensTheirRows() throws Exception {
        AliceChats.signIn();
        // A new group owned by alice with bob in it, so bob's group text gets its own row on the
        // tab.
        String group = SignedIn.newGroup("u-alice", "羽毛球群", "u-bob");
        MainActivity main = SignedIn.mainOnTab(0);
        RecyclerView rows = main.getSupportFragmentManager().findFragmentById(R.id.main_fram).requireView().findViewById(R.id.list_rv);
        String text = "明早八点 " + System.nanoTime();
        AliceChats.bobSays(text);
        AliceChats.bobSaysIn(group, text);

        // the chat's row, then the group's row ("sender：text")
        for (String row : new String[]{text, "李博：" + text}) {
            StandInRule.await(() -> SignedIn.withText(SignedIn.laidOut(rows), row) != null);
            // scrolled to, as she finds it in the tab laid out on the window
            rows.scrollToPosition(rows.getChildAdapterPosition(rowOf(rows, SignedIn.withText(rows, row))));
            rows.requestLayout();
            AliceChats.onScreen(SignedIn.withText(rows, row));
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            SignedIn.tap(rows, row);
            ConversationActivity chat = SignedIn.started(main, ConversationActivity.class);
            Conversation got = AliceChats.awaitShown(chat, c -> text.equals(c.getContent()));
            View shown = AliceChats.rowOf(chat, got);
            assertTrue(((RecyclerView) chat.findViewById(R.id.list_rv)).getChildViewHolder(shown) instanceof ConversationReceiveHolder);
            assertTrue(SignedIn.withText(shown, text).isShown());
            TextView name = shown.findViewById(R.id.tv_display_name);
            // Worked case: the one-to-one chat's row shows no display name (a hidden name counts
            // as empty), while the group chat shows the sender's name.
            assertEquals(row.equals(text) ? "" : "李博", name.isShown() ? name.getText().toString() : "");
            chat.finish();
        }
    }

    private static View rowOf(RecyclerView list, View view) {
        // Recurses through the parents. A view not inside list ends in a NullPointerException or
        // ClassCastException.
        return view.getParent() == list ? view : rowOf(list, (View) view.getParent());
    }
}
