/*
 * Drives MeetingMainActivity under Robolectric against the StubServer, which setUp starts and
 * tearDown stops around every test. Each test first seeds meetings on the server through live(...)
 * calls. It then opens the screen through open(), which goes through the activity's own static
 * start method, so the intent carries the extras a real caller puts in. The lists load
 * asynchronously, so each test waits on the RecyclerViews until they are filled. The tests cover
 * the today and history lists, the join that a tap on today's row starts, and the empty state.
 */
package com.eldero.android.jmeeting.ui;

import static com.eldero.android.chat.conversation.AliceChats.onScreen;
import static com.eldero.android.jmeeting.MeetingTestSupport.live;
import static com.eldero.android.jmeeting.MeetingTestSupport.liveList;
import static com.eldero.android.jmeeting.MeetingTestSupport.startServer;
import static com.eldero.android.jmeeting.MeetingTestSupport.startedMeetingService;
import static com.eldero.android.jmeeting.MeetingTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.jmeeting.R;
import com.eldero.android.jmeeting.widget.dialog.FTipDialog;
import com.eldero.android.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Meetings home: today's meetings and the history come from the meeting server named by the app's setting; a tap on today's meeting joins it. */
@RunWith(RobolectricTestRunner.class)
public class MeetingMainActivityTest {
    @Before
    public void setUp() throws Exception {
        // Every test talks to the server, so it must run before any live(...) call or activity
        // start; stopping it in tearDown gives the next test an empty server.
        startServer();
    }

    @After
    public void tearDown() throws Exception {
        StubServer.stop();
    }

    /**
     * Builds a throwaway host activity and lets MeetingMainActivity.start fire its intent from it.
     * The intent is then taken off the host's shadow, so the screen is set up with exactly the
     * extras start writes.
     */
    private MeetingMainActivity open(String userId, String userName) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MeetingMainActivity.start(host, userId, userName);
        Intent started = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(MeetingMainActivity.class, started).setup().get();
    }

    @Test
    public void listsTodaysMeetingsAndTheHistoryOfTheUser() throws Exception {
        // The first two meetings invite u-bob and the third invites nobody, so only the first two
        // may appear in u-bob's today list.
        live("createVideoConferencing", "liveCreatorId", "u-alice", "liveName", "周会", "liveType", "1", "friendIds", "u-bob");
        live("createVideoConferencing", "liveCreatorId", "u-carol", "liveName", "晨会", "liveType", "1", "friendIds", "u-bob");
        live("createVideoConferencing", "liveCreatorId", "u-carol", "liveName", "别人的会", "liveType", "0");
        String old = live("createVideoConferencing", "liveCreatorId", "u-alice", "liveName", "上周的会",
                "liveType", "0", "friendIds", "u-bob").getJSONObject("liveInfo").getString("iid");
        // Accepting before the creator closes the meeting makes u-bob a participant of a closed
        // meeting; the test relies on that order to expect exactly one history row.
        live("acceptMeeting", "liveId", old, "myId", "u-bob");
        live("closeMeeting", "liveId", old, "myId", "u-alice");

        MeetingMainActivity activity = open("u-bob", "李博");
        RecyclerView today = activity.findViewById(R.id.rv_today_meeting);
        RecyclerView history = activity.findViewById(R.id.rv_history_meeting);
        // The lists fill only after the server answers, so the test waits for the laid-out child
        // counts instead of asserting right after setup.
        waitFor(() -> today.getChildCount() == 2 && history.getChildCount() > 0);

        assertEquals(View.GONE, activity.findViewById(R.id.ll_today_no_meeting).getVisibility());
        // Adapter counts are checked as well as child counts, since a RecyclerView may lay out
        // fewer children than its adapter holds.
        assertEquals(2, today.getAdapter().getItemCount());
        assertEquals(1, history.getAdapter().getItemCount());
        // each of today's meetings takes a row's height on the window, and the history keeps room below them
        View second = onScreen(today.getChildAt(1));
        // The rows must not overlap: the first row's bottom may touch the second row's top but not
        // pass it.
        assertTrue(today.getChildAt(0).getBottom() <= second.getTop());
        onScreen(history);
    }

    @Test
    public void tappingTodaysMeetingJoinsIt() throws Exception {
        String liveId = live("createVideoConferencing", "liveCreatorId", "u-alice", "liveName", "周会",
                "liveType", "1", "friendIds", "u-bob").getJSONObject("liveInfo").getString("iid");
        // Camera and microphone are granted before the activity opens, so the join the tap starts
        // is not stopped by a runtime permission check.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        MeetingMainActivity activity = open("u-bob", "李博");
        RecyclerView today = activity.findViewById(R.id.rv_today_meeting);
        waitFor(() -> today.getChildCount() == 1);

        onScreen(today.getChildAt(0)).performClick();
        // startedMeetingService gives the intent that started MeetingService; its extras must name
        // the meeting and the joining user.
        Intent started = startedMeetingService();
        // the wait tip (FTipDialog) shown while joining goes once the meeting is joined
        assertTrue(ShadowDialog.getLatestDialog() instanceof FTipDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(liveId, started.getStringExtra("liveId"));
        assertEquals("u-bob", started.getStringExtra("myId"));
        // The server is checked as well: the joined meeting must be the first meeting in process
        // for u-bob.
        assertEquals(liveId, liveList("getInProcessMeeting", "myId", "u-bob").getJSONObject(0).getString("iid"));
    }

    @Test
    public void showsTheEmptyStateWhenTheUserHasNoMeetingToday() throws Exception {
        // The only meeting has no invitees, so u-bob has nothing today.
        live("createVideoConferencing", "liveCreatorId", "u-carol", "liveName", "别人的会", "liveType", "0");
        MeetingMainActivity activity = open("u-bob", "李博");
        View none = activity.findViewById(R.id.ll_today_no_meeting);
        waitFor(() -> false);
        assertEquals(View.VISIBLE, none.getVisibility());
        // The list is only required not to be VISIBLE, so either GONE or INVISIBLE passes.
        assertTrue(((RecyclerView) activity.findViewById(R.id.rv_today_meeting)).getVisibility() != View.VISIBLE);
    }
}
