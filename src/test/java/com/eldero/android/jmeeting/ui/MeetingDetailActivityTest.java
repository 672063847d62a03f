/*
 * Sets up a finished meeting through the server: alice creates it with bob and carol invited, bob
 * accepts, and alice closes it. The test then opens bob's meetings home and taps the first history
 * row. It checks the detail screen's name, sponsor and participant count, then taps the count to
 * open the member list. Each screen is built from the intent the previous one started.
 */
package com.eldero.android.jmeeting.ui;

import static com.eldero.android.chat.conversation.AliceChats.onScreen;
import static com.eldero.android.jmeeting.MeetingTestSupport.live;
import static com.eldero.android.jmeeting.MeetingTestSupport.startServer;
import static com.eldero.android.jmeeting.MeetingTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.jmeeting.R;
import com.eldero.android.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Meeting detail, opened from the history: a past meeting's name, creator, times and the people who took part, from the meeting server. */
@RunWith(RobolectricTestRunner.class)
public class MeetingDetailActivityTest {
    @Before
    public void setUp() throws Exception {
        startServer();
    }

    @After
    public void tearDown() throws Exception {
        StubServer.stop();
    }

    @Test
    public void showsTheMeetingAndItsParticipants() throws Exception {
        String liveId = live("createVideoConferencing", "liveCreatorId", "u-alice", "liveName", "评审会",
                "liveType", "1", "friendIds", "u-bob,u-carol").getJSONObject("liveInfo").getString("iid");
        live("acceptMeeting", "liveId", liveId, "myId", "u-bob");
        // After closing, the meeting appears in history; carol never accepted, so two people took
        // part.
        live("closeMeeting", "liveId", liveId, "myId", "u-alice");

        // opened from bob's meeting history
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MeetingMainActivity.start(host, "u-bob", "李博");
        MeetingMainActivity home = Robolectric.buildActivity(MeetingMainActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView history = home.findViewById(R.id.rv_history_meeting);
        // The history list fills after a server reply, so the test waits for its first row.
        waitFor(() -> history.getChildCount() > 0);
        onScreen(history.getChildAt(0)).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        MeetingDetailActivity activity = Robolectric.buildActivity(MeetingDetailActivity.class, started).setup().get();

        TextView name = activity.findViewById(R.id.tv_meeting_name);
        // The detail fields fill after their own reply, so the test waits for the name first.
        waitFor(() -> name.getText().length() > 0);
        assertEquals("评审会", name.getText().toString());
        assertEquals("陈爱丽", ((TextView) activity.findViewById(R.id.tv_meeting_sponsor_name)).getText().toString());
        // Counts two: the creator and u-bob, without carol, who never accepted.
        assertEquals("2人", ((TextView) activity.findViewById(R.id.tv_join_num)).getText().toString());

        // the participants' list
        onScreen(activity.findViewById(R.id.tv_join_num)).performClick();
        MeetingMemberActivity members = Robolectric.buildActivity(MeetingMemberActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        RecyclerView list = members.findViewById(R.id.rv_member);
        // The list gets a single main-looper run before its items are counted, with no polling.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getAdapter().getItemCount());
        // The creator's row comes first, then u-bob's.
        assertEquals("陈爱丽", ((TextView) list.getChildAt(0).findViewById(R.id.tv_member_name)).getText().toString());
        assertEquals("李博", ((TextView) list.getChildAt(1).findViewById(R.id.tv_member_name)).getText().toString());
    }
}
