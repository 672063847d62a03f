/*
 * Drives the app's own meeting join inside Robolectric and adds a second LiveKit client, so tests
 * can watch what the room reports. A test creates a meeting through the server calls in
 * MeetingTestSupport. It then calls accept, or joined when the UI started the join; this waits for
 * the MeetingService start intent, builds the service and wires it up as the bound service.
 * openRoom picks up the room activity that the join started. OtherMember accepts as u-bob over
 * HTTP, opens the room's signal WebSocket and keeps every SignalResponse, so aliceMuted can replay
 * them. Callers must destroy the returned service controller and close the OtherMember themselves.
 */
package com.eldero.android.jmeeting;

import static com.eldero.android.jmeeting.MeetingTestSupport.live;
import static com.eldero.android.jmeeting.MeetingTestSupport.liveList;
import static com.eldero.android.jmeeting.MeetingTestSupport.startedMeetingService;
import static com.eldero.android.jmeeting.MeetingTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.util.Range;
import android.util.Size;

import com.eldero.android.jmeeting.config.MeetingConfig;
import com.eldero.android.jmeeting.manager.MeetingManager;
import com.eldero.android.jmeeting.service.MeetingService;
import com.eldero.android.jmeeting.ui.MeetingRoomKitActivity;

import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import livekit.LivekitRtc;
import org.json.JSONArray;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/** Accepting a meeting as the app does, which starts MeetingService, and another member in the LiveKit room. */
public final class LiveKitTestSupport {
    private LiveKitTestSupport() {
    }

    /** The phone's front camera, as the host's camera service offers it (WebRTC's Camera2 capturer reads these). */
    public static void aFrontCamera() {
        // CameraCharacteristics has no public setters, so every key is filled through its
        // Robolectric shadow.
        CameraCharacteristics camera = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics c = Shadow.extract(camera);
        c.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT);
        c.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL);
        c.set(CameraCharacteristics.SENSOR_ORIENTATION, 270);
        // A single 15-30 fps range and, below, a single 640x480 output size are the only modes
        // this camera advertises.
        c.set(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES, new Range[]{new Range<>(15, 30)});
        c.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
                StreamConfigurationMapBuilder.newBuilder().addOutputSize(new Size(640, 480)).build());
        c.set(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES, new int[]{CameraMetadata.CONTROL_AF_MODE_OFF});
        c.set(CameraCharacteristics.LENS_INFO_AVAILABLE_OPTICAL_STABILIZATION, new int[]{0});
        c.set(CameraCharacteristics.CONTROL_AVAILABLE_VIDEO_STABILIZATION_MODES, new int[]{0});
        Application app = RuntimeEnvironment.getApplication();
        // The camera is registered under id "0" and CAMERA is granted, so the camera is listed and
        // the permission check passes.
        shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).addCamera("0", camera);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    }

    /** u-alice's meeting with u-bob invited; returns its liveId. */
    public static String createMeeting() throws Exception {
        // The form pairs go to createVideoConferencing, and the id is read from data.liveInfo.iid;
        // if either key is missing, a JSONException leaves this method.
        return live("createVideoConferencing", "liveCreatorId", "u-alice", "liveName", "周会",
                "liveType", "1", "friendIds", "u-bob").getJSONObject("liveInfo").getString("iid");
    }

    /** u-alice accepts (MeetingManager.call) with the microphone on; the service it starts is created, bound and started. */
    public static ServiceController<MeetingService> accept(String liveId) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the call, so the permission is in place when the join runs.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // joined then polls for the MeetingService start intent that this call leads to.
        MeetingManager.Companion.getInstance().call(app, liveId, "u-alice", 0, "", true, false, null, null);
        return joined();
    }

    /** The MeetingService that joining a meeting started, created, bound and started. */
    public static ServiceController<MeetingService> joined() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the host's media player knows the service's looping silence (res/raw/silence)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        Intent intent = startedMeetingService();
        // Only create() runs here; binding and startCommand follow in that order, because the bind
        // mapping needs the created service's binder.
        ServiceController<MeetingService> service = Robolectric.buildService(MeetingService.class, intent).create();
        // Maps the component to this instance's binder, so a bindService from app code reaches
        // this same service, not a new one.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MeetingService.class),
                service.get().onBind(intent));
        // With flags 0 and startId 1, this delivers the captured intent to onStartCommand after
        // create and bind, as for a first start.
        service.startCommand(0, 1);
        return service;
    }

    /** The room screen that accepting started, opened. */
    public static MeetingRoomKitActivity openRoom() {
        // Takes the oldest activity start not yet consumed, so any earlier start intent must
        // already have been popped.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Assert.assertEquals(MeetingRoomKitActivity.class.getName(), started.getComponent().getClassName());
        // setup() runs create, start, postCreate, resume and visible, which returns a resumed room
        // screen.
        return Robolectric.buildActivity(MeetingRoomKitActivity.class, started).setup().get();
    }

    /** The ids of the meeting's members and invitees, as the server lists them. */
    public static List<String> liveUserIds(String liveId) {
        // HTTP, success=false and JSON failures are all rethrown unchecked, so callers can use
        // this inside assertions without a throws clause.
        try {
            JSONArray users = liveList("getMeetingUsers", "liveId", liveId);
            List<String> ids = new ArrayList<>();
            // Ids keep the server's list order, which the create test compares exactly.
            for (int i = 0; i < users.length(); i++) {
                ids.add(users.getJSONObject(i).getString("userId"));
            }
            return ids;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** u-bob in the room as another client: accepted, and on the room's signal socket; keeps what the room tells it. */
    public static final class OtherMember extends WebSocketListener {
        /**
         * OkHttp's reader thread adds to this list while the test thread iterates it in
         * aliceMuted; the copy-on-write list lets those iterations run without
         * ConcurrentModificationException.
         */
        public final List<LivekitRtc.SignalResponse> received = new CopyOnWriteArrayList<>();
        private final WebSocket socket;

        public OtherMember(String liveId) throws Exception {
            // u-bob accepts over HTTP before the signal socket is opened.
            live("acceptMeeting", "liveId", liveId, "myId", "u-bob");
            socket = new OkHttpClient().newWebSocket(new Request.Builder()
                    .url(MeetingConfig.INSTANCE.getMEETING_WS_URL().replace("ws://", "http://")
                            + "/rtc?access_token=" + liveId + ":u-bob").build(), this);
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            try {
                // Each binary frame is parsed as a SignalResponse; text frames are ignored because
                // only the ByteString overload is overridden.
                received.add(LivekitRtc.SignalResponse.parseFrom(bytes.toByteArray()));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        /** Whether the room last told it that u-alice's microphone is muted. */
        public Boolean aliceMicMuted() {
            return aliceMuted(livekit.LivekitModels.TrackSource.MICROPHONE);
        }

        /** Whether the room last told it that u-alice's track from this source is muted (null: it has none). */
        public Boolean aliceMuted(livekit.LivekitModels.TrackSource source) {
            // Replays every response in arrival order and keeps the last matching track's flag, so
            // a later update overrides the join. It stays null while no response has named a
            // u-alice track from this source.
            Boolean muted = null;
            for (LivekitRtc.SignalResponse r : received) {
                // Anything that is not a join is read as an update; for any other message type,
                // getUpdate() yields the protobuf default, an empty list, so it adds nothing.
                List<livekit.LivekitModels.ParticipantInfo> told = r.hasJoin() ? r.getJoin().getOtherParticipantsList()
                        : r.getUpdate().getParticipantsList();
                for (livekit.LivekitModels.ParticipantInfo p : told) {
                    if ("u-alice".equals(p.getIdentity())) {
                        for (livekit.LivekitModels.TrackInfo t : p.getTracksList()) {
                            if (t.getSource() == source) {
                                muted = t.getMuted();
                            }
                        }
                    }
                }
            }
            return muted;
        }

        public void close() {
            // 1000 is the normal-closure status; close only queues the close frame and returns.
            socket.close(1000, null);
        }
    }
}
