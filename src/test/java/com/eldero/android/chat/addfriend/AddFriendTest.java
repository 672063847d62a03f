/*
 * Walks the add-friend flow from the contacts tab. Alice signs in and the main screen opens on tab
 * 2. The test taps the add icon and picks the add-friend entry in the dialog that appears. From
 * AddFriendActivity it opens her card, then the account search. An unknown account must show the
 * empty state, while carol's result must open MainPageActivity for u-carol. Each screen is built
 * from the intent the previous one started, through SignedIn.started.
 */
package com.eldero.android.chat.addfriend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import com.eldero.android.chat.main.MainActivity;
import com.eldero.android.chat.mainpage.MainPageActivity;
import com.eldero.android.chat.myiidcard.MyiidCardActivity;
import com.eldero.android.chat.search.SearchActivity;
import com.eldero.android.stubserver.StandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Add friend from the contacts tab's menu: search a colleague by account to their page (an account nobody has shows 暂无数据), or show my card. */
@RunWith(RobolectricTestRunner.class)
public class AddFriendTest {

    @Rule
    public final StandInRule standIn = new StandInRule();

    @Test
    public void searchingAnAccountOpensThatUsersPageAndAMissShowsNoData() {
        SignedIn.as("alice", "alice123");
        MainActivity main = SignedIn.mainOnTab(2);
        ContactFragment tab = (ContactFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_fram);
        AliceChats.onScreen(tab.requireView().findViewById(R.id.option_add_iv)).performClick();
        // The menu dialog's decor view is laid out first, so that tap can find the entry and check
        // it on the window.
        SignedIn.tap(SignedIn.laidOut(ShadowDialog.getLatestDialog().getWindow().getDecorView()), "添加好友");
        AddFriendActivity add = SignedIn.started(main, AddFriendActivity.class);

        AliceChats.onScreen(add.findViewById(R.id.my_qr_code_ll)).performClick();
        // started also takes the card's intent off the queue, so the next started call sees only
        // later intents.
        assertNotNull(SignedIn.started(add, MyiidCardActivity.class));

        RecyclerView ways = SignedIn.laidOut((RecyclerView) add.findViewById(R.id.list_rv));
        // Row 0 of the add-friend list is the way that leads to SearchActivity.
        AliceChats.onScreen(ways.findViewHolderForAdapterPosition(0).itemView).performClick();
        SearchActivity search = SignedIn.started(add, SearchActivity.class);
        EditText edit = AliceChats.onScreen(search.findViewById(R.id.search_edit));
        edit.setText("nobody-zz");
        AliceChats.onScreen(search.findViewById(R.id.to_search_ll)).performClick();
        // nobody has that account: the search finds no page, and the status view's empty state says so
        AliceChats.onScreen(SignedIn.withText(search.getWindow().getDecorView(), "暂无数据"));

        edit.setText("carol");
        View toSearch = AliceChats.onScreen(search.findViewById(R.id.to_search_ll));
        // The search row must echo the typed account before it is tapped.
        assertNotNull(SignedIn.withText(toSearch, "carol"));
        toSearch.performClick();
        // Idling runs the search and the result handling that starts the user's page.
        shadowOf(Looper.getMainLooper()).idle();

        Intent page = shadowOf(search).getNextStartedActivity();
        assertEquals(MainPageActivity.class.getName(), page.getComponent().getClassName());
        // The page must be opened for the user id u-carol, passed as the OTHERID extra.
        assertEquals("u-carol", page.getStringExtra("OTHERID"));
    }
}
