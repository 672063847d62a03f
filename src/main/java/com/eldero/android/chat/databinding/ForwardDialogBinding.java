/*
 * Binds R.layout.forward_dialog, a JmRoundLinearLayout root holding two JmRoundButtons, an
 * EmojiconEditText, an ImageView, a RecyclerView and an EmojiconTextView. The two inflate
 * overloads differ only in parent and attachment, and both end in bind. bind looks up the six
 * children in a fixed order and returns a binding only when all are present. Otherwise it throws a
 * NullPointerException carrying the resource name of the first absent ID.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.chat.R;
import com.eldero.android.emoji.EmojiconEditText;
import com.eldero.android.emoji.EmojiconTextView;
import com.eldero.android.widget.round.JmRoundButton;
import com.eldero.android.widget.round.JmRoundLinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ForwardDialogBinding implements ViewBinding {
  private final JmRoundLinearLayout rootView;

  /**
   * The two buttons use the same IDs, dialog_negative_btn and dialog_positive_btn, as
   * DialogForceExitBinding, but here they are typed as JmRoundButton.
   */
  public final JmRoundButton dialogNegativeBtn;

  public final JmRoundButton dialogPositiveBtn;

  public final EmojiconEditText etLeaveMessage;

  public final ImageView ivDetailArrow;

  public final RecyclerView rvForwardFriend;

  public final EmojiconTextView tvForwardMessage;

  /**
   * Reachable only through bind, so each field is non-null once an instance exists.
   */
  private ForwardDialogBinding(JmRoundLinearLayout rootView,
      JmRoundButton dialogNegativeBtn, JmRoundButton dialogPositiveBtn,
      EmojiconEditText etLeaveMessage, ImageView ivDetailArrow,
      RecyclerView rvForwardFriend, EmojiconTextView tvForwardMessage) {
    this.rootView = rootView;
    this.dialogNegativeBtn = dialogNegativeBtn;
    this.dialogPositiveBtn = dialogPositiveBtn;
    this.etLeaveMessage = etLeaveMessage;
    this.ivDetailArrow = ivDetailArrow;
    this.rvForwardFriend = rvForwardFriend;
    this.tvForwardMessage = tvForwardMessage;
  }

  @Override
  public JmRoundLinearLayout getRoot() {
    return rootView;
  }

  public static ForwardDialogBinding inflate(LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given parent-based
    // layout params.
    return inflate(inflater, null, false);
  }

  public static ForwardDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false, since true would return the parent and bind would
    // then be searching the wrong view.
    View root = inflater.inflate(R.layout.forward_dialog, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; a null one with attachToParent true throws a NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ForwardDialogBinding bind(View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    missingId: {
      // Each lookup first records its ID in id. For example, if the two buttons are found but
      // et_leave_message is not, the exception names et_leave_message.
      id = R.id.dialog_negative_btn;
      JmRoundButton dialogNegativeBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogNegativeBtn == null) {
        break missingId;
      }

      id = R.id.dialog_positive_btn;
      JmRoundButton dialogPositiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogPositiveBtn == null) {
        break missingId;
      }

      id = R.id.et_leave_message;
      EmojiconEditText etLeaveMessage = ViewBindings.findChildViewById(rootView, id);
      if (etLeaveMessage == null) {
        break missingId;
      }

      id = R.id.iv_detail_arrow;
      ImageView ivDetailArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailArrow == null) {
        break missingId;
      }

      id = R.id.rv_forward_friend;
      RecyclerView rvForwardFriend = ViewBindings.findChildViewById(rootView, id);
      if (rvForwardFriend == null) {
        break missingId;
      }

      id = R.id.tv_forward_message;
      EmojiconTextView tvForwardMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvForwardMessage == null) {
        break missingId;
      }

      // The cast of rootView throws ClassCastException if the root is not a JmRoundLinearLayout.
      return new ForwardDialogBinding((JmRoundLinearLayout) rootView, dialogNegativeBtn,
          dialogPositiveBtn, etLeaveMessage, ivDetailArrow, rvForwardFriend, tvForwardMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
