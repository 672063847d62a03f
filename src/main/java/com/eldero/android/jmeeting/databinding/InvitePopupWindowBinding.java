/*
 * Binds the invite_popup_window layout to typed final fields under a LinearLayout root: an image,
 * two plain Views and four text views. inflate creates the view tree and hands it to bind. bind
 * looks up all seven children by id and throws on the first absent one, so each instance is fully
 * populated and never changes afterwards.
 */
package com.eldero.android.jmeeting.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.jmeeting.R;

public final class InvitePopupWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrowUp;

  /**
   * Typed as plain View, so the layout may use any view class under this id, and callers get no
   * widget-specific API from it.
   */
  @NonNull
  public final View lineLinkInvitation;

  @NonNull
  public final View lineScanInvitation;

  @NonNull
  public final TextView tvCallInvitation;

  @NonNull
  public final TextView tvChatInvitation;

  @NonNull
  public final TextView tvLinkInvitation;

  @NonNull
  public final TextView tvScanInvitation;

  /**
   * Private; instances come only from bind.
   */
  private InvitePopupWindowBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrowUp,
      @NonNull View lineLinkInvitation, @NonNull View lineScanInvitation,
      @NonNull TextView tvCallInvitation, @NonNull TextView tvChatInvitation,
      @NonNull TextView tvLinkInvitation, @NonNull TextView tvScanInvitation) {
    this.rootView = rootView;
    this.ivArrowUp = ivArrowUp;
    this.lineLinkInvitation = lineLinkInvitation;
    this.lineScanInvitation = lineScanInvitation;
    this.tvCallInvitation = tvCallInvitation;
    this.tvChatInvitation = tvChatInvitation;
    this.tvLinkInvitation = tvLinkInvitation;
    this.tvScanInvitation = tvScanInvitation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvitePopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes are not turned into layout params here.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because parent.addView is called directly.
   */
  @NonNull
  public static InvitePopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.invite_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvitePopupWindowBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order. For example, if both tv_call_invitation and tv_scan_invitation
    // were absent, only tv_call_invitation is reported, because it is checked first.
    missingId: {
      id = R.id.iv_arrow_up;
      ImageView ivArrowUp = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowUp == null) {
        break missingId;
      }

      id = R.id.line_link_invitation;
      View lineLinkInvitation = ViewBindings.findChildViewById(rootView, id);
      if (lineLinkInvitation == null) {
        break missingId;
      }

      id = R.id.line_scan_invitation;
      View lineScanInvitation = ViewBindings.findChildViewById(rootView, id);
      if (lineScanInvitation == null) {
        break missingId;
      }

      id = R.id.tv_call_invitation;
      // If the view found under this id is not a TextView, the implicit generic cast on assignment
      // throws ClassCastException instead of the missing-view error.
      TextView tvCallInvitation = ViewBindings.findChildViewById(rootView, id);
      if (tvCallInvitation == null) {
        break missingId;
      }

      id = R.id.tv_chat_invitation;
      TextView tvChatInvitation = ViewBindings.findChildViewById(rootView, id);
      if (tvChatInvitation == null) {
        break missingId;
      }

      id = R.id.tv_link_invitation;
      TextView tvLinkInvitation = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkInvitation == null) {
        break missingId;
      }

      id = R.id.tv_scan_invitation;
      TextView tvScanInvitation = ViewBindings.findChildViewById(rootView, id);
      if (tvScanInvitation == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new InvitePopupWindowBinding((LinearLayout) rootView, ivArrowUp, lineLinkInvitation,
          lineScanInvitation, tvCallInvitation, tvChatInvitation, tvLinkInvitation,
          tvScanInvitation);
    }
    // The resource name of the failed id makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
