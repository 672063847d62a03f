/*
 * Shows a shareable meeting card. It reads the meeting details from its launch intent and fills in
 * the title, the organizer and a start/end time range. It then asks the view model for a QR code
 * of the share URL plus the meeting id, half the screen wide and with the app logo, and shows the
 * bitmap once codeBitmap delivers a non-null value. The download button first requests storage
 * read/write permission. Only when every permission is granted does it hand the card's
 * downloadView to the view model to save.
 */
package com.eldero.android.jmeeting.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color

import com.eldero.android.guosuweidev.permissionx.PermissionX
import com.eldero.android.guosuweidev.permissionx.request.ForwardScope
import com.eldero.android.jmeeting.R
import com.eldero.android.jmeeting.base.BaseActivity
import com.eldero.android.jmeeting.config.MeetingConfig
import com.eldero.android.jmeeting.databinding.ActivityMeetingCodeBinding
import com.eldero.android.jmeeting.utils.BarUtils
import com.eldero.android.jmeeting.utils.formatToString
import com.eldero.android.jmeeting.utils.getScreenWidth
import com.eldero.android.jmeeting.utils.setSingleClick
import com.eldero.android.jmeeting.viewmodel.MeetingCodeViewModel

class MeetingCodeActivity : BaseActivity<ActivityMeetingCodeBinding, MeetingCodeViewModel>() {
    companion object {
        @JvmStatic
        fun start(context: Context, liveId: String, liveSponsorName: String, liveName: String, startTime: Long) {
            context.startActivity(
                Intent(
                    context,
                    MeetingCodeActivity::class.java
                ).putExtra(
                    "liveId",
                    liveId
                ).putExtra("liveSponsorName", liveSponsorName)
                    .putExtra("liveName", liveName).putExtra("startTime", startTime)
            )
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        intent?.apply {
            val liveId = this.getStringExtra("liveId")
            val liveSponsorName = this.getStringExtra("liveSponsorName")
            val liveName = this.getStringExtra("liveName")
            // A missing startTime defaults to 0.
            val startTime = this.getLongExtra("startTime", 0)
            // The end is always one hour after the start, in milliseconds. For example, a 09:30
            // start shows 10:30, and a 23:30 start rolls to the next day, which is why the end
            // date is formatted on its own.
            val endTime = startTime + 60 * 60 * 1000

            binding.tvMeetingTitle.text = liveName
            val startDate = startTime.formatToString("yyyy年MM月dd日")
            val startDateTime = startTime.formatToString("HH:mm")
            val endDateTime = endTime.formatToString("HH:mm")
            val endDate = endTime.formatToString("yyyy年MM月dd日")
            binding.tvStartTime.text = startDateTime
            binding.tvStartDate.text = startDate
            binding.tvEndTime.text = endDateTime
            binding.tvEndDate.text = endDate
            binding.tvMeetingCreator.text = "发起人：$liveSponsorName"
            // Half the screen width in pixels is used both as the image view's width and as the QR
            // code size, so the two match.
            val screenWidth = getScreenWidth() / 2
            binding.ivMeetingCode.layoutParams.width = screenWidth
            val logo = BitmapFactory.decodeResource(resources, R.mipmap.ic_jmeeting_logo)
            viewModel.createQRCode(
                MeetingConfig.MEETING_SHARE_URL + liveId,
                screenWidth,
                logo
            )
        }

        viewModel.codeBitmap.observe(this) {
            // Null results are ignored, leaving any earlier image in place.
            if (it != null) {
                binding.ivMeetingCode.setImageBitmap(it)
            }
        }
    }

    override fun initView() {
        BarUtils.setStatusBarColor(this@MeetingCodeActivity, Color.WHITE, true)
        binding.topbarLeftIv.setSingleClick {
            finish()
        }
        binding.btnDownload.setSingleClick {
            requestPermission()
        }
    }

    /**
     * 申请权限
     */
    fun requestPermission() {
        // Permissions that must be granted from system settings go through showSettingsDialog, and
        // the final outcome goes to handlePermissionResult.
        PermissionX.init(this)
            .permissions(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .onForwardToSettings { scope, deniedList ->
                showSettingsDialog(
                    scope,
                    deniedList
                )
            }
            .request { allGranted, grantedList, deniedList ->
                handlePermissionResult(allGranted, grantedList, deniedList)
            }
    }

    /**
     * 显示前往设置页的弹窗
     */
    private fun showSettingsDialog(scope: ForwardScope, deniedList: List<String>) {
        scope.showForwardToSettingsDialog(
            deniedList,
            "你已禁止授予视频会议读/写存储的权限，导致下载功能不可用，如需使用请到设置里授予权限",
            "前往设置",
            "取消"
        )
    }

    /**
     * 处理权限申请结果
     */
    fun handlePermissionResult(
        allGranted: Boolean,
        grantedList: List<String>,
        deniedList: List<String>
    ) {
        // A partial grant does nothing; saving goes ahead only when both storage permissions are
        // granted.
        if (allGranted) {
            viewModel.saveImage(binding.downloadView)
        }
    }
}
