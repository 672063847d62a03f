/*
 * Binds the schedule-conflicts screen layout to typed references to each of its views. Callers
 * either inflate the layout through inflate, or pass an existing root to bind. Either way, bind
 * looks up all 22 child views by id in a fixed order and only then builds the object through the
 * private constructor. The result either holds every view as non-null, or no object is created and
 * a NullPointerException names the first id that could not be found. After creation the fields are
 * final, so the binding stays tied to that one inflated tree.
 */
package com.eldero.android.schedule.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.schedule.R;
import com.eldero.android.schedule.widget.ConflictScheduleView;
import com.eldero.android.schedule.widget.SyncHorizontalScrollView;
import com.eldero.android.widget.round.JmRoundButton;

import androidx.viewbinding.ViewBinding;

/**
 * Instances come only from bind (directly or via inflate), so holding one proves the layout held
 * every listed id with a compatible view type.
 */
public final class ActivityScheduleConflictsBinding implements ViewBinding {

    /**
     * Kept private and exposed through getRoot; it is typed ConstraintLayout because bind casts
     * the passed root to that class.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final JmRoundButton btnCreate;

    /**
     * Declared as plain View, so any widget class with the divider id satisfies the lookup.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatImageView imgLeftBack;

    @NonNull
    public final ImageView ivLeftArrow;

    @NonNull
    public final ImageView ivRightArrow;

    @NonNull
    public final FrameLayout llTimeContainer;

    @NonNull
    public final LinearLayout llUserContainer;

    @NonNull
    public final LinearLayout llUsers;

    @NonNull
    public final RelativeLayout rlChooseDate;

    @NonNull
    public final RelativeLayout rlCreateSchedule;

    @NonNull
    public final RelativeLayout rlTop;

    /**
     * Custom widget from the schedule module; the lookup's generic return is assigned to this
     * type, so a view of another class under schedule_view fails with ClassCastException inside
     * bind.
     */
    @NonNull
    public final ConflictScheduleView scheduleView;

    /**
     * The two synchronised scroll views are looked up independently; bind fails if either one is
     * absent, even though they serve as a pair.
     */
    @NonNull
    public final SyncHorizontalScrollView svBottom;

    @NonNull
    public final SyncHorizontalScrollView svTop;

    @NonNull
    public final TextView tvAddPepole;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvDatePicker;

    @NonNull
    public final TextView tvIsConflict;

    @NonNull
    public final TextView tvNoAllow;

    @NonNull
    public final TextView tvTableTitleLeft;

    @NonNull
    public final TextView tvTimeInterval;

    @NonNull
    public final TextView txtTitle;

    /**
     * Private so that the null checks in bind cannot be bypassed; it only stores references and
     * does no lookups itself.
     */
    private ActivityScheduleConflictsBinding(@NonNull ConstraintLayout rootView, @NonNull JmRoundButton btnCreate, @NonNull View divider, @NonNull AppCompatImageView imgLeftBack, @NonNull ImageView ivLeftArrow, @NonNull ImageView ivRightArrow, @NonNull FrameLayout llTimeContainer, @NonNull LinearLayout llUserContainer, @NonNull LinearLayout llUsers, @NonNull RelativeLayout rlChooseDate, @NonNull RelativeLayout rlCreateSchedule, @NonNull RelativeLayout rlTop, @NonNull ConflictScheduleView scheduleView, @NonNull SyncHorizontalScrollView svBottom, @NonNull SyncHorizontalScrollView svTop, @NonNull TextView tvAddPepole, @NonNull TextView tvDate, @NonNull TextView tvDatePicker, @NonNull TextView tvIsConflict, @NonNull TextView tvNoAllow, @NonNull TextView tvTableTitleLeft, @NonNull TextView tvTimeInterval, @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.btnCreate = btnCreate;
        this.divider = divider;
        this.imgLeftBack = imgLeftBack;
        this.ivLeftArrow = ivLeftArrow;
        this.ivRightArrow = ivRightArrow;
        this.llTimeContainer = llTimeContainer;
        this.llUserContainer = llUserContainer;
        this.llUsers = llUsers;
        this.rlChooseDate = rlChooseDate;
        this.rlCreateSchedule = rlCreateSchedule;
        this.rlTop = rlTop;
        this.scheduleView = scheduleView;
        this.svBottom = svBottom;
        this.svTop = svTop;
        this.tvAddPepole = tvAddPepole;
        this.tvDate = tvDate;
        this.tvDatePicker = tvDatePicker;
        this.tvIsConflict = tvIsConflict;
        this.tvNoAllow = tvNoAllow;
        this.tvTableTitleLeft = tvTableTitleLeft;
        this.tvTimeInterval = tvTimeInterval;
        this.txtTitle = txtTitle;
    }

    /**
     * Returns the same ConstraintLayout that bind received, which callers pass to setContentView
     * or return from a fragment's view creation.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Shortcut with no parent and no attachment, so the root's layout parameters are not resolved
     * against any container.
     */
    @NonNull
    public static ActivityScheduleConflictsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
     * root; with a null parent and true, addView throws NullPointerException.
     */
    @NonNull
    public static ActivityScheduleConflictsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false, so the inflater returns the layout root itself
        // rather than the parent; parent is still passed so the root's layout_ attributes are
        // built for that container type.
        View root = inflater.inflate(R.layout.activity_schedule_conflicts, parent, false);
        // Attaching by hand after inflating keeps root pointing at the layout's own top view,
        // which bind needs; letting the inflater attach would return the parent instead.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind performs all view lookups, so inflate adds nothing beyond producing the root.
        return bind(root);
    }

    /**
     * Each lookup is nested inside the previous non-null check, so the first missing id ends the
     * search and the later ids are never queried.
     */
    @NonNull
    public static ActivityScheduleConflictsBinding bind(@NonNull View rootView) {
        // id is updated before every lookup and never reset, so when the checks fall through it
        // holds exactly the id that came back null, which the error path reports.
        int id = R.id.btn_create;
        // findChildViewById is generic, so the result's declared type comes from this variable; a
        // view of a different class throws ClassCastException here rather than returning null.
        JmRoundButton btnCreate = ViewBindings.findChildViewById(rootView, id);
        if (btnCreate != null) {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider != null) {
                id = R.id.img_left_back;
                AppCompatImageView imgLeftBack = ViewBindings.findChildViewById(rootView, id);
                if (imgLeftBack != null) {
                    id = R.id.iv_left_arrow;
                    ImageView ivLeftArrow = ViewBindings.findChildViewById(rootView, id);
                    if (ivLeftArrow != null) {
                        id = R.id.iv_right_arrow;
                        ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
                        if (ivRightArrow != null) {
                            id = R.id.ll_time_container;
                            FrameLayout llTimeContainer = ViewBindings.findChildViewById(rootView, id);
                            if (llTimeContainer != null) {
                                id = R.id.ll_user_container;
                                LinearLayout llUserContainer = ViewBindings.findChildViewById(rootView, id);
                                if (llUserContainer != null) {
                                    id = R.id.ll_users;
                                    LinearLayout llUsers = ViewBindings.findChildViewById(rootView, id);
                                    if (llUsers != null) {
                                        id = R.id.rl_choose_date;
                                        RelativeLayout rlChooseDate = ViewBindings.findChildViewById(rootView, id);
                                        if (rlChooseDate != null) {
                                            id = R.id.rl_create_schedule;
                                            RelativeLayout rlCreateSchedule = ViewBindings.findChildViewById(rootView, id);
                                            if (rlCreateSchedule != null) {
                                                id = R.id.rl_top;
                                                RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
                                                if (rlTop != null) {
                                                    id = R.id.schedule_view;
                                                    ConflictScheduleView scheduleView = ViewBindings.findChildViewById(rootView, id);
                                                    if (scheduleView != null) {
                                                        id = R.id.sv_bottom;
                                                        SyncHorizontalScrollView svBottom = ViewBindings.findChildViewById(rootView, id);
                                                        if (svBottom != null) {
                                                            id = R.id.sv_top;
                                                            SyncHorizontalScrollView svTop = ViewBindings.findChildViewById(rootView, id);
                                                            if (svTop != null) {
                                                                id = R.id.tv_add_pepole;
                                                                TextView tvAddPepole = ViewBindings.findChildViewById(rootView, id);
                                                                if (tvAddPepole != null) {
                                                                    id = R.id.tv_date;
                                                                    TextView tvDate = ViewBindings.findChildViewById(rootView, id);
                                                                    if (tvDate != null) {
                                                                        id = R.id.tv_date_picker;
                                                                        TextView tvDatePicker = ViewBindings.findChildViewById(rootView, id);
                                                                        if (tvDatePicker != null) {
                                                                            id = R.id.tv_is_conflict;
                                                                            TextView tvIsConflict = ViewBindings.findChildViewById(rootView, id);
                                                                            if (tvIsConflict != null) {
                                                                                id = R.id.tv_no_allow;
                                                                                TextView tvNoAllow = ViewBindings.findChildViewById(rootView, id);
                                                                                if (tvNoAllow != null) {
                                                                                    id = R.id.tv_table_title_left;
                                                                                    TextView tvTableTitleLeft = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (tvTableTitleLeft != null) {
                                                                                        id = R.id.tv_time_interval;
                                                                                        TextView tvTimeInterval = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (tvTimeInterval != null) {
                                                                                            id = R.id.txt_title;
                                                                                            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (txtTitle != null) {
                                                                                                // Reached only after all 22 lookups succeeded; the
                                                                                                // cast requires the layout root to be a
                                                                                                // ConstraintLayout, otherwise ClassCastException is
                                                                                                // thrown instead of the missing-view error.
                                                                                                return new ActivityScheduleConflictsBinding((ConstraintLayout) rootView, btnCreate, divider, imgLeftBack, ivLeftArrow, ivRightArrow, llTimeContainer, llUserContainer, llUsers, rlChooseDate, rlCreateSchedule, rlTop, scheduleView, svBottom, svTop, tvAddPepole, tvDate, tvDatePicker, tvIsConflict, tvNoAllow, tvTableTitleLeft, tvTimeInterval, txtTitle);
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
            }
        }
        // Example: if every view up to tv_is_conflict exists but tv_no_allow does not, id still
        // equals R.id.tv_no_allow, and getResourceName turns it into the full
        // package:id/tv_no_allow name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException rather than returning null, so callers never receive a
        // partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
