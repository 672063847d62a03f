/*
 * Signs in as bob with the main screen on its first tab, and waits until u-bob is online on the
 * StubServer and the message tab listens. It then creates a meeting that invites u-bob, so the
 * server pushes the invitation over the IM socket and MeetingNoticeDialog appears. setUp checks
 * the dialog's meeting name, the camera answer button and that button's label, and keeps the
 * dialog and liveId in fields for the tests. Answering must start MeetingService and put the
 * meeting in process for u-bob. Refusing must remove u-bob from the meeting's users on the server.
 */
package com.eldero.android.jmeeting.widget.dialog;

import static com.eldero.android.chat.conversation.AliceChats.onScreen;
import static com.eldero.android.jmeeting.MeetingTestSupport.live;
import static com.eldero.android.jmeeting.MeetingTestSupport.liveList;
import static com.eldero.android.jmeeting.MeetingTestSupport.messageTabListens;
import static com.eldero.android.jmeeting.MeetingTestSupport.startedMeetingService;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.eldero.android.chat.SignedIn;
import com.eldero.android.jmeeting.R;
import com.eldero.android.stubserver.StandInRule;
import com.eldero.android.stubserver.StubServer;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * An invitation on bob's main screen: the IM notice of a meeting (command 38), which the stand-in sends to the
 * invitee's socket when alice creates the meeting, shows MeetingNoticeDialog, a card with the inviter, the
 * meeting and its buttons; answering joins the meeting (MeetingService starts for it), refusing takes bob off
 * the invited list on the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingNoticeDialogTest {
    @Rule
    public final StandInRule standIn = new StandInRule();

    private String liveId;
    private Dialog dialog;

    @Before
    public void setUp() throws Exception {
        // Camera and microphone are granted before sign-in, so answering is not held up by a
        // runtime permission check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        SignedIn.as("bob", "bob123");
        SignedIn.mainOnTab(0);
        // The meeting must be created only after the socket is online and the message tab listens,
        // or the pushed notice would reach no screen that shows it.
        StandInRule.await(() -> StubServer.isOnline("u-bob") && messageTabListens());

        // alice invites bob to a video meeting: the stand-in hands its notice (command 38) to bob's IM socket
        liveId = live("createVideoConferencing", "liveCreatorId", "u-alice", "liveName", "周会",
                "liveType", "1", "friendIds", "u-bob").getJSONObject("liveInfo").getString("iid");
        // The notice arrives asynchronously from the socket, so the dialog is awaited by its type.
        StandInRule.await(() -> ShadowDialog.getLatestDialog() instanceof MeetingNoticeDialog);
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("周会", ((TextView) onScreen(dialog.findViewById(R.id.tv_invite_content))).getText().toString());
        // The camera answer button only has to be on screen; the tests tap the plain answer button
        // and the refuse button.
        onScreen(dialog.findViewById(R.id.iv_answer_with_camera));
        // and its word under it
        onScreen(SignedIn.withText(dialog.getWindow().getDecorView(), "视频接听"));
    }

    @Test
    public void answeringJoinsTheMeeting() throws Exception {
        onScreen(dialog.findViewById(R.id.iv_answer)).performClick();
        Intent started = startedMeetingService();
        assertEquals(liveId, started.getStringExtra("liveId"));
        assertEquals("u-bob", started.getStringExtra("myId"));
        // Answering must also register u-bob on the server, whose first in-process meeting is then
        // this one.
        assertEquals(liveId, liveList("getInProcessMeeting", "myId", "u-bob").getJSONObject(0).getString("iid"));
    }

    @Test
    public void refusingLeavesTheInvitedList() throws Exception {
        onScreen(dialog.findViewById(R.id.iv_refuse)).performClick();
        // invited() wraps every id in quotes, so searching for the quoted u-bob cannot match a
        // longer id that merely contains it, such as u-bob2.
        StandInRule.await(() -> !invited().contains("\"u-bob\""));
        assertFalse(dialog.isShowing());
    }

    /**
     * Reads the meeting's users from the server and joins each userId in double quotes, giving for
     * example "u-alice""u-bob". Any failure is rethrown unchecked, so the method can run inside
     * the await lambda.
     */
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
