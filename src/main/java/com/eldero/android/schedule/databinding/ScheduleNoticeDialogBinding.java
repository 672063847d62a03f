/*
 * Binds the views of the notice dialog layout to typed fields. Both inflate overloads inflate the
 * layout and pass its root to bind. bind looks up each required child by id and throws a
 * NullPointerException naming the first id it cannot find. The fields are final and non-null once
 * construction succeeds.
 */
package com.eldero.android.schedule.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.schedule.R;

/**
 * Holds the views of the schedule_notice_dialog layout: the content area and the accept, reject
 * and to-be-decided buttons.
 */
public final class ScheduleNoticeDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final TextView tvAccept;

  @NonNull
  public final TextView tvReject;

  @NonNull
  public final TextView tvTbd;

  private ScheduleNoticeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull TextView tvAccept, @NonNull TextView tvReject,
      @NonNull TextView tvTbd) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.tvAccept = tvAccept;
    this.tvReject = tvReject;
    this.tvTbd = tvTbd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleNoticeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleNoticeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching and then added by hand, so the root gets its
    // parent's LayoutParams but the method still returns the inflated root. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.schedule_notice_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleNoticeDialogBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so after a break it names the view that was missing.
    int id;
    // Every failed lookup breaks out of this labelled block and goes straight to the throw below.
    missingId: {
      // The content area is the root view itself, so clContent and getRoot() return the same view.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.tv_accept;
      TextView tvAccept = ViewBindings.findChildViewById(rootView, id);
      if (tvAccept == null) {
        break missingId;
      }

      id = R.id.tv_reject;
      TextView tvReject = ViewBindings.findChildViewById(rootView, id);
      if (tvReject == null) {
        break missingId;
      }

      id = R.id.tv_tbd;
      TextView tvTbd = ViewBindings.findChildViewById(rootView, id);
      if (tvTbd == null) {
        break missingId;
      }

      return new ScheduleNoticeDialogBinding((ConstraintLayout) rootView, clContent, tvAccept,
          tvReject, tvTbd);
    }
    // getResourceName gives the full "package:id/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
