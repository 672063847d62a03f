/*
 * Gives typed, non-null references to every view in the list_j_to_do_work_log layout. Either
 * inflate overload inflates that layout and passes its root to bind, which looks up 23 required
 * ids in a fixed order and builds the binding only if all are present, otherwise throwing with the
 * missing view's name. Compared with the DMS row binding it has no role-type or transact-name
 * views, and its to-do name row has a container and text view but no image.
 */
package com.ixlevik.android.worklog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixlevik.android.worklog.R;

/**
 * {@link ViewBinding} for {@link R.layout#list_j_to_do_work_log}
 */
public final class ListJToDoWorkLogBinding implements ViewBinding {
  /**
   * Root of the bound tree, reachable only through getRoot; bind's cast requires it to be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only field typed as EditText among the bound views.
   */
  @NonNull
  public final EditText etRemarks;

  @NonNull
  public final AppCompatImageView ivChooseDate;

  @NonNull
  public final AppCompatImageView ivChooseEndTime;

  @NonNull
  public final AppCompatImageView ivChoosePercent;

  /**
   * Only four image fields exist here; the to-do name row has no ivChoose counterpart, so code
   * written for the DMS binding cannot assume one.
   */
  @NonNull
  public final AppCompatImageView ivChooseStartTime;

  @NonNull
  public final ConstraintLayout llChooseDate;

  @NonNull
  public final ConstraintLayout llChooseEndTime;

  @NonNull
  public final ConstraintLayout llChoosePercent;

  @NonNull
  public final ConstraintLayout llChooseStartTime;

  @NonNull
  public final ConstraintLayout llRemarks;

  /**
   * The one container typed as LinearLayout rather than ConstraintLayout; bind's lookup fails with
   * ClassCastException if the layout uses another class for this id.
   */
  @NonNull
  public final LinearLayout llTitleRemarks;

  /**
   * Container for the to-do name row, bound by ll_to_do_name rather than an ll_choose id.
   */
  @NonNull
  public final ConstraintLayout llToDoName;

  @NonNull
  public final TextView tvChooseDate;

  @NonNull
  public final TextView tvChooseEndTime;

  @NonNull
  public final TextView tvChoosePercent;

  @NonNull
  public final TextView tvChooseStartTime;

  @NonNull
  public final TextView tvTitleDate;

  @NonNull
  public final TextView tvTitleEndTime;

  @NonNull
  public final TextView tvTitlePercent;

  @NonNull
  public final TextView tvTitleRemarks;

  @NonNull
  public final TextView tvTitleStartTime;

  @NonNull
  public final TextView tvTitleToDoName;

  @NonNull
  public final TextView tvToDoName;

  /**
   * Private so bind is the only way to build an instance; the argument order in bind must match
   * this parameter list exactly, since adjacent parameters often share a type.
   */
  private ListJToDoWorkLogBinding(@NonNull LinearLayout rootView, @NonNull EditText etRemarks, @NonNull AppCompatImageView ivChooseDate, @NonNull AppCompatImageView ivChooseEndTime, @NonNull AppCompatImageView ivChoosePercent, @NonNull AppCompatImageView ivChooseStartTime, @NonNull ConstraintLayout llChooseDate, @NonNull ConstraintLayout llChooseEndTime, @NonNull ConstraintLayout llChoosePercent, @NonNull ConstraintLayout llChooseStartTime, @NonNull ConstraintLayout llRemarks, @NonNull LinearLayout llTitleRemarks, @NonNull ConstraintLayout llToDoName, @NonNull TextView tvChooseDate, @NonNull TextView tvChooseEndTime, @NonNull TextView tvChoosePercent, @NonNull TextView tvChooseStartTime, @NonNull TextView tvTitleDate, @NonNull TextView tvTitleEndTime, @NonNull TextView tvTitlePercent, @NonNull TextView tvTitleRemarks, @NonNull TextView tvTitleStartTime, @NonNull TextView tvTitleToDoName, @NonNull TextView tvToDoName) {
    this.rootView = rootView;
    this.etRemarks = etRemarks;
    this.ivChooseDate = ivChooseDate;
    this.ivChooseEndTime = ivChooseEndTime;
    this.ivChoosePercent = ivChoosePercent;
    this.ivChooseStartTime = ivChooseStartTime;
    this.llChooseDate = llChooseDate;
    this.llChooseEndTime = llChooseEndTime;
    this.llChoosePercent = llChoosePercent;
    this.llChooseStartTime = llChooseStartTime;
    this.llRemarks = llRemarks;
    this.llTitleRemarks = llTitleRemarks;
    this.llToDoName = llToDoName;
    this.tvChooseDate = tvChooseDate;
    this.tvChooseEndTime = tvChooseEndTime;
    this.tvChoosePercent = tvChoosePercent;
    this.tvChooseStartTime = tvChooseStartTime;
    this.tvTitleDate = tvTitleDate;
    this.tvTitleEndTime = tvTitleEndTime;
    this.tvTitlePercent = tvTitlePercent;
    this.tvTitleRemarks = tvTitleRemarks;
    this.tvTitleStartTime = tvTitleStartTime;
    this.tvTitleToDoName = tvTitleToDoName;
    this.tvToDoName = tvToDoName;
  }

  /**
   * Returns the LinearLayout given to bind, without re-checking it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root detached and its layout attributes unapplied until
   * the caller adds it.
   */
  @NonNull
  public static ListJToDoWorkLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, as parent.addView is called on it
   * directly.
   */
  @NonNull
  public static ListJToDoWorkLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the returned root is the inflated view itself; the optional attach is done
    // by hand just after.
    View root = inflater.inflate(R.layout.list_j_to_do_work_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs the same lookup-or-fail sequence as the DMS binding, but over this layout's 23 ids, so a
   * tree built from the other layout fails on its first absent id rather than binding partially.
   */
  @NonNull
  public static ListJToDoWorkLogBinding bind(@NonNull View rootView) {
    // Keeps the most recent id tried; on failure it identifies the missing view for the message.
    int id;
    // Any null lookup leaves the block at once. Example: a tree with every id except ll_to_do_name
    // finds the first twelve views, sets id to R.id.ll_to_do_name, breaks, and reports that name;
    // later views are never searched.
    missingId: {
      id = R.id.et_remarks;
      EditText etRemarks = rootView.findViewById(id);
      if (etRemarks == null) {
        break missingId;
      }

      id = R.id.iv_choose_date;
      AppCompatImageView ivChooseDate = rootView.findViewById(id);
      if (ivChooseDate == null) {
        break missingId;
      }

      id = R.id.iv_choose_end_time;
      AppCompatImageView ivChooseEndTime = rootView.findViewById(id);
      if (ivChooseEndTime == null) {
        break missingId;
      }

      id = R.id.iv_choose_percent;
      AppCompatImageView ivChoosePercent = rootView.findViewById(id);
      if (ivChoosePercent == null) {
        break missingId;
      }

      id = R.id.iv_choose_start_time;
      AppCompatImageView ivChooseStartTime = rootView.findViewById(id);
      if (ivChooseStartTime == null) {
        break missingId;
      }

      id = R.id.ll_choose_date;
      ConstraintLayout llChooseDate = rootView.findViewById(id);
      if (llChooseDate == null) {
        break missingId;
      }

      id = R.id.ll_choose_end_time;
      ConstraintLayout llChooseEndTime = rootView.findViewById(id);
      if (llChooseEndTime == null) {
        break missingId;
      }

      id = R.id.ll_choose_percent;
      ConstraintLayout llChoosePercent = rootView.findViewById(id);
      if (llChoosePercent == null) {
        break missingId;
      }

      id = R.id.ll_choose_start_time;
      ConstraintLayout llChooseStartTime = rootView.findViewById(id);
      if (llChooseStartTime == null) {
        break missingId;
      }

      id = R.id.ll_remarks;
      ConstraintLayout llRemarks = rootView.findViewById(id);
      if (llRemarks == null) {
        break missingId;
      }

      id = R.id.ll_title_remarks;
      LinearLayout llTitleRemarks = rootView.findViewById(id);
      if (llTitleRemarks == null) {
        break missingId;
      }

      id = R.id.ll_to_do_name;
      ConstraintLayout llToDoName = rootView.findViewById(id);
      if (llToDoName == null) {
        break missingId;
      }

      id = R.id.tv_choose_date;
      TextView tvChooseDate = rootView.findViewById(id);
      if (tvChooseDate == null) {
        break missingId;
      }

      id = R.id.tv_choose_end_time;
      TextView tvChooseEndTime = rootView.findViewById(id);
      if (tvChooseEndTime == null) {
        break missingId;
      }

      id = R.id.tv_choose_percent;
      TextView tvChoosePercent = rootView.findViewById(id);
      if (tvChoosePercent == null) {
        break missingId;
      }

      id = R.id.tv_choose_start_time;
      TextView tvChooseStartTime = rootView.findViewById(id);
      if (tvChooseStartTime == null) {
        break missingId;
      }

      id = R.id.tv_title_date;
      TextView tvTitleDate = rootView.findViewById(id);
      if (tvTitleDate == null) {
        break missingId;
      }

      id = R.id.tv_title_end_time;
      TextView tvTitleEndTime = rootView.findViewById(id);
      if (tvTitleEndTime == null) {
        break missingId;
      }

      id = R.id.tv_title_percent;
      TextView tvTitlePercent = rootView.findViewById(id);
      if (tvTitlePercent == null) {
        break missingId;
      }

      id = R.id.tv_title_remarks;
      TextView tvTitleRemarks = rootView.findViewById(id);
      if (tvTitleRemarks == null) {
        break missingId;
      }

      id = R.id.tv_title_start_time;
      TextView tvTitleStartTime = rootView.findViewById(id);
      if (tvTitleStartTime == null) {
        break missingId;
      }

      id = R.id.tv_title_to_do_name;
      TextView tvTitleToDoName = rootView.findViewById(id);
      if (tvTitleToDoName == null) {
        break missingId;
      }

      id = R.id.tv_to_do_name;
      TextView tvToDoName = rootView.findViewById(id);
      if (tvToDoName == null) {
        break missingId;
      }

      // Reached only after all 23 lookups succeed; the cast to LinearLayout is the last check
      // before construction.
      return new ListJToDoWorkLogBinding((LinearLayout) rootView, etRemarks, ivChooseDate, ivChooseEndTime, ivChoosePercent, ivChooseStartTime, llChooseDate, llChooseEndTime, llChoosePercent, llChooseStartTime, llRemarks, llTitleRemarks, llToDoName, tvChooseDate, tvChooseEndTime, tvChoosePercent, tvChooseStartTime, tvTitleDate, tvTitleEndTime, tvTitlePercent, tvTitleRemarks, tvTitleStartTime, tvTitleToDoName, tvToDoName);
    }
    // Converts the numeric id into its full resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers are not forced to catch it; every failed lookup leads here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
