/*
 * Bottom sheet dialog fragment typed on BottomSheetSelectorStateHolder and
 * FragmentBottomSheetSelectorBinding. All four hooks it overrides (initView, initData, onTransmit
 * and onReceive) are empty, so it adds nothing to what its base class does.
 */
package com.eldero.android.person_selector.ui.fragment

import android.os.Bundle

import com.eldero.android.person_selector.databinding.FragmentBottomSheetSelectorBinding
import com.eldero.android.platform.architecture.ui.fragment.dialog.BaseBottomSheetDialogFragment

class BottomSheetSelector :
    BaseBottomSheetDialogFragment<BottomSheetSelectorStateHolder, FragmentBottomSheetSelectorBinding>() {

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun initData() {
    }

    override fun onTransmit() {
    }

    override fun onReceive() {
    }

    companion object {
        private const val TAG = "BottomSheetDialogSelector"
    }
}
