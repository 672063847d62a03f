/*
 * Binds the meeting_notice_dialog layout, with a FrameLayout root, to typed fields for four
 * ImageViews and two TextViews. inflate produces the view tree, and bind resolves each child by id
 * in a fixed order. bind either returns a complete instance or throws a NullPointerException that
 * names the first absent id.
 */
package com.eldero.android.jmeeting.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.jmeeting.R;

public final class MeetingNoticeDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAnswer;

  @NonNull
  public final ImageView ivAnswerWithCamera;

  @NonNull
  public final ImageView ivInviterAvator;

  @NonNull
  public final ImageView ivRefuse;

  @NonNull
  public final TextView tvInviteContent;

  @NonNull
  public final TextView tvInviterName;

  /**
   * Called only by bind once all six views have been found, so no field is ever null.
   */
  private MeetingNoticeDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAnswer,
      @NonNull ImageView ivAnswerWithCamera, @NonNull ImageView ivInviterAvator,
      @NonNull ImageView ivRefuse, @NonNull TextView tvInviteContent,
      @NonNull TextView tvInviterName) {
    this.rootView = rootView;
    this.ivAnswer = ivAnswer;
    this.ivAnswerWithCamera = ivAnswerWithCamera;
    this.ivInviterAvator = ivInviterAvator;
    this.ivRefuse = ivRefuse;
    this.tvInviteContent = tvInviteContent;
    this.tvInviterName = tvInviterName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingNoticeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetingNoticeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated root as the returned View; the parent only shapes the
    // generated layout params.
    View root = inflater.inflate(R.layout.meeting_notice_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingNoticeDialogBinding bind(@NonNull View rootView) {
    int id;
    // A break skips construction and leaves id as the failing lookup. For example, a layout
    // missing both iv_refuse and tv_inviter_name stops at iv_refuse, the earlier of the two.
    missingId: {
      id = R.id.iv_answer;
      ImageView ivAnswer = ViewBindings.findChildViewById(rootView, id);
      if (ivAnswer == null) {
        break missingId;
      }

      id = R.id.iv_answer_with_camera;
      ImageView ivAnswerWithCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivAnswerWithCamera == null) {
        break missingId;
      }

      id = R.id.iv_inviter_avator;
      ImageView ivInviterAvator = ViewBindings.findChildViewById(rootView, id);
      if (ivInviterAvator == null) {
        break missingId;
      }

      id = R.id.iv_refuse;
      ImageView ivRefuse = ViewBindings.findChildViewById(rootView, id);
      if (ivRefuse == null) {
        break missingId;
      }

      id = R.id.tv_invite_content;
      // A view found under this id that is not a TextView throws ClassCastException on this
      // assignment, not the missing-view error.
      TextView tvInviteContent = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteContent == null) {
        break missingId;
      }

      id = R.id.tv_inviter_name;
      TextView tvInviterName = ViewBindings.findChildViewById(rootView, id);
      if (tvInviterName == null) {
        break missingId;
      }

      // Requires the layout root to be a FrameLayout; otherwise the cast throws.
      return new MeetingNoticeDialogBinding((FrameLayout) rootView, ivAnswer, ivAnswerWithCamera,
          ivInviterAvator, ivRefuse, tvInviteContent, tvInviterName);
    }
    // Converts the id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
