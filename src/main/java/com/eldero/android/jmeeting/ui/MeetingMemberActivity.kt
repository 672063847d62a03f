/*
 * Shows a vertical list of meeting remark entries on its own screen. A caller launches it through
 * start with a parcelable list, and initData reads that list back and hands it to
 * MeetingMoreMemberAdapter. The top-left icon closes the screen.
 */
package com.eldero.android.jmeeting.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color

import androidx.recyclerview.widget.LinearLayoutManager

import com.eldero.android.jmeeting.adapter.MeetingMoreMemberAdapter
import com.eldero.android.jmeeting.base.BaseActivity
import com.eldero.android.jmeeting.base.NoViewModel
import com.eldero.android.jmeeting.bean.MeetingDetailBean
import com.eldero.android.jmeeting.databinding.ActivityMeetingMemberBinding
import com.eldero.android.jmeeting.utils.BarUtils
import com.eldero.android.jmeeting.utils.setSingleClick

class MeetingMemberActivity : BaseActivity<ActivityMeetingMemberBinding, NoViewModel>() {

    companion object {
        @JvmStatic
        fun start(context: Context, list : ArrayList<MeetingDetailBean.RemarkBean>){
            // The extra key "remarkList" must stay identical to the key read in initData, or the
            // screen opens with an empty list.
            val intent = Intent(context, MeetingMemberActivity::class.java).putParcelableArrayListExtra("remarkList", list)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        BarUtils.setStatusBarColor(this, Color.WHITE, true)
        binding.topbarLeftIv.setSingleClick{
            finish()
        }
        binding.rvMember.layoutManager = LinearLayoutManager(this)
    }

    override fun initData() {
        // A missing intent or a missing extra falls back to an empty list, so the adapter always
        // gets a non-null list.
        val remarkList = intent?.getParcelableArrayListExtra<MeetingDetailBean.RemarkBean>("remarkList") ?: ArrayList<MeetingDetailBean.RemarkBean>()
        val adapter = MeetingMoreMemberAdapter(remarkList)
        binding.rvMember.adapter = adapter
    }
}
