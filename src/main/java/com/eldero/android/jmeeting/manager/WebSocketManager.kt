/*
 * Connects this client to a room over a websocket, turns the server's JSON messages into
 * ISignalingNewEvents callbacks, and sends a publish message followed by periodic heartbeats.
 * connect registers the socket under the room id and listens to it. Incoming text frames go
 * through handleMessage, which dispatches on "action" and "event". sendPublish starts a 5-second
 * heartbeat on the main looper. A Timer, started on the first connection, checks every 10 seconds
 * whether the server's "living" syncs have stopped, and forces a reconnect if so. Only close stops
 * the heartbeat and the timer and releases the socket.
 */
package com.eldero.android.jmeeting.manager

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.gson.Gson
import com.eldero.android.jmeeting.bean.MemberBean
import com.eldero.android.jmeeting.listener.ISignalingNewEvents
import com.eldero.android.jmeeting.listener.IWebSocket
import com.eldero.android.websocket.SocketListener
import com.eldero.android.websocket.WebSocketHandler
import com.eldero.android.websocket.WebSocketSetting
import com.eldero.android.websocket.response.ErrorResponse
import java.nio.ByteBuffer
import java.util.Timer
import java.util.TimerTask
import org.java_websocket.framing.Framedata
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class WebSocketManager(private val events: ISignalingNewEvents) : IWebSocket, SocketListener {
    private var manager: com.eldero.android.websocket.WebSocketManager? = null
    /**
     * False until sendPublish runs, and reset on every onConnected, so the watchdog only
     * reconnects a connection on which this client has already published.
     */
    private var beginHeartBeat: Boolean = false
    private var _roomId: String? = null
    private var _myId: String? = null
    private val mHandler = Handler(Looper.getMainLooper())
    private val heartBeatRate = 5 * 1000L
    private var timer: Timer? = null
    /**
     * Time of the last "living" sync, publish, connection or forced reconnect; the watchdog
     * measures staleness from it.
     */
    private var timestamp: Long = 0

    override fun connect(wss: String, roomId: String, myId: String) {
        // Destroys the socket registered under the previous room id before replacing it; on the
        // first call _roomId is null and this step is skipped.
        if (!_roomId.isNullOrEmpty()) {
            val webSocketManager = WebSocketHandler.removeWebSocket(_roomId)
            webSocketManager?.destroy()
        }
        _roomId = roomId
        _myId = myId

        val webSocketSetting = WebSocketSetting()
        webSocketSetting.connectUrl = wss
        webSocketSetting.connectTimeout = 10 * 1000
        webSocketSetting.connectionLostTimeout = 0
        webSocketSetting.reconnectFrequency = 40
        webSocketSetting.isReconnectWithNetworkChanged = true
        // The socket is keyed by room id, so close and a later connect can find it again through
        // _roomId.
        manager = WebSocketHandler.initGeneralWebSocket(roomId, webSocketSetting)
        manager?.addListener(this)
    }

    private fun initTimer() {
        // onConnected runs on every reconnect, and this guard keeps a single watchdog; timer is
        // cleared only in close.
        if (timer == null) {
            timer = Timer()
            timer?.schedule(object : TimerTask() {
                override fun run() {
                    Log.i("fhj", "timer: ${System.currentTimeMillis() - timestamp}")
                    // Reconnect when no "living" sync has arrived for too long after publishing
                    if (System.currentTimeMillis() - timestamp > 12 * 1000L && beginHeartBeat) {
                        // Resetting timestamp gives the new connection a fresh 12-second window.
                        // For example, with a sync at 9.9s and ticks at 10, 20 and 30s, the
                        // reconnect happens at 30s, so a stall is acted on 12 to 22 seconds after
                        // the last sync.
                        manager?.reconnect(manager?.setting)
                        timestamp = System.currentTimeMillis()
                    }
                }
            }, 0, 10 * 1000L)
        }
    }

    override fun close() {
        // Cancels the heartbeat first, then unregisters, detaches and destroys the socket, and
        // cancels the watchdog so nothing reconnects it afterwards.
        mHandler.removeCallbacks(heartBeatRunnable)
        WebSocketHandler.removeWebSocket(_roomId)
        manager?.removeListener(this)
        manager?.destroy()
        manager = null
        timer?.cancel()
        timer = null
    }

    override fun handleMessage(message: String?) {
        if(message.isNullOrEmpty()) return
        val json = JSONObject(message)
        // Messages without a "data" object are ignored; "event" is only consulted for "notify"
        // actions.
        val data = json.optJSONObject("data") ?: return
        val action = data.optString("action")
        val event = data.optString("event")
        when (action) {
            //服务端同步的内容
            "living" -> {
                // Any "living" sync counts as proof of life for the watchdog, even if its body is
                // empty.
                timestamp = System.currentTimeMillis()
                try {
                    // A missing sponsorId is still passed on, as an empty string.
                    val sponsorId = data.optString("sponsorId", "")
                    events.changeSponsor(sponsorId)
                    val addList = data.optJSONArray("addList")
                    if (addList != null && addList.length() > 0) {
                        val gson = Gson()
                        val list: MutableList<MemberBean> = mutableListOf()
                        for (i in 0 until addList.length()) {
                            // Gson parses each array element's string form into a MemberBean.
                            list.add(gson.fromJson(addList.optString(i), MemberBean::class.java))
                        }
                        events.onInviteToRoom(list)
                    }
                    val correctList = data.optJSONArray("correctList")
                    if (correctList != null && correctList.length() > 0) {
                        val gson = Gson()
                        for (i in 0 until correctList.length()) {
                            val bean =
                                gson.fromJson(correctList.optString(i), MemberBean::class.java) ?: continue
                            events.changeAudioAndVideoState(bean.userId, bean.audioOpen, bean.videoOpen)
                            // States 0 and 2 are treated as the member having left, and the state
                            // is passed through unchanged.
                            if (bean.state == 0 || bean.state == 2)
                                events.onRemoteOutRoom(bean.userId, bean.state)
                        }
                    }
                } catch (e: JSONException) {
                }
            }
            //服务端单独发出的通知
            "notify" -> {
                when (event) {
                    "join" -> {
                        val peer = data.optString("peer", "")
                        val bean = Gson().fromJson(peer, MemberBean::class.java)
                        // The server's echo of this client's own join is skipped by comparing with
                        // _myId.
                        if (bean != null && bean.userId != _myId)
                            events.onJoinToRoom(bean)
                    }
                    "close" -> events.exitMeeting()
                    "leave" -> {
                        val userId = data.optString("userId", "")
                        val ownerId = data.optString("ownerId", "")
                        if (_myId != userId)
                            // A leave is reported with state 2, the same value a sync's
                            // correctList uses for a departed member.
                            events.onRemoteOutRoom(userId, 2)
                        // The sponsor changes only when the leave carries a non-empty ownerId.
                        if (!ownerId.isNullOrEmpty())
                            events.changeSponsor(ownerId)
                    }
                    "allMute" -> events.changeAllState()
                    "change" -> {
                        val userMeetingState = data.optJSONObject("userMeetingState")
                        if (userMeetingState != null){
                            // Missing flags default to false, so the member is shown with audio
                            // and video closed.
                            val audioOpen = userMeetingState.optBoolean("audioOpen", false)
                            val videoOpen = userMeetingState.optBoolean("videoOpen", false)
                            val userId = userMeetingState.optString("userId", "")
                            if (_myId != userId)
                                events.changeAudioAndVideoState(userId, audioOpen, videoOpen)
                        }
                    }
                    "publish" -> {
                        val peer = data.optJSONObject("peer")
                        if (peer != null){
                            val bean = Gson().fromJson(peer.toString(), MemberBean::class.java)
                            if(bean != null)
                                events.onPlayStream(bean.userId)
                        }
                    }
                    "invite" -> {
                        // Parsed the same way as a sync's addList, but read from "participants".
                        val addList = data.optJSONArray("participants")
                        if (addList != null && addList.length() > 0) {
                            val gson = Gson()
                            val list: MutableList<MemberBean> = mutableListOf()
                            for (i in 0 until addList.length()) {
                                list.add(gson.fromJson(addList.optString(i), MemberBean::class.java))
                            }
                            events.onInviteToRoom(list)
                        }
                    }
                }
            }
        }
    }

    @Throws(JSONException::class)
    override fun sendPublish(audioOpen: Boolean, videoOpen: Boolean) {
        val json = JSONObject()
        json.put("userId", _myId)
        json.put("liveId", _roomId)
        // Type 1 marks a publish; sendHeartBeat uses type 2. Only this client's own state is
        // reported here.
        json.put("type", 1)
        //检测数据
        val checkDataBean = JSONArray()
        val bean = JSONObject()
        bean.put("userId", _myId)
        bean.put("audioOpen", audioOpen)
        bean.put("videoOpen", videoOpen)
        bean.put("publishing", true)
        bean.put("state", 1)
        checkDataBean.put(bean)
        json.put("checkDataBean", checkDataBean)
        manager?.send(json.toString())
        // Arms the watchdog and schedules the first heartbeat one period after the publish.
        beginHeartBeat = true
        timestamp = System.currentTimeMillis()
        mHandler.postDelayed(heartBeatRunnable, heartBeatRate)
    }

    private val heartBeatRunnable: Runnable = object : Runnable {
        override fun run() {
            if (manager != null)
                sendHeartBeat()
            // The runnable reposts itself even when manager is null, so only removeCallbacks stops
            // it. That happens in close, onDisconnect and onConnectFailed.
            mHandler.postDelayed(this, heartBeatRate)
        }
    }

    private fun sendHeartBeat() {
        val json = JSONObject()
        json.put("userId", _myId)
        json.put("liveId", _roomId)
        json.put("type", 2)
        //检测数据
        val checkDataBean = JSONArray()
        // Reports every member the listener knows about; if getMembers returns null, an empty
        // checkDataBean array is sent.
        events.getMembers()?.forEach {
            val bean = JSONObject()
            bean.put("userId", it.userId)
            bean.put("audioOpen", it.audioOpen)
            bean.put("videoOpen", it.videoOpen)
            bean.put("publishing", it.publishing)
            bean.put("state", it.state)
            checkDataBean.put(bean)
        }
        json.put("checkDataBean", checkDataBean)
        manager?.send(json.toString())
    }

    override fun onConnect() {
        Log.i("fhj", "ws onConnect")

    }

    override fun onConnected() {
        Log.i("fhj", "ws onConnected")
        events.onWebSocketOpen()
        // After any reconnect the watchdog stays idle and no heartbeat runs until sendPublish is
        // called again, because onDisconnect removed the heartbeat.
        beginHeartBeat = false
        timestamp = System.currentTimeMillis()
        initTimer()
    }

    override fun onDisconnect() {
        Log.i("fhj", "ws onDisconnect")
        // Only the heartbeat stops here; the watchdog timer keeps running until close.
        mHandler.removeCallbacks(heartBeatRunnable)
        events.onWebSocketOpenFailed("disconnect")
    }

    override fun onConnectFailed(e: Throwable?) {
        Log.i("fhj", "ws onConnectFailed $e")
        mHandler.removeCallbacks(heartBeatRunnable)
        events.onWebSocketOpenFailed(e.toString())
    }

    override fun <T : Any?> onMessage(message: String?, data: T?) {
        Log.i("fhj", "ws onMessage $message")
        handleMessage(message)
    }
    /**
     * Binary frames are ignored; every message this class handles arrives as text.
     */
    override fun <T : Any?> onMessage(bytes: ByteBuffer?, data: T?) {
    }

    override fun onPing(framedata: Framedata?) {}
    override fun onPong(framedata: Framedata?) {}
    override fun onSendDataError(errorResponse: ErrorResponse?) {}

}
