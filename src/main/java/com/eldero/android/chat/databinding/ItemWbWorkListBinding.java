/*
 * Binds the item_wb_work_list layout, a JmRoundConstraintLayout root holding a BadgeView, an
 * ImageView and a TextView. inflate produces the tree and routes it through bind, which checks the
 * three children in order and returns a binding only when all are present. llWbWork and getRoot()
 * return one object, because llWbWork is the cast root and not a found child.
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

public final class ItemWbWorkListBinding implements ViewBinding {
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

    private ItemWbWorkListBinding(@NonNull JmRoundConstraintLayout rootView,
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
    public static ItemWbWorkListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWbWorkListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true adds the root to parent after inflation. The parent is passed even
        // when attachToParent is false, so that layout params come from it.
        View root = inflater.inflate(R.layout.item_wb_work_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWbWorkListBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            // The order is badge, image, text, and the first missing view ends the search. A
            // missing badge, for instance, reports R.id.count_badgebview by name and leaves image
            // and text unchecked.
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

            // The root itself serves as llWbWork, so this line can only fail by
            // ClassCastException, never by a missing id.
            JmRoundConstraintLayout llWbWork = (JmRoundConstraintLayout) rootView;

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            return new ItemWbWorkListBinding((JmRoundConstraintLayout) rootView, countBadgebview,
                    image, llWbWork, text);
        }
        // id here always names a view that findChildViewById returned null for, since only the
        // three break statements lead to this point.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
