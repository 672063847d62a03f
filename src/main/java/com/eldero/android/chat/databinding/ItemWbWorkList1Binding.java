/*
 * Binds the item_wb_work_list1 layout, whose JmRoundConstraintLayout root holds a BadgeView, an
 * ImageView and a TextView. inflate builds the tree and delegates to bind, which looks up the
 * three children in order and throws on the first one missing. llWbWork is not looked up: it is
 * the root itself, so getRoot() and llWbWork return the same object. All fields are final and set
 * once in the private constructor.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.chat.R;
import com.eldero.android.chat.widget.badgeview.BadgeView;
import com.eldero.android.widget.round.JmRoundConstraintLayout;

public final class ItemWbWorkList1Binding implements ViewBinding {
    @NonNull
    private final JmRoundConstraintLayout rootView;

    @NonNull
    public final BadgeView countBadgebview;

    @NonNull
    public final ImageView image;

    @NonNull
    public final JmRoundConstraintLayout llWbWork;

    @NonNull
    public final TextView text;

    private ItemWbWorkList1Binding(@NonNull JmRoundConstraintLayout rootView,
            @NonNull BadgeView countBadgebview, @NonNull ImageView image,
            @NonNull JmRoundConstraintLayout llWbWork, @NonNull TextView text) {
        this.rootView = rootView;
        this.countBadgebview = countBadgebview;
        this.image = image;
        this.llWbWork = llWbWork;
        this.text = text;
    }

    @NonNull
    @Override
    public JmRoundConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWbWorkList1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWbWorkList1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_wb_work_list1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWbWorkList1Binding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            // Lookups run in the order badge, image, text, and id is overwritten before each one.
            // The error path therefore reports the view that failed; a missing image, for example,
            // yields a message with the name of R.id.image.
            id = R.id.count_badgebview;
            BadgeView countBadgebview = ViewBindings.findChildViewById(rootView, id);
            if (countBadgebview == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            // The root cast is reused as llWbWork, so this step needs no id lookup and never
            // breaks out. A root of a different type throws ClassCastException here instead.
            JmRoundConstraintLayout llWbWork = (JmRoundConstraintLayout) rootView;

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            return new ItemWbWorkList1Binding((JmRoundConstraintLayout) rootView, countBadgebview,
                    image, llWbWork, text);
        }
        // Reached only via break, with id holding the first missing view's id. The views looked up
        // before it were found, and the ones after it were never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
