/*
 * Holds the root LinearLayout of the item_wb_todo_nodata layout, which exposes no child views.
 * inflate creates the tree and funnels it into bind. bind checks for null and then casts, so
 * getRoot() returns exactly the view that was passed in.
 */
package com.eldero.android.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.chat.R;

public final class ItemWbTodoNodataBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ItemWbTodoNodataBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWbTodoNodataBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and false, the inflater has no parent to take layout params from, so
        // the returned root stays detached with only its own attributes applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWbTodoNodataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_wb_todo_nodata, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWbTodoNodataBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Nothing is looked up beneath the root, so this cast is the only way bind can fail on a
        // non-null view.
        return new ItemWbTodoNodataBinding((LinearLayout) rootView);
    }
}
