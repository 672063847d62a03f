package com.eldero.android.jmeeting.ui;

import static com.eldero.android.jmeeting.MeetingTestSupport.liveList;
import static com.eldero.android.jmeeting.MeetingTestSupport.startServer;
import static com.eldero.android.jmeeting.MeetingTestSupport.startedMeetingService;
import static com.eldero.android.jmeeting.MeetingTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;

import com.eldero.android.jmeeting.R;
import com.eldero.android.jmeeting.widget.dialog.FTipDialog;
import com.eldero.android.stubserver.StubServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Creating a voice meeting: the server holds it with its title, and the creator goes into it (MeetingService starts for it). */
@RunWith(RobolectricTestRunner.class)
public class MeetingCreateActivityTest {

    @Before
    public void setUp() throws Exception {
        startServer();
    }

    @After
    public void tearDown() throws Exception {
        StubServer.stop();
    }

    @Test
    public void createsTheMeetingAndGoesIntoIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MeetingCreateActivity.start(host, "u-alice", "陈爱丽", null);
        MeetingCreateActivity create = Robolectric.buildActivity(MeetingCreateActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        ((RadioButton) create.findViewById(R.ViewIds.rb_voice_meeting)).setChecked(true);
        ((EditText) create.findViewById(R.ViewIds.et_meeting_title)).setText("预算会");
        create.findViewById(R.ViewIds.tv_enter_meeting).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof FTipDialog);

        Intent started = startedMeetingService();
        JSONObject meeting = liveList("getInProcessMeeting", "myId", "u-alice").getJSONObject(0);
        assertEquals("预算会", meeting.getString("liveName"));
        assertEquals(0, meeting.getInt("liveType"));
        assertEquals(meeting.getString("iid"), started.getStringExtra("liveId"));
        assertEquals("预算会", started.getStringExtra("liveName"));
        waitFor(create::isFinishing);
        assertEquals(true, create.isFinishing());
    }
}
