/*
 * Shows the meeting's member list with invite and mute controls, inside a host that must be a
 * MeetingRoomKitActivity, since several paths cast requireActivity() to it. initData reads the
 * launch arguments, builds the adapter and asks the view model for members. Its observers merge
 * each fetched list into the activity's own membersList before handing it to the adapter. FlowBus
 * events and view-model results then patch single rows or the whole list. initView wires the top
 * bar, the invite popup and the mute buttons, each guarded by a 500 ms repeat-tap check.
 */
package com.eldero.android.jmeeting.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Checkable
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.eldero.android.jmeeting.R
import com.eldero.android.jmeeting.adapter.MeetingMembersAdapter
import com.eldero.android.jmeeting.base.BaseFragment
import com.eldero.android.jmeeting.bean.MemberBean
import com.eldero.android.jmeeting.config.MeetingConfig
import com.eldero.android.jmeeting.databinding.FragmentAddMemberBinding
import com.eldero.android.jmeeting.listener.ChooseMemberCallback
import com.eldero.android.jmeeting.manager.MeetingManager
import com.eldero.android.jmeeting.utils.FUtils
import com.eldero.android.jmeeting.utils.dp2px
import com.eldero.android.jmeeting.utils.formatToString
import com.eldero.android.jmeeting.utils.lastClickTime
import com.eldero.android.jmeeting.utils.screenWidth
import com.eldero.android.jmeeting.utils.bus.FlowBus
import com.eldero.android.jmeeting.viewmodel.MeetingMembersViewModel
import com.eldero.android.jmeeting.widget.popup.InvitePopupWindow

class AddMemberFragment : BaseFragment<FragmentAddMemberBinding, MeetingMembersViewModel>() {

    private var adapter: MeetingMembersAdapter? = null
    /**
     * Each default here matches the fallback used in initData, so a missing argument leaves the
     * field unchanged.
     */
    var liveType = 0
    var startTime = 0L
    var liveId = ""
    var liveName = ""
    /**
     * Compared with userId to decide host privileges: the all-mute button, host controls in the
     * adapter and live audio-state updates.
     */
    private var liveCreatorId = ""
    var liveSponsorName = ""
    var liveMode = 1
    var userId = ""
    var userName = ""


    companion object {
        /**
         * The keys written here must match those read in initData, or the fragment silently falls
         * back to defaults.
         */
        fun newInstance(liveId: String, liveCreatorId: String, liveSponsorName: String, liveName: String, liveType: Int, liveMode: Int, userId: String, userName: String, startTime: Long,): AddMemberFragment {
            val fragment = AddMemberFragment()
            val bundle = Bundle()
            bundle.putString("liveId", liveId)
            bundle.putString("liveCreatorId", liveCreatorId)
            bundle.putString("liveSponsorName", liveSponsorName)
            bundle.putString("liveName", liveName)
            bundle.putInt("liveType", liveType)
            bundle.putInt("liveMode", liveMode)
            bundle.putString("userId", userId)
            bundle.putString("userName", userName)
            bundle.putLong("startTime", startTime)
            fragment.arguments = bundle
            return fragment
        }
    }



    override fun initData() {
        // requireArguments throws if no Bundle was set, so the fragment must be built through
        // newInstance or be given arguments some other way.
        liveId = requireArguments().getString("liveId", "")
        liveName = requireArguments().getString("liveName", "")
        liveCreatorId = requireArguments().getString("liveCreatorId", "")
        liveSponsorName = requireArguments().getString("liveSponsorName", "")
        liveType = requireArguments().getInt("liveType", 0)
        liveMode = requireArguments().getInt("liveMode", 1)
        userId = requireArguments().getString("userId", "")
        userName = requireArguments().getString("userName", "")
        startTime = requireArguments().getLong("startTime", 0L)
        binding.btnAllMute.isVisible = liveCreatorId == userId

        binding.rvMembersList.layoutManager = LinearLayoutManager(requireContext())
        // Starts with two empty lists, and rows arrive only when membersList emits; the last
        // argument grants host controls when the local user created the meeting.
        adapter = MeetingMembersAdapter(arrayListOf(), arrayListOf(), liveCreatorId, liveCreatorId == userId)
        binding.rvMembersList.adapter = adapter
        viewModel.requestMeetingUsers(liveId)
        viewModel.membersList.observe(this, Observer {
            // Matches by userId against the list the activity owns, so members already on screen
            // keep their objects and row state.
            val currentList = (requireActivity() as MeetingRoomKitActivity).membersList
            val newList = arrayListOf<MemberBean>()
            // Members already shown get their details updated; unknown ones are collected as new
            it.forEach { data ->
                val find = currentList.singleOrNull { m ->
                    m.userId == data.userId
                }
                if (find == null) {
                    newList.add(data)
                } else {
                    // Mutates the shared object in place, so the activity's list sees the new
                    // name, icon and userType, while other fields such as audio state are kept.
                    find.name = data.name
                    find.icon = data.icon
                    find.userType = data.userType
                }
            }
            showMembers(currentList, newList)
        })

        // An all-mute status refreshes every row; otherwise only the row at it.position gets the
        // reported audioOpen value.
        viewModel.statusBean.observe(this, Observer {
            if (it.allMute) {
                adapter?.notifyAllMute()
            } else {
                adapter?.notifyMute(it.audioOpen, it.position)
            }
        })

        viewModel.maxUser.observe(this, Observer {
            MeetingConfig.maxUser = it
            // Reports the stored limit along with the current members, or an empty list if none
            // have loaded yet.
            MeetingManager.instance.inviteListener?.onInviteUser(null, viewModel.membersList.value ?: arrayListOf())
        })

        viewModel.inviteRefresh.observe(this, Observer {
            // A false value does nothing; true sends the invite through the activity and then
            // refetches members so new invitees appear.
            if (it) {
                (requireActivity() as MeetingRoomKitActivity).sendInvite()
                viewModel.requestMeetingUsers(liveId)
            }
        })

        MeetingManager.instance.setChooseCallback(object : ChooseMemberCallback {
            override fun addMemberView(organizationList: List<String>, friendsList: List<String>) {
                // Members picked elsewhere come back through this callback; the trailing false
                // marks a fresh invite, whereas onReCall passes true.
                viewModel.requestAddMeetingPeople(userId, liveId, organizationList, friendsList, false)
            }
        })
        // Each FlowBus channel is keyed by its string name and registered with this fragment as
        // owner.
        FlowBus.with<MemberBean>("modifyMeetingState").register(this) {
            adapter?.notifyState(it.userId, it.state)
        }
        FlowBus.with<Boolean>("refresh").register(this) {
            viewModel.requestMeetingUsers(liveId)
        }
        FlowBus.with<MemberBean>("modifyAudioState").register(this) {
            // Audio changes reach the list only on the host's screen, matching the mute controls
            // that only the host gets.
            if (liveCreatorId == userId) {
                adapter?.notifyMuteByUserId(it.userId, it.audioOpen)
            }
        }
    }

    private fun showMembers(data: List<MemberBean>, newList: List<MemberBean>) {
        adapter?.notifyRefresh(data, newList)
        // The click listener is set again on every refresh, so it always closes over this
        // fragment's current userId and liveId.
        adapter?.setOnItemClickListener(object : MeetingMembersAdapter.OnItemClickListener{
            override fun onMute(userId: String, muted: Boolean, state: Boolean, position: Int) {
                // Tapping your own mute button toggles local audio; tapping someone else's sends
                // them a remote mute setting.
                if (userId == this@AddMemberFragment.userId) {
                    (requireActivity() as MeetingRoomKitActivity).setMute()
                } else {
                    (requireActivity() as MeetingRoomKitActivity).sendSettingMute(userId)
                }
            }

            override fun onReCall(friendId: String, position: Int) {
                // Re-calls one friend by passing an empty organization list and the single
                // friendId.
                viewModel.requestAddMeetingPeople(this@AddMemberFragment.userId, liveId, arrayListOf<String>(), arrayListOf(friendId), true)
            }
        })
    }

    fun closeFragment() {
        // Plays fragment_out as the exit animation and removes only this fragment, with no
        // back-stack entry.
        requireActivity().supportFragmentManager.beginTransaction().setCustomAnimations(0, R.anim.fragment_out,0, 0).remove(this).commit()
    }

    override fun initView() {
        // Click handlers ignore repeated taps within 500 ms (checkable views always pass)
        binding.topbarLeftIv.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Example: taps at 1000, 1300 and 1600 ms; the first passes, the second is dropped
            // (300 ≤ 500) and the third passes (600 since the last accepted tap), because
            // lastClickTime changes only on an accepted tap.
            if (currentTimeMillis - (binding.topbarLeftIv as View).lastClickTime > 500L || binding.topbarLeftIv is Checkable) {
                (binding.topbarLeftIv as View).lastClickTime = currentTimeMillis
                closeFragment()
            }
        }
        // Splits the remaining width between the invite and all-mute buttons; for example, 1080 px
        // wide at density 3 gives (1080 − 132) / 2 = 474 px each.
        val btnWidth = (screenWidth- 44.dp2px.toInt())/2
        val param = binding.btnInvite.layoutParams
        param.width = btnWidth
        val param2 = binding.btnAllMute.layoutParams
        param2.width = btnWidth
        binding.topbarRightIv.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - (binding.topbarRightIv as View).lastClickTime > 500L || binding.topbarRightIv is Checkable) {
                (binding.topbarRightIv as View).lastClickTime = currentTimeMillis
                // Sends the same share data as the popup's chat invite option.
                MeetingManager.instance.inviteListener?.onShare(liveId, liveName, liveType, liveSponsorName, startTime)
            }
        }
        binding.tvInvite.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - (binding.tvInvite as View).lastClickTime > 500L || binding.tvInvite is Checkable) {
                (binding.tvInvite as View).lastClickTime = currentTimeMillis
                // Builds a new popup on each accepted tap, anchored to the invite text; liveMode
                // is passed on to show().
                val popup = InvitePopupWindow(requireContext(), binding.tvInvite)
                popup.setOnItemClickListener(object : InvitePopupWindow.OnItemClickListener {
                    override fun onScanInvite() {
                        MeetingCodeActivity.start(requireActivity(), liveId, liveSponsorName, liveName, startTime)
                    }
                    override fun onCallInvite() {
                        viewModel.requestMeetingSeeting(userId)
                    }
                    override fun onChatInvite() {
                        MeetingManager.instance.inviteListener?.onShare(liveId, liveName, liveType, liveSponsorName, startTime)
                    }
                    override fun onLinkInvite() {
                        val time: String = startTime.formatToString()
                        // The join link is the configured share base URL with liveId appended.
                        val shareUrl = MeetingConfig.MEETING_SHARE_URL + liveId
                        // The invitation text combines the inviter's userName, the meeting name,
                        // the formatted start time and the link, one per line.
                        val copyContent = userName + "邀请你参加视频会议\n" +
                                "主题：" + liveName +"\n" +
                                "时间：" + time +"\n" +
                                "入会链接：" + shareUrl
                        val cmb: ClipboardManager = FUtils.app.getSystemService(Context.CLIPBOARD_SERVICE)as ClipboardManager
                        // Labels the clip with the app's package name and confirms the copy with a
                        // short toast.
                        cmb.setPrimaryClip(ClipData.newPlainText(FUtils.app.getPackageName(), copyContent))
                        Toast.makeText(FUtils.app, "链接已复制", Toast.LENGTH_SHORT).show()
                    }
                })
                popup.show(liveMode)
            }
        }
        binding.btnInvite.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - (binding.btnInvite as View).lastClickTime > 500L || binding.btnInvite is Checkable) {
                (binding.btnInvite as View).lastClickTime = currentTimeMillis
                // Makes the same request as the popup's call invite option.
                viewModel.requestMeetingSeeting(userId)
            }
        }
        binding.btnAllMute.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // The all-mute request goes through the host activity; the rows update only when a
            // status with allMute arrives through statusBean.
            if (currentTimeMillis - (binding.btnAllMute as View).lastClickTime > 500L || binding.btnAllMute is Checkable) {
                (binding.btnAllMute as View).lastClickTime = currentTimeMillis
                (requireActivity() as MeetingRoomKitActivity).sendSeetingAllMute()
            }
        }
    }
}
