package com.eldero.android.jmeeting.widget.dialog;

import static com.eldero.android.jmeeting.MeetingTestSupport.live;
import static com.eldero.android.jmeeting.MeetingTestSupport.liveList;
import static com.eldero.android.jmeeting.MeetingTestSupport.mainScreenOf;
import static com.eldero.android.jmeeting.MeetingTestSupport.startServer;
import static com.eldero.android.jmeeting.MeetingTestSupport.startedMeetingService;
import static com.eldero.android.jmeeting.MeetingTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.eldero.android.jmeeting.R;
import com.eldero.android.stubserver.StubServer;
import com.eldero.android.websocket.WebSocketHandler;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * An invitation on the main screen: the IM notice of a meeting (command 38), which the stand-in sends to the
 * invitee's socket when the meeting is created, shows MeetingNoticeDialog
 * over the message tab; answering joins the meeting (MeetingService starts for it), refusing takes
 * the user off the invited list on the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingNoticeDialogTest {
    private String liveId;
    private Dialog dialog;

    @Before
    public void setUp() throws Exception {
        startServer();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        mainScreenOf("u-bob", "李博");

        // alice invites bob: the stand-in hands the meeting's notice (command 38) to bob's IM socket
        liveId = live("createVideoConferencing", "liveCreatorId", "u-alice", "liveName", "周会",
                "liveType", "0", "friendIds", "u-bob").getJSONObject("liveInfo").getString("iid");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MeetingNoticeDialog);
        dialog = ShadowDialog.getLatestDialog();
    }

    @After
    public void tearDown() throws Exception {
        if (WebSocketHandler.getDefault() != null) {
            WebSocketHandler.getDefault().destroy();
        }
        StubServer.stop();
    }

    @Test
    public void answeringJoinsTheMeeting() throws Exception {
        assertTrue(dialog instanceof MeetingNoticeDialog);
        assertEquals("周会", ((TextView) dialog.findViewById(R.ViewIds.tv_invite_content)).getText().toString());

        dialog.findViewById(R.ViewIds.iv_answer).performClick();
        Intent started = startedMeetingService();
        assertEquals(liveId, started.getStringExtra("liveId"));
        assertEquals("u-bob", started.getStringExtra("myId"));
        assertEquals(liveId, liveList("getInProcessMeeting", "myId", "u-bob").getJSONObject(0).getString("iid"));
    }

    @Test
    public void refusingLeavesTheInvitedList() throws Exception {
        dialog.findViewById(R.ViewIds.iv_refuse).performClick();
        waitFor(() -> !invited().contains("\"u-bob\""));
        assertFalse(dialog.isShowing());
        assertFalse(invited().contains("\"u-bob\""));
    }

    private String invited() {
        try {
            JSONArray users = liveList("getMeetingUsers", "liveId", liveId);
            StringBuilder ids = new StringBuilder();
            for (int i = 0; i < users.length(); i++) {
                ids.append('"').append(users.getJSONObject(i).getString("userId")).append('"');
            }
            return ids.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
