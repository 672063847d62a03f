/*
 * Base activity that inflates a view binding from its type argument, sets it as content and gets a
 * state holder from ViewModelProvider. It then runs the subclass hooks in a fixed order: initView,
 * initData, onReceive, onTransmit. Back presses go through registered interceptors before the
 * default handling, and every Resources lookup passes through adaptScreen.
 */
package com.eldero.android.platform.architecture.ui.activity

import android.content.res.Resources
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.eldero.android.platform.architecture.ArchitectureConfig
import com.eldero.android.platform.architecture.internal.adaptScreen
import com.eldero.android.platform.architecture.internal.getVMClazz
import com.eldero.android.platform.architecture.internal.inflateBindingWithGeneric
import com.eldero.android.platform.architecture.ui.state.StateHolder

abstract class BaseActivity<SH : StateHolder, VB : ViewBinding> : AppCompatActivity() {

    /**
     * Assigned in onCreate before init runs, so all four hooks can read it; reading it before
     * onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var binding: VB
    lateinit var viewStates: SH
    /**
     * Kept in registration order for the activity's lifetime; nothing removes entries, and a block
     * registered twice is called twice.
     */
    private val onBackPressInterceptors = ArrayList<() -> Boolean>()

    private fun createViewHolder(): SH {
        // The provider is scoped to this activity, so after a configuration change the same
        // instance is returned for the same class.
        return ViewModelProvider(this)[getVMClazz<SH>()]
    }

    private fun init() {
        viewStates = createViewHolder()
        // Anything initView or initData throws is logged through ArchitectureConfig.debug and
        // rethrown, so onReceive and onTransmit then do not run. Their own exceptions are not caught.
        try {
            initView()
            initData()
        } catch (e: Exception) {
            ArchitectureConfig.debug(e)
            throw e
        }
        onReceive()
        onTransmit()
    }

    abstract fun initView()
    abstract fun initData()
    abstract fun onReceive()
    abstract fun onTransmit()

    // customize screen adaptation

    override fun getResources(): Resources {
        return super.getResources().adaptScreen()
    }

    fun onBackPressed(block: () -> Boolean) {
        onBackPressInterceptors.add(block)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBindingWithGeneric(layoutInflater)
        val root: View? = binding.root
        if (root != null) setContentView(root) else setContentView(0)
        init()
    }

    override fun onBackPressed() {
        // The first interceptor returning true consumes the press. With two interceptors, where
        // the first returns false and the second true, the second stops the loop and
        // super.onBackPressed is skipped.
        onBackPressInterceptors.forEach {
            if (it()) return
        }
        super.onBackPressed()
    }
}
