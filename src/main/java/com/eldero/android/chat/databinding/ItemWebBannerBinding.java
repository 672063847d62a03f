/*
 * Binds the item_web_banner layout: a JmRoundRelativeLayout root holding a RelativeLayout webRl
 * and a Cordova SystemWebView webview. inflate builds the tree and calls bind, which finds the two
 * children in a fixed order and fails on the first one missing. A successful binding exposes both
 * children through public final fields, and the root through getRoot().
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

public final class ItemWebBannerBinding implements ViewBinding {
    @NonNull
    private final JmRoundRelativeLayout rootView;

    @NonNull
    public final RelativeLayout webRl;

    @NonNull
    public final SystemWebView webview;

    private ItemWebBannerBinding(@NonNull JmRoundRelativeLayout rootView,
            @NonNull RelativeLayout webRl, @NonNull SystemWebView webview) {
        this.rootView = rootView;
        this.webRl = webRl;
        this.webview = webview;
    }

    @NonNull
    @Override
    public JmRoundRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWebBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWebBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The one-argument overload reaches this line with a null parent, so the banner's root
        // comes back detached and gets no parent-derived layout params.
        View root = inflater.inflate(R.layout.item_web_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWebBannerBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            // webRl is looked up before webview. If both are missing, only web_rl appears in the
            // error.
            id = R.id.web_rl;
            RelativeLayout webRl = ViewBindings.findChildViewById(rootView, id);
            if (webRl == null) {
                break missingId;
            }

            id = R.id.webview;
            SystemWebView webview = ViewBindings.findChildViewById(rootView, id);
            if (webview == null) {
                break missingId;
            }

            // The root cast comes last, after both children are confirmed, so a root of the wrong
            // type surfaces as ClassCastException only when the ids all resolve.
            return new ItemWebBannerBinding((JmRoundRelativeLayout) rootView, webRl, webview);
        }
        // Reached only via break, with id set to the view that could not be found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
