/*
 * Starts the organisation tree screen through MyFriendActivity.start from a bare host activity,
 * then drives its RecyclerView by tapping rows found by their text. The first test goes into one
 * unit, back up through the root crumb and into another unit. It then checks that tapping a member
 * starts ConversationActivity with that member's id in TOID. The second test types into the search
 * box and checks that the results take exactly the bounds the list had, and that a hit starts a
 * chat the same way.
 */
package com.eldero.android.chat.myfriend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.chat.R;
import com.eldero.android.chat.SignedIn;
import com.eldero.android.chat.conversation.AliceChats;
import com.eldero.android.chat.conversation.ConversationActivity;
import com.eldero.android.stubserver.StandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The organisation tree as the contacts tab's "组织架构" row opens it: units, a unit's members, back by the breadcrumb, a member's chat; its search. */
@RunWith(RobolectricTestRunner.class)
public class MyFriendActivityTest {

    @Rule
    public final StandInRule standIn = new StandInRule();

    @Test
    public void walksTheUnitsToAMembersChat() {
        SignedIn.as("alice", "alice123");
        Activity contacts = Robolectric.buildActivity(Activity.class).setup().get();
        // Starts the tree at "org-1" shown as "总部", with the empty and null arguments passed as
        // they stand; the next line picks the started intent up from the host.
        MyFriendActivity.start(contacts, "", "org-1", null, "总部");
        MyFriendActivity tree = SignedIn.started(contacts, MyFriendActivity.class);
        RecyclerView list = tree.findViewById(R.id.list_rv);

        // a unit is one row: its name, and its count beside it
        View sales = AliceChats.onScreen(SignedIn.withText(list, "销售部"));
        TextView count = list.findContainingItemView(sales).findViewById(R.id.number_tv);
        assertEquals("(1人)", AliceChats.onScreen(count).getText().toString());
        // The count starts at or right of the name's right edge and their vertical ranges overlap,
        // so the count sits beside the name on one line, not under it.
        assertTrue(count.getLeft() >= sales.getRight() && count.getTop() < sales.getBottom() && sales.getTop() < count.getBottom());
        assertNotNull(SignedIn.withText(list, "研发部"));
        SignedIn.tap(list, "销售部");
        assertNotNull(SignedIn.withText(list, "王卡罗"));
        // The sibling unit's row is gone once inside "销售部", so the list shows that unit's members
        // in place of the units.
        assertNull(SignedIn.withText(list, "研发部"));

        // "总部" here is the breadcrumb row, which takes the list back up before the other unit is
        // entered.
        SignedIn.tap(list, "总部");
        SignedIn.tap(list, "研发部");
        SignedIn.tap(list, "李博");
        Intent chat = shadowOf(tree).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("u-bob", chat.getStringExtra("TOID"));
    }

    @Test
    public void searchResultsTakeTheTreesRoom() throws Exception {
        SignedIn.as("alice", "alice123");
        Activity contacts = Robolectric.buildActivity(Activity.class).setup().get();
        MyFriendActivity.start(contacts, "", "org-1", null, "总部");
        MyFriendActivity tree = SignedIn.started(contacts, MyFriendActivity.class);
        View list = tree.findViewById(R.id.list_rv);
        // The list's bounds are read before searching so the results' bounds can be compared with
        // them.
        int top = list.getTop();
        int bottom = list.getBottom();
        ((EditText) tree.findViewById(R.id.search_edit)).setText("李博");
        View results = tree.findViewById(R.id.search_fl);
        // The hit is awaited rather than checked at once, since it shows only after the search
        // comes back.
        StandInRule.await(() -> SignedIn.withText(results, "李博(李博)") != null);
        // the results lie where the tree lay, in all its room
        assertEquals(top, results.getTop());
        assertEquals(bottom, results.getBottom());
        SignedIn.tap(results, "李博(李博)");
        assertEquals("u-bob", shadowOf(tree).getNextStartedActivity().getStringExtra("TOID"));
    }
}
