/*
 * Base fragment that inflates its binding in onCreateView. In onViewCreated it creates the state
 * holder and runs initView, initData, onReceive and onTransmit. On each resume with a fresh view
 * it posts lazyLoadData once on a main-looper Handler, delayed by lazyLoadTime milliseconds.
 * onDestroy clears every pending callback, so a delayed load cannot run after the fragment is
 * destroyed.
 */
package com.eldero.android.platform.architecture.ui.fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.eldero.android.platform.architecture.ArchitectureConfig
import com.eldero.android.platform.architecture.internal.getVMClazz
import com.eldero.android.platform.architecture.internal.inflateBindingWithGeneric
import com.eldero.android.platform.architecture.ui.state.StateHolder

abstract class BaseFragment<SH : StateHolder, VB : ViewBinding> : Fragment() {

    /**
     * Backing field for binding, whose getter throws NullPointerException if read before
     * onCreateView assigns it.
     */
    private var _binding: VB? = null
    lateinit var viewStates: SH
    lateinit var mActivity: AppCompatActivity

    private val handler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Reset to true for every new view in onViewCreated and cleared only when the delayed lazy
     * load actually runs.
     */
    private var isFirstLoad = true

    private fun createViewModel(): SH {
        // Scoped to this fragment's own ViewModelStore, so the instance is not shared with the
        // host activity.
        return ViewModelProvider(this)[getVMClazz<SH>()]
    }

    val binding: VB
        get() = _binding!!

    abstract fun initData()

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun onReceive()

    abstract fun onTransmit()

    open fun lazyLoadData() {}

    /**
     * Delay in milliseconds before lazyLoadData runs; with the default 300, the load runs about
     * 300 ms after the first resume.
     */
    open fun lazyLoadTime(): Long = 300

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host context is not an AppCompatActivity.
        mActivity = context as AppCompatActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = inflateBindingWithGeneric(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        onVisible()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isFirstLoad = true
        viewStates = createViewModel()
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

    private fun onVisible() {
        // During onResume the fragment lifecycle still reports STARTED, because RESUMED is set
        // after onResume returns, so this check passes when called from there.
        if (lifecycle.currentState == Lifecycle.State.STARTED && isFirstLoad) {
            handler.postDelayed({
                lazyLoadData()
                isFirstLoad = false
            }, lazyLoadTime())
        }
    }
}
