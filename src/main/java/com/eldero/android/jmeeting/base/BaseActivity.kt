/*
 * A base activity that works out its view binding and view model from the subclass's generic type
 * arguments by reflection. onCreate runs in a fixed order: binding and content view, view model,
 * registering the view model as a lifecycle observer, then initView and initData. refreshUiState
 * maps UiState values onto a shared loading dialog and the showComplete and showError hooks.
 */
package com.eldero.android.jmeeting.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.eldero.android.jmeeting.widget.dialog.FTipDialog
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

abstract class BaseActivity<VB : ViewBinding, VM : BaseViewModel> : AppCompatActivity() {

    lateinit var binding: VB
    lateinit var viewModel: VM
    /**
     * Used only when the first type argument is ViewBinding itself; the default 0 sets no content
     * view.
     */
    open fun layoutId(): Int = 0
    /**
     * Built lazily on the first Loading state, so activities that never show it never create it.
     */
    private val mTipDialog: FTipDialog by lazy {
        FTipDialog.Builder(this).setIconType(1).setTipWord("加载中")
            .create()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewBindingAndViewModel()
        // Needs viewModel to be set, which happens only when the direct superclass is
        // parameterized; otherwise this access throws.
        lifecycle.addObserver(viewModel)
        initView()
        initData()
    }

    @Suppress("UNCHECKED_CAST")
    private fun initViewBindingAndViewModel() {
        // genericSuperclass describes only the direct superclass, so a subclass must extend
        // BaseActivity directly with concrete type arguments.
        val superClass = javaClass.genericSuperclass
        if (superClass is ParameterizedType) {
            val vbClass = superClass.actualTypeArguments[0] as Class<VB>
            // With ViewBinding itself as the argument, binding stays uninitialized and layoutId
            // supplies the content view.
            if (vbClass == ViewBinding::class.java) {
                if (layoutId() != 0) {
                    setContentView(layoutId())
                }
            } else {
                // Calls the generated static inflate(LayoutInflater) of the binding class.
                binding =
                    vbClass.getMethod("inflate", LayoutInflater::class.java)
                        .invoke(null, layoutInflater) as VB
                setContentView(binding.root)
            }
            createViewModel(superClass.actualTypeArguments[1])
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun createViewModel(type: Type) {
        viewModel = ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory
        )[type as? Class<VM> ?: BaseViewModel::class.java] as VM
    }

    private fun showLoadView() {
        mTipDialog.show()
    }

    private fun dismissLoadView() {
        mTipDialog.dismiss()
    }

    abstract fun initView()

    abstract fun initData()

    open fun showComplete() {}

    open fun showError() {}

    fun refreshUiState(uiState: LiveData<UiState>) {
        // Observes with the activity as owner, so updates arrive only while it is started and stop
        // on destroy; LoadDefault falls into the empty branch.
        uiState.observe(this) { state ->
            when (state) {
                UiState.Loading -> {
                    showLoadView()
                }

                UiState.LoadComplete -> {
                    dismissLoadView()
                    showComplete()
                }

                UiState.LoadError -> {
                    dismissLoadView()
                    showError()
                }

                else -> {
                }
            }
        }
    }
}
