package com.eldero.android.chat.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.chat.R;
import com.eldero.android.chat.SignedIn;
import com.eldero.android.chat.conversation.ConversationActivity;
import com.eldero.android.chat.group.mine.fragment.GroupJionedFragment;
import com.eldero.android.chat.groupapply.GroupApplyActivity;
import com.eldero.android.stubserver.StandInRule;
import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My groups, with the groups the user made and those joined, and joining a group by its card. */
@RunWith(RobolectricTestRunner.class)
public class GroupCenterTest {

    @Rule
    public final StandInRule standIn = new StandInRule();

    private static RecyclerView rows(Fragment tab) {
        return SignedIn.laidOut((RecyclerView) tab.requireView().findViewById(R.id.list_rl));
    }

    @Test
    public void listsTheGroupsMadeAndJoined() {
        SignedIn.newGroup("u-carol", "销售周会", "u-carol", "u-alice");
        SignedIn.newGroup("u-alice", "读书会", "u-bob");
        SignedIn.as("alice", "alice123");
        Activity contacts = Robolectric.buildActivity(Activity.class).setup().get();
        GroupCenterActivity.start(contacts, "u-alice");
        GroupCenterActivity center = SignedIn.started(contacts, GroupCenterActivity.class);

        Fragment made = center.getSupportFragmentManager().findFragmentById(R.id.center_fl);
        RecyclerView madeRows = rows(made);
        assertNotNull(SignedIn.withText(madeRows, "读书会"));
        assertNull(SignedIn.withText(madeRows, "销售周会"));

        ((TabLayout) center.findViewById(R.id.center_tl)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment joined = null;
        for (Fragment f : center.getSupportFragmentManager().getFragments()) {
            if (f instanceof GroupJionedFragment) {
                joined = f;
            }
        }
        RecyclerView joinedRows = rows(joined);
        View row = SignedIn.withText(joinedRows, "销售周会");
        assertNotNull(row);
        joinedRows.findContainingItemView(row).performClick();
        Intent chat = shadowOf(center).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("销售周会", chat.getStringExtra("GROUPNAME"));
    }

    @Test
    public void joiningByTheGroupCardOpensItsChat() {
        String group = SignedIn.newGroup("u-carol", "羽毛球群", "u-carol");
        SignedIn.as("bob", "bob123");
        Activity scanner = Robolectric.buildActivity(Activity.class).setup().get();
        GroupApplyActivity.intentActivity(scanner, group);
        GroupApplyActivity apply = SignedIn.started(scanner, GroupApplyActivity.class);
        assertEquals("羽毛球群", ((TextView) apply.findViewById(R.id.name_tv)).getText().toString());

        apply.findViewById(R.id.group_apply_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chat = shadowOf(apply).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(group, chat.getStringExtra("GROUPID"));
    }
}
