/*
 * Screen for choosing a meeting's title, type (video or voice) and starting mic and camera state,
 * then creating the meeting. Two paths lead to creation: the enter button and the member-choice
 * callback. Each sets isCreateMeeting and asks for camera and audio permission, and afterGranted
 * then creates the meeting. Otherwise a grant just starts the CameraX preview. The ViewModel's
 * create request answers with a LiveInfoBean, which hands the meeting to MeetingManager.call. On
 * the toggle views, "selected" means off: ivTurnVoiceOnOff selected is mic off and
 * ivTurnCameraOnOff selected is camera off.
 */
package com.eldero.android.jmeeting.ui

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import com.google.common.util.concurrent.ListenableFuture
import com.eldero.android.guosuweidev.permissionx.PermissionX
import com.eldero.android.jmeeting.R
import com.eldero.android.jmeeting.base.BaseActivity
import com.eldero.android.jmeeting.base.UiState
import com.eldero.android.jmeeting.bean.LiveInfoBean
import com.eldero.android.jmeeting.bean.MemberBean
import com.eldero.android.jmeeting.config.MeetingConfig
import com.eldero.android.jmeeting.databinding.ActivityMeetingCreateBinding
import com.eldero.android.jmeeting.listener.ChooseMemberCallback
import com.eldero.android.jmeeting.manager.MeetingManager
import com.eldero.android.jmeeting.utils.BarUtils
import com.eldero.android.jmeeting.utils.setSingleClick
import com.eldero.android.jmeeting.viewmodel.MeetingCreateViewModel
import com.eldero.android.jmeeting.widget.dialog.FTipDialog
import java.util.concurrent.ExecutionException

/**
 * Description：创建会议页面
 */
class MeetingCreateActivity : BaseActivity<ActivityMeetingCreateBinding, MeetingCreateViewModel>() {
    var myId = ""

    private var myName = ""

    /**
     * Null when the starter passed none; it is passed as-is to the invite listener.
     */
    private var groupId: String? = null
    //权限授予后是否直接创建会议
    var isCreateMeeting = false

    //开始创建
    private lateinit var loadingDialog: FTipDialog

    /**
     * 1 means video and 0 means voice, set by the radio group; it starts at 1 to match the initial
     * video hint.
     */
    private var liveType = 1
    //摄像头是否前置
    var isFront = true
    //摄像头是否正在运行
    var mRunning = false

    //联系人创建会议时选择的成员
    private val friendList : MutableList<String> = ArrayList()
    /**
     * Filled only by the choose-member callback, so a meeting made from the enter button alone
     * sends these lists empty.
     */
    private val organizationList : MutableList<String> = ArrayList()

    //CameraX 生命周期
    var cameraProviderFuture : ListenableFuture<ProcessCameraProvider>? = null
    /**
     * Stays null until the provider future resolves, so toggles before then change only flags and
     * visibility.
     */
    var mCameraProvider : ProcessCameraProvider? = null

    companion object {
        @JvmStatic
        fun onCreateMeetingConfirm(activity: MeetingCreateActivity, dialog: DialogInterface?, which: Int) {
            MeetingManager.instance.exitMeetingExternal()
            activity.createMeeting()
        }

        @JvmStatic
        fun start(context: Context, myId: String, myName: String, groupId: String?) {
            // The extras are read back in initData; groupId may be null.
            val intent = Intent(context, MeetingCreateActivity::class.java).putExtra("myId", myId)
                .putExtra("myName", myName).putExtra("groupId", groupId)
            context.startActivity(intent)
        }

        /**
         * Runs on the main executor after the future completes, so get() returns at once; on
         * failure the error is printed and mCameraProvider stays null.
         */
        private fun startCameraTask(activity: MeetingCreateActivity) {
            val cameraProvider: ProcessCameraProvider
            try {
                cameraProvider = activity.cameraProviderFuture!!.get()
                activity.mCameraProvider = cameraProvider
                activity.bindPreview(cameraProvider)
            } catch (e: ExecutionException) {
                e.printStackTrace()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }
    }

    override fun initData() {
        myId = intent.getStringExtra("myId").orEmpty()
        myName = intent.getStringExtra("myName").orEmpty()
        groupId = intent.getStringExtra("groupId")
        // This hint doubles as the title when the user types nothing (see createMeeting).
        binding.etMeetingTitle.hint = "${myName}发起的视频会议"

        // A LiveInfoBean arriving means the server created the meeting, so the screen moves on to
        // the call.
        viewModel.getLiveInfoBean().observe(this) {
            intentChatRoom(it)
        }

        viewModel.uiState.observe(this) { uiState ->
            when (uiState) {
                // Only errors dismiss the loader here; on success completeCall in intentChatRoom
                // dismisses it.
                UiState.LoadError -> {
                    loadingDialog.dismiss()
                }
                else -> {}
            }
        }

        // Answer to the btnAddPepole request: stores the member cap, then offers the owner, with
        // the saved icon or an empty string, to the invite listener; if no listener is set,
        // nothing more happens.
        viewModel.getMaxUser().observe(this) {
            MeetingConfig.maxUser = it
            val ownerIcon = getSharedPreferences("utils_sp", Context.MODE_PRIVATE).
                getString("ownerIcon","")
            val owner = MemberBean(
                myId,
                myName,
                ownerIcon,
                false,
                false,
                0
            )
            MeetingManager.instance.inviteListener?.onInviteUser(groupId, arrayListOf(owner))
        }

        // When members are chosen, the lists are cleared before adding so that a repeated choice
        // replaces rather than appends, then the permission-then-create path runs.
        MeetingManager.instance.setChooseCallback(object : ChooseMemberCallback{
            //联系人创建会议添加成员信息
            override fun addMemberView(organizationList: List<String>, friendsList: List<String>) {
                isCreateMeeting = true
                friendList.clear()
                this@MeetingCreateActivity.organizationList.clear()
                friendList.addAll(friendsList)
                this@MeetingCreateActivity.organizationList.addAll(organizationList)
                requestPermission()
            }
        })
    }

    override fun initView() {
        BarUtils.setStatusBarColor(this, Color.parseColor("#171A1D"), false)

        loadingDialog = FTipDialog.Builder(this).setIconType(1)
            .setTipWord("正在创建...").create(false)

        binding.ivClose.setSingleClick { onBackPressed() }

        // The camera starts off, so the preview stays hidden until the user turns it on.
        binding.ivTurnCameraOnOff.isSelected = true

        // Selected means back camera. The provider is unbound and rebound so the new lens takes
        // effect; with no provider yet, only isFront changes and is used on the next bind.
        binding.ivToggleFacing.setSingleClick {
            binding.ivToggleFacing.isSelected = !binding.ivToggleFacing.isSelected
            isFront = !binding.ivToggleFacing.isSelected
            mCameraProvider?.unbindAll()
            mRunning = false
            mCameraProvider?.let {
                bindPreview(it)
            }
        }

        binding.rgMeetingType.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.rb_video_meeting) {
                liveType = 1
                binding.etMeetingTitle.hint = "${myName}发起的视频会议"

                //视频会议
                binding.ivTurnCameraOnOff.isEnabled = true
                // Same show/hide rules as the camera toggle below, reapplied when returning to
                // video.
                binding.previewview.visibility = if (binding.ivTurnCameraOnOff.isSelected) View.GONE else View.VISIBLE
                binding.ivToggleFacing.visibility = if (!binding.ivTurnCameraOnOff.isSelected) View.VISIBLE else View.GONE
                binding.coverView.setBackgroundColor(if (binding.ivTurnCameraOnOff.isSelected)  Color.parseColor("#171A1D") else Color.parseColor("#D9171A1D"))

                if (!binding.ivTurnCameraOnOff.isSelected) {
                    // A null future means the camera was never started, so permission is
                    // requested; while isCreateMeeting is false, afterGranted then starts the
                    // camera.
                    if (cameraProviderFuture == null) {
                        requestPermission()
                    }else{
                        mCameraProvider?.let {
                            if (!mRunning) {
                                bindPreview(it)
                            }
                        }
                    }
                }
            } else {
                liveType = 0
                binding.etMeetingTitle.hint = "${myName}发起的语音会议"

                //语音会议
                binding.ivTurnCameraOnOff.isEnabled = false
                binding.previewview.visibility = View.GONE
                binding.ivToggleFacing.visibility = View.GONE
                binding.coverView.setBackgroundColor(Color.parseColor("#212124"))

                // Voice meetings never show a preview, so the camera is released.
                mCameraProvider?.unbindAll()
                mRunning = false
            }
        }

        // Selected means mic off; createMeeting and intentChatRoom read this state.
        binding.ivTurnVoiceOnOff.setSingleClick { binding.ivTurnVoiceOnOff.isSelected = !binding.ivTurnVoiceOnOff.isSelected }

        binding.ivTurnCameraOnOff.setSingleClick {
            binding.ivTurnCameraOnOff.isSelected = !binding.ivTurnCameraOnOff.isSelected
            binding.previewview.visibility = if (binding.ivTurnCameraOnOff.isSelected) View.GONE else View.VISIBLE
            binding.ivToggleFacing.visibility = if (!binding.ivTurnCameraOnOff.isSelected) View.VISIBLE else View.GONE
            binding.coverView.setBackgroundColor(if (binding.ivTurnCameraOnOff.isSelected)  Color.parseColor("#171A1D") else Color.parseColor("#D9171A1D"))

            // Now selected, so the camera was just turned off and is released.
            if (binding.ivTurnCameraOnOff.isSelected) {
                mCameraProvider?.unbindAll()
                mRunning = false
            } else {
                if (cameraProviderFuture == null) {
                    requestPermission()
                }else{
                    if (mCameraProvider != null && !mRunning) {
                        bindPreview(mCameraProvider!!)
                    }
                }
            }
        }

        // Asks for meeting settings; the reply arrives through getMaxUser in initData.
        binding.btnAddPepole.setSingleClick { viewModel.requestMeetingSetting(myId) }

        // Marks this request so that granted permissions create the meeting instead of opening the
        // preview.
        binding.tvEnterMeeting.setSingleClick {
            isCreateMeeting = true
            requestPermission()
        }
    }

    //跳转到聊天室页面
    private fun intentChatRoom(liveInfoBean: LiveInfoBean) {
        // Mic and camera follow the toggles, and a voice meeting never opens the camera;
        // completeCall closes the loader and this screen.
        MeetingManager.instance
            .call(
                this,
                liveInfoBean.iid,
                myId,
                openHandFree = !binding.ivTurnVoiceOnOff.isSelected,
                openCamera = liveType != 0 && !binding.ivTurnCameraOnOff.isSelected,
                completeCall = {
                    loadingDialog.dismiss()
                    finish()
                },
                errorCall = null
            )

        // Tells the listener about the new meeting right after the call is started; it is skipped
        // when no listener is set.
        MeetingManager.instance.inviteListener?.onCreateMeeting(liveInfoBean)
    }


    //创建会议
    private fun createMeeting() {
        loadingDialog.show()

        val inputText = binding.etMeetingTitle.hint.toString()
        val editText = binding.etMeetingTitle.text
        // Typed text wins over the hint: empty input gives the type's default hint as title, and
        // "Weekly" gives "Weekly".
        val title = if (editText != null && editText.toString().isNotEmpty()) editText.toString() else inputText
        // openVideo uses the same rule as openCamera in intentChatRoom: false for voice, otherwise
        // the inverse of the camera toggle.
        viewModel.requestCreateMeeting(
            myId,
            myName,
            title,
            liveType,
            ArrayList(),
            friendList,
            organizationList,
            openAudio = !binding.ivTurnVoiceOnOff.isSelected,
            //语音会议相机不开启
            openVideo = liveType != 0 && !binding.ivTurnCameraOnOff.isSelected
        )
    }

    //权限授予成功后，需创建会议时直接创建，否则打开摄像头
    private fun afterGranted() {
        if (isCreateMeeting) {
            requestCreateMeeting()
        } else {
            // The preview is shown before the provider is ready so it appears in place once bound.
            binding.previewview.visibility = View.VISIBLE
            startCamera()
        }
    }

    //启动摄像头
    private fun startCamera() {
        // A non-null future marks the camera as started, so later toggles rebind the provider
        // instead of requesting permission again.
        cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        cameraProviderFuture!!.addListener({ startCameraTask(this) }, ContextCompat.getMainExecutor(this))
    }

    fun bindPreview(cameraProvider: ProcessCameraProvider) {
        val preview: Preview = Preview.Builder()
            .build()

        val cameraSelector: CameraSelector = CameraSelector.Builder()
            .requireLensFacing(if (!isFront) CameraSelector.LENS_FACING_BACK else CameraSelector.LENS_FACING_FRONT)
            .build()

        preview.setSurfaceProvider(binding.previewview.surfaceProvider)

        // Tying the binding to this activity's lifecycle lets CameraX stop the camera with it;
        // mRunning then stops the toggle handlers from binding twice.
        cameraProvider.bindToLifecycle(this, cameraSelector, preview)
        mRunning = true
    }

    //创建会议确认
    private fun requestCreateMeeting() {
        // When MeetingConfig.mIsSmall is set, the user must confirm leaving the current meeting;
        // choosing cancel does nothing.
        if (MeetingConfig.mIsSmall) {
            val builder = AlertDialog.Builder(this)
            builder.setTitle("提示")
            builder.setMessage("当前正在会议中，是否离开并创建会议")
            builder.setPositiveButton("确定") { dialog, which ->
                onCreateMeetingConfirm(this, dialog, which)
            }
            builder.setNegativeButton("取消", null)
            builder.show()
        } else {
            createMeeting()
        }
    }

    //请求权限
    fun requestPermission() {
        // Camera and microphone are asked for together. Permanently denied ones lead to a dialog
        // pointing to settings.
        PermissionX.init(this)
            .permissions(
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO)
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(deniedList,
                    "你已禁止授予视频会议 相机和麦克风 权限，可能会造成功能不可用，如需使用请到设置里授予权限",
                    "前往设置", "取消")
            }
            .request { allGranted, _, _ ->
                if (allGranted) {
                    // Only a full grant continues; a partial or full denial does nothing, so
                    // neither creation nor the preview happens.
                    afterGranted()
                }
            }
    }
}
