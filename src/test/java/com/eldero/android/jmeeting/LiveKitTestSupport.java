package com.eldero.android.jmeeting;

import static com.eldero.android.jmeeting.MeetingTestSupport.live;
import static com.eldero.android.jmeeting.MeetingTestSupport.startedMeetingService;
import static com.eldero.android.jmeeting.MeetingTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.eldero.android.jmeeting.config.MeetingConfig;
import com.eldero.android.jmeeting.manager.MeetingManager;
import com.eldero.android.jmeeting.service.MeetingService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import livekit.LivekitRtc;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/** Accepting a meeting as the app does, which starts MeetingService, and another member in the LiveKit room. */
public final class LiveKitTestSupport {
    private LiveKitTestSupport() {
    }

    /** u-alice's meeting with u-bob invited; returns its liveId. */
    public static String createMeeting() throws Exception {
        return live("createVideoConferencing", "liveCreatorId", "u-alice", "liveName", "周会",
                "liveType", "1", "friendIds", "u-bob").getJSONObject("liveInfo").getString("iid");
    }

    /** u-alice accepts (MeetingManager.call) with the microphone on; the service it starts is created, bound and started. */
    public static ServiceController<MeetingService> accept(String liveId) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the host's media player knows the service's looping silence (res/raw/silence)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MeetingManager.Companion.getInstance().call(app, liveId, "u-alice", 0, "", true, false, null, null);
        Intent intent = startedMeetingService();
        ServiceController<MeetingService> service = Robolectric.buildService(MeetingService.class, intent).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MeetingService.class),
                service.get().onBind(intent));
        service.startCommand(0, 1);
        return service;
    }

    /** u-bob in the room as another client: accepted, and on the room's signal socket; keeps what the room tells it. */
    public static final class OtherMember extends WebSocketListener {
        public final List<LivekitRtc.SignalResponse> received = new CopyOnWriteArrayList<>();
        private final WebSocket socket;

        public OtherMember(String liveId) throws Exception {
            live("acceptMeeting", "liveId", liveId, "myId", "u-bob");
            socket = new OkHttpClient().newWebSocket(new Request.Builder()
                    .url(MeetingConfig.INSTANCE.getMEETING_WS_URL().replace("ws://", "http://")
                            + "/rtc?access_token=" + liveId + ":u-bob").build(), this);
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            try {
                received.add(LivekitRtc.SignalResponse.parseFrom(bytes.toByteArray()));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        /** Whether the room last told it that u-alice's microphone is muted. */
        public Boolean aliceMicMuted() {
            Boolean muted = null;
            for (LivekitRtc.SignalResponse r : received) {
                List<livekit.LivekitModels.ParticipantInfo> told = r.hasJoin() ? r.getJoin().getOtherParticipantsList()
                        : r.getUpdate().getParticipantsList();
                for (livekit.LivekitModels.ParticipantInfo p : told) {
                    if ("u-alice".equals(p.getIdentity())) {
                        for (livekit.LivekitModels.TrackInfo t : p.getTracksList()) {
                            if (t.getSource() == livekit.LivekitModels.TrackSource.MICROPHONE) {
                                muted = t.getMuted();
                            }
                        }
                    }
                }
            }
            return muted;
        }

        public void close() {
            socket.close(1000, null);
        }
    }
}
