/*
 * Builds the play side of a member's stream: a peer connection with receive-only audio and video
 * transceivers. Its incoming video track is handed to the base view, while offer, answer and
 * release go through BaseStreamSurfaceViewRenderer.
 */
package com.eldero.android.jmeeting.widget.webrtc

import android.content.Context
import android.util.AttributeSet
import com.eldero.android.jmeeting.observer.PeerConnectionObserver
import org.webrtc.EglBase
import org.webrtc.MediaStream
import org.webrtc.MediaStreamTrack
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.RtpReceiver
import org.webrtc.RtpTransceiver
import org.webrtc.VideoTrack

/**
 * Plays one member's stream: receives audio and video from the media server and shows the video.
 */
class PlayStreamSufaceViewRenderer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseStreamSurfaceViewRenderer(context, attrs) {

    override fun afterInit() {
    }

    override fun createPeerConnection(
        peerConnectionFactory: PeerConnectionFactory,
        sharedContext: EglBase.Context
    ): PeerConnection {
        // No ICE servers are given; addTransceiver requires unified plan.
        val config = PeerConnection.RTCConfiguration(emptyList()).apply {
            sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN
        }
        val connection = peerConnectionFactory.createPeerConnection(config, object : PeerConnectionObserver() {
            // Only video tracks go to the view, since audio needs no rendering here.
            override fun onAddTrack(rtpReceiver: RtpReceiver?, mediaStreams: Array<out MediaStream>?) {
                val track = rtpReceiver?.track()
                if (track is VideoTrack) {
                    // Observer callbacks come on a WebRTC thread, so post adds the track on the
                    // view's thread.
                    post { addVideoStream(track) }
                }
            }
        })!!
        // Receive-only transceivers make the offer ask for both media while sending nothing.
        val receiveOnly = RtpTransceiver.RtpTransceiverInit(RtpTransceiver.RtpTransceiverDirection.RECV_ONLY)
        connection.addTransceiver(MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO, receiveOnly)
        connection.addTransceiver(MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO, receiveOnly)
        return connection
    }

    override fun streamType(): Int = StreamType.PLAY

    override fun beginRelease() {
    }

    /**
     * Negotiation starts only when this is called, through the base class's createOffer.
     */
    fun playStream() {
        createOffer()
    }
}
