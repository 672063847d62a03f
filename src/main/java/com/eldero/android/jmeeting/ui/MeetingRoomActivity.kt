/*
 * Runs the in-call meeting screen over WebRTC. It reads the meeting from the launch bundle, joins
 * the room through MeetingManager, publishes the local stream through a
 * PublishStreamSufaceViewRenderer and plays each present member through a
 * PlayStreamSufaceViewRenderer. Every participant gets a tile in llContainer, and the one named by
 * centerDisplay is also drawn large in flCurrentVideoView by a separate SurfaceViewRenderer fed
 * from the same video track. membersList is the shared state: the IViewCallback methods first
 * update a member's state and audio and video flags there, then repaint tiles, center view and
 * counters from it. A fresh accept-meeting result tears down every renderer and tile and rebuilds
 * them with startCall, and the screen can shrink into a draggable mini window.
 */
package com.eldero.android.jmeeting.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import coil.load
import coil.transform.CircleCropTransformation

import com.eldero.android.product.R
import com.eldero.android.jmeeting.base.BaseActivity
import com.eldero.android.jmeeting.bean.MemberBean
import com.eldero.android.jmeeting.config.MeetingConfig
import com.eldero.android.jmeeting.databinding.ActivityMeetingRoomBinding
import com.eldero.android.jmeeting.listener.IConnectEvent
import com.eldero.android.jmeeting.listener.IViewCallback
import com.eldero.android.jmeeting.manager.MeetingManager
import com.eldero.android.jmeeting.utils.BarUtils
import com.eldero.android.jmeeting.utils.changeTimeFormat
import com.eldero.android.jmeeting.utils.getDp2px
import com.eldero.android.jmeeting.utils.getScreenHeight
import com.eldero.android.jmeeting.utils.getScreenWidth
import com.eldero.android.jmeeting.utils.getStatusBarHeight
import com.eldero.android.jmeeting.utils.WebrtcUtils
import com.eldero.android.jmeeting.viewmodel.MeetingRoomViewModel
import com.eldero.android.jmeeting.widget.dialog.FTipDialog
import com.eldero.android.jmeeting.widget.indicators.AVLoadingIndicatorView
import com.eldero.android.jmeeting.widget.round.FShapeRelativeLayout
import com.eldero.android.jmeeting.widget.round.builder.CustomBuilder
import com.eldero.android.jmeeting.widget.webrtc.BaseStreamSurfaceViewRenderer
import com.eldero.android.jmeeting.widget.webrtc.PlayStreamSufaceViewRenderer
import com.eldero.android.jmeeting.widget.webrtc.PublishStreamSufaceViewRenderer

import org.webrtc.EglBase
import org.webrtc.PeerConnectionFactory
import org.webrtc.RendererCommon
import org.webrtc.SurfaceViewRenderer
import org.webrtc.VideoTrack

import kotlin.math.abs
import kotlin.math.sqrt

class MeetingRoomActivity : BaseActivity<ActivityMeetingRoomBinding, MeetingRoomViewModel>(),
    IViewCallback {

    private var roomId: String = ""
    override var myId: String = ""
    var liveSponsorId: String = "" //房主
    var liveSponsorName: String = "" //房主
    var liveId: String = ""
    var liveName: String = ""
    /**
     * 1 is the video-call case; initStateAndNum treats any other value as audio only, and
     * initCenterView shows only the avatar for 0.
     */
    var liveType: Int = 1
    private var membersList: ArrayList<MemberBean> = arrayListOf()
    /**
     * Id of the member drawn in the large center view; initMineView resets it to myId, and tile
     * borders are highlighted by comparing against it.
     */
    var centerDisplay: String = ""
    /**
     * Renderer per user id, with the own publisher under myId and one player per other member;
     * entries are released and removed when a member leaves, and all are cleared on rebuild or
     * hang-up.
     */
    val _videoViews: MutableMap<String, BaseStreamSurfaceViewRenderer> = mutableMapOf()
    /**
     * Inflated tile per user id in llContainer; initScrollView reuses an existing entry instead of
     * inflating a second tile for the same id.
     */
    val itemViews: MutableMap<String, View> = mutableMapOf()
    private lateinit var peerConnectionFactory: PeerConnectionFactory
    private lateinit var rootEglBase: EglBase

    //会议开始时间
    var startTime = 0L
    /**
     * Seconds elapsed since startTime, shown in tvMeetingTime and advanced by one on each tick.
     */
    private var callDuration = 0L
    /**
     * Message 101 is a self-rescheduling tick: each delivery adds one second and posts the next
     * 101 a second later, so the clock runs until onDestroy removes all messages. initData posts
     * the first tick at once, so a meeting started 90 s earlier shows 90 and then 91 almost
     * immediately.
     */
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                101 -> {
                    callDuration++
                    binding.tvMeetingTime.text = changeTimeFormat(callDuration)
                    mHandler.sendEmptyMessageDelayed(101, 1000)


                }
            }
        }
    }
    private lateinit var audioManager: AudioManager
    /**
     * Own microphone and camera state, seeded from the launch bundle and overwritten by each
     * accept-meeting result.
     */
    private var openVoice = false
    private var openCamera = false

    /**
     * Large-view renderer; addCenterSurfaceView releases and replaces it each time it runs.
     */
    private var centerRenderer: SurfaceViewRenderer? = null


    private var isFirstCall = true
    var fragment: AddMemberFragment? = null
    private lateinit var loadingDialog: FTipDialog
    /**
     * Bitrate cap passed to every renderer's init; the bundle default is 300 * 1000.
     */
    private var maxBitrateBps = 0
    /**
     * Own publishing renderer, kept so the mini preview, the center view and camera switching can
     * reach its video track.
     */
    private var publishRenderer: PublishStreamSufaceViewRenderer? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigning flags replaces any flags already set, so keep-screen-on is added afterwards;
        // FLAG_NOT_TOUCH_MODAL lets touches outside the window reach what lies behind it, which
        // matters once the window is shrunk to the mini view.
        window.attributes.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onCreate(savedInstanceState)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A relaunch into the existing instance is handled exactly like a tap on the root view,
        // through its SingleClickListener.
        binding.root.performClick()
    }

    override fun initView() {
        BarUtils.setStatusBarColor(this, Color.parseColor("#222329"), false)
        // The shared EGL context is created here, before initData builds any renderer that needs
        // eglBaseContext.
        rootEglBase = EglBase.create()
        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        binding.llMute.setOnClickListener(SingleClickListener(binding.llMute, this))
        binding.llCamera.setOnClickListener(SingleClickListener(binding.llCamera, this))
        // audioManager must be assigned above before this call because toggleSpeaker uses it at
        // once; the call starts on the loudspeaker.
        toggleSpeaker(true)
        binding.ivAnwserMode.setOnClickListener(SingleClickListener(binding.ivAnwserMode, this))
        binding.ivSwitchCamera.setOnClickListener(SingleClickListener(binding.ivSwitchCamera, this))
        binding.llMembers.setOnClickListener(SingleClickListener(binding.llMembers, this))
        binding.tvExit.setOnClickListener(SingleClickListener(binding.tvExit, this))
        // 初始化小窗
        initMiniWindow()
        // Shown when joinRoom succeeds or the own user is reported as left, and dismissed by the
        // publish callback in initMineView.
        loadingDialog =
            FTipDialog.Builder(this@MeetingRoomActivity).setIconType(1)
                .setTipWord("等待重连").create()

    }

    //最大可拖动的横纵坐标
    var maxLpX = 0
    var maxLpY = 0
    /**
     * Time of the last press in mini mode; the tap check on release measures against it.
     */
    private var clickTime = 0L
    private fun initMiniWindow() {
        // Half the screen width left over after the mini window; with a 1080 px screen and
        // getDp2px(116) returning 348, the window may move up to 366 px either way.
        maxLpX =
            (getScreenWidth() - getDp2px(116)) / 2//小窗总宽度（边距+内边距）
        // Same bound vertically, also subtracting the status bar height from the screen height.
        maxLpY =
            (getScreenHeight() - getDp2px(187) - getStatusBarHeight()) / 2//小窗总长度（边距+内边距）
        binding.ivMinimizeWindows.setOnClickListener(
            SingleClickListener(
                binding.ivMinimizeWindows, this
            )
        )
        binding.root.setOnClickListener(SingleClickListener(binding.root, this))
        // Moves the window in mini mode; in every mode, a quick release without dragging is turned
        // into a click through performClick.
        binding.root.setOnTouchListener(object : View.OnTouchListener {
            var mStartX = 0f
            var mStartY = 0f
            var mLastTx = 0f
            var mLastTy = 0f
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                //rawX/rawY 为相对于屏幕左上角的坐标值
                when (event.action) {
                    // Returning true on down keeps the rest of the gesture coming to this
                    // listener.
                    MotionEvent.ACTION_DOWN -> {
                        mStartX = event.rawX
                        mStartY = event.rawY
                        mLastTx = mStartX
                        mLastTy = mStartY
                        isMoveing = false
                        // clickTime is refreshed only in mini mode, so releases outside it are
                        // measured against the last mini-mode press.
                        if (MeetingConfig.mIsSmall)
                            clickTime = System.currentTimeMillis()


                        return true
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // Deltas are taken from the previous event, so the window follows the
                        // finger step by step instead of jumping to an absolute position.
                        val tx = event.rawX - mLastTx
                        val ty = event.rawY - mLastTy
                        mLastTx = event.rawX
                        mLastTy = event.rawY

                        if (MeetingConfig.mIsSmall) {
                            // A drag counts as movement once the pointer is more than 20 px from
                            // where it went down; a shift of 12 px right and 18 px down gives
                            // about 21.6 and suppresses the click.
                            isMoveing = sqrt(((mLastTx - mStartX) * (mLastTx - mStartX)
                                    + (mLastTy - mStartY) * (mLastTy - mStartY)).toDouble()) > 20.0

                            val x: Int
                            val y: Int
                            val params = window.attributes
                            x = (params.x + tx).toInt()
                            y = (params.y + ty).toInt()
                            // The whole step is dropped when either axis would leave its bound, so
                            // the window stops short of the edge instead of being clamped to it.
                            if (abs(x) <= maxLpX && abs(y) <= maxLpY) {
                                params.x = x
                                params.y = y
                                window.attributes = params
                            }
                        }
                        return false
                    }
                    MotionEvent.ACTION_UP -> {
                        // A release within 500 ms of the press and with no drag is treated as a
                        // tap.
                        if (System.currentTimeMillis() - clickTime <= 500 && !isMoveing) {
                            binding.root.performClick()
                        }
                        return true
                    }
                    MotionEvent.ACTION_CANCEL -> {
                        return true
                    }
                }
                return false
            }
        })

        binding.llMiniToggleAudio.setOnClickListener(
            SingleClickListener(
                binding.llMiniToggleAudio, this
            )
        )
    }

    private var miniRenderer: SurfaceViewRenderer? = null
    fun showMiniView(isSmall: Boolean) {
        // Kept globally in MeetingConfig so the touch handler sees the current mode; hangUp and
        // onDestroy reset it to false.
        MeetingConfig.mIsSmall = isSmall
        binding.root.setBackgroundColor(if (isSmall) Color.WHITE else Color.parseColor("#222329"))
        binding.roomTopbar.visibility = if (isSmall) View.GONE else View.VISIBLE
        binding.clMemberContainer.visibility = if (isSmall) View.GONE else View.VISIBLE
        binding.groupBtns.visibility = if (isSmall) View.GONE else View.VISIBLE
        binding.flAddFragment.visibility = if (isSmall) View.GONE else View.VISIBLE
        binding.llMiniWindows.visibility = if (isSmall) View.VISIBLE else View.GONE

        if (isSmall) {
            BarUtils.hideStatusBar(this, false)
            // Without exactly one own entry in membersList, the mini avatar, audio state and
            // preview are left unset; singleOrNull also gives null when the id appears twice.
            val myBean = membersList.singleOrNull { it.userId == myId } ?: return
            binding.ivMiniAvatar.load(myBean.icon) {
                transformations(CircleCropTransformation())
                error(R.drawable.ic_default_oval_avatar)
            }
            // The mini audio toggle copies the main mute button, where selected means muted.
            binding.ivMiniAudio.isSelected = binding.llMute.isSelected
            binding.tvMiniAudio.text = if (binding.llMute.isSelected) "解除静音" else "静音自己"

            //视频通话
            if (liveType == 1 && myBean.videoOpen) {
                // A new renderer is built each time the window shrinks, fed from the publisher's
                // video track and mirrored to match the current camera facing.
                miniRenderer = SurfaceViewRenderer(this).apply {
                    layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    init(rootEglBase.eglBaseContext, null)
                    setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT)
                    setMirror(isFrontCamera)
                    publishRenderer?.videoTrack?.addSink(this)
                }
                binding.flMiniVideo.addView(miniRenderer)
            }
        } else {
            BarUtils.setStatusBarColor(this, Color.parseColor("#222329"), false)
            // Restoring the full view releases the preview and drops the reference, so the next
            // shrink builds a fresh one.
            miniRenderer?.let {
                it.release()
                binding.flMiniVideo.removeView(it)
                miniRenderer = null
            }
        }
    }

    override fun initData() {
        // Keys must match those written by start; missing values fall back to empty strings,
        // liveType 0, the current time as start and 300 * 1000 bps.
        intent.getBundleExtra("meetingBundle")?.let {
            roomId = it.getString("roomId", "")
            myId = it.getString("myId", "")
            liveId = it.getString("liveId", "")
            MeetingConfig.liveId = liveId
            liveSponsorId = it.getString("liveSponsorId", "")
            liveSponsorName = it.getString("liveSponsorName", "")
            liveName = it.getString("liveName", "")
            liveType = it.getInt("liveType", 0)
            startTime = it.getLong("startTime", System.currentTimeMillis())
            membersList = it.getParcelableArrayList("membersList") ?: arrayListOf()
            openVoice = it.getBoolean("openVoice", false)
            openCamera = it.getBoolean("openCamera", false)
            maxBitrateBps = it.getInt("maxBitrateBps", 300 * 1000)
        }
        binding.tvMeetingTitle.text = liveName
        // Whole seconds since the start; a startTime 125 000 ms ago gives 125.
        callDuration = ((System.currentTimeMillis() - startTime) / 1000)
        //开始时间
        binding.tvMeetingTime.text = changeTimeFormat(callDuration)
        mHandler.sendEmptyMessage(101)
        //成员列表
        initStateAndNum()
        // On a successful connection the reconnect dialog is shown and the view model is asked to
        // accept the meeting; its answer arrives through acceptMeetingBean below.
        MeetingManager.instance.joinRoom(this, object : IConnectEvent {
            override fun onSuccess() {
                loadingDialog.show()
                viewModel.requestAcceptMeeting(myId, liveId)
            }

            override fun onFailed(msg: String) {

            }
        })
        //会议逻辑
        peerConnectionFactory =
            WebrtcUtils.createConnectionFactory(this, rootEglBase.eglBaseContext)
        startCall()

        //接听状态
        viewModel.isLeaveMeeting.observe(this) {
            // Any emission on these two LiveData ends the call; hangUp ignores repeated calls.
            hangUp()
        }
        viewModel.isCloseMeeting.observe(this) {
            exitMeeting()
        }

        viewModel.statusBean.observe(
            this
        ) {
            // statusBean carries the own audio and video state.
            setAudioAndVideoState(myId, it.audioOpen, it.videoOpen)
        }
        viewModel.acceptMeetingBean.observe(this) {
            // A null accept result ends the call instead of rebuilding it.
            if (it == null) {
                hangUp()
                return@observe
            }
            //同步会议成员列表
            val memberList: ArrayList<MemberBean> = it.webrtcCallLink.userBeanList as ArrayList<MemberBean>
            val myMemberBean = memberList.singleOrNull { member -> member.userId == myId }
            //会议逻辑
            liveSponsorId = it.liveInfo.liveSponsorId
            liveSponsorName = it.liveInfo.liveSponsorName
            // The accepted list replaces membersList, so later lookups by id use the server's
            // member objects.
            membersList = memberList
            openVoice = myMemberBean?.audioOpen ?: false
            openCamera = myMemberBean?.videoOpen ?: false
            maxBitrateBps = it.liveInfo.maxBitrateBps


            // Teardown before the rebuild: every renderer is released and forgotten and all tiles
            // are removed, so startCall starts from empty maps and adds the own tile first.
            initStateAndNum()
            for (mSurfaceViews in _videoViews.values) {
                mSurfaceViews.release()
            }
            centerRenderer?.release()
            miniRenderer?.release()
            _videoViews.clear()
            itemViews.clear()
            binding.llContainer.removeAllViews()
            // The center container keeps its renderer at index 1, between two fixed children; a
            // third child means a renderer is present.
            if (binding.flCurrentVideoView.childCount > 2) {
                binding.flCurrentVideoView.removeViewAt(1)
            }
            if (miniRenderer != null) {
                binding.flMiniVideo.removeView(miniRenderer)
            }

            startCall()
        }
    }

    private fun initStateAndNum() {
        // On llMute and llCamera, selected means off.
        binding.llMute.isSelected = !openVoice
        binding.tvMuteState.text = if (binding.llMute.isSelected) "解除静音" else "静音"
        if (liveType == 1) {
            binding.llCamera.isEnabled = true
            binding.llCamera.isSelected = !openCamera
            binding.tvCameraState.text = if (binding.llCamera.isSelected) "开摄像头" else "关摄像头"
        } else {
            // Audio-only meetings show the camera as off and unusable.
            binding.llCamera.isEnabled = false
            binding.llCamera.isSelected = true
            binding.ivCameraState.setImageResource(R.drawable.ic_hold_meeting_camera_unuseful)
            binding.tvCameraState.text = "开摄像头"
        }

        showMembersNum()
    }


    /**
     * The own view is built before the members' views, so the own stream is centered and its tile
     * is first.
     */
    private fun startCall() {
        //webrtc
        initMineView()

        initMembersView(membersList)
        isFirstCall = false
    }

    private fun initMineView() {
        // Every start or restart centers the view on the own user.
        centerDisplay = myId
        val mineView = PublishStreamSufaceViewRenderer(this)
        // Video is published only when liveType is 1.
        mineView.setVideoEnable(liveType == 1)
        mineView.init(rootEglBase.eglBaseContext, peerConnectionFactory, maxBitrateBps)
        mineView.setRoomInfo(roomId, myId)
        mineView.setPublishAudioAndVideoState(openVoice, openCamera)
        mineView.publishStream { loadingDialog.dismiss() }
        mineView.toggleVoice(openVoice)
        _videoViews[myId] = mineView
        // The own tile is not passed as anchor, so it is appended; being the first added, it sits
        // at index 0.
        initScrollView(myId, mineView, false)
        initCenterView(mineView.videoTrack)
        publishRenderer = mineView
    }


    private fun initMembersView(membersList: ArrayList<MemberBean>) {
        for (member in membersList) {
            // The own user already has a tile from initMineView.
            if (member.userId == myId) {
                continue
            }
            initMemberView(member)
        }
    }

    private fun initMemberView(member: MemberBean) {
        // Only members in state 1 get a player renderer; the others get a tile showing their
        // avatar and status.
        if (member.state == 1) {
            //如果在会中则拉流
            val sv = initPlayStreamSufaceView(member.userId, member.publishing)
            initScrollView(member.userId, sv, member.userId == liveSponsorId)
        } else {
            initScrollView(member.userId, null, member.userId == liveSponsorId)
        }
    }


    //初始化拉流
    private fun initPlayStreamSufaceView(
        userId: String, publishing: Boolean
    ): BaseStreamSurfaceViewRenderer {
        // Reuses the renderer already stored for the id, so a repeated join does not create a
        // second player; a new player starts at once only if the member is publishing, otherwise
        // playStream(userId) starts it later.
        return if (_videoViews[userId] != null) {
            _videoViews[userId]!!
        } else {
            val mSurfaceView = PlayStreamSufaceViewRenderer(this)
            mSurfaceView.init(rootEglBase.eglBaseContext, peerConnectionFactory, maxBitrateBps)
            mSurfaceView.setRoomInfo(roomId, userId)
            if (publishing) {
                mSurfaceView.playStream()
            }
            _videoViews[userId] = mSurfaceView
            mSurfaceView
        }

    }

    //流容器，及对应的拉流
    private fun initScrollView(
        display: String, renderer: BaseStreamSurfaceViewRenderer?, isAnchor: Boolean
    ) {
        var itemView = itemViews[display]
        if (itemView == null) {
            itemView = LayoutInflater.from(this@MeetingRoomActivity)
                .inflate(R.layout.layout_all_video_view, binding.llContainer, false)
            // The sponsor's tile goes to index 1, right after the first tile; this needs at least
            // one child already in llContainer.
            if (isAnchor) {
                binding.llContainer.addView(itemView, 1)
            } else {
                binding.llContainer.addView(itemView)
            }
            itemViews[display] = itemView
        }

        val videoRl: FShapeRelativeLayout = itemView!!.findViewById(R.id.rl_video_item)
        val duixiangmingcheng: TextView = itemView.findViewById(R.id.tv_member_name)
        val morentouxiang: ImageView = itemView.findViewById(R.id.iv_member_avatar)
        val anchor: TextView = itemView.findViewById(R.id.tv_anchor)
        val jingyin: ImageView = itemView.findViewById(R.id.iv_item_audio)
        val lianxizhong: RelativeLayout = itemView.findViewById(R.id.rl_state)
        val status: TextView = itemView.findViewById(R.id.tv_state)
        val loadingState: AVLoadingIndicatorView = itemView.findViewById(R.id.loading_state)
        setChooseViewBorder(videoRl, display == centerDisplay)

        // When the id is not found exactly once in membersList, the tile keeps only layout
        // defaults and gets no click listener.
        val memberBean = membersList.singleOrNull { it.userId == display } ?: return
        morentouxiang.load(memberBean.icon) {
            transformations(CircleCropTransformation())
            error(R.drawable.ic_default_oval_avatar)
        }
        anchor.visibility = if (display == liveSponsorId) View.VISIBLE else View.GONE
        duixiangmingcheng.text = if (display == myId) "我" else memberBean.name
        jingyin.isSelected = !memberBean.audioOpen
        // The tile's container holds two fixed children; a renderer is inserted at index 1 only
        // when none is there yet, so a reused tile never gets a second renderer.
        if (renderer != null && videoRl.childCount == 2) {
            videoRl.addView(renderer, 1)
            renderer.visibility = if (memberBean.videoOpen) View.VISIBLE else View.GONE
        }
        // The avatar is hidden only while the member is in the meeting with video on.
        morentouxiang.visibility =
            if (memberBean.videoOpen && memberBean.state == 1) View.GONE else View.VISIBLE
        itemView.setOnClickListener(
            SingleClickListener(
                itemView, this, display, videoRl
            )
        )
        // The own tile never shows the status overlay.
        if (display == myId) {
            lianxizhong.visibility = View.GONE
            return
        }

        // State 0 shows the overlay with a spinner, 1 hides it, and 2 and 3 show it with a status
        // text; any other value leaves the overlay as it was.
        when (memberBean.state) {
            0 -> {
                lianxizhong.visibility = View.VISIBLE
                loadingState.smoothToShow()
                status.visibility = View.GONE
            }

            1 -> {
                lianxizhong.visibility = View.GONE
                loadingState.smoothToHide()
            }

            2 -> {
                lianxizhong.visibility = View.VISIBLE
                loadingState.smoothToHide()
                status.visibility = View.VISIBLE
                status.text = "已离开"
            }

            3 -> {
                lianxizhong.visibility = View.VISIBLE
                loadingState.smoothToHide()
                status.visibility = View.VISIBLE
                status.text = "对方忙"
            }
        }

    }

    fun initCenterView(videoTrack: VideoTrack?) {
        // Makes no changes when the centered id is not found exactly once in membersList.
        val memberBean = membersList.singleOrNull { it.userId == centerDisplay } ?: return
        binding.ivCenterAvatar.load(memberBean.icon) {
            transformations(CircleCropTransformation())
            error(R.drawable.ic_default_oval_avatar)
        }
        binding.tvAnchor.visibility = if (centerDisplay == liveSponsorId) View.VISIBLE else View.GONE

        // liveType 0 shows only the avatar and hides the camera switch; other types rebuild the
        // center renderer and pick video or avatar by the member's videoOpen.
        if (liveType == 0) {
            binding.ivCenterAvatar.visibility = View.VISIBLE
            binding.ivSwitchCamera.visibility = View.GONE
        } else {
            addCenterSurfaceView(videoTrack)
            centerRenderer?.visibility = if (memberBean.videoOpen) View.VISIBLE else View.GONE
            binding.ivCenterAvatar.visibility =
                if (memberBean.videoOpen) View.GONE else View.VISIBLE
            // Camera switching is offered only when the own stream is centered and its video is
            // on.
            binding.ivSwitchCamera.visibility =
                if (!memberBean.videoOpen || centerDisplay != myId) View.GONE else View.VISIBLE
        }
        binding.tvCenterMemberName.text = if (centerDisplay == myId) "我" else memberBean.name
        binding.ivCenterAudio.isSelected = !memberBean.audioOpen
    }

    private fun addCenterSurfaceView(videoTrack: VideoTrack?) {
        if (centerRenderer != null) {
            centerRenderer!!.release()
        }
        val centerDisPlayView = SurfaceViewRenderer(this)
        centerDisPlayView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
        )
        // Initialised on the shared EGL context with a null events observer.
        centerDisPlayView.init(rootEglBase.eglBaseContext, null)
        centerDisPlayView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT)
        // Only the own stream is mirrored, following the current camera facing.
        if (centerDisplay == myId) {
            centerDisPlayView.setMirror(isFrontCamera)
        }

        // A null track leaves the new renderer without frames.
        videoTrack?.addSink(centerDisPlayView)
        centerRenderer = centerDisPlayView
        // Removes the previous renderer at index 1 before inserting the new one there, so the
        // container holds at most one.
        if (binding.flCurrentVideoView.childCount > 2) {
            binding.flCurrentVideoView.removeViewAt(1)
        }

        binding.flCurrentVideoView.addView(centerDisPlayView, 1)
    }

    fun setChooseViewBorder(videoRl: FShapeRelativeLayout, isChoose: Boolean) {
        // The stroke is blue for the centered tile and grey for the others, over the same grey
        // fill and radius.
        val b = videoRl.builder.setStrokeWidth(getDp2px(1))
            .setStrokeColor(Color.parseColor(if (isChoose) "#1677FF" else "#3A3A3A"))
            .setSolidColor(Color.parseColor("#3A3A3A")).setRadius(getDp2px(4))
        videoRl.builder = b as CustomBuilder
    }

    /**
     * Marks the member as in the meeting, refreshes the count and, for other users, puts a player
     * renderer into their tile.
     */
    override fun joinRoom(bean: MemberBean) {
        val memberBean = membersList.singleOrNull { it.userId == bean.userId }
        memberBean?.let {
            it.state = 1
        }
        showMembersNum()
        if (bean.userId == myId) {
            return
        }
        showMembersNum()
        // The renderer is created or reused even when no tile exists; in that case it stays in
        // _videoViews without being shown.
        val sv = initPlayStreamSufaceView(bean.userId, bean.publishing)
        val itemView = itemViews[bean.userId] ?: return
        val videoRl: FShapeRelativeLayout = itemView.findViewById(R.id.rl_video_item)
        val morentouxiang: ImageView = itemView.findViewById(R.id.iv_member_avatar)
        val lianxizhong: RelativeLayout = itemView.findViewById(R.id.rl_state)
        lianxizhong.visibility = View.GONE
        // Replaces any renderer already at index 1.
        if (videoRl.childCount > 2) {
            videoRl.removeViewAt(1)
        }
        videoRl.addView(sv, 1)
        sv.visibility = if (bean.videoOpen) View.VISIBLE else View.GONE
        morentouxiang.visibility = if (bean.videoOpen) View.GONE else View.VISIBLE
    }

    /**
     * Unknown members are appended and known ones take the incoming state; either way the tile is
     * built or refreshed through initMemberView with the incoming bean.
     */
    override fun addMembersView(list: List<MemberBean>) {
        for (member in list) {
            val isFound = membersList.singleOrNull { it.userId == member.userId }
            if (isFound == null) {
                membersList.add(member)
            } else {
                isFound.state = member.state

            }
            initMemberView(member)
        }

        showMembersNum()

    }


    /**
     * Marks the member as publishing and, if a player exists, starts playback; without a player,
     * the flag makes initPlayStreamSufaceView start it later.
     */
    override fun playStream(
        userId: String
    ) {
        val memberBean = membersList.singleOrNull { it.userId == userId }
        memberBean?.let {
            it.publishing = true
        }
        val playView = _videoViews[userId]
        if (playView != null && playView is PlayStreamSufaceViewRenderer) {
            playView.playStream()
        }
    }

    // 是否离开会议
    override fun showLeaveView(userId: String, state: Int) {
        // A leave report for the own id is treated as a lost connection: the reconnect dialog is
        // shown and the meeting is accepted again, which rebuilds the room through
        // acceptMeetingBean.
        if (userId == myId) {
            loadingDialog.show()
            viewModel.requestAcceptMeeting(myId, liveId)
            return
        }
        val memberBean = membersList.singleOrNull { it.userId == userId }
        memberBean?.let {
            it.state = state
        }
        showMembersNum()
        val itemView = itemViews[userId]
        itemView?.let {
            val videoRl: FShapeRelativeLayout = it.findViewById(R.id.rl_video_item)
            val morentouxiang: ImageView = it.findViewById(R.id.iv_member_avatar)
            val lianxizhong: RelativeLayout = it.findViewById(R.id.rl_state)
            val status: TextView = it.findViewById(R.id.tv_state)
            val loadingState: AVLoadingIndicatorView = it.findViewById(R.id.loading_state)
            lianxizhong.visibility = View.VISIBLE
            // Only states 0 and 2 set the overlay contents; other states show the overlay as it
            // was last set.
            when (state) {
                0 -> {
                    loadingState.smoothToShow()
                    status.visibility = View.GONE
                }

                2 -> {
                    loadingState.smoothToHide()
                    status.visibility = View.VISIBLE
                    status.text = "已离开"
                }

            }

            // Takes the renderer out of the tile so the avatar shows instead.
            if (videoRl.childCount > 2) {
                videoRl.removeViewAt(1)
            }
            morentouxiang.visibility = View.VISIBLE
        }


        // The renderer is released and dropped, so a later joinRoom creates a fresh player.
        val playView = _videoViews[userId]
        playView?.release()
        _videoViews.remove(userId)
        // If the leaving member was centered, a click on the own tile is simulated so its listener
        // can move the center back.
        if (centerDisplay == userId) {
            itemViews[myId]?.performClick()
        }

    }


    // 会中音频视频状态
    override fun changeAudioAndVideoState(userId: String, audioOpen: Boolean, videoOpen: Boolean) {
        setAudioAndVideoState(userId, audioOpen, videoOpen)
    }


    // 全员静音
    override fun changeAllState() {
        //主持人自己除外
        if (myId != liveSponsorId) {
            //如果是自己，需要设置静音
            binding.llMute.isSelected = true
            binding.tvMuteState.text = "解除静音"
            publishRenderer?.toggleVoice(false)
        }
        for ((key, view) in itemViews) {
            //主持人不设置状态
            if (key != liveSponsorId) {
                val iv = view.findViewById<ImageView>(R.id.iv_item_audio)
                iv.isSelected = true
            }
            val bean = membersList.singleOrNull { it.userId == key }
            bean?.let {
                bean.audioOpen = false
            }
        }
        if (centerDisplay != liveSponsorId) {
            binding.ivCenterAudio.isSelected = true
        }

    }

    override fun exitMeeting() {
        Toast.makeText(this@MeetingRoomActivity, "会议已结束", Toast.LENGTH_SHORT).show()
        hangUp()
    }

    /**
     * Returns the live list itself, so callers see later changes.
     */
    override fun getMembers(): List<MemberBean> {
        return membersList
    }

    override fun changeSponsor(sponsorId: String) {
        // The same sponsor id again is a no-op.
        if (liveSponsorId == sponsorId) {
            return
        }
        liveSponsorId = sponsorId
        binding.tvAnchor.visibility =
            if (centerDisplay == liveSponsorId) View.VISIBLE else View.GONE
        for ((key, value) in itemViews) {
            val anchor: TextView = value.findViewById(R.id.tv_anchor)
            anchor.visibility = if (key == liveSponsorId) View.VISIBLE else View.GONE
        }
    }

    /**
     * Counts members in state 1; states 1, 1, 0 and 2 give 2.
     */
    private fun showMembersNum() {
        var count = 0
        for (bean in membersList) {
            if (1 == bean.state) {
                count++
            }
        }
        binding.tvMeetingNum.text = count.toString() + "人在会议中"
        binding.tvMemberNum.text = "成员(" + count + ")"

    }

    //设置音视频状态（通话中）
    private fun setAudioAndVideoState(userId: String, audioOpen: Boolean, videoOpen: Boolean) {
        // An id not found exactly once in membersList changes nothing.
        val member = membersList.singleOrNull { it.userId == userId } ?: return
        member.audioOpen = audioOpen
        member.videoOpen = videoOpen
        if (userId == myId) {
            //自己改变了音视频状态
            binding.llMute.isSelected = !audioOpen
            binding.tvMuteState.text = if (audioOpen) "静音" else "解除静音"
            binding.tvMiniAudio.text = if (audioOpen) "静音自己" else "解除静音"
            binding.ivMiniAudio.isSelected = !audioOpen
            (_videoViews[myId] as? PublishStreamSufaceViewRenderer)?.toggleVoice(audioOpen)
            if (liveType == 1) {
                binding.llCamera.isSelected = !videoOpen
                binding.tvCameraState.text = if (videoOpen) "关摄像头" else "开摄像头"
                publishRenderer?.toggleCamera(videoOpen)
            }
        }

        // The member's tile shows the mute icon and swaps avatar and video.
        val itemView = itemViews[userId]
        itemView?.let {
            val jingyin: ImageView = it.findViewById(R.id.iv_item_audio)
            jingyin.isSelected = !audioOpen
            val morentouxiang: ImageView = it.findViewById(R.id.iv_member_avatar)
            morentouxiang.visibility = if (videoOpen) View.GONE else View.VISIBLE
        }
        val playView = _videoViews[userId]
        playView?.visibility = if (videoOpen) View.VISIBLE else View.GONE
        // When this member is centered, the large view follows the same flags.
        if (centerDisplay == userId) {
            binding.ivCenterAudio.isSelected = !audioOpen
            centerRenderer?.visibility = if (videoOpen) View.VISIBLE else View.GONE
            binding.ivCenterAvatar.visibility = if (videoOpen) View.GONE else View.VISIBLE
            if (centerDisplay == myId) {
                // llCamera selected means the camera is off, so camera switching is hidden then.
                binding.ivSwitchCamera.visibility =
                    if (binding.llCamera.isSelected) View.GONE else View.VISIBLE
            }
        }
    }

    private var isMoveing = false
    private var isFinished = false
    private fun hangUp() {
        // Runs only once; later calls return at once.
        if (isFinished) return
        isFinished = true
        MeetingConfig.mIsSmall = false
        MeetingManager.instance.exitRoom()
        // Renderers are released before the factory and EGL context they were built on.
        for (mSurfaceView in _videoViews.values) {
            mSurfaceView.release()
        }
        // Disposal errors are logged and ignored so finish() still runs; the isInitialized checks
        // cover a hang-up before initView or initData created them.
        try {
            if (::peerConnectionFactory.isInitialized) {
                peerConnectionFactory.dispose()
            }
            if (::rootEglBase.isInitialized) {
                rootEglBase.release()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        centerRenderer?.release()
        miniRenderer?.release()

        _videoViews.clear()
        itemViews.clear()
        finish()
    }


    /*
     * 电话音频设置
     */
    fun toggleSpeaker(isSpeaker: Boolean) {
        audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
        // Sets the voice-call volume to its own current value, with no flags.
        audioManager.setStreamVolume(
            AudioManager.STREAM_VOICE_CALL, audioManager.getStreamVolume(
                AudioManager.STREAM_VOICE_CALL
            ), 0
        )
        audioManager.isSpeakerphoneOn = isSpeaker
        binding.ivAnwserMode.setImageResource(if (isSpeaker) R.drawable.ic_meeting_speaker else R.drawable.ic_meeting_earpiece)
        binding.ivAnwserMode.isSelected = isSpeaker
    }

    private var isFrontCamera: Boolean = true
    fun switchCamera() {
        // The first callback receives the new facing, and only the centered own renderer is
        // re-mirrored here.
        publishRenderer?.switchCamera({
            isFrontCamera = it
            if (centerDisplay == myId) {
                centerRenderer?.setMirror(it)
            }
        }, {})
    }

    /**
     * Does not call super, so Back never leaves the meeting; it only closes the add-member
     * fragment when that is visible.
     */
    override fun onBackPressed() {
        fragment?.let {
            if (it.isVisible) {
                it.closeFragment()
            }
        }
    }

    /**
     * Restores the normal audio mode, resets the global mini flag and live id, and removes every
     * pending tick so the handler stops touching the view.
     */
    override fun onDestroy() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        audioManager.mode = AudioManager.MODE_NORMAL
        MeetingConfig.mIsSmall = false
        MeetingConfig.liveId = ""
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }


    companion object {
        /**
         * Packs all launch values into one bundle under meetingBundle, with keys matching those
         * initData reads.
         */
        fun start(
            context: Context,
            roomId: String,
            myId: String,
            liveSponsorId: String,
            liveSponsorName: String,
            liveId: String,
            liveName: String,
            liveType: Int,
            startTime: Long,
            openVoice: Boolean,
            openCamera: Boolean,
            maxBitrateBps: Int,
            membersList: ArrayList<MemberBean>
        ) {
            val intent = Intent(context, MeetingRoomActivity::class.java)
            val bundle = Bundle().apply {
                putString("roomId", roomId)
                putString("myId", myId)
                putString("liveSponsorId", liveSponsorId)
                putString("liveSponsorName", liveSponsorName)
                putString("liveId", liveId)
                putString("liveName", liveName)
                putInt("liveType", liveType)
                putBoolean("openVoice", openVoice)
                putBoolean("openCamera", openCamera)
                putInt("maxBitrateBps", maxBitrateBps)
                putLong("startTime", startTime)
                putParcelableArrayList("membersList", membersList)
            }
            intent.putExtra("meetingBundle", bundle)
            context.startActivity(intent)
        }
    }

}
