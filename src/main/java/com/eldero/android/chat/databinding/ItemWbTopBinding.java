/*
 * Binds the item_wb_top layout: a JmRoundRelativeLayout root holding a Cordova SystemWebView and a
 * RelativeLayout. inflate creates the tree and hands it to bind, which resolves both children by
 * id in a fixed order before building the binding. A binding therefore never exists with a missing
 * child. Callers reach the web view and its container through the public final fields.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.chat.R;
import com.eldero.android.widget.round.JmRoundRelativeLayout;

import org.apache.cordova.engine.SystemWebView;

public final class ItemWbTopBinding implements ViewBinding {
    @NonNull
    private final JmRoundRelativeLayout rootView;

    @NonNull
    public final SystemWebView mWebview;

    @NonNull
    public final RelativeLayout webLl;

    private ItemWbTopBinding(@NonNull JmRoundRelativeLayout rootView, @NonNull SystemWebView mWebview,
            @NonNull RelativeLayout webLl) {
        this.rootView = rootView;
        this.mWebview = mWebview;
        this.webLl = webLl;
    }

    @NonNull
    @Override
    public JmRoundRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWbTopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWbTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_wb_top, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWbTopBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            // mWebview is checked first. If it is absent, the error names mWebview and webLl is
            // never looked up.
            id = R.id.mWebview;
            SystemWebView mWebview = ViewBindings.findChildViewById(rootView, id);
            if (mWebview == null) {
                break missingId;
            }

            id = R.id.webLl;
            RelativeLayout webLl = ViewBindings.findChildViewById(rootView, id);
            if (webLl == null) {
                break missingId;
            }

            // The root is cast only after both lookups succeed. A missing child is therefore
            // reported before any ClassCastException from a root of the wrong type.
            return new ItemWbTopBinding((JmRoundRelativeLayout) rootView, mWebview, webLl);
        }
        // Reached only via break. At that point id holds the first of the two ids that was not
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
