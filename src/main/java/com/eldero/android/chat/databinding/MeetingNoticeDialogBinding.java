/*
 * Binds the meeting-notice dialog layout to typed view fields. The inflate methods turn the layout
 * resource into a view tree and pass it to bind. bind looks up six child views by id and wraps
 * them, with the root FrameLayout, in a holder whose fields are final. Callers either inflate a
 * new tree or bind one that is already inflated, and bind throws instead of returning a partly
 * filled holder.
 */
package com.eldero.android.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.chat.R;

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
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetingNoticeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation passes false even when attaching, and the root is added with addView below
    // instead; a non-null parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.meeting_notice_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingNoticeDialogBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the id of the first missing one is reported.
    int id;
    // Each failed lookup breaks out of this labeled block to the shared error path, with id still
    // holding the id just tried. Only when all six lookups succeed does the method reach the
    // return.
    missingId: {
      id = R.id.iv_answer;
      ImageView ivAnswer = rootView.findViewById(id);
      if (ivAnswer == null) {
        break missingId;
      }

      id = R.id.iv_answer_with_camera;
      ImageView ivAnswerWithCamera = rootView.findViewById(id);
      if (ivAnswerWithCamera == null) {
        break missingId;
      }

      id = R.id.iv_inviter_avator;
      ImageView ivInviterAvator = rootView.findViewById(id);
      if (ivInviterAvator == null) {
        break missingId;
      }

      id = R.id.iv_refuse;
      ImageView ivRefuse = rootView.findViewById(id);
      if (ivRefuse == null) {
        break missingId;
      }

      id = R.id.tv_invite_content;
      TextView tvInviteContent = rootView.findViewById(id);
      if (tvInviteContent == null) {
        break missingId;
      }

      id = R.id.tv_inviter_name;
      TextView tvInviterName = rootView.findViewById(id);
      if (tvInviterName == null) {
        break missingId;
      }

      // The layout's root view must be a FrameLayout, or this cast throws ClassCastException.
      return new MeetingNoticeDialogBinding((FrameLayout) rootView, ivAnswer, ivAnswerWithCamera,
          ivInviterAvator, ivRefuse, tvInviteContent, tvInviterName);
    }
    // getResourceName turns the numeric id into the resource's full name, so the message names the
    // view that was absent rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
