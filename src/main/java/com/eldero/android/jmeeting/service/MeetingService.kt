/*
 * Runs a LiveKit video meeting inside a foreground service and hands its state to the bound UI
 * through IServiceCallback. onStartCommand reads the meeting parameters from the intent, posts the
 * notification, starts collecting room events, connects, and opens MeetingRoomKitActivity. The
 * remote-participant flow is rebuilt on every emission into participantsList and membersList, with
 * the host placed first. Binding inflates a draggable overlay window that showSuspendedWindow and
 * hideSuspendedWindow add and remove, with MeetingConfig.mIsSmall tracking whether it is attached.
 * Phone-state broadcasts pause and restore the microphone and camera, data messages can close,
 * invite or mute, and onDestroy releases everything.
 */
package com.eldero.android.jmeeting.service

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.PixelFormat
import android.media.MediaPlayer
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.telephony.TelephonyManager
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.Checkable
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.NotificationCompat
import androidx.lifecycle.LifecycleService
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.eldero.android.jmeeting.R
import com.eldero.android.jmeeting.adapter.ParticipantItem
import com.eldero.android.jmeeting.bean.MemberBean
import com.eldero.android.jmeeting.config.MeetingConfig
import com.eldero.android.jmeeting.listener.IServiceCallback
import com.eldero.android.jmeeting.manager.MeetingManager
import com.eldero.android.jmeeting.receiver.PhoneStateReceiver
import com.eldero.android.jmeeting.ui.MeetingRoomKitActivity
import com.eldero.android.jmeeting.utils.FUtils
import com.eldero.android.jmeeting.utils.bus.FlowBus
import com.eldero.android.jmeeting.utils.dp2px
import com.eldero.android.jmeeting.utils.lastClickTime
import com.eldero.android.jmeeting.widget.round.FShapeLinearLayout
import com.twilio.audioswitch.AudioDevice
import com.xwray.groupie.GroupieAdapter

import io.livekit.android.LiveKit
import io.livekit.android.LiveKitOverrides
import io.livekit.android.audio.AudioSwitchHandler
import io.livekit.android.events.RoomEvent
import io.livekit.android.events.collect
import io.livekit.android.room.track.Track
import io.livekit.android.util.flow

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

/**
 * The service is its own CoroutineScope, so every launch here runs on the main thread under one
 * SupervisorJob: a failing child does not cancel its siblings, and onDestroy cancels them all
 * together.
 */
class MeetingService : LifecycleService(), CoroutineScope {
    val TAG = MeetingService::class.java.simpleName

    /**
     * Initial microphone and camera states, read from the start intent and applied only after
     * connectToRoom succeeds.
     */
    var audioOpen = false
    var videoOpen = false
    var liveId = ""
    var liveName = ""
    var myId = ""
    var liveCreatorId = ""
    var liveCreatorName = ""
    var liveType = 1
    var liveMode = 1
    /**
     * Set only when a phone call switches a live track off, so resuming re-enables just the tracks
     * that were on before the call.
     */
    var lastaudioOpen = false
    var lastVideoOpen = false
    private var bgmediaPlayer: MediaPlayer? = null
    private lateinit var phoneStateReceiver: PhoneStateReceiver
    /**
     * Sids of participant entries that were replaced by a newer sid for the same identity;
     * collectParticipants skips any participant whose sid is listed here.
     */
    var filterSidList = ArrayList<String>()
    var participantsList: MutableList<ParticipantItem> = arrayListOf()  //参会人列表
    var membersList: MutableList<MemberBean> = arrayListOf()  //参会人列表
    /**
     * Scratch buffers, cleared and refilled on each participants emission, then copied into
     * participantsList and membersList.
     */
    val tempItems = mutableListOf<ParticipantItem>()
    val tempMembers = mutableListOf<MemberBean>()
    private val miniAdapter = GroupieAdapter()
    private var winManager: WindowManager? = null
    private var wmParams: WindowManager.LayoutParams? = null
    private var inflater: LayoutInflater? = null
    /**
     * mStart is the ACTION_DOWN point and mStop is the last processed touch point, both in raw
     * screen pixels; clickTime and isMoveing separate a tap from a drag.
     */
    private var mStartX = 0
    private var mStartY = 0
    private var mStopX = 0
    private var mStopY = 0
    private var clickTime: Long = 0
    private var isMoveing = false
    private var miniRecyclerView: RecyclerView? = null
    var startTime : Long = 0

    /**
     * Dispatchers.Main.immediate runs a launched block at once, up to its first suspension, when
     * launch is called on the main thread.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main.immediate

    /**
     * AudioSwitch chooses the first available device in this list, so Bluetooth wins over wired,
     * wired over speaker, and speaker over earpiece.
     */
    val audioHandler = AudioSwitchHandler(FUtils.app).apply {
        // Preferred device list choice.
        preferredDeviceList = listOf(
            AudioDevice.BluetoothHeadset::class.java,
            AudioDevice.WiredHeadset::class.java,
            AudioDevice.Speakerphone::class.java,
            AudioDevice.Earpiece::class.java
        )
        // Passes the chosen device's name to the listener, or an empty string when no device is
        // selected.
        audioDeviceChangeListener = { _, selectedDevice ->
            mListener?.audioDeviceChange(selectedDevice?.name ?: "")
        }

    }

    /**
     * Built when the service object is constructed, with the audio handler above passed in so
     * LiveKit routes audio through it.
     */
    val room = LiveKit.create(
        appContext = FUtils.app,
        overrides = LiveKitOverrides(audioHandler = audioHandler),
    )

    /**
     * Emits a fresh list of RemoteParticipant values each time the room's remoteParticipants map
     * changes; mapNotNull drops keys whose lookup returns null.
     */
    val participants = room::remoteParticipants.flow
        .map { remoteParticipants -> remoteParticipants.keys.mapNotNull { remoteParticipants[it] } }


    var mFloatingLayout: View? = null
    var mListener: IServiceCallback? = null

    /**
     * Lets a bound client get the service instance directly and call its public methods.
     */
    inner class MeetingBind : Binder() {
        private val service: MeetingService = this@MeetingService

        fun getService(): MeetingService {
            return service
        }
    }

    /**
     * Each bind inflates a new floating layout. initWindow must run before initFloating, because
     * initFloating looks up its views inside mFloatingLayout.
     */
    override fun onBind(intent: Intent): IBinder {
        super.onBind(intent)
        initWindow()
        initFloating()
        return MeetingBind()
    }

    override fun onCreate() {
        super.onCreate()
        Log.i(TAG, "onCreate")
        // The looping player from raw/silence starts once per service instance and is released in
        // onDestroy.
        if (bgmediaPlayer == null){
            bgmediaPlayer = MediaPlayer.create(this,R.raw.silence)
            bgmediaPlayer!!.isLooping = true
            bgmediaPlayer!!.start()
        }
        // The receiver's Boolean is true when the call state allows the meeting to resume. The
        // body is launched because setMicrophoneEnabled and setCameraEnabled suspend.
        phoneStateReceiver = PhoneStateReceiver {
            launch {
                if (it){ //视频通话恢复：按记录下的状态恢复音频和视频，修改UI
                    if (lastaudioOpen){
                        lastaudioOpen = false
                        room.localParticipant.setMicrophoneEnabled(true)
                        setAudioEnable(true)
                    }
                    if (lastVideoOpen){
                        lastVideoOpen = false
                        room.localParticipant.setCameraEnabled(true)
                    }
                    Toast.makeText(FUtils.app, "你的视频通话已恢复", Toast.LENGTH_SHORT).show()
                }else{ //视频通话暂停：记录下音频和视频的开启状态，然后关闭
                    // A missing publication counts as muted, so nothing is recorded or turned off
                    // for a track that was never published.
                    if (!(room.localParticipant.getTrackPublication(Track.Source.MICROPHONE)?.muted ?: true)){
                        lastaudioOpen = true
                        room.localParticipant.setMicrophoneEnabled(false)
                        setAudioEnable(false)
                    }
                    if (!(room.localParticipant.getTrackPublication(Track.Source.CAMERA)?.muted ?: true)){
                        lastVideoOpen = true
                        room.localParticipant.setCameraEnabled(false)
                    }
                    Toast.makeText(FUtils.app, "你的视频通话已被暂停", Toast.LENGTH_SHORT).show()
                }
            }
        }
        val intentFilter = IntentFilter().apply {
            addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
        }
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(phoneStateReceiver, intentFilter)
        // Registered against this service's lifecycle. Posting "exit" notifies the UI and stops
        // the service, which runs onDestroy.
        FlowBus.with<Boolean>("exit").register(this){
            mListener?.leave()
            stopSelf()
        }
    }

    /**
     * Clears the global liveId, stops every coroutine and collector, then frees the player, the
     * room and the receiver.
     */
    override fun onDestroy() {
        super.onDestroy()
        Log.i(TAG, "onDestroy: ")
        MeetingConfig.liveId = ""
        MeetingManager.instance.relesase()
        coroutineContext.cancel()
        bgmediaPlayer?.release()
        room.disconnect()
        unregisterReceiver(phoneStateReceiver)
        // The overlay is removed only when it is attached; WindowManager.removeView throws for a
        // view that is not attached.
        if(MeetingConfig.mIsSmall){
            hideSuspendedWindow()
        }
        miniRecyclerView?.adapter = null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        Log.i(TAG, "onStartCommand")
        // Absent extras, or a null intent on a sticky restart, fall back to false, an empty
        // string, 1 or 0.
        audioOpen = intent?.getBooleanExtra("audioOpen", false) ?: false
        videoOpen = intent?.getBooleanExtra("videoOpen", false) ?: false
        liveName = intent?.getStringExtra("liveName") ?: ""
        myId = intent?.getStringExtra("myId") ?: ""
        liveId = intent?.getStringExtra("liveId") ?: ""
        MeetingConfig.liveId = liveId
        liveCreatorId = intent?.getStringExtra("liveCreatorId") ?: ""
        liveCreatorName = intent?.getStringExtra("liveCreatorName") ?: ""
        liveType = intent?.getIntExtra("liveType", 1) ?: 1
        liveMode = intent?.getIntExtra("liveMode", 1) ?: 1
        startTime = intent?.getLongExtra("startTime", 0) ?: 0
        // The service goes foreground before any room work starts.
        startNotification(liveName)
        // Launched before connectToRoom, and on Main.immediate this reaches collect right away, so
        // events raised while connecting are seen. Every onStartCommand call launches its own
        // collector.
        launch {
            room.events.collect {
                when (it) {
                    is RoomEvent.ParticipantConnected -> {
                        Log.i(TAG, "${it.participant.name}  进入会议")
                    }

                    is RoomEvent.ParticipantDisconnected -> {
                        Log.i(TAG, "${it.participant.name}  离开会议")
                        mListener?.participantLeave(it.participant)
                    }

                    is RoomEvent.Disconnected -> {
                        Log.i(TAG, "Disconnected：${it.error}")
                        mListener?.leave()
                        stopSelf()

                    }

                    is RoomEvent.Reconnecting -> {
                        Log.i(TAG, "Reconnecting")
                    }

                    is RoomEvent.TrackSubscribed -> {
                        Log.i(TAG, "TrackSubscribed：${it.track.name}")
                    }

                    is RoomEvent.TrackUnsubscribed -> {
                        Log.i(TAG, "TrackUnsubscribed：${it.track.name}")
                    }

                    is RoomEvent.FailedToConnect -> {
                        Log.i(TAG, "FailedToConnect：${it.error}")
                    }

                    is RoomEvent.DataReceived -> {
                        // The payload is decoded as UTF-8 and parsed by handleMeesage.
                        val msg = it.data.decodeToString()
                        handleMeesage(msg)
                        Log.i(TAG, "DataReceived: $msg")

                    }
                    else -> {
                        Log.i(TAG, "Room event: $it")
                    }
                }
            }
        }
        // Without a liveId there is no meeting to join, so the service stops itself but still
        // returns START_STICKY.
        if (liveId.isEmpty()) {
            stopSelf()
        } else {
            launch {
                connectToRoom()
            }
            collectParticipants()
            startActivity(Intent(this, MeetingRoomKitActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        return START_STICKY
    }


    /**
     * Keeps participantsList and membersList in step, excluding the local identity and filtered
     * sids. The host is inserted at index 0 and everyone else is appended. For example, with host
     * A and an emission order of [B, A, C], B is appended, A goes to the front and C is appended,
     * giving [A, B, C].
     */
    private fun collectParticipants() = launch {
        // 主持人放在列表最前，其他人依次追加
        fun maintainTemp(item: ParticipantItem, addFirst: Boolean) {
            val member = MemberBean(
                item.participant.identity ?: "",
                item.participant.name,
                "",
                !(item.participant.getTrackPublication(Track.Source.MICROPHONE)?.muted ?: true),
                !(item.participant.getTrackPublication(Track.Source.CAMERA)?.muted ?: true),
                1
            )
            if (addFirst) {
                tempItems.add(0, item)
                tempMembers.add(0, member)
            } else {
                tempItems.add(item)
                tempMembers.add(member)
            }
        }
        participants.collect {
            tempItems.clear()
            tempMembers.clear()
            it.forEach { participant ->
                Log.i(TAG, "成员${participant.name}，sid：${participant.sid}")
                if (participant.identity != myId && !filterSidList.contains(participant.sid)){
                    // Matches by identity against the previous pass so the same ParticipantItem
                    // object is reused. singleOrNull yields null when there are zero or several
                    // matches, and then a new item is built.
                    val temp = participantsList.singleOrNull {
                        participant.identity == it.participant.identity
                    }
                    //参会人出现重复sid时，用新的sid替换以前的
                    if (temp != null) {
                        // Same identity under a new sid: the old sid is filtered so that stale
                        // entry is skipped, the item is dropped if it was already added this pass,
                        // and the reused item is pointed at the new participant.
                        if (participant.sid != temp.participant.sid){
                            Log.i(TAG, "重复成员${participant.name}，新的sid：${participant.sid}")
                            filterSidList.add(temp.participant.sid)
                            tempItems.remove(temp)
                            temp.participant = participant
                        }
                        maintainTemp(temp, liveCreatorId == participant.identity)
                    } else {
                        maintainTemp(ParticipantItem(room, myId, liveCreatorId, participant), liveCreatorId == participant.identity)
                    }
                }
            }
            // Both lists are refilled in place, so any reference a caller holds sees the new
            // contents before participantChange fires.
            participantsList.clear()
            participantsList.addAll(tempItems)
            membersList.clear()
            membersList.addAll(tempMembers)
            mListener?.participantChange()
        }
    }

    /**
     * Connects with the configured URL and token, then applies the initial microphone and camera
     * states. Any Throwable is only printed, so if connect throws, neither state is applied.
     */
    private suspend fun connectToRoom() {
        try {
            room.connect(
                url = MeetingConfig.MEETING_WS_URL,
                token = MeetingConfig.MEETING_TOKEN
            )
            room.localParticipant.setMicrophoneEnabled(audioOpen)
            room.localParticipant.setCameraEnabled(videoOpen)
        } catch (e: Throwable) {
            e.printStackTrace()
        }

    }

    /**
     * Channel id "jmeeting" must match the channel created in startNotification on Android O and
     * above. Tapping the notification opens MeetingRoomKitActivity.
     */
    @SuppressLint("UnspecifiedImmutableFlag")
    private fun createForegroundNotification(liveName: String?): Notification {
        val builder = NotificationCompat.Builder(applicationContext, "jmeeting")
            .setSmallIcon(R.mipmap.ic_jmeeting_logo)
            .setContentTitle(liveName)
            .setContentText("视频会议中")
            .setContentIntent(
                PendingIntent.getActivity(
                    this,
                    1,
                    Intent(
                        this,
                        MeetingRoomKitActivity::class.java
                    ),
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setOngoing(true)
        return builder.build()
    }

    private fun startNotification(content: String?) {
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // From Android O a notification is posted only through an existing channel. Creating a
        // channel that already exists just updates its name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel("jmeeting","meeting", NotificationManager.IMPORTANCE_DEFAULT).also {
                notificationManager.createNotificationChannel(it)
            }
        }

        val notification = createForegroundNotification(content)
        // 设置为前台服务
        startForeground(111, notification)
        // Reposts under the same id 111 that startForeground used, so it replaces the notification
        // rather than adding a second one.
        notificationManager.notify(111, notification)
    }

    /**
     * Only one listener is held, and every callback is a safe call that is skipped while it is
     * null.
     */
    fun setServiceListener(listener: IServiceCallback) {
        mListener = listener
    }

    fun removeServiceListener() {
        mListener = null
    }

    /**
     * @param enabled true:mineAudio true
     */
    internal fun setAudioEnable(enabled: Boolean) {
        mFloatingLayout?.findViewById<TextView>(R.id.tv_mini_audio)?.apply {
            text = if (enabled) "静音自己" else "解除静音"
        }
        mFloatingLayout?.findViewById<FShapeLinearLayout>(R.id.ll_mini_toggle_audio)?.apply {
            isSelected = !enabled
            // On click, the microphone is set from the pre-flip isSelected and then the toggle
            // flips. For example, when selected (muted), the tap enables the microphone, clears
            // isSelected and shows "静音自己".
            setOnClickListener { view ->
                // 防止重复点击
                val currentTimeMillis = System.currentTimeMillis()
                // Taps closer together than 500 ms are ignored, except on Checkable views, which
                // always pass.
                if (currentTimeMillis - view.lastClickTime > 500L || view is Checkable) {
                    view.lastClickTime = currentTimeMillis
                    launch {
                        room.localParticipant.setMicrophoneEnabled(isSelected)
                    }
                    isSelected = !isSelected
                    mFloatingLayout?.findViewById<TextView>(R.id.tv_mini_audio)?.text =
                        if (!isSelected) "静音自己" else "解除静音"
                }
            }
        }

    }

    /**
     * An overlay window 92 × 163 dp. It cannot take focus, lets touches outside it reach the
     * windows behind, and can be laid out over the status bar area. Android O and above require
     * TYPE_APPLICATION_OVERLAY, and older versions use TYPE_PHONE.
     */
    private fun getLayoutParams(): WindowManager.LayoutParams {
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.type =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_PHONE
        //FLAG_NOT_FOCUSABLE 不可聚焦
        //FLAG_NOT_TOUCH_MODAL 不影响后面的事件
        //FLAG_LAYOUT_IN_SCREEN 全屏，不添加的话，window会被移到status bar下方
        layoutParams.flags =
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR or WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
        layoutParams.width = 92.dp2px.toInt()
        layoutParams.height = 163.dp2px.toInt()
        layoutParams.format = PixelFormat.RGBA_8888
        return layoutParams
    }

    /**
     * Prepares the overlay window without attaching it; showSuspendedWindow calls addView later.
     */
    private fun initWindow() {
        winManager = application.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wmParams = getLayoutParams()
        wmParams!!.gravity = Gravity.START or Gravity.TOP
        // With START|TOP gravity, an x equal to the display width puts the window's left edge at
        // the screen's right side; y is 210 px from the top.
        wmParams!!.x = winManager!!.defaultDisplay.width
        wmParams!!.y = 210
        inflater = LayoutInflater.from(applicationContext)
        mFloatingLayout = inflater!!.inflate(R.layout.remoteview, null)

    }
    /**
     * A tap on the mini list hides the overlay and brings MeetingRoomKitActivity forward. Because
     * FloatingListener consumes ACTION_DOWN, such taps arrive only through its performClick on
     * ACTION_UP.
     */
    private fun initFloating() {
        miniRecyclerView = mFloatingLayout?.findViewById<RecyclerView>(R.id.mini_view)?.apply {
            layoutManager = LinearLayoutManager(this@MeetingService, LinearLayoutManager.HORIZONTAL, false)
            adapter = miniAdapter
            setOnClickListener { view ->
                // 防止重复点击
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - view.lastClickTime > 500L || view is Checkable) {
                    view.lastClickTime = currentTimeMillis
                    hideSuspendedWindow()
                    startActivity(Intent(this@MeetingService, MeetingRoomKitActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                }
            }
            setOnTouchListener(FloatingListener())
        }
    }


    /**
     * 显示小窗
     */
    fun showSuspendedWindow(isSpeaking: Boolean) {
        Log.i(TAG, "showSuspendedWindow: ")
        MeetingConfig.mIsSmall = true
        // 将悬浮窗控件添加到WindowManager窗口中
        winManager?.addView(mFloatingLayout, wmParams)
        val temp = listOf(ParticipantItem(room,myId,liveCreatorId,room.localParticipant,micStatus = true,isShareScreening = isSpeaking))
        setAudioEnable(!(room.localParticipant.getTrackPublication(Track.Source.MICROPHONE)?.muted ?: true))
        miniAdapter.addAll(temp)

    }

    /**
     * 隐藏小窗
     */
    fun hideSuspendedWindow() {
        Log.i(TAG, "hideSuspendedWindow: ")
        MeetingConfig.mIsSmall = false
        // 移除悬浮窗口
        winManager?.removeView(mFloatingLayout)
        miniAdapter.clear()
    }

    /**
     * Moves the overlay by the delta since the last touch point and treats a gesture as a tap when
     * it ends within 500 ms and has not moved far.
     */
    inner class FloatingListener : View.OnTouchListener {
        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // 记录按下时的坐标
                    mStartX = event.rawX.toInt()
                    mStartY = event.rawY.toInt()
                    mStopX = mStartX
                    mStopY = mStartY
                    isMoveing = false
                    clickTime = System.currentTimeMillis()
                    return true
                }
                MotionEvent.ACTION_MOVE -> {
                    // 移动的偏移量，实时更新
                    val moveX = event.rawX.toInt() - mStopX
                    val moveY = event.rawY.toInt() - mStopY
                    // 重置坐标值更新移动
                    wmParams!!.x += moveX
                    wmParams!!.y += moveY
                    // 刷新项目布局
                    winManager!!.updateViewLayout(mFloatingLayout, wmParams)
                    // 重值按下的位置
                    mStopX = event.rawX.toInt()
                    mStopY = event.rawY.toInt()
                    val moveDX = mStopX - mStartX
                    val moveDY = mStopY - mStartY
                    //还不能准确区分是拖动大还是点击大
                    val abs = Math.sqrt((moveDX * moveDX + moveDY * moveDY).toDouble())
                    // The distance is measured from the down point and recomputed on every move,
                    // so dragging back near the start clears the flag. For example, a move from
                    // (100,100) to (112,116) gives exactly 20, which is not a drag.
                    isMoveing = abs > 20
                }
                MotionEvent.ACTION_UP -> {
                    // 区分点击事件和触摸
                    if (System.currentTimeMillis() - clickTime <= 500 && !isMoveing) {
                        miniRecyclerView?.performClick()
                    }
                    return true
                }
            }
            // ACTION_MOVE and any other action fall through to false.
            return false
        }
    }


    /**
     * Expects a JSON object whose "data" object holds "event" and "liveId". Without "data" it
     * returns, and unknown events are ignored.
     */
    internal fun handleMeesage(msgStr:String){
        try {
            val reader = JSONObject(msgStr)
            val data = reader.optJSONObject("data")?:return
            val messageLiveId = data.optString("liveId")
            when(data.optString("event")){
                "close"->{ //关闭会议
                    if (liveId!=messageLiveId) return
                    mListener?.close()
                    // The service stops itself for "close" only while the mini window is shown.
                    if (MeetingConfig.mIsSmall){
                        Toast.makeText(FUtils.app, "会议已结束", Toast.LENGTH_SHORT).show()
                        stopSelf()
                    }
                }
                "invite"->{ //邀请上麦
                    if (liveId!=messageLiveId) return
                    mListener?.invite()
                }
                "mute","muteAll"->{ //禁言
                    // The mini-window label switches to unmuted before the liveId check, so it
                    // changes for any liveId; only the listener call is filtered. The microphone
                    // itself is not touched here.
                    setAudioEnable(false)
                    if (liveId!=messageLiveId) return
                    mListener?.setMute()
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }


}
