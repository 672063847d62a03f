/*
 * Walks the create flow from the meetings home as signed-in alice, under the WebRTC shadows and
 * StandInRule. The test picks a voice meeting, types a title, opens the contact picker and answers
 * it directly through MeetingManager.chooseMember. The join that follows is captured with
 * LiveKitTestSupport.joined. The server is then asked for alice's in-process meeting to check its
 * title, type and members. Last, the room screen is opened from the create screen's started intent
 * and, once the room connects, its title, head count and bars are checked.
 */
package com.eldero.android.jmeeting.ui;

import static com.eldero.android.chat.conversation.AliceChats.onScreen;
import static com.eldero.android.jmeeting.MeetingTestSupport.liveList;
import static com.eldero.android.jmeeting.MeetingTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.eldero.android.chat.SignedIn;
import com.eldero.android.chat.user.UserInfoBean;
import com.eldero.android.jmeeting.LiveKitTestSupport;
import com.eldero.android.jmeeting.R;
import com.eldero.android.jmeeting.manager.MeetingManager;
import com.eldero.android.jmeeting.service.MeetingService;
import com.eldero.android.jmeeting.widget.dialog.FTipDialog;
import com.eldero.android.stub.webrtc.WebRtcStandIn;
import com.eldero.android.stubserver.StandInRule;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import io.livekit.android.room.Room;

/**
 * alice, signed in, creates a voice meeting from the meetings home with bob and carol picked: the server holds
 * it with its title and the three of them, and she is in its room (MeetingService joins it; WebRTC's native
 * engine is the stand-in WebRtcStandIn), its bars on the window.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {WebRtcStandIn.NativeLibraryShadow.class, WebRtcStandIn.FactoryShadow.class,
        WebRtcStandIn.PeerConnectionShadow.class, WebRtcStandIn.TransceiverShadow.class,
        WebRtcStandIn.SenderShadow.class, WebRtcStandIn.ReceiverShadow.class, WebRtcStandIn.TrackShadow.class,
        WebRtcStandIn.DataChannelShadow.class}, instrumentedPackages = "org.webrtc")
public class MeetingCreateActivityTest {

    // Setup and teardown come from this rule; the class declares no @Before or @After.
    @Rule
    public final StandInRule standIn = new StandInRule();

    @Test
    public void createsTheMeetingFromHomeWithTheContactsPickedAndGoesIntoItsRoom() throws Exception {
        UserInfoBean alice = SignedIn.as("alice", "alice123");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // as the message tab opens it
        MeetingMainActivity.start(host, alice.getUserId(), alice.getUserName());
        MeetingMainActivity home = SignedIn.started(host, MeetingMainActivity.class);
        onScreen(home.findViewById(R.id.tv_create_meeting)).performClick();
        MeetingCreateActivity create = SignedIn.started(home, MeetingCreateActivity.class);

        onScreen(create.findViewById(R.id.rb_voice_meeting)).performClick();
        ((EditText) onScreen(create.findViewById(R.id.et_meeting_title))).setText("预算会");
        onScreen(create.findViewById(R.id.btn_add_pepole)).performClick();
        // the host's contact picker answers with bob and carol, which creates the meeting and goes into it
        MeetingManager.Companion.getInstance().chooseMember(new ArrayList<>(), Arrays.asList("u-bob", "u-carol"));
        // The tip dialog is already showing right after the pick, before the join is awaited.
        assertTrue(ShadowDialog.getLatestDialog() instanceof FTipDialog);

        // Captures and builds the service that the create flow started, before the server is
        // queried.
        ServiceController<MeetingService> service = LiveKitTestSupport.joined();
        JSONObject meeting = liveList("getInProcessMeeting", "myId", "u-alice").getJSONObject(0);
        assertEquals("预算会", meeting.getString("liveName"));
        // The voice choice is stored as liveType 0; the video meetings created in the other tests
        // pass 1.
        assertEquals(0, meeting.getInt("liveType"));
        // The creator comes first, then the picks in order; the comparison is exact, so any other
        // server order fails it.
        assertEquals(Arrays.asList("u-alice", "u-bob", "u-carol"), LiveKitTestSupport.liveUserIds(meeting.getString("iid")));
        // The create screen finishes itself after it hands off to the room.
        waitFor(create::isFinishing);
        assertTrue(create.isFinishing());

        MeetingRoomKitActivity room = SignedIn.started(create, MeetingRoomKitActivity.class);
        waitFor(() -> service.get().getRoom().getState() == Room.State.CONNECTED);
        assertEquals("预算会", onScreen(room.binding.tvMeetingTitle).getText().toString());
        // Counts one person, since only alice joined the room.
        assertEquals("1人在会议中", onScreen(room.binding.tvMeetingNum).getText().toString());
        // Each bar's only check is passing through onScreen.
        for (View shown : new View[]{room.binding.tvMeetingTime, room.binding.speakerView, room.binding.audienceRow,
                room.binding.tvMute, room.binding.tvCamera, room.binding.tvMember, room.binding.tvSetting, room.binding.tvExit}) {
            onScreen(shown);
        }
        service.destroy();
    }
}
