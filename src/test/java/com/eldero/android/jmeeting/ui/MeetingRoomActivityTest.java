/*
 * Drives MeetingRoomActivity against StubServer in two cases: a full join, mute, failed leave and
 * real leave, and a join whose accept call fails. setUp writes MeetingConfig's static key, host
 * and ports from the running server before each test, and tearDown stops the server. openRoom
 * turns a created meeting's JSON into the MeetingConfig call and intent extras the room expects.
 * member and publishing read the meeting's member records back from the server, so the checks see
 * what the room told the server. gatewayAnswering500 builds a MockWebServer that FHttpConfig's
 * base URL is switched to, so that gateway failures can be exercised.
 */
package com.eldero.android.jmeeting.ui;

import static com.eldero.android.jmeeting.MeetingTestSupport.live;
import static com.eldero.android.jmeeting.MeetingTestSupport.liveList;
import static com.eldero.android.jmeeting.MeetingTestSupport.startServer;
import static com.eldero.android.jmeeting.MeetingTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.eldero.android.stub.webrtc.WebRtcStandIn;
import com.eldero.android.jmeeting.base.UiState;
import com.eldero.android.jmeeting.bean.MemberBean;
import com.eldero.android.jmeeting.config.MeetingConfig;
import com.eldero.android.jmeeting.http.config.FHttpConfig;
import com.eldero.android.stubserver.StubServer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.URI;
import java.util.ArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The WebRTC meeting room, opened as the meeting's caller opens it (the signalling address and token
 * of the meeting in MeetingConfig, the members in the intent): it joins the room over the signalling
 * socket and the accept call, publishes, lists the members, mutes and leaves, against the server
 * stand-in; WebRTC's native engine is the stand-in WebRtcStandIn.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {WebRtcStandIn.NativeLibraryShadow.class, WebRtcStandIn.FactoryShadow.class,
        WebRtcStandIn.PeerConnectionShadow.class, WebRtcStandIn.TransceiverShadow.class,
        WebRtcStandIn.SenderShadow.class, WebRtcStandIn.ReceiverShadow.class, WebRtcStandIn.TrackShadow.class}, instrumentedPackages = "org.webrtc")
public class MeetingRoomActivityTest {

    @Before
    public void setUp() throws Exception {
        startServer();
        // The URL is read only after startServer, so the host and port written below are those of
        // the server that is running.
        URI server = URI.create(StubServer.url());
        // These MeetingConfig fields are static, so they hold for every test in this JVM until
        // they are written again.
        MeetingConfig.MEETING_SM2_PRIVATE_KEY = StubServer.meetingPrivateKey();
        MeetingConfig.MEETING_HTTP_HOST = "http://" + server.getHost();
        MeetingConfig.MEETING_HTTP_PORT = server.getPort();
        MeetingConfig.MEETING_RTMP_PORT = server.getPort();
    }

    @After
    public void tearDown() throws Exception {
        StubServer.stop();
    }

    @Test
    public void joinsMutesAndLeavesTheRoom() throws Exception {
        // The answer's liveInfo (its iid and createTime) and its webrtcCallLink (socket URL,
        // token, roomId and member list) are read below and in openRoom.
        JSONObject created = live("createVideoConferencing", "liveCreatorId", "u-alice", "liveName", "周会",
                "liveType", "0", "audioOpen", "true", "friendIds", "u-bob");
        // The meeting's iid in info is the key for every later member lookup on the server.
        JSONObject info = created.getJSONObject("liveInfo");
        MeetingRoomActivity room = openRoom(created);

        // joined: the accept answer rebuilt the room and the own stream is published
        waitFor(() -> room.binding.llContainer.getChildCount() == 2 && publishing("u-alice", info));
        assertEquals("周会", room.binding.tvMeetingTitle.getText().toString());
        assertEquals("成员(1)", room.binding.tvMemberNum.getText().toString());
        assertTrue(publishing("u-alice", info));

        room.binding.llMute.performClick();
        waitFor(() -> room.binding.llMute.isSelected());
        assertEquals("解除静音", room.binding.tvMuteState.getText().toString());
        // The flag is read from the server's member record, so this confirms the mute reached the
        // server and not only the button state.
        assertFalse(member("u-alice", info).getBoolean("audioOpen"));

        // the gateway answers 500: the leave is reported as a load error and the room stays
        MockWebServer failing = gatewayAnswering500();
        // Requests now go to a gateway that signs but then answers 500, so the leave fails after
        // signing; the room is expected to show LoadError and stay open.
        FHttpConfig.INSTANCE.baseUrl(failing.url("/api-gateway/").toString());
        new CloseMeetingItemClickListener(room).onLevel();
        waitFor(() -> room.viewModel.getUiState().getValue() == UiState.LoadError.INSTANCE);
        assertEquals(UiState.LoadError.INSTANCE, room.viewModel.getUiState().getValue());
        assertFalse(room.isFinishing());
        failing.shutdown();
        // Pointing back at StubServer's gateway lets the second leave succeed.
        FHttpConfig.INSTANCE.baseUrl(StubServer.url() + "/api-gateway/");

        new CloseMeetingItemClickListener(room).onLevel();
        waitFor(room::isFinishing);
        assertTrue(room.isFinishing());
        // The server's record for the creator changes as well: after the leave, its state is 0.
        assertEquals(0, member("u-alice", info).getInt("state"));
    }

    @Test
    public void aFailedJoinEndsTheRoom() throws Exception {
        JSONObject created = live("createVideoConferencing", "liveCreatorId", "u-alice", "liveName", "周会",
                "liveType", "0", "audioOpen", "true", "friendIds", "u-bob");
        MockWebServer failing = gatewayAnswering500();
        // The gateway is switched before the room opens, so the accept call sent while joining
        // already receives the 500.
        FHttpConfig.INSTANCE.baseUrl(failing.url("/api-gateway/").toString());

        // the accept call fails: the room reports the join as failed and ends, not waiting on
        MeetingRoomActivity room = openRoom(created);
        waitFor(room::isFinishing);
        assertTrue(room.isFinishing());
        failing.shutdown();
    }

    /** The room of a meeting just created by u-alice, opened as its caller opens it. */
    private static MeetingRoomActivity openRoom(JSONObject created) throws Exception {
        JSONObject info = created.getJSONObject("liveInfo");
        JSONObject link = created.getJSONObject("webrtcCallLink");
        // This must run before the activity is built, because the room takes the signalling
        // address and token from MeetingConfig rather than from the intent.
        MeetingConfig.INSTANCE.initMeetingConfig(link.getString("wsUrl"), link.getString("token"));
        // The TypeToken keeps the generic element type, so Gson builds MemberBean objects rather
        // than maps.
        ArrayList<MemberBean> members = new Gson().fromJson(link.getJSONArray("userBeanList").toString(),
                new TypeToken<ArrayList<MemberBean>>() { }.getType());

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The roomId and the meeting's iid and createTime come from the create answer; the
        // remaining arguments are fixed values for the creator.
        MeetingRoomActivity.Companion.start(host, link.getString("roomId"), "u-alice", "u-alice", "陈爱丽", info.getString("iid"),
                "周会", 0, info.getLong("createTime"), true, false, 300_000, members);
        // start records its intent on the host; building from that intent gives the real activity
        // with those extras.
        Intent started = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(MeetingRoomActivity.class, started).setup().get();
    }

    /** A meeting site whose gateway signs the call but answers it with 500. */
    private static MockWebServer gatewayAnswering500() throws Exception {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only paths ending in /createsign.do succeed, and they return a sign field, so a
                // call gets past signing and then fails on its actual request.
                return request.getPath().endsWith("/createsign.do")
                        ? new MockResponse().setBody("{\"success\":true,\"data\":{\"sign\":\"s\"}}")
                        : new MockResponse().setResponseCode(500);
            }
        });
        server.start();
        return server;
    }

    private static JSONObject member(String userId, JSONObject info) throws Exception {
        // The server is asked afresh on each call, so the result reflects its current state; a
        // null list leaves the loop at once and ends in the AssertionError.
        JSONArray users = liveList("getMeetingUsers", "liveId", info.getString("iid"));
        for (int i = 0; users != null && i < users.length(); i++) {
            if (userId.equals(users.getJSONObject(i).getString("userId"))) {
                return users.getJSONObject(i);
            }
        }
        throw new AssertionError(userId + " not in the meeting");
    }

    private static boolean publishing(String userId, JSONObject info) {
        // JSON and query exceptions become false, so waitFor keeps polling instead of failing on
        // an early check.
        try {
            return member(userId, info).getBoolean("publishing");
        } catch (Exception e) {
            return false;
        }
    }
}
