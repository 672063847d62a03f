/*
 * Base bottom-sheet dialog fragment that applies the AppBottomSheet style and inflates its binding
 * from the type argument. In onViewCreated it creates the state holder, then finds the sheet
 * container and its BottomSheetBehavior before running the subclass hooks. Cancel and dismiss
 * events are forwarded to optional listeners after the framework's own handling.
 */
package com.eldero.android.platform.architecture.ui.fragment.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.eldero.android.platform.architecture.ArchitectureConfig
import com.eldero.android.platform.architecture.R
import com.eldero.android.platform.architecture.internal.getVMClazz
import com.eldero.android.platform.architecture.internal.inflateBindingWithGeneric
import com.eldero.android.platform.architecture.ui.state.StateHolder

abstract class BaseBottomSheetDialogFragment<SH : StateHolder, VB : ViewBinding> : BottomSheetDialogFragment() {

    /**
     * Called after super.onCancel; when null, nothing extra happens.
     */
    var onCancelListener: DialogInterface.OnCancelListener? = null
    var onDismissListener: DialogInterface.OnDismissListener? = null

    private var _binding: VB? = null
    lateinit var viewStates: SH
    /**
     * The material design_bottom_sheet container of the dialog, looked up in onViewCreated; it is
     * lateinit, so reading it earlier throws.
     */
    lateinit var rootView: FrameLayout
    /**
     * Set in onViewCreated before initView, so subclasses can set peek height or state there.
     */
    lateinit var behavior: BottomSheetBehavior<FrameLayout>
    lateinit var mActivity: AppCompatActivity

    private fun createViewModel(): SH {
        return ViewModelProvider(this)[getVMClazz<SH>()]
    }

    /**
     * Throws NullPointerException if read before onCreateView assigns the backing field.
     */
    val binding: VB
        get() = _binding!!

    abstract fun initData()

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun onReceive()

    abstract fun onTransmit()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = context as AppCompatActivity
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancelListener?.onCancel(dialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set before the dialog is created, which happens after onCreate;
        // STYLE_NORMAL keeps the default frame.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheet)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = inflateBindingWithGeneric(inflater, container, false)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewStates = createViewModel()
        // Throws NullPointerException if the fragment is shown without a dialog, for example when
        // embedded as a plain fragment.
        val dialog = dialog!!
        rootView = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet)
        // from throws IllegalArgumentException unless the view's layout params carry a
        // BottomSheetBehavior.
        behavior = BottomSheetBehavior.from(rootView)
        // Errors from initView and initData are logged through ArchitectureConfig.debug and rethrown.
        // onReceive and onTransmit then do not run.
        try {
            initView(savedInstanceState)
            initData()
        } catch (e: Exception) {
            ArchitectureConfig.debug(e)
            throw e
        }
        onReceive()
        onTransmit()
    }

    fun setBackgroundTransparent() {
        // Only valid after onViewCreated has set rootView.
        rootView.setBackgroundColor(Color.TRANSPARENT)
    }
}
