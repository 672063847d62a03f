package com.eldero.android.chat.selectcontact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eldero.android.chat.R;
import com.eldero.android.chat.SignedIn;
import com.eldero.android.chat.contactselect.ContactSelectedActivity;
import com.eldero.android.chat.friendselect.FriendSelectActivity;
import com.eldero.android.chat.main.MainActivity;
import com.eldero.android.chat.main.MeetingBridgeActivity;
import com.eldero.android.chat.myiidcard.MyiidCardActivity;
import com.eldero.android.stubserver.StandInRule;
import com.eldero.android.chat.conversation.AliceChats;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The contact pickers of the /selectcontact/ routes, opened as the meeting invite opens them. */
@RunWith(RobolectricTestRunner.class)
public class ContactPickersTest {

    @Rule
    public final StandInRule standIn = new StandInRule();

    @Test
    public void aMemberPickedThroughMyGroupsIsCountedAndConfirmClosesThePickers() {
        SignedIn.newGroup("u-alice", "选人群", "u-bob");
        SignedIn.as("alice", "alice123");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // "invite" with empty args and no preset members makes the bridge start the contact
        // picker, which the next line takes up.
        MeetingBridgeActivity.start(host, "invite", "", new ArrayList<>());
        MeetingBridgeActivity bridge = SignedIn.started(host, MeetingBridgeActivity.class);
        SelectContactActivity picker = SignedIn.started(bridge, SelectContactActivity.class);

        SignedIn.tap(picker.findViewById(R.id.list_rv), "选择群组");
        MyGroupActivity groups = SignedIn.started(picker, MyGroupActivity.class);
        SignedIn.tap(groups.findViewById(R.id.list_rl), "选人群");
        MyGroupContactActivity members = SignedIn.started(groups, MyGroupContactActivity.class);

        // One tap on a member picks it, so the footer reads one person.
        SignedIn.tap(members.findViewById(R.id.list_rl), "李博");
        assertEquals("已选择1人", ((TextView) AliceChats.onScreen(members.findViewById(R.id.selected_tv))).getText().toString());

        // Confirm closes the whole chain: the members screen and both pickers under it must be
        // finishing.
        SignedIn.tap(members.findViewById(R.id.confirm_btn));
        assertTrue(members.isFinishing());
        assertTrue(groups.isFinishing());
        assertTrue(picker.isFinishing());
    }

    /** Opens the unit of this row through its "下级" end, as a finger does. */
    private static void down(RecyclerView rows, String unit) {
        View name = SignedIn.withText(rows, unit);
        // Fails with the unit's name if its row is not shown, before any tap is tried.
        assertNotNull(unit + " not shown", name);
        // The tap goes to right_ll within that row, not to the name.
        SignedIn.tap(rows.findContainingItemView(name).findViewById(R.id.right_ll));
    }

    /** Whether a text under root ends with this (a search row names the remark, then the user's name). */
    private static boolean shows(View root, String end) {
        // endsWith, not equals, because a search row puts the remark before the name in brackets.
        if (root instanceof TextView && ((TextView) root).getText().toString().endsWith(end)) {
            return true;
        }
        // Depth-first walk over every descendant, stopping at the first match.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), end)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void theOrganisationPickerWalksDownToAUnitAndItsSearchFindsAColleague() throws InterruptedException {
        SignedIn.as("alice", "alice123");
        // the main screen keeps the user's organisation, the root the picker starts from
        Activity host = SignedIn.mainOnTab(0);
        MeetingBridgeActivity.start(host, "invite", "", new ArrayList<>());
        MeetingBridgeActivity bridge = SignedIn.started(host, MeetingBridgeActivity.class);
        SelectContactActivity picker = SignedIn.started(bridge, SelectContactActivity.class);

        SignedIn.tap(picker.findViewById(R.id.list_rv), "从组织架构选择");
        OrganizeContactActivity tree = SignedIn.started(picker, OrganizeContactActivity.class);
        RecyclerView rows = tree.findViewById(R.id.selected_rl);
        // Two steps down, through 总部 and then 研发部, bring that unit's members, 李博 among them.
        down(rows, "总部");
        down(rows, "研发部");
        SignedIn.tap(rows, "李博");
        assertEquals("已选择1人", ((TextView) AliceChats.onScreen(tree.findViewById(R.id.selected_tv))).getText().toString());

        EditText search = AliceChats.onScreen(tree.findViewById(R.id.search_edit));
        // Typing puts a SearchContactFragment into search_fl; the wait passes once a text under it
        // ends with "(王卡罗)".
        search.setText("卡罗");
        shadowOf(Looper.getMainLooper()).idle();
        Fragment found = tree.getSupportFragmentManager().findFragmentById(R.id.search_fl);
        assertTrue(found instanceof SearchContactFragment);
        StandInRule.await(() -> shows(SignedIn.laidOut(found.requireView()), "(王卡罗)"));
    }

    /** My QR card sent to colleagues: its contact picker starts at the user's unit and two people are picked in two departments. */
    @Test
    public void theCardsContactPickerListsTheUnitAndPicksTwoPeople() {
        SignedIn.as("alice", "alice123");
        // the card on the main screen, which keeps the user's organisation
        MainActivity main = SignedIn.mainOnTab(3);
        MyiidCardActivity.intentActivity(main, "u-alice", "alice", "", 2);
        MyiidCardActivity card = SignedIn.started(main, MyiidCardActivity.class);
        SignedIn.tap(card.findViewById(R.id.send_iid_card_rl));
        FriendSelectActivity targets = SignedIn.started(card, FriendSelectActivity.class);
        SignedIn.tap(targets.findViewById(R.id.list_rv), "从组织架构选择");
        ContactSelectedActivity picker = SignedIn.started(targets, ContactSelectedActivity.class);

        RecyclerView rows = picker.findViewById(R.id.selected_rl);
        // the list has the room below the search box (search_fl holds nothing until a search)
        assertTrue(rows.isShown() && rows.getHeight() > picker.getWindow().getDecorView().getHeight() / 2);
        // Path: into 总部 and 研发部, pick 李博, back by the crumb, into 销售部, pick 王卡罗; two picks give
        // "已选择2人".
        for (String row : new String[]{"总部", "研发部", "李博", "总部", "销售部", "王卡罗"}) {
            // the second 总部 is the crumb above the units of 总部
            SignedIn.tap(rows, row);
        }
        assertEquals("已选择2人", ((TextView) picker.findViewById(R.id.selected_tv)).getText().toString());
        // the count and 确定 side by side on the foot bar under the list
        Rect list = new Rect(), count = new Rect(), confirm = new Rect();
        AliceChats.onScreen(rows).getGlobalVisibleRect(list);
        AliceChats.onScreen(picker.findViewById(R.id.selected_tv)).getGlobalVisibleRect(count);
        AliceChats.onScreen(picker.findViewById(R.id.confirm_btn)).getGlobalVisibleRect(confirm);
        // The count lies below the list, and confirm shares its top and starts right of it.
        assertTrue(count.top >= list.bottom && confirm.top == count.top && confirm.left > count.right);
        SignedIn.tap(picker.findViewById(R.id.confirm_btn));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The json is checked only by substring, so it must name both u-bob and u-carol in
        // whatever form.
        String picked = shadowOf(picker).getResultIntent().getStringExtra("json");
        assertTrue(picked, picked.contains("u-bob") && picked.contains("u-carol"));
    }

    @Test
    public void aGroupsMembersArePickedNoFurtherThanTheLimit() throws InterruptedException {
        String group = SignedIn.newGroup("u-alice", "两人群", "u-bob", "u-carol");
        SignedIn.as("alice", "alice123");
        // memberMaxCount 1 caps the picks at one, so of the two taps below only one can count.
        ARouter.getInstance().build("/selectcontact/MyGroupContactActivity")
                .withInt("memberMaxCount", 1)
                .withString("groupId", group)
                .navigation();
        Intent routed = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MyGroupContactActivity members = Robolectric.buildActivity(MyGroupContactActivity.class, routed).setup().get();
        RecyclerView rows = members.findViewById(R.id.list_rl);
        StandInRule.await(() -> SignedIn.withText(rows, "王卡罗") != null);

        SignedIn.tap(rows, "李博");
        SignedIn.tap(rows, "王卡罗");
        assertEquals("已选择1人", ((TextView) members.findViewById(R.id.selected_tv)).getText().toString());
    }
}
