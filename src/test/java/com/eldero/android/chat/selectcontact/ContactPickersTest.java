package com.eldero.android.chat.selectcontact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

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
}
