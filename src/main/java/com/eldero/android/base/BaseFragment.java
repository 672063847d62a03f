/*
 * Base for fragments backed by a view binding and an optional presenter, following the same view
 * and presenter order as the dialog base. It also runs ARouter injection before any setup. It
 * tracks an isFirstLoad flag that is cleared in onResume.
 */
package com.eldero.android.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.arouter.launcher.ARouter;
import com.trello.rxlifecycle2.components.support.RxFragment;

public abstract class BaseFragment<P extends BasePresenter, B extends ViewBinding> extends RxFragment implements IView {

    protected boolean isFirstLoad = true;

    protected P presenter;
    protected B binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (inflater == null) {
            return null;
        }
        binding = getBinding(inflater, container);
        if (binding != null) {
            return binding.getRoot();
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills ARouter-injected fields before setPresenter and initView, so both can read the
        // injected values.
        ARouter.getInstance().inject(this);
        setPresenter();
        if (presenter != null) {
            presenter.attachView(this);
            presenter.attachLifecycle(this);
        }
        initView(view);
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped with the view; the presenter lives on until onDestroy, so its calls back into
        // the view must not rely on the binding after this point.
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        onVisible();
    }

    /**
     * Clears isFirstLoad only if the lifecycle reports STARTED at this call; this class never sets
     * it back to true, so it stays false for the rest of the instance's life.
     */
    private void onVisible() {
        if (getLifecycle().getCurrentState() == Lifecycle.State.STARTED && isFirstLoad) {
            isFirstLoad = false;
        }
    }

    public abstract void initData();
    public abstract void initView(View view);
    public abstract B getBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container);
}
