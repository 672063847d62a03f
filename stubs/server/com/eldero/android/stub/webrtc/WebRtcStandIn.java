/*
 * Stand-in for WebRTC's native media engine (libjingle_peerconnection_so, io.github.webrtc-sdk:android),
 * which can't load on this machine. Under Robolectric (@Config(shadows = ..., instrumentedPackages =
 * "org.webrtc")) the engine's native calls do nothing, except these: the library counts as loaded, the
 * factory, peer connections, sources, tracks and transceivers get handles, and a peer connection makes
 * a plain SDP offer of its transceivers and accepts the descriptions it is given; once it holds the
 * answer to its offer it counts as connected (its observer is told), and its data channels are open
 * and take what is sent. No media or data flows.
 * EGL and the renderers are WebRTC's own Java code on Robolectric's EGL.
 */
package com.eldero.android.stub.webrtc;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.webrtc.DataChannel;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStreamTrack;
import org.webrtc.NativeLibraryLoader;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RtpReceiver;
import org.webrtc.RtpSender;
import org.webrtc.RtpTransceiver;
import org.webrtc.SSLCertificateVerifier;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.VideoDecoderFactory;
import org.webrtc.VideoEncoderFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class WebRtcStandIn {
    private static final AtomicLong HANDLES = new AtomicLong(1);
    /** track handle -> "audio" or "video" */
    private static final Map<Long, String> KINDS = new ConcurrentHashMap<>();
    /** observer handle -> the peer connection's observer; peer connection handle -> its observer handle */
    private static final Map<Long, PeerConnection.Observer> OBSERVERS = new ConcurrentHashMap<>();
    private static final Map<Long, Long> OBSERVED = new ConcurrentHashMap<>();
    /** track handle -> the id it was made with, and whether it is enabled */
    private static final Map<Long, String> IDS = new ConcurrentHashMap<>();
    private static final Map<Long, Boolean> ENABLED = new ConcurrentHashMap<>();

    private WebRtcStandIn() {
    }


    @Implements(className = "org.webrtc.NativeLibrary", isInAndroidSdk = false)
    public static class NativeLibraryShadow {
        @Implementation
        protected static void initialize(NativeLibraryLoader loader, String libraryName) {
        }

        @Implementation
        protected static boolean isLoaded() {
            return true;
        }
    }

    @Implements(value = PeerConnectionFactory.class, isInAndroidSdk = false)
    public static class FactoryShadow {
        @Implementation
        protected static PeerConnectionFactory nativeCreatePeerConnectionFactory(Context context,
                PeerConnectionFactory.Options options, long audioDeviceModule, long audioEncoderFactory,
                long audioDecoderFactory, VideoEncoderFactory encoderFactory, VideoDecoderFactory decoderFactory,
                long audioProcessing, long fecControllerFactory, long networkControllerFactory,
                long networkStatePredictorFactory, long neteqFactoryFactory) {
            return ReflectionHelpers.callConstructor(PeerConnectionFactory.class,
                    ClassParameter.from(long.class, HANDLES.incrementAndGet()));
        }

        @Implementation
        protected static long nativeCreatePeerConnection(long factory, PeerConnection.RTCConfiguration config,
                MediaConstraints constraints, long observer, SSLCertificateVerifier verifier) {
            // Configuration and constraints are ignored: no ICE servers are contacted and no
            // candidates are gathered, so onIceCandidate is never called, unlike in WebRTC.
            long handle = HANDLES.incrementAndGet();
            OBSERVED.put(handle, observer);
            return handle;
        }

        @Implementation
        protected static long nativeCreateAudioSource(long factory, MediaConstraints constraints) {
            return HANDLES.incrementAndGet();
        }

        @Implementation
        protected static long nativeCreateVideoSource(long factory, boolean screencast, boolean alignTimestamps) {
            return HANDLES.incrementAndGet();
        }

        @Implementation
        protected static long nativeCreateAudioTrack(long factory, String id, long source) {
            long handle = HANDLES.incrementAndGet();
            KINDS.put(handle, "audio");
            IDS.put(handle, id);
            return handle;
        }

        @Implementation
        protected static long nativeCreateVideoTrack(long factory, String id, long source) {
            long handle = HANDLES.incrementAndGet();
            KINDS.put(handle, "video");
            IDS.put(handle, id);
            return handle;
        }
    }

    @Implements(value = PeerConnection.class, isInAndroidSdk = false)
    public static class PeerConnectionShadow {
        @RealObject
        private PeerConnection real;
        /** "audio sendonly", "video recvonly" ... in the order they were added */
        private final List<String> media = new ArrayList<>();

        private RtpTransceiver transceiver(String kind, RtpTransceiver.RtpTransceiverInit init) {
            RtpTransceiver.RtpTransceiverDirection direction = init == null ? RtpTransceiver.RtpTransceiverDirection.SEND_RECV
                    : ReflectionHelpers.getField(init, "direction");
            media.add(kind + " " + direction.name().toLowerCase().replace("_", ""));
            long handle = HANDLES.incrementAndGet();
            KINDS.put(handle, kind);
            return ReflectionHelpers.callConstructor(RtpTransceiver.class, ClassParameter.from(long.class, handle));
        }

        @Implementation
        protected static long nativeCreatePeerConnectionObserver(PeerConnection.Observer observer) {
            long handle = HANDLES.incrementAndGet();
            OBSERVERS.put(handle, observer);
            return handle;
        }

        private PeerConnection.SignalingState signaling = PeerConnection.SignalingState.STABLE;
        private boolean connected;
        private SessionDescription local;
        private SessionDescription remote;

        @Implementation
        protected PeerConnection.SignalingState nativeSignalingState() {
            return signaling;
        }

        @Implementation
        protected PeerConnection.IceConnectionState nativeIceConnectionState() {
            return connected ? PeerConnection.IceConnectionState.CONNECTED : PeerConnection.IceConnectionState.NEW;
        }

        @Implementation
        protected PeerConnection.PeerConnectionState nativeConnectionState() {
            return connected ? PeerConnection.PeerConnectionState.CONNECTED : PeerConnection.PeerConnectionState.NEW;
        }

        @Implementation
        protected SessionDescription nativeGetLocalDescription() {
            return local;
        }

        @Implementation
        protected SessionDescription nativeGetRemoteDescription() {
            return remote;
        }

        @Implementation
        protected DataChannel nativeCreateDataChannel(String label, DataChannel.Init init) {
            long handle = HANDLES.incrementAndGet();
            KINDS.put(handle, label);
            return new DataChannel(handle);
        }

        @Implementation
        protected RtpTransceiver nativeAddTransceiverWithTrack(long track, RtpTransceiver.RtpTransceiverInit init) {
            return transceiver(KINDS.getOrDefault(track, "audio"), init);
        }

        @Implementation
        protected RtpTransceiver nativeAddTransceiverOfType(MediaStreamTrack.MediaType type, RtpTransceiver.RtpTransceiverInit init) {
            return transceiver(type == MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO ? "video" : "audio", init);
        }

        @Implementation
        protected void nativeCreateOffer(SdpObserver observer, MediaConstraints constraints) {
            // Constraints are ignored, data channels get no application m-line, and the SDP lacks
            // the ICE credentials, fingerprint and rtpmap lines that WebRTC's offers carry.
            StringBuilder sdp = new StringBuilder("v=0\r\no=- ").append(HANDLES.incrementAndGet())
                    .append(" 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n");
            for (int i = 0; i < media.size(); i++) {
                String[] m = media.get(i).split(" ");
                sdp.append("m=").append(m[0]).append(" 9 UDP/TLS/RTP/SAVPF ").append("audio".equals(m[0]) ? "111" : "96")
                        .append("\r\nc=IN IP4 0.0.0.0\r\na=mid:").append(i).append("\r\na=").append(m[1]).append("\r\n");
            }
            observer.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, sdp.toString()));
        }

        @Implementation
        protected void nativeSetLocalDescription(SdpObserver observer, SessionDescription description) {
            local = description;
            signaling = description.type == SessionDescription.Type.OFFER ? PeerConnection.SignalingState.HAVE_LOCAL_OFFER
                    : PeerConnection.SignalingState.STABLE;
            // Always succeeds, synchronously on the caller's thread; WebRTC checks the description
            // and state, may report onSetFailure, and calls back from its signaling thread.
            observer.onSetSuccess();
        }

        @Implementation
        protected void nativeSetRemoteDescription(SdpObserver observer, SessionDescription description) {
            remote = description;
            // A remote offer adds no transceivers and fires no onTrack; WebRTC makes a receiving
            // transceiver for each new m-line it carries.
            signaling = description.type == SessionDescription.Type.OFFER ? PeerConnection.SignalingState.HAVE_REMOTE_OFFER
                    : PeerConnection.SignalingState.STABLE;
            observer.onSetSuccess();
            PeerConnection.Observer events = OBSERVERS.get(OBSERVED.getOrDefault((Long) ReflectionHelpers.getField(real, "nativePeerConnection"), 0L));
            // Goes straight to CONNECTED with no CHECKING step, and onSignalingChange never fires;
            // WebRTC reports each state change to the observer.
            if (description.type == SessionDescription.Type.ANSWER && !connected && events != null) {
                connected = true;
                events.onIceConnectionChange(PeerConnection.IceConnectionState.CONNECTED);
                events.onConnectionChange(PeerConnection.PeerConnectionState.CONNECTED);
            }
        }
    }

    /** An open data channel that takes what is sent. */
    @Implements(value = DataChannel.class, isInAndroidSdk = false)
    public static class DataChannelShadow {
        @RealObject
        private DataChannel real;

        @Implementation
        protected DataChannel.State nativeState() {
            // OPEN from creation, even with no connection; WebRTC channels start CONNECTING and
            // announce OPEN through their observer, which is never called here.
            return DataChannel.State.OPEN;
        }

        @Implementation
        protected String nativeLabel() {
            return KINDS.getOrDefault((Long) ReflectionHelpers.getField(real, "nativeDataChannel"), "");
        }

        @Implementation
        protected boolean nativeSend(byte[] data, boolean binary) {
            return true;
        }
    }

    @Implements(value = RtpTransceiver.class, isInAndroidSdk = false)
    public static class TransceiverShadow {
        @Implementation
        protected static RtpSender nativeGetSender(long transceiver) {
            long handle = HANDLES.incrementAndGet();
            KINDS.put(handle, KINDS.getOrDefault(transceiver, "audio"));
            return new RtpSender(handle);
        }

        @Implementation
        protected static RtpReceiver nativeGetReceiver(long transceiver) {
            long handle = HANDLES.incrementAndGet();
            KINDS.put(handle, KINDS.getOrDefault(transceiver, "audio"));
            return new RtpReceiver(handle);
        }
    }

    @Implements(value = RtpSender.class, isInAndroidSdk = false)
    public static class SenderShadow {
        @Implementation
        protected static String nativeGetMediaType(long sender) {
            return KINDS.getOrDefault(sender, "audio");
        }
    }

    /** A receiver's track: the remote track of its transceiver's kind. */
    @Implements(value = RtpReceiver.class, isInAndroidSdk = false)
    public static class ReceiverShadow {
        @Implementation
        protected static long nativeGetTrack(long receiver) {
            long handle = HANDLES.incrementAndGet();
            KINDS.put(handle, KINDS.getOrDefault(receiver, "audio"));
            return handle;
        }
    }

    @Implements(value = MediaStreamTrack.class, isInAndroidSdk = false)
    public static class TrackShadow {
        @Implementation
        protected static String nativeGetKind(long track) {
            return KINDS.getOrDefault(track, "audio");
        }

        @Implementation
        protected static String nativeGetId(long track) {
            // Remote tracks get made-up ids of the form track-<handle>; in WebRTC they come from
            // the remote description.
            return IDS.getOrDefault(track, "track-" + track);
        }

        @Implementation
        protected static boolean nativeGetEnabled(long track) {
            return ENABLED.getOrDefault(track, true);
        }

        @Implementation
        protected static boolean nativeSetEnabled(long track, boolean enabled) {
            ENABLED.put(track, enabled);
            return true;
        }
    }
}
