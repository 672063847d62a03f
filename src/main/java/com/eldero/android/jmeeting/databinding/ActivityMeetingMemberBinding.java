/*
 * Binds the activity_meeting_member layout to typed references: a LinearLayout root holding a
 * RecyclerView, a RelativeLayout toolbar, an ImageView and a TextView. Both inflate overloads end
 * in bind, the single place where the references are resolved. bind looks up each required child
 * by ID in a fixed order, then either builds the holder with all four final fields set or throws
 * naming the first ID it could not find.
 */
package com.eldero.android.jmeeting.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.jmeeting.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityMeetingMemberBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvMember;

  @NonNull
  public final RelativeLayout topToolbar;

  @NonNull
  public final ImageView topbarLeftIv;

  @NonNull
  public final TextView topbarTitleTv;

  private ActivityMeetingMemberBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvMember,
      @NonNull RelativeLayout topToolbar, @NonNull ImageView topbarLeftIv,
      @NonNull TextView topbarTitleTv) {
    this.rootView = rootView;
    this.rvMember = rvMember;
    this.topToolbar = topToolbar;
    this.topbarLeftIv = topbarLeftIv;
    this.topbarTitleTv = topbarTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeetingMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeetingMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets the parent supply layout params, and makes the call return the
    // inflated root rather than the parent; attaching is done by hand just below.
    View root = inflater.inflate(R.layout.activity_meeting_member, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeetingMemberBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break out of this block leaves id on
    // the ID that was not found; if several are absent, the first in this order is reported.
    missingId: {
      id = R.id.rv_member;
      RecyclerView rvMember = ViewBindings.findChildViewById(rootView, id);
      if (rvMember == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      RelativeLayout topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      id = R.id.topbar_left_iv;
      ImageView topbarLeftIv = ViewBindings.findChildViewById(rootView, id);
      if (topbarLeftIv == null) {
        break missingId;
      }

      id = R.id.topbar_title_tv;
      TextView topbarTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (topbarTitleTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new ActivityMeetingMemberBinding((LinearLayout) rootView, rvMember, topToolbar,
          topbarLeftIv, topbarTitleTv);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message names the
    // view, e.g. one ending in id/rv_member.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
