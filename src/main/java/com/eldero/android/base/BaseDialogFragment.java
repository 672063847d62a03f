/*
 * Base for dialog fragments backed by a view binding and an optional presenter. onCreateView
 * removes the dialog title and inflates the subclass binding. onViewCreated lets the subclass set
 * the presenter, attaches it, then runs initView and initData. onDestroy detaches the presenter.
 */
package com.eldero.android.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.trello.rxlifecycle2.components.support.RxDialogFragment;

import java.util.Objects;

public abstract class BaseDialogFragment<P extends BasePresenter, B extends ViewBinding> extends RxDialogFragment implements IView {
    protected P presenter;
    protected B binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        // getDialog is null when the fragment is not shown as a dialog, and this line then throws
        // NullPointerException. The window feature must be requested before any content is set.
        Objects.requireNonNull(dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (inflater == null) {
            return null;
        }
        binding = getBinding(inflater, container);
        if (binding != null) {
            return binding.getRoot();
        }
        // Reached only when the subclass returns no binding, so the superclass decides the view.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public abstract B getBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container);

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
        // The binding belongs to the view and is dropped here, but the presenter stays attached
        // until onDestroy. Code that runs between those two calls sees a null binding.
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setPresenter is expected to assign the presenter field; if it stays null, attach and
        // detach are both skipped.
        setPresenter();
        if (presenter != null) {
            presenter.attachView(this);
            presenter.attachLifecycle(this);
        }
        // Runs after the presenter is attached, so initView and initData can already use it.
        initView();
        initData();
    }

    public abstract void initView();
    public abstract void initData();
}
