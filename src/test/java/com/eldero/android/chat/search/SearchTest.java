package com.eldero.android.chat.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.chat.R;
import com.eldero.android.chat.SignedIn;
import com.eldero.android.chat.contact.ContactFragment;
import com.eldero.android.chat.conversation.ConversationActivity;
import com.eldero.android.chat.main.MainActivity;
import com.eldero.android.stubserver.StandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Search from the contacts tab: people and groups that match, and a hit opens its chat. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Rule
    public final StandInRule standIn = new StandInRule();

    @Test
    public void aMatchingGroupIsFoundAndOpensItsChat() throws Exception {
        SignedIn.newGroup("u-alice", "登山队", "u-bob");
        SignedIn.as("alice", "alice123");
        MainActivity main = SignedIn.mainOnTab(2);
        ContactFragment tab = (ContactFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_fram);
        RecyclerView contacts = SignedIn.laidOut((RecyclerView) tab.requireView().findViewById(R.id.list_rv));
        contacts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.search_view).performClick();
        SearchActivity search = SignedIn.started(main, SearchActivity.class);

        ((EditText) search.findViewById(R.id.search_edit)).setText("登山");
        View results = search.findViewById(R.id.search_fl);
        StandInRule.await(() -> SignedIn.withText(SignedIn.laidOut(results), "登山队") != null);
        SignedIn.tap(results, "登山队");

        Intent chat = shadowOf(search).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("登山队", chat.getStringExtra("GROUPNAME"));
    }
}
