/*
 * Lets the user switch a live session between two scope modes. It reads the ids and the current
 * mode from its arguments and pre-selects the matching radio button. Each new choice goes to the
 * view model, and the view model's result is passed back to the hosting MeetingRoomKitActivity. It
 * must be built through newInstance, because initData calls requireArguments.
 */
package com.eldero.android.jmeeting.ui

import android.os.Bundle

import com.eldero.android.jmeeting.R
import com.eldero.android.jmeeting.base.BaseFragment
import com.eldero.android.jmeeting.databinding.FragmentChangeModeBinding
import com.eldero.android.jmeeting.utils.setSingleClick
import com.eldero.android.jmeeting.viewmodel.ChangeModeViewModel

open class ChangeModeFragment : BaseFragment<FragmentChangeModeBinding, ChangeModeViewModel>() {
    private var liveId = ""
    private var userId = ""
    private var liveMode = 1

    companion object {
        /**
         * Packs the values under the same keys that initData reads back.
         */
        fun newInstance(
            liveId: String,
            userId: String,
            liveMode: Int,
        ): ChangeModeFragment {
            val changeModeFragment = ChangeModeFragment()
            val args = Bundle()
            args.putString("liveId", liveId)
            args.putString("userId", userId)
            args.putInt("liveMode", liveMode)
            changeModeFragment.arguments = args
            return changeModeFragment
        }
    }

    override fun initData() {
        liveId = requireArguments().getString("liveId", "")
        liveMode = requireArguments().getInt("liveMode", 1)
        userId = requireArguments().getString("userId", "")
        // Mode 0 checks rb_internal and mode 1 checks rb_all; any other value leaves both
        // unchecked.
        when (liveMode) {
            0 -> binding.rbInternal.isChecked = true
            1 -> binding.rbAll.isChecked = true
        }
        // The listener is attached after the initial check, so pre-selecting the stored mode sends
        // no request; any checked id other than rb_all is sent as mode 0.
        binding.rgScope.setOnCheckedChangeListener { _, checkedId ->
            viewModel.requestChangeMode(liveId, userId, if (checkedId == R.id.rb_all) 1 else 0)
        }
        // The host must be MeetingRoomKitActivity, or the cast throws ClassCastException.
        viewModel.changeMode.observe(this) {
            (requireActivity() as MeetingRoomKitActivity).chaneMode(it)
        }
    }

    override fun initView() {
        binding.topbarLeftIv.setSingleClick {
            closeFragment()
        }
    }

    /**
     * Only the removed fragment gets an animation, the fragment_out exit.
     */
    open fun closeFragment() {
        requireActivity().supportFragmentManager.beginTransaction()
            .setCustomAnimations(0, R.anim.fragment_out, 0, 0).remove(this)
            .commit()
    }
}
