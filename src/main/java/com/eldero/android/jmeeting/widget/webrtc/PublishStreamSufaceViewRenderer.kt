/*
 * Builds the publish side: a peer connection with a send-only microphone track and, when video is
 * enabled, a send-only camera track that this view also draws. createPeerConnection reads
 * videoEnable once, so setVideoEnable has to be called before the connection is created. afterInit
 * then renders the local track and starts capture. The toggles enable tracks and start or stop the
 * camera. beginRelease stops capture and disposes the capturer, helper and sources.
 */
package com.eldero.android.jmeeting.widget.webrtc

import android.content.Context
import android.util.AttributeSet
import com.eldero.android.jmeeting.observer.PeerConnectionObserver
import org.webrtc.AudioSource
import org.webrtc.AudioTrack
import org.webrtc.Camera1Enumerator
import org.webrtc.Camera2Enumerator
import org.webrtc.CameraEnumerator
import org.webrtc.CameraVideoCapturer
import org.webrtc.EglBase
import org.webrtc.MediaConstraints
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.RtpTransceiver
import org.webrtc.SurfaceTextureHelper
import org.webrtc.VideoSource
import org.webrtc.VideoTrack

/**
 * Publishes this user's microphone and, in a video meeting, front camera to the media server, and
 * shows the camera picture.
 */
class PublishStreamSufaceViewRenderer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseStreamSurfaceViewRenderer(context, attrs) {

    private var videoEnable = false
    private var audioSource: AudioSource? = null
    private var audioTrack: AudioTrack? = null
    private var videoSource: VideoSource? = null
    private var localVideoTrack: VideoTrack? = null
    private var capturer: CameraVideoCapturer? = null
    private var textureHelper: SurfaceTextureHelper? = null
    /**
     * Records whether startCapture is in effect, so start and stop each run once per change.
     */
    private var capturing = false

    fun setVideoEnable(enable: Boolean) {
        videoEnable = enable
    }

    override fun createPeerConnection(
        peerConnectionFactory: PeerConnectionFactory,
        sharedContext: EglBase.Context
    ): PeerConnection {
        val config = PeerConnection.RTCConfiguration(emptyList()).apply {
            sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN
        }
        val connection = peerConnectionFactory.createPeerConnection(config, PeerConnectionObserver())!!
        val sendOnly = RtpTransceiver.RtpTransceiverInit(RtpTransceiver.RtpTransceiverDirection.SEND_ONLY)
        // The source is kept so that beginRelease can dispose it.
        audioSource = peerConnectionFactory.createAudioSource(MediaConstraints())
        audioTrack = peerConnectionFactory.createAudioTrack("ARDAMSa0", audioSource).also {
            connection.addTransceiver(it, sendOnly)
        }
        if (videoEnable) {
            // Camera2 is used where the device supports it, otherwise Camera1.
            capturer = createCapturer(Camera2Enumerator.isSupported(context))
            // Capture frames arrive on this helper's thread as textures in the EGL context shared
            // with the view.
            textureHelper = SurfaceTextureHelper.create("CaptureThread", sharedContext)
            // false marks a camera source rather than a screencast; the capturer is initialized to
            // feed its observer.
            videoSource = peerConnectionFactory.createVideoSource(false).also {
                capturer?.initialize(textureHelper, context, it.capturerObserver)
            }
            localVideoTrack = peerConnectionFactory.createVideoTrack("ARDAMSv0", videoSource).also {
                connection.addTransceiver(it, sendOnly)
            }
        }
        return connection
    }

    private fun createCapturer(camera2: Boolean): CameraVideoCapturer? {
        val enumerator: CameraEnumerator = if (camera2) Camera2Enumerator(context) else Camera1Enumerator(false)
        val names = enumerator.deviceNames
        // Takes the front-facing camera first, else the first camera. With no camera, capturer
        // stays null and the video track gets no frames.
        val name = names.firstOrNull { enumerator.isFrontFacing(it) } ?: names.firstOrNull() ?: return null
        return enumerator.createCapturer(name, null)
    }

    override fun afterInit() {
        // Mirrored because capture starts on the front camera.
        svr.setMirror(true)
        // Without video there is no local track, so nothing is rendered and no capture starts.
        localVideoTrack?.let {
            addVideoStream(it)
            toggleCamera(true)
        }
    }

    override fun streamType(): Int = StreamType.PUBLISH

    fun publishStream(onSuccess: () -> Unit) {
        createOffer(onSuccess)
    }

    fun toggleVoice(open: Boolean) {
        audioTrack?.setEnabled(open)
    }

    fun toggleCamera(open: Boolean) {
        localVideoTrack?.setEnabled(open)
        // With no capturer, only the track's enabled flag changes and capturing stays as it was.
        val camera = capturer ?: return
        if (open && !capturing) {
            // Requested at 640x480 and 15 fps.
            camera.startCapture(640, 480, 15)
        } else if (!open && capturing) {
            camera.stopCapture()
        }
        capturing = open
    }

    fun switchCamera(onDone: (isFront: Boolean) -> Unit, onError: (String?) -> Unit) {
        // With no capturer, onError is called at once with "no camera".
        val camera = capturer ?: return onError("no camera")
        camera.switchCamera(object : CameraVideoCapturer.CameraSwitchHandler {
            override fun onCameraSwitchDone(isFrontCamera: Boolean) {
                // The switch result arrives on the camera thread; post moves the mirror change and
                // the callback to the view's thread.
                post {
                    svr.setMirror(isFrontCamera)
                    onDone(isFrontCamera)
                }
            }

            override fun onCameraSwitchError(errorDescription: String?) {
                post { onError(errorDescription) }
            }
        })
    }

    override fun beginRelease() {
        // Capture is stopped before the capturer is disposed.
        if (capturing) {
            capturer?.stopCapture()
            capturing = false
        }
        capturer?.dispose()
        textureHelper?.dispose()
        videoSource?.dispose()
        audioSource?.dispose()
    }
}
