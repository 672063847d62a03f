/*
 * Shows one meeting's details. The launch intent supplies the meeting and user ids, and the view
 * model loads the detail. Each value posted to detailBean fills the text fields and a horizontal
 * list of participants. Tapping the participant count opens the full member list.
 */
package com.eldero.android.jmeeting.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.eldero.android.jmeeting.adapter.MeetingJoinAdapter
import com.eldero.android.jmeeting.base.BaseActivity
import com.eldero.android.jmeeting.bean.MeetingDetailBean
import com.eldero.android.jmeeting.databinding.ActivityMeetingDetailBinding
import com.eldero.android.jmeeting.utils.BarUtils
import com.eldero.android.jmeeting.utils.getDp2px
import com.eldero.android.jmeeting.utils.getScreenWidth
import com.eldero.android.jmeeting.utils.setSingleClick
import com.eldero.android.jmeeting.viewmodel.MeetingDetailViewModel

open class MeetingDetailActivity :
    BaseActivity<ActivityMeetingDetailBinding, MeetingDetailViewModel>() {
    companion object {
        @JvmStatic
        fun start(context: Context, liveId: String,myId: String) {
            context.startActivity(
                Intent(
                    context,
                    MeetingDetailActivity::class.java
                ).putExtra("liveId", liveId)
                    .putExtra("myId", myId)
            )
        }
    }

    override fun initData() {
        // Missing extras become empty strings before the request.
        val liveId = intent.getStringExtra("liveId") ?: ""
        val myId = intent.getStringExtra("myId") ?: ""
        viewModel.requestDetail(liveId, myId)
        viewModel.detailBean.observe(this) {
            showDetail(it)
        }
    }

    override fun initView() {
        BarUtils.setStatusBarColor(this@MeetingDetailActivity, Color.WHITE, true)
        binding.topbarLeftIv.setSingleClick {
            finish()
        }
        // The list is horizontal, so the participants scroll sideways in a single row.
        binding.rvJoin.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
    }

    @SuppressLint("SetTextI18n")
    private fun showDetail(it: MeetingDetailBean?) {
        // A null bean leaves the screen unchanged.
        it?.apply {
            binding.tvMeetingName.text = this.liveName
            binding.tvMeetingStartTime.text = this.ctimeStr
            binding.tvMeetingEndTime.text = this.closeTimeStr
            binding.tvMeetingDuration.text = this.meetingDuration
            binding.tvMeetingSponsorName.text = this.liveCreatorName
            binding.tvJoinNum.text = "${this.remarkList.size}人"
            // This is how many 44dp items fit across the screen after 24dp of margin. For example,
            // a 1080px screen at 3x density gives (1080 - 72) / 132 = 7 under integer division.
            val maxDisplayCount = (getScreenWidth() - getDp2px(24)) / getDp2px(44)
            val adapter = MeetingJoinAdapter(this.remarkList, maxDisplayCount)
            binding.rvJoin.adapter = adapter
            // The listener is replaced on each new detail, so it always opens the latest list; the
            // cast requires remarkList to be an ArrayList.
            binding.tvJoinNum.setSingleClick {
                MeetingMemberActivity.start(
                    this@MeetingDetailActivity,
                    this.remarkList as ArrayList<MeetingDetailBean.RemarkBean>
                )
            }
        }
    }
}
