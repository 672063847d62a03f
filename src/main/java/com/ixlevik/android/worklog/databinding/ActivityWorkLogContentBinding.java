/*
 * Binds the activity_work_log_content layout, which has a top bar with back, edit and delete icons
 * above a RecyclerView. The inflate overloads create the view tree and pass its root to bind; bind
 * also works on any root inflated elsewhere. It finds each required view by ID in order, throws
 * naming the first one that is absent, and otherwise returns an object whose fields reference
 * views in that single tree.
 */
package com.ixlevik.android.worklog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixlevik.android.worklog.R;
import com.eldero.android.widget.JmStatusView;

public final class ActivityWorkLogContentBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores the very view it was given, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imgLeftBack;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final AppCompatImageView ivEdit;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RecyclerView rvWorkLogContent;

  @NonNull
  public final JmStatusView statusView;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so every instance passes through the lookups in bind first and all fields are
   * non-null.
   */
  private ActivityWorkLogContentBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imgLeftBack, @NonNull AppCompatImageView ivDelete,
      @NonNull AppCompatImageView ivEdit, @NonNull RelativeLayout rlTop,
      @NonNull RecyclerView rvWorkLogContent, @NonNull JmStatusView statusView,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgLeftBack = imgLeftBack;
    this.ivDelete = ivDelete;
    this.ivEdit = ivEdit;
    this.rlTop = rlTop;
    this.rvWorkLogContent = rvWorkLogContent;
    this.statusView = statusView;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): no container layout params and no attaching.
   */
  @NonNull
  public static ActivityWorkLogContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkLogContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching, if asked for, happens through addView
    // below.
    View root = inflater.inflate(R.layout.activity_work_log_content, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkLogContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so when a null result triggers break, id still names the view
    // that was not found.
    missingId: {
      id = R.id.img_left_back;
      AppCompatImageView imgLeftBack = rootView.findViewById(id);
      if (imgLeftBack == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      AppCompatImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      AppCompatImageView ivEdit = rootView.findViewById(id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rv_work_log_content;
      // The RecyclerView local casts the lookup result; a view of another class with this ID
      // throws ClassCastException instead of breaking.
      RecyclerView rvWorkLogContent = rootView.findViewById(id);
      if (rvWorkLogContent == null) {
        break missingId;
      }

      id = R.id.status_view;
      JmStatusView statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new ActivityWorkLogContentBinding((RelativeLayout) rootView, imgLeftBack, ivDelete,
          ivEdit, rlTop, rvWorkLogContent, statusView, txtTitle);
    }
    // Only reached after a break; the message carries the full resource name, such as one ending
    // in id/iv_edit, rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
