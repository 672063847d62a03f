/*
 * Binds the item_wb_work_list2 layout: a JmRoundConstraintLayout root containing a BadgeView, an
 * ImageView and a TextView. Both inflate overloads create the tree and pass it to bind, which
 * finds each child by id and builds the binding only when all three exist. llWbWork and getRoot()
 * refer to the same root object, since llWbWork is the root cast rather than a looked-up child.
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

public final class ItemWbWorkList2Binding implements ViewBinding {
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

    private ItemWbWorkList2Binding(@NonNull JmRoundConstraintLayout rootView,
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
    public static ItemWbWorkList2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWbWorkList2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Only the layout id differs from the neighbouring work-list bindings. The inflated root
        // must still be a JmRoundConstraintLayout containing count_badgebview, image and text, or
        // bind throws.
        View root = inflater.inflate(R.layout.item_wb_work_list2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWbWorkList2Binding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            // Each lookup writes its id first, so a failed lookup leaves id pointing at the view
            // that was not found. For example, if text is missing, the message carries the
            // resource name of R.id.text.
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

            // llWbWork is simply the root, cast again. It adds no failure case beyond a root of
            // the wrong type, which throws ClassCastException at this point.
            JmRoundConstraintLayout llWbWork = (JmRoundConstraintLayout) rootView;

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            return new ItemWbWorkList2Binding((JmRoundConstraintLayout) rootView, countBadgebview,
                    image, llWbWork, text);
        }
        // The break statements are the only way here. The resource name is resolved from the
        // root's Resources, so the id must belong to the same resource table.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
