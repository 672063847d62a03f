/*
 * Provides a PeerConnection.Observer whose callbacks all do nothing. A subclass can override only
 * the signaling, ICE, stream, track, data channel or connection events it needs and inherit empty
 * handlers for the rest.
 */
package com.eldero.android.jmeeting.observer

import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.RtpReceiver

/**
 * onIceConnectionChange and onConnectionChange take non-null states, while the other callbacks
 * take nullable arguments, and overriding methods must keep these parameter types.
 */
open class PeerConnectionObserver : PeerConnection.Observer {
    override fun onSignalingChange(signalingState: PeerConnection.SignalingState?) {

    }

    override fun onIceConnectionChange(iceConnectionState: PeerConnection.IceConnectionState) {

    }

    override fun onIceConnectionReceivingChange(receiving: Boolean) {

    }

    override fun onIceGatheringChange(iceGatheringState: PeerConnection.IceGatheringState?) {

    }

    override fun onIceCandidate(iceCandidate: IceCandidate?) {

    }

    override fun onIceCandidatesRemoved(candidates: Array<out IceCandidate>?) {

    }

    override fun onAddStream(mediaStream: MediaStream?) {

    }

    override fun onRemoveStream(mediaStream: MediaStream?) {
    }

    override fun onDataChannel(dataChannel: DataChannel?) {

    }

    override fun onRenegotiationNeeded() {
    }

    override fun onAddTrack(rtpReceiver: RtpReceiver?, mediaStreams: Array<out MediaStream>?) {

    }

    override fun onConnectionChange(newState: PeerConnection.PeerConnectionState) {
    }
}
