/*
 * Drives group creation from start to finish under Robolectric: it signs in, opens the contacts
 * tab, walks the organisation tree in ContactSelectedActivity2 down to one person, checks the
 * chosen-members screen, then names and creates the group in GroupCreateActivity. Each step uses
 * SignedIn.started to pick up the activity that the previous click launched, so the clicks must
 * run in this order. The test ends by checking the success toast and the ConversationActivity
 * intent, which carries the group name and an id.
 */
package com.eldero.android.chat.group.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.chat.R;
import com.eldero.android.chat.SignedIn;
import com.eldero.android.chat.contact.ContactFragment;
import com.eldero.android.chat.contactselect.ContactSelectedActivity2;
import com.eldero.android.chat.conversation.AliceChats;
import com.eldero.android.chat.conversation.ConversationActivity;
import com.eldero.android.chat.group.member.GroupMemberActivity2;
import com.eldero.android.chat.main.MainActivity;
import com.eldero.android.stubserver.StandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Create a group from the contacts tab: pick a colleague from the organisation (the chosen list shows him, 确定 on its bar), name the group, and its chat opens. */
@RunWith(RobolectricTestRunner.class)
public class GroupCreateTest {

    /**
     * JUnit applies this rule around each test, and the sign-in and group calls below rely on what
     * it sets up.
     */
    @Rule
    public final StandInRule standIn = new StandInRule();

    @Test
    public void aGroupMadeWithAPickedColleagueOpensItsChat() {
        SignedIn.as("alice", "alice123");
        // Tab index 2 must be the tab whose fragment in main_fram is a ContactFragment; if the
        // index and the tab order disagree, the cast below throws ClassCastException.
        MainActivity main = SignedIn.mainOnTab(2);
        ContactFragment tab = (ContactFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_fram);
        tab.requireView().findViewById(R.id.create_group_iv).performClick();
        ContactSelectedActivity2 picker = SignedIn.started(main, ContactSelectedActivity2.class);

        RecyclerView list = picker.findViewById(R.id.selected_rl);
        // a unit's row opens the unit on its right part (its left part selects the whole unit)
        SignedIn.tap(list.findContainingItemView(SignedIn.withText(list, "总部")).findViewById(R.id.right_ll));
        // Opening 总部 exposes 研发部 in the same list, and opening that exposes the person's row;
        // tapping a row before its parent unit is open finds no view.
        SignedIn.tap(list.findContainingItemView(SignedIn.withText(list, "研发部")).findViewById(R.id.right_ll));
        SignedIn.tap(list, "李博");
        // selected_tv on the picker opens GroupMemberActivity2, which the next line expects the
        // picker to have started.
        AliceChats.onScreen(picker.findViewById(R.id.selected_tv)).performClick();
        GroupMemberActivity2 chosen = SignedIn.started(picker, GroupMemberActivity2.class);
        AliceChats.onScreen(SignedIn.withText(chosen.findViewById(R.id.member_rv), "李博"));
        // The bar reads 已选择1人 because exactly one person was tapped; a second pick would change
        // the count.
        AliceChats.onScreen(SignedIn.withText(chosen.findViewById(R.id.top_toolbar), "已选择1人"));
        // right_tv closes the chosen list and returns to the picker, whose confirm_btn then starts
        // GroupCreateActivity.
        AliceChats.onScreen(chosen.findViewById(R.id.right_tv)).performClick();
        assertTrue(chosen.isFinishing());
        SignedIn.tap(picker.findViewById(R.id.confirm_btn));

        GroupCreateActivity create = SignedIn.started(picker, GroupCreateActivity.class);
        // count_tv carries the same single pick forward as 1人.
        assertEquals("1人", ((TextView) AliceChats.onScreen(create.findViewById(R.id.count_tv))).getText().toString());
        ((EditText) AliceChats.onScreen(create.findViewById(R.id.name_edit))).setText("研发小组");
        AliceChats.onScreen(create.findViewById(R.id.create_btn)).performClick();
        // Advances the main looper's clock by three seconds so that posted and delayed tasks, such
        // as handling the create reply, run before the toast and the started intent are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals("群组创建成功", ShadowToast.getTextOfLatestToast());
        Intent chat = shadowOf(create).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("研发小组", chat.getStringExtra("GROUPNAME"));
        // Only the presence of GROUPID is checked, since nothing the test sets fixes its value.
        assertNotNull(chat.getStringExtra("GROUPID"));
    }
}
