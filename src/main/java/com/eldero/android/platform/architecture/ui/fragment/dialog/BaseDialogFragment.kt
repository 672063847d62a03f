/*
 * Builds a dialog fragment whose view comes from a ViewBinding of type VB and whose window size,
 * gravity, background, animation, cancel rules and keyboard behaviour come from one
 * BaseDialogParams object. Callers chain the setters, which return the concrete subclass CD, call
 * setFragmentManager, then call show(). In onViewCreated the binding goes to the
 * ViewHandlerListener for wiring, then createObserver runs, then the keyboard is opened. onStart
 * applies the window settings. The params, the view handler and the dismiss listener are written
 * to the saved-state bundle and read back in onCreate, but the FragmentManager is not saved.
 */
package com.eldero.android.platform.architecture.ui.fragment.dialog

import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.eldero.android.platform.architecture.R
import com.eldero.android.platform.architecture.internal.dp2PxInt
import com.eldero.android.platform.architecture.internal.getScreenHeight
import com.eldero.android.platform.architecture.internal.getScreenWidth
import com.eldero.android.platform.architecture.internal.inflateBindingWithGeneric

/**
 *   与ViewBinding相结合的GDialog
 */
abstract class BaseDialogFragment<CD : BaseDialogFragment<CD, VB>, VB: ViewBinding> : DialogFragment() {


    companion object {

        //保存上次的实例
        private const val KEY_VIEW_HANDLER = "view_handler"
        private const val KEY_PARAMS = "key_params"
        private const val KEY_DISMISS_LISTENER = "dismiss_listener"
    }


    /**
     * Set in onCreateView and stays null until then.
     */
    private var _binding: VB? = null

    /**
     * Reading this before onCreateView throws a NullPointerException because of the !! operator.
     */
    val binding: VB
        get() = _binding!!

    /**
     * Assigned in onAttach, so reading it before attach throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mContext:Context

    override fun onAttach(context: Context) {
        super.onAttach(context)

        mContext=context

    }

    //view事件的处理其
    var viewHandlerListener: ViewHandlerListener? = null

    //各个dialog的配置
    var baseDialogParams = BaseDialogParams()

    /**
     * Set through setDismissListener, and restored from the bundle after recreation, so the
     * listener object must be Parcelable.
     */
    private var onDialogDismissListener: OnDialogDismissListener? = null

    init {
        // Called at construction, so the style is already in place when DialogFragment builds the
        // Dialog.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFragmentStyle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //内存重启后，重新接收配置的参数
        savedInstanceState?.run {
            // If the bundle holds no params, the defaults are used instead.
            baseDialogParams = getParcelable(KEY_PARAMS) ?: BaseDialogParams()
            viewHandlerListener = getParcelable(KEY_VIEW_HANDLER)
            onDialogDismissListener = getParcelable(KEY_DISMISS_LISTENER)
        }
        // A handler restored from the bundle takes priority, so the subclass's viewHandler()
        // factory only runs when nothing was restored.
        if (viewHandlerListener == null) {
            viewHandlerListener = viewHandler()
        }
    }

    //供子类自动实现生命周期监测
    open fun createObserver() {

    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The no-title feature has to be requested before the fragment's view is put into the
        // dialog, and onCreateView runs before that happens.
        dialog?.apply {
            //无标题
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        // Passing false leaves the root unattached, because DialogFragment adds the root view to
        // the dialog itself.
        _binding = inflateBindingWithGeneric(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The handler wires the views first, so any observers set up in createObserver already
        // find them set up.
        viewHandlerListener?.convertView(binding, this)
        createObserver()
        setOpenKeyboard(view)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // An id of 0 means no input field is registered, so there is no keyboard to hide.
        if (baseDialogParams.needKeyboardViewId != 0) {
            val editText = view?.findViewById<EditText>(baseDialogParams.needKeyboardViewId)
            // With no context or no InputMethodManager this returns early, which also skips
            // super.onDismiss and the dismiss listener.
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                ?: return
            // If the EditText is not found, a null window token is passed.
            imm.hideSoftInputFromWindow(editText?.windowToken, 0)
        }
        super.onDismiss(dialog)
        // Runs after the fragment's own dismiss handling has finished.
        onDialogDismissListener?.onDismiss(dialog)

    }


    /**
     * Only parcelable state is saved here; the FragmentManager inside the params is not part of
     * the parcel.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(KEY_PARAMS, baseDialogParams)
        outState.putParcelable(KEY_VIEW_HANDLER, viewHandlerListener)
        outState.putParcelable(KEY_DISMISS_LISTENER, onDialogDismissListener)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the size rules are re-applied whenever the fragment is recreated
        // in a new orientation.
        setDialogWindow()
        //可以外部点击监听
        setDialogOutsideTouchable()
    }


    //========== api
    //设置tag
    fun setTag(tag: String): CD {
        baseDialogParams.tag = tag
        // This unchecked cast only holds when CD is the subclass itself.
        return this as CD
    }


    //宽度为屏幕宽度的倍数, 与widthDp 互斥
    fun setWidthScale(scale: Float): CD {
        // setDialogWindow checks the width scale before widthDp, so when both are set the scale
        // wins.
        baseDialogParams.widthScale = scale
        return this as CD
    }

    //给定宽度
    fun setWidthDp(dp: Float): CD {
        baseDialogParams.widthDp = dp
        return this as CD
    }

    //设置高度为屏幕的0.*
    fun setHeightScale(scale: Float): CD {
        // As with width, heightScale takes priority over heightDp.
        baseDialogParams.heightScale = scale
        return this as CD
    }

    //给定高度
    fun setHeightDp(dp: Float): CD {
        baseDialogParams.heightDp = dp
        return this as CD
    }

    //横竖屏切换时保持宽度不变
    fun setKeepWidthScale(isKeep: Boolean): CD {
        // Only matters in landscape, where a width scale is skipped unless this is true.
        baseDialogParams.keepWidthScale = isKeep
        return this as CD
    }

    //横竖屏切换时保持高度不变
    fun setKeepHeightScale(isKeep: Boolean): CD {
        baseDialogParams.keepHeightScale = isKeep
        return this as CD
    }

    //设置垂直边距
    fun setVerticalMargin(verticalMargin: Float): CD {
        // Copied to WindowManager.LayoutParams.verticalMargin, which is a fraction of the
        // container height rather than pixels.
        baseDialogParams.verticalMargin = verticalMargin
        return this as CD
    }

    //设置dialog的gravity属性
    fun setGravity(gravity: Int): CD {
        baseDialogParams.gravity = gravity
        return this as CD
    }


    //设置外部是否可以点击取消
    fun setCancelableOutside(cancelableOutside: Boolean): CD {
        // Only applied when cancelable is true; see setDialogOutsideTouchable.
        baseDialogParams.cancelableOutside = cancelableOutside
        return this as CD
    }

    //设置是否取消
    fun setCancelableAll(cancelable: Boolean): CD {
        baseDialogParams.cancelable = cancelable
        return this as CD
    }

    //设置window的背景
    fun setBackgroundDrawableRes(resId: Int): CD {
        // Passing 0 clears the window background instead of setting one.
        baseDialogParams.backgroundDrawableRes = resId
        return this as CD
    }


    //设置dialog进入退出动画
    fun setAnimStyle(animStyleRes: Int): CD {
        // Passed directly to setWindowAnimations, and the default is 0.
        baseDialogParams.animStyle = animStyleRes
        return this as CD
    }


    /**
     * Not chainable, and it must be called before show(); it also has to be called again after a
     * restore, because the manager is not saved.
     */
    fun setFragmentManager(fragmentManager: FragmentManager) {
        baseDialogParams.fragmentManager = fragmentManager
    }

    fun show(): CD {
        baseDialogParams.fragmentManager?.run {
            // If no manager is set, nothing is shown, but the call still returns this.
            show(this, baseDialogParams.tag)
        }
        return this as CD
    }

    fun setDismissListener(onDialogDismissListener: OnDialogDismissListener): CD {
        this.onDialogDismissListener = onDialogDismissListener
        return this as CD
    }

    //设置需要键盘的输入框id
    fun setNeedKeyboardEditTextId(id: Int): CD {
        // The id must point to an EditText in the inflated layout, and 0 disables the keyboard
        // handling.
        baseDialogParams.needKeyboardViewId = id
        return this as CD
    }

    //=======

    abstract fun viewHandler(): ViewHandlerListener

    private fun setDialogWindow() {
        dialog?.window?.run {
            val lp = attributes
            // A value that stays 0 means lp keeps the width or height it already had.
            var width = 0
            var height = 0
            lp.gravity = baseDialogParams.gravity
            //横向屏幕
            val isLand = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            val isPort = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
            val keepWidth = baseDialogParams.keepWidthScale
            val keepHeight = baseDialogParams.keepHeightScale
            //计算宽度
            if (baseDialogParams.widthScale > 0) {
                //横向时需要计算其宽度，或者是竖向的时候
                if ((isLand && keepWidth) || isPort) {
                    width = (getScreenWidth() * baseDialogParams.widthScale).toInt()
                    lp.width = width
                }

            } else if (baseDialogParams.widthDp > 0) {
                // widthDp is only read when widthScale is 0 or less.
                width = dp2PxInt(baseDialogParams.widthDp)
                lp.width = width
            }
            //计算高度
            if (baseDialogParams.heightScale > 0) {
                //横向时需要计算其高度，或者是竖向的时候
                if ((isLand && keepHeight) || isPort) {
                    height = (getScreenHeight() * baseDialogParams.heightScale).toInt()
                    lp.height = height
                }

            } else if (baseDialogParams.heightDp > 0) {
                height = dp2PxInt(baseDialogParams.heightDp)
                lp.height = height
            }

            lp.verticalMargin = baseDialogParams.verticalMargin
            attributes = lp
            //window背景
            if (baseDialogParams.backgroundDrawableRes == 0) {
                // A null drawable removes the window background.
                setBackgroundDrawable(null)
            } else {
                //设置dialog背景
                setBackgroundDrawableResource(baseDialogParams.backgroundDrawableRes)
            }
            setWindowAnimations(baseDialogParams.animStyle)
        }

    }

    //不可取消时整体禁止取消，否则设置外部点击是否取消
    private fun setDialogOutsideTouchable() {
        // Setting isCancelable to false blocks both the back button and outside taps. This code
        // never sets isCancelable back to true.
        if (!baseDialogParams.cancelable) {
            isCancelable = baseDialogParams.cancelable
        } else {
            dialog?.setCanceledOnTouchOutside(baseDialogParams.cancelableOutside)
        }
    }
    //竖屏时，需要出现键盘
    private fun setOpenKeyboard(view: View) {

        // The keyboard is only opened in portrait; in landscape nothing is done.
        val isPort = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        val hasNeedKeyboardEditText = baseDialogParams.needKeyboardViewId != 0
        if (isPort && hasNeedKeyboardEditText) {
            val etInputMsg = view.findViewById<EditText>(baseDialogParams.needKeyboardViewId)
            // The listener fires on each layout pass and removes itself only after showSoftInput
            // returns true, so it keeps retrying until the IME accepts the request.
            etInputMsg.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                        ?: return
                    // The field is made focusable first, because requestFocus has no effect on a
                    // view that cannot take focus.
                    etInputMsg.isFocusable = true
                    etInputMsg.isFocusableInTouchMode = true
                    etInputMsg.requestFocus()
                    val show = imm.showSoftInput(etInputMsg, InputMethodManager.SHOW_IMPLICIT)
                    if (show) {
                        etInputMsg.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                }
            })
        }
    }



    /**
     * Holds all dialog settings. Zero values for the scales and dp sizes mean not set.
     */
    data class BaseDialogParams(
        //宽度为屏幕宽度的倍数, 与widthDp 互斥
        var widthScale: Float = 0f,
        //给定宽度
        var widthDp: Float = 0f,

        var heightScale: Float = 0f,

        var heightDp: Float = 0f,

        var keepWidthScale: Boolean = false,

        var keepHeightScale: Boolean = false,

        var verticalMargin: Float = 0f,

        var gravity: Int = Gravity.CENTER,

        var tag: String = "GDialog",

        var cancelable: Boolean = true,

        var cancelableOutside: Boolean = true,

        var backgroundDrawableRes: Int = R.drawable.architecture_g_dialog_bg,

        var animStyle: Int = 0,
        //默认无
        var needKeyboardViewId: Int = 0
    ) : UnParcelableBaseDialogParams(),Parcelable{

        override fun describeContents(): Int = 0

        /**
         * The write order must match the read order in createFromParcel exactly, field by field.
         * Booleans are stored as 1 or 0.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.apply {
                writeFloat(widthScale)
                writeFloat(widthDp)
                writeFloat(heightScale)
                writeFloat(heightDp)
                writeInt(if (keepWidthScale) 1 else 0)
                writeInt(if (keepHeightScale) 1 else 0)
                writeFloat(verticalMargin)
                writeInt(gravity)
                // tag is a non-null String, so the !! on read in createFromParcel holds for data
                // written here.
                writeString(tag)
                writeInt(if (cancelable) 1 else  0)
                writeInt(if (cancelableOutside) 1 else 0)
                writeInt(backgroundDrawableRes)
                writeInt(animStyle)
                writeInt(needKeyboardViewId)
            }
        }


        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<BaseDialogParams> =
                object : Parcelable.Creator<BaseDialogParams> {
                    override fun createFromParcel(parcel: Parcel) =
                        BaseDialogParams().apply {
                            parcel.run{
                                // Starts from the defaults and then overwrites every field in the
                                // same order it was written. fragmentManager stays null.
                                widthScale = readFloat()
                                widthDp = readFloat()
                                heightScale = readFloat()
                                heightDp = readFloat()
                                keepWidthScale = readInt() != 0
                                keepHeightScale= readInt() != 0
                                verticalMargin = readFloat()
                                gravity = readInt()
                                tag = readString()!!
                                cancelable = readInt() != 0
                                cancelableOutside = readInt() != 0
                                backgroundDrawableRes = readInt()
                                animStyle = readInt()
                                needKeyboardViewId = readInt()
                            }
                        }

                    // Required by Parcelable.Creator for arrays of this type.
                    override fun newArray(size: Int) = arrayOfNulls<BaseDialogParams>(size)
                }
        }

    }

    /**
     * fragmentManager sits in this base class outside the parcel, so after a state restore it is
     * null and show() does nothing until setFragmentManager is called again.
     */
    abstract class UnParcelableBaseDialogParams ( //重要，由于该数据无法被Parcelable,所以每次内存重状态时，其为null
        var fragmentManager: FragmentManager? = null)
}
