/*
 * Wraps the item_wb_todo_new layout behind the ViewBinding interface. Its root is a
 * JmRoundLinearLayout and it holds no child views. Both inflate overloads build the view tree and
 * end in bind, which only checks for null and casts the root. A root of any other type therefore
 * fails with ClassCastException.
 */
package com.eldero.android.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.chat.R;
import com.eldero.android.widget.round.JmRoundLinearLayout;

public final class ItemWbTodoNewBinding implements ViewBinding {
    @NonNull
    private final JmRoundLinearLayout rootView;

    private ItemWbTodoNewBinding(@NonNull JmRoundLinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public JmRoundLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWbTodoNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWbTodoNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed with attachToRoot false so the inflater can build layout params
        // from it without adding the view. Attaching happens just below, which means
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_wb_todo_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWbTodoNewBinding bind(@NonNull View rootView) {
        // A null root is rejected with a NullPointerException naming rootView, before the cast and
        // before any binding is built.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ItemWbTodoNewBinding((JmRoundLinearLayout) rootView);
    }
}
