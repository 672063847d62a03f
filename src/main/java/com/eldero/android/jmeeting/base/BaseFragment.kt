/*
 * The fragment version of the same pattern, split over two lifecycle callbacks. onCreateView
 * inflates either the binding from the first type argument or the layoutId layout. onViewCreated
 * then creates the view model from the second argument, registers it as an observer and calls
 * initView and initData. Unlike the activity, it throws when the superclass is not parameterized
 * or when neither a binding nor a layoutId is provided.
 */
package com.eldero.android.jmeeting.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.eldero.android.jmeeting.widget.dialog.FTipDialog
import java.lang.reflect.ParameterizedType

abstract class BaseFragment<VB : ViewBinding, VM : BaseViewModel> : Fragment() {

    protected lateinit var binding: VB
    protected lateinit var viewModel: VM
    open fun layoutId(): Int = 0

    /**
     * requireContext throws unless the fragment is attached, so the dialog may be created only
     * while attached.
     */
    private val mTipDialog: FTipDialog by lazy {
        FTipDialog.Builder(requireContext()).setIconType(1).setTipWord("加载中")
            .create()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = initViewBinding(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created after onCreateView has returned, so viewModel cannot be used while the view is
        // being inflated.
        createViewModel()
        // Registers on the fragment's lifecycle, not the view lifecycle, so the observer stays
        // through view recreation until the fragment itself is destroyed.
        lifecycle.addObserver(viewModel)
        initView()
        initData()
    }

    @Suppress("UNCHECKED_CAST")
    private fun createViewModel() {
        val superClass = javaClass.genericSuperclass
        if (superClass is ParameterizedType) {
            val type = superClass.actualTypeArguments[1]
            // A type argument that is not a plain Class falls back to BaseViewModel.
            val modelClass = type as? Class<VM> ?: BaseViewModel::class.java
            // Uses the fragment's own store, so the view model is scoped to this fragment, not
            // shared with its activity.
            viewModel = ViewModelProvider(
                viewModelStore,
                defaultViewModelProviderFactory
            )[modelClass] as VM
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        val superClass = javaClass.genericSuperclass
        if (superClass !is ParameterizedType) {
            throw IllegalArgumentException("Generic error")
        }
        val type = superClass.actualTypeArguments[0]
        val rootObj: View
        // The binding path is taken only for a concrete ViewBinding subclass, not for the
        // ViewBinding interface itself.
        if (ViewBinding::class.java.isAssignableFrom(type as Class<*>) && type != ViewBinding::class.java) {
            // The one-argument inflate gets no parent, so the root gets no layout params from
            // container.
            binding = type
                .getMethod("inflate", LayoutInflater::class.java)
                .invoke(null, layoutInflater) as VB
            rootObj = binding.root
        } else {
            // Without a binding class, a nonzero layoutId is required.
            if (layoutId() == 0) {
                throw IllegalArgumentException(
                    "如果不使用ViewBinding，则需要重写方法layoutId"
                )
            }
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            rootObj = inflater.inflate(layoutId(), container, false)
        }
        return rootObj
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
}
