package com.eldero.android.chat.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.chat.R;
import com.eldero.android.chat.SignedIn;
import com.eldero.android.chat.contact.ContactFragment;
import com.eldero.android.chat.conversation.AliceChats;
import com.eldero.android.chat.conversation.ConversationActivity;
import com.eldero.android.chat.conversation.bean.Conversation;
import com.eldero.android.chat.main.MainActivity;
import com.eldero.android.chat.search.detail.SearchDetailActivity;
import com.eldero.android.stubserver.StandInRule;
import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Search from the contacts tab: people and groups that match, and a hit opens its chat; a chat with several
 * messages that hold the word opens the detail screen listing them; a word with no hits says so in place of the
 * last hits.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Rule
    public final StandInRule standIn = new StandInRule();

    /** The search screen as the contacts tab's search row opens it. */
    private static SearchActivity openSearch() {
        // Tab index 2 is the contacts tab, as the cast to ContactFragment shows; the search view
        // sits in the first row of its list.
        MainActivity main = SignedIn.mainOnTab(2);
        ContactFragment tab = (ContactFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_fram);
        RecyclerView contacts = tab.requireView().findViewById(R.id.list_rv);
        AliceChats.onScreen(contacts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.search_view)).performClick();
        SearchActivity search = SignedIn.started(main, SearchActivity.class);
        // Returns only once the search box is on screen, so callers can type at once.
        AliceChats.onScreen(search.findViewById(R.id.search_edit));
        return search;
    }

    @Test
    public void aMatchingGroupIsFoundAndOpensItsChat() throws Exception {
        // The group is made before alice signs in, with alice and bob in it.
        SignedIn.newGroup("u-alice", "登山队", "u-bob");
        SignedIn.as("alice", "alice123");
        SearchActivity search = openSearch();

        ((EditText) search.findViewById(R.id.search_edit)).setText("登山");
        View results = search.findViewById(R.id.search_fl);
        StandInRule.await(() -> SignedIn.withText(results, "登山队") != null);
        // the group's row: its avatar at the left, the name beside it
        View name = AliceChats.onScreen(SignedIn.withText(results, "登山队"));
        // Climbs from the name to the RecyclerView's direct child, which is the whole row, so the
        // avatar is looked up in that same row.
        View row = name;
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        View avatar = AliceChats.onScreen(row.findViewById(R.id.avatar_iv));
        int[] at = new int[2], by = new int[2];
        avatar.getLocationOnScreen(at);
        name.getLocationOnScreen(by);
        // The name starts at or right of the avatar's right edge, and its top is above the
        // avatar's bottom, so the two share a line.
        assertTrue(by[0] >= at[0] + avatar.getWidth() && by[1] < at[1] + avatar.getHeight());
        SignedIn.tap(results, "登山队");

        Intent chat = shadowOf(search).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        // The group chat is told apart by its GROUPNAME extra.
        assertEquals("登山队", chat.getStringExtra("GROUPNAME"));
    }

    @Test
    public void aWordWithNoHitsShowsTheEmptyTextInPlaceOfTheLastHits() throws Exception {
        SignedIn.newGroup("u-alice", "登山队", "u-bob");
        SignedIn.as("alice", "alice123");
        SearchActivity search = openSearch();
        EditText edit = search.findViewById(R.id.search_edit);
        View results = search.findViewById(R.id.search_fl);
        edit.setText("登山");
        StandInRule.await(() -> SignedIn.withText(SignedIn.laidOut(results), "登山队") != null);

        // Changing the word must replace the earlier hit with the empty text built from the new
        // word.
        edit.setText("滑雪");
        String empty = "未搜到\"滑雪\"相关结果";
        StandInRule.await(() -> SignedIn.withText(SignedIn.laidOut(results), empty) != null);
        assertTrue(SignedIn.withText(results, empty).isShown());
        // The old hit must be gone, so the empty text stands in place of it rather than above it.
        assertNull(SignedIn.withText(results, "登山队"));

        // The groups tab (a SearchListFragment) searches the word too and says so.
        TabLayout tabs = search.findViewById(R.id.search_tl);
        AliceChats.onScreen(tabs);
        tabs.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        // After the tab switch, the groups list is taken as the second fragment the manager holds.
        View groups = search.getSupportFragmentManager().getFragments().get(1).requireView();
        StandInRule.await(() -> SignedIn.withText(SignedIn.laidOut(groups), empty) != null);
        assertTrue(SignedIn.withText(groups, empty).isShown());
    }

    /** alice, signed in and online, sends these texts in her chat with bob; returns the last as the chat shows it. */
    private static Conversation aliceSendsBob(String... texts) throws Exception {
        // alice signs in first so the chat opens online; each send waits until that text shows as
        // sent before the next is typed, so the last one is returned.
        AliceChats.signIn();
        ConversationActivity chat = AliceChats.open(host -> ConversationActivity.intentActivity(host, "u-bob", "李博", "", 1));
        Conversation sent = null;
        for (String text : texts) {
            ((EditText) chat.findViewById(R.id.et_content)).setText(text);
            chat.findViewById(R.id.btn_send).performClick();
            sent = AliceChats.awaitShown(chat, c -> text.equals(c.getContent()) && c.isSent());
        }
        return sent;
    }

    @Test
    public void aChatWithOneMessageWithTheWordOpensOnThatMessage() throws Exception {
        // The sent message's id is kept to check that the chat opens on that exact message.
        Conversation sent = aliceSendsBob("下周三交报告");
        SearchActivity search = openSearch();

        ((EditText) search.findViewById(R.id.search_edit)).setText("报告");
        View results = search.findViewById(R.id.search_fl);
        StandInRule.await(() -> SignedIn.withText(results, "下周三交报告") != null);
        SignedIn.tap(results, "下周三交报告");

        Intent chat = shadowOf(search).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("李博", chat.getStringExtra("TONAME"));
        // With a single hit the result row opens the chat itself, passing the message's id as
        // currentId.
        assertEquals(sent.getId(), chat.getStringExtra("currentId"));
    }

    @Test
    public void sentMessagesWithTheWordAreListedOnTheDetailScreen() throws Exception {
        // Both messages hold "樱花", so the chat's result row reads "2条相关聊天记录".
        aliceSendsBob("周末去看樱花", "樱花开了吗");
        SearchActivity search = openSearch();

        ((EditText) search.findViewById(R.id.search_edit)).setText("樱花");
        View results = search.findViewById(R.id.search_fl);
        StandInRule.await(() -> SignedIn.withText(results, "2条相关聊天记录") != null);
        SignedIn.tap(results, "2条相关聊天记录");
        SearchDetailActivity detail = SignedIn.started(search, SearchDetailActivity.class);

        View hits = detail.findViewById(R.id.rv_search_detail);
        StandInRule.await(() -> SignedIn.withText(hits, "周末去看樱花") != null);
        AliceChats.onScreen(SignedIn.withText(hits, "周末去看樱花"));
        AliceChats.onScreen(SignedIn.withText(hits, "樱花开了吗"));
        // Cancel must finish the detail screen.
        AliceChats.onScreen(detail.findViewById(R.id.cancel_tv)).performClick();
        assertTrue(detail.isFinishing());
    }
}
