package com.eldero.android.chat.selectcontact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.chat.R;
import com.eldero.android.chat.SignedIn;
import com.eldero.android.chat.main.MeetingBridgeActivity;
import com.eldero.android.stubserver.StandInRule;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        MeetingBridgeActivity.start(host, "invite", "", new ArrayList<>());
        MeetingBridgeActivity bridge = SignedIn.started(host, MeetingBridgeActivity.class);
        SelectContactActivity picker = SignedIn.started(bridge, SelectContactActivity.class);

        SignedIn.tap(SignedIn.laidOut(picker.findViewById(R.id.list_rv)), "选择群组");
        MyGroupActivity groups = SignedIn.started(picker, MyGroupActivity.class);
        SignedIn.tap(SignedIn.laidOut(groups.findViewById(R.id.list_rl)), "选人群");
        MyGroupContactActivity members = SignedIn.started(groups, MyGroupContactActivity.class);

        RecyclerView rows = SignedIn.laidOut((RecyclerView) members.findViewById(R.id.list_rl));
        View bob = SignedIn.withText(rows, "李博");
        assertNotNull(bob);
        rows.findContainingItemView(bob).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已选择1人", ((TextView) members.findViewById(R.id.selected_tv)).getText().toString());

        members.findViewById(R.id.confirm_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(members.isFinishing());
        assertTrue(groups.isFinishing());
        assertTrue(picker.isFinishing());
    }

    /** Opens the unit of this row through its "下级" end, as a finger does. */
    private static void down(RecyclerView rows, String unit) {
        View name = SignedIn.withText(rows, unit);
        assertNotNull(unit + " not shown", name);
        rows.findContainingItemView(name).findViewById(R.id.right_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SignedIn.laidOut(rows);
    }

    /** Whether a text under root ends with this (a search row names the remark, then the user's name). */
    private static boolean shows(View root, String end) {
        if (root instanceof TextView && ((TextView) root).getText().toString().endsWith(end)) {
            return true;
        }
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

        SignedIn.tap(SignedIn.laidOut(picker.findViewById(R.id.list_rv)), "从组织架构选择");
        OrganizeContactActivity tree = SignedIn.started(picker, OrganizeContactActivity.class);
        RecyclerView rows = SignedIn.laidOut((RecyclerView) tree.findViewById(R.id.selected_rl));
        down(rows, "总部");
        down(rows, "研发部");
        SignedIn.tap(rows, "李博");
        assertEquals("已选择1人", ((TextView) tree.findViewById(R.id.selected_tv)).getText().toString());

        EditText search = tree.findViewById(R.id.search_edit);
        search.setText("卡罗");
        shadowOf(Looper.getMainLooper()).idle();
        Fragment found = tree.getSupportFragmentManager().findFragmentById(R.id.search_fl);
        assertTrue(found instanceof SearchContactFragment);
        StandInRule.await(() -> shows(SignedIn.laidOut(found.requireView()), "(王卡罗)"));
    }
}
