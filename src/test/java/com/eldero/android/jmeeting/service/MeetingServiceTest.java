/*
 * Runs the whole join under the WebRTC shadows. It creates a meeting, accepts it through the app,
 * and uses a second LiveKit client to watch what the room reports about u-alice's microphone. A
 * phone-state broadcast with a ringing call state mutes the microphone, and one with an idle state
 * unmutes it. Each step waits on the messages u-bob received, then checks the toast. The service
 * and the socket are released at the end, before tearDown stops the server.
 */
package com.eldero.android.jmeeting.service;

import static com.eldero.android.jmeeting.MeetingTestSupport.startServer;
import static com.eldero.android.jmeeting.MeetingTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.eldero.android.jmeeting.LiveKitTestSupport;
import com.eldero.android.stub.webrtc.WebRtcStandIn;
import com.eldero.android.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import io.livekit.android.room.Room;

/**
 * MeetingService holds the LiveKit room the accepted meeting joined, under its foreground notification; a phone call (PhoneStateReceiver)
 * pauses the own microphone, which the other member is told of, and the end of the call turns it back on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {WebRtcStandIn.NativeLibraryShadow.class, WebRtcStandIn.FactoryShadow.class,
        WebRtcStandIn.PeerConnectionShadow.class, WebRtcStandIn.TransceiverShadow.class,
        WebRtcStandIn.SenderShadow.class, WebRtcStandIn.ReceiverShadow.class, WebRtcStandIn.TrackShadow.class,
        WebRtcStandIn.DataChannelShadow.class}, instrumentedPackages = "org.webrtc")
public class MeetingServiceTest {

    @Before
    public void setUp() throws Exception {
        startServer();
    }

    @After
    public void tearDown() throws Exception {
        StubServer.stop();
    }

    @Test
    public void aPhoneCallPausesTheMicrophoneUntilItEnds() throws Exception {
        String liveId = LiveKitTestSupport.createMeeting();
        ServiceController<MeetingService> service = LiveKitTestSupport.accept(liveId);
        LiveKitTestSupport.OtherMember bob = new LiveKitTestSupport.OtherMember(liveId);
        // Both conditions are awaited: a connected room alone does not yet mean u-bob has been
        // told of the microphone track.
        waitFor(() -> service.get().getRoom().getState() == Room.State.CONNECTED && Boolean.FALSE.equals(bob.aliceMicMuted()));
        assertEquals(Boolean.FALSE, bob.aliceMicMuted());
        // The service's list holds one entry while both members are connected.
        assertEquals(1, service.get().getParticipantsList().size());
        // The foreground notification's title is the meeting name given in createMeeting.
        Notification ongoing = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals("周会", ongoing.extras.getString(Notification.EXTRA_TITLE));

        Context app = RuntimeEnvironment.getApplication();
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // The broadcast carries no extras, so the call state is set on the TelephonyManager shadow
        // beforehand.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        app.sendBroadcast(new Intent("android.intent.action.PHONE_STATE"));
        // The mute is checked on u-bob's side, so it shows that the room was told, not only that
        // local state changed.
        waitFor(() -> Boolean.TRUE.equals(bob.aliceMicMuted()));
        assertEquals(Boolean.TRUE, bob.aliceMicMuted());
        assertEquals("你的视频通话已被暂停", ShadowToast.getTextOfLatestToast());

        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        app.sendBroadcast(new Intent("android.intent.action.PHONE_STATE"));
        waitFor(() -> Boolean.FALSE.equals(bob.aliceMicMuted()));
        assertEquals(Boolean.FALSE, bob.aliceMicMuted());
        assertEquals("你的视频通话已恢复", ShadowToast.getTextOfLatestToast());

        // Ends the room session and u-bob's socket, so no connection outlives the test.
        service.destroy();
        bob.close();
    }
}
