/*
 * Shows one WebRTC stream in the inflated SurfaceViewRenderer and negotiates it with a media
 * server over HTTP, while subclasses supply the PeerConnection and say whether it plays or
 * publishes. createOffer builds an offer on a single-thread executor, setLocalDescription then
 * posts that SDP to the play or publish endpoint from a main-thread coroutine, and the server's
 * answer is applied through setRemoteDescription back on the executor. init must run before
 * createOffer because peerConnection is lateinit, and setRoomInfo must run before the local
 * description is set, or no request is sent. release tears down the renderer, the subclass
 * resources, the connection and the coroutines.
 */
package com.eldero.android.jmeeting.widget.webrtc

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.widget.FrameLayout
import androidx.annotation.IntDef
import com.eldero.android.product.R
import com.eldero.android.jmeeting.config.MeetingConfig
import com.eldero.android.jmeeting.http.FHttp
import com.eldero.android.jmeeting.http.result.HttpResult
import com.eldero.android.jmeeting.manager.MeetingManager
import com.eldero.android.jmeeting.observer.MeetingSdpObserver
import com.eldero.android.jmeeting.utils.WebrtcUtils
import kotlin.annotation.AnnotationRetention
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject
import org.webrtc.EglBase
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.SessionDescription
import org.webrtc.SurfaceViewRenderer
import org.webrtc.VideoTrack
import java.util.concurrent.Executors

/**
 * The view is its own CoroutineScope, so every launch here runs on the main thread and is
 * cancelled by release.
 */
abstract class BaseStreamSurfaceViewRenderer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), CoroutineScope {

    /**
     * PLAY makes a receive-only offer sent to the play endpoint, and PUBLISH sends the offer to
     * the publish endpoint.
     */
    @IntDef(StreamType.PLAY, StreamType.PUBLISH)
    @Retention(AnnotationRetention.SOURCE)
    annotation class StreamType {
        companion object {
            const val PLAY = 0
            const val PUBLISH = 1
        }
    }

    /**
     * SupervisorJob keeps one failed request coroutine from cancelling the others, and
     * Main.immediate runs a launch inline when already on the main thread.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main.immediate

    protected val svr: SurfaceViewRenderer
    /**
     * Assigned only in init, and release checks isInitialized, so calling release before init does
     * not throw.
     */
    private lateinit var peerConnection: PeerConnection

    var videoTrack: VideoTrack? = null
        private set

    /**
     * One thread runs createOffer and setRemoteDescription in turn, so calls on peerConnection are
     * never overlapped by these two paths.
     */
    private val executor = Executors.newSingleThreadExecutor()

    /**
     * Stored by each createOffer call and invoked only after a publish request returns an answer.
     */
    private var publishSuccess: (() -> Unit)? = null

    private var roomId: String? = null
    private var userId: String? = null
    /**
     * Both flags default to false and are only forwarded to sendPublishMsg after a successful
     * publish.
     */
    private var videoOpen = false
    private var audioOpen = false

    init {
        inflate(context, R.layout.layout_stream_renderer, this)
        svr = findViewById(R.id.svr)
    }

    /**
     * Order matters: the renderer needs the shared EGL context first, the subclass then builds the
     * connection, bitrate limits are applied, and afterInit runs last with everything ready.
     */
    fun init(
        sharedContext: EglBase.Context,
        peerConnectionFactory: PeerConnectionFactory,
        maxBitrateBps: Int
    ) {
        svr.init(sharedContext, null)
        peerConnection = createPeerConnection(peerConnectionFactory, sharedContext)
        // Minimum 0, start 300 kbps, ceiling maxBitrateBps; for example 1_000_000 lets the sender
        // climb from 300 kbps to 1 Mbps.
        peerConnection.setBitrate(0, 300_000, maxBitrateBps)
        afterInit()
    }

    /**
     * 初始化完成后调用
     */
    abstract fun afterInit()

    abstract fun createPeerConnection(
        peerConnectionFactory: PeerConnectionFactory,
        sharedContext: EglBase.Context
    ): PeerConnection

    abstract @StreamType
    fun streamType(): Int

    fun setRoomInfo(roomId: String, userId: String) {
        this.roomId = roomId
        this.userId = userId
    }

    fun setPublishAudioAndVideoState(audioOpen: Boolean, videoOpen: Boolean) {
        this.audioOpen = audioOpen
        this.videoOpen = videoOpen
    }

    /**
     * The track is kept for the public getter and its frames are drawn into svr.
     */
    fun addVideoStream(videoTrack: VideoTrack) {
        this.videoTrack = videoTrack
        videoTrack.addSink(svr)
    }

    /**
     * Renderer first, then the subclass hook, then the connection if it exists, and finally the
     * scope so pending HTTP coroutines stop delivering callbacks.
     */
    fun release() {
        svr.release()
        beginRelease()
        if (::peerConnection.isInitialized) {
            peerConnection.dispose()
        }
        coroutineContext.cancel()
    }

    /**
     * 安全释放资源前调用
     */
    abstract fun beginRelease()

    protected fun createOffer(onSuccess: (() -> Unit)? = null) {
        this.publishSuccess = onSuccess
        // A PLAY view asks for receive-only constraints, and a PUBLISH view asks for send
        // constraints.
        val isReceive = streamType() == StreamType.PLAY
        executor.execute {
            peerConnection.createOffer(object : MeetingSdpObserver() {
                override fun onCreateSuccess(sdp: SessionDescription) {
                    super.onCreateSuccess(sdp)
                    // Only an OFFER moves on, so the flow continues just for the offer this call
                    // asked for.
                    if (sdp.type == SessionDescription.Type.OFFER) {
                        setLocalDescription(sdp)
                    }
                }
            }, WebrtcUtils.offerOrAnswerConstraint(isReceive))
        }
    }

    private fun setLocalDescription(sdp: SessionDescription) {
        val isReceive = streamType() == StreamType.PLAY
        peerConnection.setLocalDescription(object : MeetingSdpObserver() {
            override fun onSetSuccess() {
                super.onSetSuccess()
                Log.i("StreamRenderer", "onSetSuccess: ")
                // Without room info the method returns quietly, so no request is made and no
                // remote description is ever set.
                if (roomId.isNullOrEmpty() || userId.isNullOrEmpty())
                    return
                // launch moves the HTTP work out of the SDP observer callback into the main-thread
                // scope.
                launch {
                    if (isReceive) {
                        // A failed play request is dropped with no retry, unlike publish.
                        requestPlay(
                            roomId!!, userId!!,
                            sdp.description,
                            this@BaseStreamSurfaceViewRenderer::setRemoteDescription,
                            onFailure = {
                            }
                        )
                    } else {
                        publish(roomId!!, userId!!, sdp.description)
                    }
                }
            }
        }, sdp)
    }

    /**
     * The server returns a bare SDP string, which is wrapped as an ANSWER and applied on the
     * executor after any earlier offer work.
     */
    private fun setRemoteDescription(answerSdp: String) {
        executor.execute {
            val remoteSdp = SessionDescription(SessionDescription.Type.ANSWER, answerSdp)
            peerConnection.setRemoteDescription(object : MeetingSdpObserver() {
                override fun onSetSuccess() {
                    super.onSetSuccess()
                    Log.i("StreamRenderer", "setRemoteDescription: success")
                }

                override fun onSetFailure(error: String?) {
                    super.onSetFailure(error)
                    Log.i("StreamRenderer", "setRemoteDescription: $error")
                }
            }, remoteSdp)
        }
    }

    /**
     * On success the callback runs first, then the answer is applied, then the audio and video
     * state is announced; each failure launches another publish with the same SDP until one
     * succeeds.
     */
    private fun publish(roomId: String, userId: String, sdp: String) = launch {
        requestPublish(roomId, userId, sdp,
            onSuccess = {
                publishSuccess?.invoke()
                setRemoteDescription(it)
                MeetingManager.instance.sendPublishMsg(audioOpen, videoOpen)
            },
            onFailure = {
                publishRepeat(roomId, userId, sdp)
            })
    }

    private fun publishRepeat(roomId: String, userId: String, sdp: String) {
        publish(roomId, userId, sdp)
    }

    /**
     * The callbacks are crossinline because they run inside the nested onSuccess and onError
     * lambdas.
     */
    private suspend inline fun requestPublish(
        roomId: String, userId: String, sdp: String,
        crossinline onSuccess: (answer: String) -> Unit,
        crossinline onFailure: (message: String) -> Unit
    ) {
        val host = if (MeetingConfig.MEETING_HTTP_HOST.startsWith("http://")
            || MeetingConfig.MEETING_HTTP_HOST.startsWith("https://")
        )
            MeetingConfig.MEETING_HTTP_HOST.split("//")[1] else ""
        JSONObject().run {
            put(
                "api",
                "${MeetingConfig.MEETING_HTTP_HOST}:${MeetingConfig.MEETING_HTTP_PORT}/rtc/v1/publish/"
            )
            // JSONObject.put with a null value stores nothing, so the body carries no clientip
            // field.
            put("clientip", null)
            put("sdp", sdp)
            // The stream path is roomId then userId, for example room r1 and user u7 give /r1/u7,
            // on the RTMP port with a fixed vhost.
            put("streamurl", "webrtc://$host:${MeetingConfig.MEETING_RTMP_PORT}/$roomId/$userId?vhost=__jmeeting__")
            put("tid", WebrtcUtils.UUID)

            val request = FHttp.post("${MeetingConfig.MEETING_HTTP_HOST}:${MeetingConfig.MEETING_HTTP_PORT}/rtc/v1/publish/")
                .json(this@run.toString())
            // 无json时直接post，否则以application/json提交
            val result: HttpResult<String> = withContext(Dispatchers.IO) {
                try {
                    val response = if (request.json.isNullOrEmpty()) {
                        request.executePost()
                    } else {
                        request.executePostBody(request.json!!.toRequestBody("application/json".toMediaTypeOrNull()))
                    }
                    HttpResult.Success(response as String)
                } catch (e: Throwable) {
                    HttpResult.Error(e)
                }
            }
            result.onSuccess {
                //处理返回的sdp
                val data = try {
                    JSONObject(it)
                } catch (e: JSONException) {
                    null
                }
                if (data == null) {
                    onFailure("invalid response")
                } else if(400 == data.optInt("code",200)){
                    onFailure("400")
                }else{
                    // A response without "sdp" passes an empty string on as the server answer.
                    val remoteSdp = data.optString("sdp", "")
                    onSuccess(WebrtcUtils.convertAnswerSdp(sdp, remoteSdp))
                }
            }.onError {
                onFailure(it.toString())
            }
        }
    }

    /**
     * Same request as requestPublish but sent to the play endpoint.
     */
    private suspend inline fun requestPlay(
        roomId: String, userId: String, sdp: String,
        crossinline onSuccess: (answer: String) -> Unit,
        crossinline onFailure: (message: String) -> Unit
    ) {
        val host = if (MeetingConfig.MEETING_HTTP_HOST.startsWith("http://")
            || MeetingConfig.MEETING_HTTP_HOST.startsWith("https://")
        )
            MeetingConfig.MEETING_HTTP_HOST.split("//")[1] else ""
        JSONObject().run {
            put(
                "api",
                "${MeetingConfig.MEETING_HTTP_HOST}:${MeetingConfig.MEETING_HTTP_PORT}/rtc/v1/play/"
            )
            put("clientip", null)
            put("sdp", sdp)
            put("streamurl", "webrtc://$host:${MeetingConfig.MEETING_RTMP_PORT}/$roomId/$userId?vhost=__jmeeting__")
            put("tid", WebrtcUtils.UUID)

            val request = FHttp.post("${MeetingConfig.MEETING_HTTP_HOST}:${MeetingConfig.MEETING_HTTP_PORT}/rtc/v1/play/")
                .json(this@run.toString())
            // 无json时直接post，否则以application/json提交
            val result: HttpResult<String> = withContext(Dispatchers.IO) {
                try {
                    val response = if (request.json.isNullOrEmpty()) {
                        request.executePost()
                    } else {
                        request.executePostBody(request.json!!.toRequestBody("application/json".toMediaTypeOrNull()))
                    }
                    HttpResult.Success(response as String)
                } catch (e: Throwable) {
                    HttpResult.Error(e)
                }
            }
            result.onSuccess {
                //处理返回的sdp
                val remoteSdp = try {
                    JSONObject(it).getString("sdp")
                } catch (e: JSONException) {
                    null
                }
                if (remoteSdp == null) {
                    onFailure("invalid response")
                } else {
                    onSuccess(WebrtcUtils.convertAnswerSdp(sdp, remoteSdp))
                }
            }.onError {
                onFailure(it.toString())
            }
        }
    }
}
