/*
 * Binds the item_wb_todo_title layout: a JmRoundLinearLayout root plus the iv_todo ImageView
 * inside it. inflate creates the view tree and passes it to bind, which looks up iv_todo under the
 * root and only then builds the binding. Every instance therefore holds a non-null ivTodo. If
 * iv_todo is absent, bind throws instead of returning.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.chat.R;
import com.eldero.android.widget.round.JmRoundLinearLayout;

public final class ItemWbTodoTitleBinding implements ViewBinding {
    @NonNull
    private final JmRoundLinearLayout rootView;

    @NonNull
    public final ImageView ivTodo;

    private ItemWbTodoTitleBinding(@NonNull JmRoundLinearLayout rootView, @NonNull ImageView ivTodo) {
        this.rootView = rootView;
        this.ivTodo = ivTodo;
    }

    @NonNull
    @Override
    public JmRoundLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWbTodoTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWbTodoTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent true with a null parent reaches addView on null, so callers that attach
        // must supply the parent.
        View root = inflater.inflate(R.layout.item_wb_todo_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWbTodoTitleBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Breaking out of this labeled block skips the return and falls through to the error path.
        // That path reports whichever id was assigned last.
        missingId: {
            id = R.id.iv_todo;
            ImageView ivTodo = ViewBindings.findChildViewById(rootView, id);
            if (ivTodo == null) {
                break missingId;
            }

            return new ItemWbTodoTitleBinding((JmRoundLinearLayout) rootView, ivTodo);
        }
        // getResourceName turns the int id back into its full resource name. For a missing
        // iv_todo, the message ends with the name of R.id.iv_todo.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
