/*
 * Binds the main schedule screen layout, whose root is a RelativeLayout, to typed references to
 * its ten child views, including the work-log calendar and week bar. inflate builds the view tree
 * and passes it to bind, which looks up each id in a fixed order and constructs the binding only
 * when every lookup succeeds. Otherwise it throws NullPointerException naming the first missing
 * id.
 */
package com.eldero.android.schedule.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import com.ixlevik.android.worklog.widget.WorkLogCalendar;
import com.ixlevik.android.worklog.widget.WorkLogWeekBar;
import com.eldero.android.schedule.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityScheduleMainBinding implements ViewBinding {

    @NonNull
    public final View divideLine;

    @NonNull
    public final AppCompatImageView imgLeftBack;

    @NonNull
    public final ImageView ivAddSchedule;

    @NonNull
    public final AppCompatImageView ivSearch;

    @NonNull
    public final AppCompatImageView ivUnfoldCalendar;

    @NonNull
    public final RelativeLayout rlTop;

    /**
     * Private and placed among the public fields; only getRoot exposes it, typed RelativeLayout to
     * match the cast in bind.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final NestedScrollView svWorklog;

    @NonNull
    public final TextView txtTitle;

    /**
     * Comes from a widget package outside this module; the lookup is assigned to this type, so the
     * view under the workLogCalendar id must be this class.
     */
    @NonNull
    public final WorkLogCalendar workLogCalendar;

    @NonNull
    public final WorkLogWeekBar workLogWeekBar;

    /**
     * Private, so every instance passes through bind's chain of null checks before its fields are
     * set.
     */
    private ActivityScheduleMainBinding(@NonNull RelativeLayout rootView, @NonNull View divideLine, @NonNull AppCompatImageView imgLeftBack, @NonNull ImageView ivAddSchedule, @NonNull AppCompatImageView ivSearch, @NonNull AppCompatImageView ivUnfoldCalendar, @NonNull RelativeLayout rlTop, @NonNull NestedScrollView svWorklog, @NonNull TextView txtTitle, @NonNull WorkLogCalendar workLogCalendar, @NonNull WorkLogWeekBar workLogWeekBar) {
        this.rootView = rootView;
        this.divideLine = divideLine;
        this.imgLeftBack = imgLeftBack;
        this.ivAddSchedule = ivAddSchedule;
        this.ivSearch = ivSearch;
        this.ivUnfoldCalendar = ivUnfoldCalendar;
        this.rlTop = rlTop;
        this.svWorklog = svWorklog;
        this.txtTitle = txtTitle;
        this.workLogCalendar = workLogCalendar;
        this.workLogWeekBar = workLogWeekBar;
    }

    /**
     * Returns the RelativeLayout passed to bind, typically used as the screen's content view.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so root layout parameters from the XML are not resolved against a
     * container.
     */
    @NonNull
    public static ActivityScheduleMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityScheduleMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so that root is the layout's own top view; attaching is done
        // below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_schedule_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up divide_line first and workLogWeekBar last; nesting means a missing early view stops
     * the search, so only the first absent id is ever reported.
     */
    @NonNull
    public static ActivityScheduleMainBinding bind(@NonNull View rootView) {
        // id is kept outside the chain and overwritten before each lookup, so after a failed check
        // it still names the view that was not found.
        int id = R.id.divide_line;
        View divideLine = ViewBindings.findChildViewById(rootView, id);
        if (divideLine != null) {
            id = R.id.img_left_back;
            AppCompatImageView imgLeftBack = ViewBindings.findChildViewById(rootView, id);
            if (imgLeftBack != null) {
                id = R.id.iv_add_schedule;
                ImageView ivAddSchedule = ViewBindings.findChildViewById(rootView, id);
                if (ivAddSchedule != null) {
                    id = R.id.iv_search;
                    AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
                    if (ivSearch != null) {
                        id = R.id.iv_unfold_calendar;
                        AppCompatImageView ivUnfoldCalendar = ViewBindings.findChildViewById(rootView, id);
                        if (ivUnfoldCalendar != null) {
                            id = R.id.rl_top;
                            RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
                            if (rlTop != null) {
                                id = R.id.sv_worklog;
                                NestedScrollView svWorklog = ViewBindings.findChildViewById(rootView, id);
                                if (svWorklog != null) {
                                    id = R.id.txt_title;
                                    TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
                                    if (txtTitle != null) {
                                        id = R.id.workLogCalendar;
                                        WorkLogCalendar workLogCalendar = ViewBindings.findChildViewById(rootView, id);
                                        if (workLogCalendar != null) {
                                            id = R.id.workLogWeekBar;
                                            WorkLogWeekBar workLogWeekBar = ViewBindings.findChildViewById(rootView, id);
                                            if (workLogWeekBar != null) {
                                                // Reached only if all ten views were found; the cast
                                                // throws ClassCastException if the root is not a
                                                // RelativeLayout.
                                                return new ActivityScheduleMainBinding((RelativeLayout) rootView, divideLine, imgLeftBack, ivAddSchedule, ivSearch, ivUnfoldCalendar, rlTop, svWorklog, txtTitle, workLogCalendar, workLogWeekBar);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with every view present except the week bar, id is R.id.workLogWeekBar, and the
        // message carries its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
