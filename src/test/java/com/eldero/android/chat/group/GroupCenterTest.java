package com.eldero.android.chat.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.chat.R;
import com.eldero.android.chat.SignedIn;
import com.eldero.android.chat.contactselect.ContactSelectedActivity2;
import com.eldero.android.chat.conversation.AliceChats;
import com.eldero.android.chat.conversation.ConversationActivity;
import com.eldero.android.chat.group.mine.GroupMineAdapter;
import com.eldero.android.chat.group.mine.bean.Group;
import com.eldero.android.chat.group.mine.fragment.GroupJionedFragment;
import com.eldero.android.chat.groupapply.GroupApplyActivity;
import com.eldero.android.stubserver.StandInRule;
import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My groups, with the groups the user made and those joined (and 创建 on the bar), and joining a group by its card. */
@RunWith(RobolectricTestRunner.class)
public class GroupCenterTest {

    @Rule
    public final StandInRule standIn = new StandInRule();

    /**
     * Both tabs show their groups in a view with the same id, list_rl.
     */
    private static RecyclerView rows(Fragment tab) {
        return tab.requireView().findViewById(R.id.list_rl);
    }

    @Test
    public void listsTheGroupsMadeAndJoined() throws Exception {
        // Carol creates this group with alice in it, so it belongs only on alice's joined tab.
        SignedIn.newGroup("u-carol", "销售周会", "u-carol", "u-alice");
        // Alice creates this group, so it must appear on her made tab.
        SignedIn.newGroup("u-alice", "读书会", "u-bob");
        SignedIn.as("alice", "alice123");
        Activity contacts = Robolectric.buildActivity(Activity.class).setup().get();
        GroupCenterActivity.start(contacts, "u-alice");
        GroupCenterActivity center = SignedIn.started(contacts, GroupCenterActivity.class);

        // The made tab is the fragment shown first in center_fl.
        Fragment made = center.getSupportFragmentManager().findFragmentById(R.id.center_fl);
        assertNotNull(SignedIn.rowShown(rows(made), "读书会"));
        // Scanning the adapter's full data, not just the visible rows, proves carol's group never
        // reaches the made tab.
        for (Group g : ((GroupMineAdapter) rows(made).getAdapter()).getInfos()) {
            assertNotEquals("销售周会", g.getGroupName());
        }

        // Tab index 1 is the joined tab, and idling the looper lets its fragment attach.
        AliceChats.onScreen(((TabLayout) center.findViewById(R.id.center_tl)).getTabAt(1).view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment joined = null;
        // The loop keeps the last GroupJionedFragment found, and joined stays null if none is
        // attached.
        for (Fragment f : center.getSupportFragmentManager().getFragments()) {
            if (f instanceof GroupJionedFragment) {
                joined = f;
            }
        }
        AliceChats.onScreen(SignedIn.rowShown(rows(joined), "销售周会")).performClick();
        Intent chat = shadowOf(center).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        // The joined row starts the chat with the group's name passed under "GROUPNAME".
        assertEquals("销售周会", chat.getStringExtra("GROUPNAME"));

        // The create action on the bar starts ContactSelectedActivity2.
        AliceChats.onScreen(center.findViewById(R.id.create_group_tv)).performClick();
        assertEquals(ContactSelectedActivity2.class.getName(), shadowOf(center).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void joiningByTheGroupCardOpensItsChat() {
        // Bob signs in and is not among the group's listed members, so applying is the only way he
        // gets in.
        String group = SignedIn.newGroup("u-carol", "羽毛球群", "u-carol");
        SignedIn.as("bob", "bob123");
        Activity scanner = Robolectric.buildActivity(Activity.class).setup().get();
        GroupApplyActivity.intentActivity(scanner, group);
        GroupApplyActivity apply = SignedIn.started(scanner, GroupApplyActivity.class);
        // The card shows the group's name, which is loaded for the given id.
        assertEquals("羽毛球群", ((TextView) apply.findViewById(R.id.name_tv)).getText().toString());

        // Applying and then draining the looper should start the group's chat, with the group id
        // passed under "GROUPID".
        AliceChats.onScreen(apply.findViewById(R.id.group_apply_btn)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chat = shadowOf(apply).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(group, chat.getStringExtra("GROUPID"));
    }
}
