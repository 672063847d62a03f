/*
 * Binds the schedule search screen layout to typed references to its seven child views: the
 * refresh layout, the result list, the search field, the status view and the top-bar controls.
 * inflate produces the root view and hands it to bind. bind checks each id in order and throws
 * NullPointerException for the first one it cannot find, so a returned binding never holds a null
 * view.
 */
package com.eldero.android.schedule.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.schedule.R;
import com.eldero.android.widget.JmEditText;
import com.eldero.android.widget.JmStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class ActivityScheduleSearchBinding implements ViewBinding {

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final SmartRefreshLayout listRefresh;

    @NonNull
    public final LinearLayout llTopBar;

    /**
     * Private and exposed only via getRoot; typed ConstraintLayout because bind casts the root to
     * it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final JmEditText searchEdit;

    @NonNull
    public final JmStatusView statusView;

    @NonNull
    public final TextView tvCancel;

    /**
     * Only bind calls this, after all seven lookups are non-null.
     */
    private ActivityScheduleSearchBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivBack, @NonNull SmartRefreshLayout listRefresh, @NonNull LinearLayout llTopBar, @NonNull RecyclerView rvList, @NonNull JmEditText searchEdit, @NonNull JmStatusView statusView, @NonNull TextView tvCancel) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.listRefresh = listRefresh;
        this.llTopBar = llTopBar;
        this.rvList = rvList;
        this.searchEdit = searchEdit;
        this.statusView = statusView;
        this.tvCancel = tvCancel;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Shortcut with no parent container and no attachment.
     */
    @NonNull
    public static ActivityScheduleSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityScheduleSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is forced false so the returned view is the layout root; when attachToParent is
        // true, the root is added to parent by hand, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.activity_schedule_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityScheduleSearchBinding bind(@NonNull View rootView) {
        // Views are checked from iv_back through tv_cancel; each check is nested in the previous
        // one, and id always names the most recent lookup, so a failure reports the first missing
        // view.
        int id = R.id.iv_back;
        AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
        if (ivBack != null) {
            id = R.id.list_refresh;
            SmartRefreshLayout listRefresh = ViewBindings.findChildViewById(rootView, id);
            if (listRefresh != null) {
                id = R.id.ll_top_bar;
                LinearLayout llTopBar = ViewBindings.findChildViewById(rootView, id);
                if (llTopBar != null) {
                    id = R.id.rv_list;
                    RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
                    if (rvList != null) {
                        id = R.id.search_edit;
                        JmEditText searchEdit = ViewBindings.findChildViewById(rootView, id);
                        if (searchEdit != null) {
                            id = R.id.status_view;
                            JmStatusView statusView = ViewBindings.findChildViewById(rootView, id);
                            if (statusView != null) {
                                id = R.id.tv_cancel;
                                TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
                                if (tvCancel != null) {
                                    // The cast to ConstraintLayout throws ClassCastException if
                                    // the layout root is another type, even when all children were
                                    // found.
                                    return new ActivityScheduleSearchBinding((ConstraintLayout) rootView, ivBack, listRefresh, llTopBar, rvList, searchEdit, statusView, tvCancel);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if search_edit is absent, the chain stops there with id equal to
        // R.id.search_edit, and the message shows that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
