/*
 * Runs the in-meeting screen for a LiveKit room: it joins the room, binds to MeetingService, and
 * once the binding is reported copies the meeting details out of the service and builds the
 * participant lists. A horizontal audience row shows every participant with the local one first,
 * and a single-item speaker view shows whichever participant the view model marks as primary.
 * Service callbacks (participantChange, leave, close, audioDeviceChange, setMute) keep both lists
 * and the member count in step. Host actions (invite, mute, mute all, mode change, close) are sent
 * through the view model as JSON wrapped in a "notify" event, and a main-thread handler ticks the
 * call timer once per second.
 */
package com.eldero.android.jmeeting.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.TransitionManager
import com.eldero.android.guosuweidev.permissionx.PermissionX
import com.eldero.android.jmeeting.R
import com.eldero.android.jmeeting.adapter.ParticipantItem
import com.eldero.android.jmeeting.base.BaseActivity
import com.eldero.android.jmeeting.bean.MemberBean
import com.eldero.android.jmeeting.config.MeetingConfig
import com.eldero.android.jmeeting.databinding.ActivityMeetingRoomKitBinding
import com.eldero.android.jmeeting.listener.IServiceCallback
import com.eldero.android.jmeeting.listener.IViewCallback
import com.eldero.android.jmeeting.manager.MeetingManager
import com.eldero.android.jmeeting.service.MeetingService
import com.eldero.android.jmeeting.utils.BarUtils
import com.eldero.android.jmeeting.utils.FUtils
import com.eldero.android.jmeeting.utils.bus.FlowBus
import com.eldero.android.jmeeting.utils.changeTimeFormat
import com.eldero.android.jmeeting.utils.changeVisibility
import com.eldero.android.jmeeting.utils.dp2px
import com.eldero.android.jmeeting.utils.getScreenWidth
import com.eldero.android.jmeeting.utils.gone
import com.eldero.android.jmeeting.utils.isPortrait
import com.eldero.android.jmeeting.utils.setFullScreen
import com.eldero.android.jmeeting.utils.setNonFullScreen
import com.eldero.android.jmeeting.utils.setSingleClick
import com.eldero.android.jmeeting.utils.visible
import com.eldero.android.jmeeting.viewmodel.MeetingRoomKitViewModel
import com.eldero.android.jmeeting.widget.dialog.MeetingCloseDialog
import com.eldero.android.jmeeting.widget.dialog.showSelectAudioDeviceDialog
import com.xwray.groupie.GroupieAdapter
import io.livekit.android.audio.AudioSwitchHandler
import io.livekit.android.room.participant.LocalParticipant
import io.livekit.android.room.participant.Participant
import org.json.JSONObject

class MeetingRoomKitActivity : BaseActivity<ActivityMeetingRoomKitBinding, MeetingRoomKitViewModel>(),
    IViewCallback, IServiceCallback {

    /**
     * Audience-row item for the local participant; it is only assigned in showMembers, so anything
     * that reads it before the service connects throws UninitializedPropertyAccessException.
     */
    lateinit var localParticipantItem: ParticipantItem
    override var myId = ""
    var liveCreatorId=""
    var liveCreatorName=""
    var liveId=""
    var liveName=""
    /**
     * Only liveType 1 enables the camera button and the camera-switch control; any other value
     * keeps video off in the UI.
     */
    var liveType=1
    var liveMode=1
    /**
     * After participantChange, index 0 holds a MemberBean for the local user and the rest come
     * from the service.
     */
    var membersList = mutableListOf<MemberBean>()
    var startTime=0L
    /**
     * Size of membersList including the local user; the exit dialog treats a value of 1 as being
     * alone in the meeting.
     */
    var currentMemberCount = 0
    /**
     * Index in the audience adapter of the participant currently shown in the speaker view; 0 is
     * the local participant.
     */
    var selectedMemberPoi=0

    private val participantList = mutableListOf<ParticipantItem>()
    private val audienceAdapter = GroupieAdapter()
    private val speakerAdapter = GroupieAdapter()
    /**
     * Mirrors the last value from serviceConnected and guards unbindService, because unbinding a
     * connection that is not bound throws IllegalArgumentException.
     */
    private var isBindService=false
    //是否进入全面模式
    private var isFullScreen = false
    /**
     * Reused by apply and reset: each call clones the root's current constraints before changing
     * visibilities.
     */
    private val applyConstraintSet = androidx.constraintlayout.widget.ConstraintSet()
    private var callDuration: Long = 0 // 通话时长
    private var fragment: Fragment?=null


    override fun initView() {
        BarUtils.setStatusBarColor(this, Color.parseColor("#222329"), false)
        requestPhoneStatePermission()
        // Joining and binding both start here, but the UI is only filled in later from the
        // serviceConnected observer in initData.
        MeetingManager.instance.joinRoom(this)
        val intent = Intent(this, MeetingService::class.java)
        // BIND_AUTO_CREATE creates MeetingService if it is not already running, so the binding
        // works whether or not the meeting was started elsewhere.
        bindService(intent,viewModel.getServiceConnection(), BIND_AUTO_CREATE)
        // Leaves 144dp of the screen width for the controls beside the title;
        // onConfigurationChanged recomputes it after rotation.
        binding.tvMeetingTitle.maxWidth = getScreenWidth() - 144.dp2px.toInt()
        binding.ivAnwserMode.setSingleClick {
            val audioHandler = viewModel.audioHandler as AudioSwitchHandler
            val audioDevices = audioHandler.availableAudioDevices.toList()
            // With exactly two devices the button toggles: when Earpiece is selected it picks the
            // device at index 0, otherwise the one at index 1. With more than two a picker dialog
            // opens, and with fewer nothing happens.
            if (audioDevices.size == 2) {
                if(audioHandler.selectedAudioDevice?.name == "Earpiece") {
                    audioHandler.selectDevice(audioDevices[0])
                } else {
                    audioHandler.selectDevice(audioDevices[1])
                }
            } else if(audioDevices.size > 2) {
                showSelectAudioDeviceDialog(audioHandler)
            }
        }

        viewModel.micEnabled.observe(this) {enabled ->
            modifyAudioState(enabled)
        }
        viewModel.cameraEnabled.observe(this) {enabled ->
            modifyVideoState(enabled)
        }
        binding.tvMember.setSingleClick {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.setCustomAnimations(R.anim.fragment_in, 0, 0, 0)
            // Reads localParticipantItem, so this click only works after showMembers has run.
            fragment = AddMemberFragment.newInstance(liveId,liveCreatorId,liveCreatorName,liveName,liveType,liveMode,myId,
                localParticipantItem.participant.name?:"",startTime)
            // The fragment is added over the content in fl_add_fragment rather than replacing
            // anything, and is kept in fragment so back presses can close it.
            transaction.add(R.id.fl_add_fragment, fragment!!)
            transaction.commit()
        }
        binding.tvSetting.setSingleClick {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.setCustomAnimations(R.anim.fragment_in, 0, 0, 0)
            fragment = ChangeModeFragment.newInstance(liveId,myId,liveMode)
            transaction.add(R.id.fl_add_fragment, fragment!!)
            transaction.commit()

        }
        binding.tvExit.setSingleClick {
            // The host sees the end-meeting option, and the dialog is told whether the user is the
            // only member.
            MeetingCloseDialog.Builder(this@MeetingRoomKitActivity).setAnchor(liveCreatorId==myId).setSingle(currentMemberCount==1)
                .setItemClickListener(
                    object : MeetingCloseDialog.Builder.OnItemClickListener {
                        override fun onLevel() {
                            viewModel.requestLeaveMeeting(liveId, myId, true)
                        }

                        override fun onClose() {
                            // The close event is broadcast to the room before the close request is
                            // sent; the payload looks like
                            // {"event":"notify","data":{"event":"close","userId":…,"liveId":…}}.
                            val data = JSONObject().put("event","close").put("userId",myId).put("liveId",liveId)
                            val timestamp = JSONObject().put("event","notify").put("data",data).toString()
                            viewModel.sendData(timestamp)
                            viewModel.requestCloseMeeting(liveId, myId)
                        }
                    }
                ).create().show()
        }
        binding.ivSwitchCamera.setSingleClick {
            viewModel.flipCamera()
            // isSelected means the back camera (initData sets it from cameraIsBack) and is flipped
            // only after the mirror calls. Mirroring therefore uses the old value: from the front
            // camera (false, mirrored) a tap sets mirror false and then marks the back camera.
            if (this@MeetingRoomKitActivity::localParticipantItem.isInitialized) {
                localParticipantItem.setMirror(binding.ivSwitchCamera.isSelected)
            }
            // The speaker item is only re-mirrored when it shows the local participant, which sits
            // at audience index 0.
            if(selectedMemberPoi==0){
                (speakerAdapter.getItem(0) as? ParticipantItem)?.setMirror(binding.ivSwitchCamera.isSelected)
            }
            binding.ivSwitchCamera.isSelected = !binding.ivSwitchCamera.isSelected
        }
        binding.ivMinimizeWindows.setSingleClick {
            requestSystemAlertWindowPermission(this@MeetingRoomKitActivity)
        }
        binding.ivScreenRotation.setSingleClick {
            requestedOrientationToggle()
        }

    }
    private fun requestedOrientationToggle() {
        // Any orientation other than landscape, including the unspecified default, switches to
        // landscape, so the first tap always goes landscape.
        requestedOrientation = if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }
    private fun modifyAudioState(audioEnable: Boolean) {
        binding.tvMute.run {
            // The listener is replaced on every state change and captures that state, so a tap
            // always asks for the opposite of the last observed mic state; 500 is the click
            // debounce interval.
            setSingleClick(500) {
                viewModel.setMicEnabled(!audioEnable)
            }
            isSelected = !audioEnable
            text = if (audioEnable) "静音" else "解除静音"
        }
    }
    private fun modifyVideoState(videoEnable: Boolean) {
        binding.tvCamera.run {
            // For non-video meetings the button is disabled and shown in its off state whatever
            // videoEnable says.
            if(liveType==1){
                isEnabled = true
                setOnClickListener {
                    viewModel.setCameraEnabled(!videoEnable)
                }
                isSelected = !videoEnable
                text = if (videoEnable) "关闭视频" else "开启视频"
            }else{
                isEnabled = false
                isSelected = true
                text = "开启视频"
            }

        }
        // The camera-switch button follows videoEnable even when liveType is not 1.
        binding.ivSwitchCamera.isEnabled = videoEnable
    }
    override fun invite(){
        FlowBus.with<Boolean>("refresh").post(lifecycleScope, true)
    }


    @SuppressLint("SetTextI18n")
    override fun participantChange() {
        // Rebuilds both lists from the service on every change, putting the local participant at
        // index 0 ahead of the service's participants. For example, 2 service members give
        // membersList a size of 3, and both labels show 3.
        participantList.clear()
        participantList.add(0, localParticipantItem)
        participantList.addAll(viewModel.binder.getService().participantsList)
        membersList.clear()
        membersList.addAll(viewModel.binder.getService().membersList)
        membersList.add(0, MemberBean(myId, "", "", viewModel.binder.getService().audioOpen, viewModel.binder.getService().videoOpen, 1))
        currentMemberCount = membersList.size
        binding.tvMeetingNum.text ="${membersList.size}人在会议中"
        binding.tvMember.text = "成员(${membersList.size})"
        audienceAdapter.update(participantList)
        // Tells listeners on "refresh", such as an open member fragment, that the lists changed.
        FlowBus.with<Boolean>("refresh").post(lifecycleScope, true)
    }

    override fun participantLeave(participant: Participant) {
        // The second argument marks the participant as leaving, so the view model can move the
        // primary view elsewhere.
        viewModel.handlePrimaryParticipant(participant, true)
    }

    fun sendInvite(){
        val data = JSONObject().put("event","invite").put("liveId",liveId)
        val timestamp = JSONObject().put("event","notify").put("data",data).toString()
        viewModel.sendData(timestamp)
    }

    override fun leave() {
        // Unbinds but does not stop MeetingService, so the meeting keeps running after the
        // activity finishes (used when minimizing). close uses stopService instead.
        viewModel.binder.getService().removeServiceListener()
        if(isBindService){
            isBindService=false
            unbindService(viewModel.getServiceConnection())
        }
        finish()
    }

    override fun audioDeviceChange(audioDevice: String) {
        // Speakerphone and Earpiece set their icon and return early. A wired headset reuses the
        // earpiece icon, and any other name falls through to the bluetooth icon, including the
        // empty name passed from initData when nothing is selected.
        val speaker = when(audioDevice){
            "Speakerphone" -> {return binding.ivAnwserMode.setImageResource(R.drawable.ic_meeting_speaker)}
            "Earpiece" -> {return binding.ivAnwserMode.setImageResource(R.drawable.ic_meeting_earpiece)}
            "Wired Headset" -> R.drawable.ic_meeting_earpiece
            else -> R.drawable.ic_meeting_bluetooth
        }
        binding.ivAnwserMode.setImageResource(speaker)
    }

    override fun close() {
        // Unlike leave, this also stops MeetingService, because the meeting is over.
        stopService()
        Toast.makeText(FUtils.app,"会议已结束",Toast.LENGTH_SHORT).show()
        finish()
    }
    private fun stopService(){
        viewModel.binder.getService().removeServiceListener()
        if(isBindService){
            isBindService=false
            unbindService(viewModel.getServiceConnection())
        }
        // Runs after unbinding, because a service that still has bound clients keeps running after
        // stopService.
        stopService(Intent(this, MeetingService::class.java))
    }




    private fun reset() {
        // Clone, begin the delayed transition, change visibilities, then apply, so the change from
        // full screen back to normal is animated. The audience row comes back only in portrait.
        applyConstraintSet.clone(binding.root)
        TransitionManager.beginDelayedTransition(binding.root, null)
        applyConstraintSet.setVisibility(R.id.room_topbar, View.VISIBLE)
        applyConstraintSet.setVisibility(R.id.audience_row, if (isPortrait()) View.VISIBLE else View.GONE)
        applyConstraintSet.setVisibility(R.id.tabs_group, View.VISIBLE)
        applyConstraintSet.applyTo(binding.root)
        (speakerAdapter.getItem(0) as ParticipantItem).setFullScreen(false)
    }
    /**
     * Hides the top bar, audience row and tabs with an animated transition, then tells the single
     * speaker item to draw full screen. The cast assumes the speaker adapter already has an item,
     * which showMembers guarantees before this click listener exists.
     */
    private fun apply() {
        applyConstraintSet.clone(binding.root)
        TransitionManager.beginDelayedTransition(binding.root, null)
        applyConstraintSet.setVisibility(R.id.room_topbar, View.GONE)
        applyConstraintSet.setVisibility(R.id.audience_row, View.GONE)
        applyConstraintSet.setVisibility(R.id.tabs_group, View.GONE)
        applyConstraintSet.applyTo(binding.root)
        (speakerAdapter.getItem(0) as ParticipantItem).setFullScreen(true)
    }
    override fun setMute() {
        viewModel.setMicEnabled(false)
    }
    private fun requestPhoneStatePermission() {
        // Passing null as the callback requests the permission and ignores the result.
        PermissionX.init(this).permissions(Manifest.permission.READ_PHONE_STATE).request(null)
    }
    fun sendSeetingAllMute(){
        // Host-wide mute is broadcast to every participant, unlike sendSettingMute, which targets
        // one participant.
        val data = JSONObject().put("event","muteAll").put("userId",myId).put("liveId",liveId)
        val timestamp = JSONObject().put("event","notify").put("data",data).toString()
        viewModel.sendData(timestamp)
    }
    fun sendSettingMute(userId:String){
        val data = JSONObject().put("event","mute").put("userId",userId).put("liveId",liveId)
        val timestamp = JSONObject().put("event","notify").put("data",data).toString()
        // Looks up the LiveKit sid of the participant whose identity equals userId so only that
        // participant receives the message; singleOrNull gives null when no participant or more
        // than one matches, and an empty string is then sent as the target.
        val fIds = participantList.singleOrNull { it.participant.identity == userId }?.participant?.sid?:""
        viewModel.sendData(timestamp, listOf(fIds))
    }

    fun chaneMode(liveMode:Int){
        // The field is updated before broadcasting, so ChangeModeFragment opened afterwards gets
        // the new mode.
        this.liveMode = liveMode
        val data = JSONObject().put("event","changeLiveMode").put("liveId",liveId).put("liveMode",liveMode)
        val timestamp = JSONObject().put("event","notify").put("data",data).toString()
        viewModel.sendData(timestamp)
    }


    private fun showMembers() {
        binding.audienceRow.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.audienceRow.adapter = audienceAdapter
        binding.speakerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.speakerView.adapter = speakerAdapter
        // The same local participant is wrapped twice: this item (local = true, not highlighted)
        // sits in the audience row, and a separate highlighted item fills the speaker view. Both
        // start mirrored when the front camera is selected.
        localParticipantItem = ParticipantItem(
            room = viewModel.room,
            myId = myId,
            creatorId = liveCreatorId,
            participant = viewModel.room.localParticipant,
            highLight = false,
            fullScreen = false,
            local = true,
            mirror = !binding.ivSwitchCamera.isSelected,
        )
        // This entry is cleared again by the participantChange call below, which rebuilds
        // membersList with its own local entry.
        membersList.add(0, MemberBean(myId, "", "", viewModel.binder.getService().audioOpen, viewModel.binder.getService().videoOpen, 1))
        audienceAdapter.update(listOf(localParticipantItem))
        speakerAdapter.update(
            listOf(
                ParticipantItem(
                    room = viewModel.room,
                    myId = myId,
                    creatorId = liveCreatorId,
                    participant = viewModel.room.localParticipant,
                    highLight = true,
                    fullScreen = false,
                    local = false,
                    mirror = !binding.ivSwitchCamera.isSelected,
                )
            )
        )
        // Fills the audience row and member counts right away instead of waiting for the first
        // service callback.
        participantChange()
        audienceAdapter.setOnItemClickListener { item, _ ->
            viewModel.handlePrimaryParticipant((item as ParticipantItem).participant)
        }
        // Each tap on the speaker view toggles the full-screen layout.
        speakerAdapter.setOnItemClickListener { _, _ ->
            isFullScreen = !isFullScreen
            if (isFullScreen) {
                apply()
            } else {
                reset()
            }
        }
        lifecycleScope.launchWhenCreated {
            // null is ignored. Otherwise every audience item is deselected, the one whose identity
            // matches is selected and its index recorded, and the speaker view is replaced with a
            // new highlighted item for that participant.
            viewModel.primaryParticipant.collect { h ->
                if (h == null) return@collect
                for (i in 0 until audienceAdapter.itemCount) {
                    val item = audienceAdapter.getItem(i) as ParticipantItem
                    (audienceAdapter.getItem(i) as ParticipantItem).notifySelected(false)
                    if(item.participant.identity==h.identity){
                        selectedMemberPoi = i
                        item.notifySelected(true)
                    }
                }
                // Camera switching is offered only in video meetings and only while the local
                // participant is in the speaker view.
                binding.ivSwitchCamera.changeVisibility(liveType==1&&h is LocalParticipant)
                speakerAdapter.update(
                    listOf(
                        ParticipantItem(
                            room = viewModel.room,
                            myId = myId,
                            creatorId = liveCreatorId,
                            participant = h,
                            highLight = true,
                            fullScreen = false,
                            local = false,
                            mirror = !binding.ivSwitchCamera.isSelected,
                        )
                    )
                )
            }
        }
    }


    override fun enterBackground() {
        // A floating window is shown on backgrounding only when overlay permission is already
        // granted, the window is not already small, and a live id is set in MeetingConfig.
        if (Settings.canDrawOverlays(this)) {
            if (MeetingConfig.mIsSmall) return
            if (MeetingConfig.liveId.isNotEmpty()) {
                viewModel.showSuspendedWindow(!binding.ivSwitchCamera.isSelected)
            }
        }
    }
    private fun requestSystemAlertWindowPermission(activity: MeetingRoomKitActivity) {
        PermissionX.init(activity)
            .permissions(Manifest.permission.SYSTEM_ALERT_WINDOW)
            .onExplainRequestReason { scope, deniedList ->
                scope.showRequestReasonDialog(deniedList, "你的手机未授予视频会议悬浮窗权限，通话最小化无法正常使用", "开启", "拒绝")
            }
            .request { allGranted, _, _ ->
                if (allGranted) {
                    // Once permission is granted the floating window is shown unless one is
                    // already up, then leave() finishes the activity while the service and meeting
                    // continue. If permission is denied nothing happens.
                    if (!MeetingConfig.mIsSmall) {
                        activity.viewModel.showSuspendedWindow(!binding.ivSwitchCamera.isSelected)
                    }
                    activity.leave()
                }
            }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        binding.tvMeetingTitle.maxWidth = getScreenWidth() - 144.dp2px.toInt()
        // Portrait restores the status bar and subtitle, and shows the audience row unless the
        // speaker view is in full-screen mode. Landscape hides the status bar, audience row and
        // subtitle.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setNonFullScreen()
            BarUtils.setStatusBarColor(this, Color.parseColor("#222329"), false)
            binding.audienceRow.changeVisibility(!isFullScreen)
            binding.groupSubtitle.visible()
        } else {
            setFullScreen()
            BarUtils.hideStatusBar(this,false)
            binding.audienceRow.gone()
            binding.groupSubtitle.gone()
        }
    }
    override fun onResume() {
        super.onResume()
        // Coming back to the activity replaces the floating window.
        if (MeetingConfig.mIsSmall) {
            viewModel.hideSuspendedWindow()
        }
    }
    //onBackPressed
    override fun onBackPressed() {
        // super is never called, so Back only closes an open member or mode fragment and clears
        // the reference; it does not finish the activity.
        if(fragment!=null&&fragment?.isVisible==true){
            if(fragment is AddMemberFragment){
                (fragment as AddMemberFragment).closeFragment()
            }else if (fragment is ChangeModeFragment){
                (fragment as ChangeModeFragment).closeFragment()
            }
        }
        fragment = null
    }

    override fun onDestroy() {

        binding.audienceRow.adapter = null
        binding.speakerView.adapter = null
        // Removing pending messages stops the one-second tick, which would otherwise keep
        // rescheduling itself and writing to the binding after the activity is gone.
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private val mHandler= @SuppressLint("HandlerLeak")
    object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Message 101 adds one to callDuration, redraws the timer and posts itself again 1000
            // ms later, so one message keeps the timer running. For example, after three ticks
            // callDuration is 3.
            if (msg.what == 101) {
                callDuration += 1
                binding.tvMeetingTime.text = changeTimeFormat(callDuration)
                sendEmptyMessageDelayed(101, 1000) // 每秒更新一次
            }
        }
    }

    override fun initData() {
        binding.tvMeetingTime.text = changeTimeFormat(callDuration)

        // The first tick is sent without delay, so the display moves from 0 to 1 straight after
        // start and then once per second.
        mHandler.sendEmptyMessage(101)
        viewModel.serviceConnected.observe(this){
            // Every emission updates the bind flag, but the UI is only built when the connection
            // is up.
            isBindService = it
            if(it){
                if(MeetingConfig.mIsSmall){
                    viewModel.hideSuspendedWindow()
                }
                myId = viewModel.binder.getService().myId
                liveId = viewModel.binder.getService().liveId
                liveName = viewModel.binder.getService().liveName
                liveCreatorId = viewModel.binder.getService().liveCreatorId
                liveCreatorName = viewModel.binder.getService().liveCreatorName
                liveType = viewModel.binder.getService().liveType
                liveMode = viewModel.binder.getService().liveMode
                startTime = viewModel.binder.getService().startTime
                // Registers this activity as the service's listener before showMembers, so later
                // participant and device changes arrive through the callbacks above.
                viewModel.binder.getService().setServiceListener(this)
                val audio : Boolean = viewModel.binder.getService().audioOpen
                modifyAudioState(audio)
                val video : Boolean = viewModel.binder.getService().videoOpen
                modifyVideoState(video)
                binding.tvMeetingTitle.text = liveName
                // The host's exit button ends the meeting; everyone else's leaves it.
                binding.tvExit.text = if (liveCreatorId==myId) "结束" else "离开"
                binding.ivSwitchCamera.changeVisibility(liveType==1)
                binding.ivSwitchCamera.isSelected = viewModel.cameraIsBack()
                audioDeviceChange((viewModel.audioHandler as AudioSwitchHandler).selectedAudioDevice?.name ?: "")

                showMembers()
            }
        }

        // A leave result stops the service as well as unbinding, unlike leave(), which keeps it
        // running.
        viewModel.isLeave.observe(this) {
            stopService()
            finish()
        }
        viewModel.isClose.observe(this){
            close()
        }

        // Copies the new audio state onto the matching member and re-posts it on
        // "modifyAudioState". A userId with no match, or with more than one match, is ignored.
        FlowBus.with<MemberBean>("modifyMute").register(this) { it ->
            val member = membersList.singleOrNull { bean -> bean.userId == it.userId }
            if(member!=null){
                member.audioOpen = it.audioOpen
                FlowBus.with<MemberBean>("modifyAudioState").post(lifecycleScope, member)
            }
        }
        FlowBus.with<Int>("isScreenShare").register(this) {
            // The posted value is an index into participantList, where 0 is the local participant;
            // an index outside the list throws.
            val item = participantList[it]
            viewModel.handlePrimaryParticipant(item.participant)
        }
    }

    // called by DispatchListener: the audience list's item click
    fun onAudienceItemClick(item: com.xwray.groupie.Item<*>, view: View) {
        // Same action as the audience adapter's click listener: the clicked participant becomes
        // primary.
        viewModel.handlePrimaryParticipant((item as ParticipantItem).participant)
    }
}
