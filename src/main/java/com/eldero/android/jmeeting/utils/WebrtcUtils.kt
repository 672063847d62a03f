/*
 * Sets up WebRTC for the room's streams. It builds the peer connection factory and the constraints
 * for a publish or play offer, and reorders a media server answer so its media sections follow the
 * offer's order.
 */
package com.eldero.android.jmeeting.utils

import android.content.Context
import org.webrtc.DefaultVideoDecoderFactory
import org.webrtc.DefaultVideoEncoderFactory
import org.webrtc.EglBase
import org.webrtc.MediaConstraints
import org.webrtc.PeerConnectionFactory
import org.webrtc.audio.JavaAudioDeviceModule

/**
 * WebRTC set-up for the room's publish and play streams (the media server's rtc/v1 API).
 */
object WebrtcUtils {

    /** This client's id in the media server's publish/play calls ("tid"). */
    @JvmField
    val UUID: String = java.util.UUID.randomUUID().toString().replace("-", "").substring(0, 7)

    fun createConnectionFactory(context: Context, eglContext: EglBase.Context): PeerConnectionFactory {
        // The library is initialized before a factory is built, with the application context so no
        // activity is held.
        PeerConnectionFactory.initialize(
            PeerConnectionFactory.InitializationOptions.builder(context.applicationContext)
                .createInitializationOptions()
        )
        // Encoder and decoder share eglContext; the two true flags turn on the Intel VP8 encoder
        // and H.264 High profile.
        return PeerConnectionFactory.builder()
            .setVideoEncoderFactory(DefaultVideoEncoderFactory(eglContext, true, true))
            .setVideoDecoderFactory(DefaultVideoDecoderFactory(eglContext))
            .setAudioDeviceModule(JavaAudioDeviceModule.builder(context.applicationContext).createAudioDeviceModule())
            .createPeerConnectionFactory()
    }

    /** A play offer asks to receive audio and video, a publish offer only sends. */
    fun offerOrAnswerConstraint(isReceive: Boolean): MediaConstraints = MediaConstraints().apply {
        mandatory.add(MediaConstraints.KeyValuePair("OfferToReceiveAudio", isReceive.toString()))
        mandatory.add(MediaConstraints.KeyValuePair("OfferToReceiveVideo", isReceive.toString()))
    }

    /**
     * The media server may answer its media sections in another order than the offer had them;
     * an answer must keep the offer's order (audio/video), so its sections are put in that order.
     */
    fun convertAnswerSdp(offerSdp: String, answerSdp: String): String {
        // An empty answer is returned unchanged.
        if (answerSdp.isEmpty()) return answerSdp
        // For example, an offer with audio then video gives ["audio", "video"]; drop(1) skips the
        // session part.
        val offerOrder = sections(offerSdp).drop(1).map { it.substringBefore(' ') }
        val answer = sections(answerSdp)
        val media = answer.drop(1)
        if (offerOrder.isEmpty() || media.map { it.substringBefore(' ') } == offerOrder) return answerSdp
        // For example, an answer ordered video, audio becomes audio, video. A type the answer
        // lacks is left out.
        val ordered = offerOrder.mapNotNull { type -> media.firstOrNull { it.substringBefore(' ') == type } }
        // Each section already ends in its line break from sections(), so putting "m=" back and
        // concatenating rebuilds the text.
        return answer[0] + ordered.joinToString("") { "m=$it" }
    }

    /** The session part, then each media section without its leading "m=". */
    private fun sections(sdp: String): List<String> = sdp.split("\r\nm=", "\nm=").let { parts ->
        val sep = if (sdp.contains("\r\n")) "\r\n" else "\n"
        // Splitting removes the line break before "m=", so it is added back to every part but the
        // last, as \r\n when the text has any.
        parts.mapIndexed { i, s -> if (i < parts.size - 1) s + sep else s }
    }
}
