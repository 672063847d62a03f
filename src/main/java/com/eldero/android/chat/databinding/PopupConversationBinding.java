/*
 * Binds the popup_conversation layout, a LinearLayout root holding six TextViews and two
 * ImageViews (up_arrow and down_arrow). inflate produces the tree and passes its root to bind.
 * bind resolves all eight children by id and builds the holder only when every one is found. Any
 * absent view stops construction with a NullPointerException naming that view, so no half-filled
 * binding is ever returned.
 */
package com.eldero.android.chat.databinding;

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

import com.eldero.android.chat.R;

public final class PopupConversationBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot as a LinearLayout for callers that need the concrete type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView copyTv;

  @NonNull
  public final TextView dingTv;

  @NonNull
  public final ImageView downArrow;

  @NonNull
  public final TextView forwardTv;

  @NonNull
  public final TextView multiSelectTv;

  @NonNull
  public final TextView replyTv;

  @NonNull
  public final ImageView upArrow;

  @NonNull
  public final TextView withdrawTv;

  private PopupConversationBinding(@NonNull LinearLayout rootView, @NonNull TextView copyTv,
      @NonNull TextView dingTv, @NonNull ImageView downArrow, @NonNull TextView forwardTv,
      @NonNull TextView multiSelectTv, @NonNull TextView replyTv, @NonNull ImageView upArrow,
      @NonNull TextView withdrawTv) {
    this.rootView = rootView;
    this.copyTv = copyTv;
    this.dingTv = dingTv;
    this.downArrow = downArrow;
    this.forwardTv = forwardTv;
    this.multiSelectTv = multiSelectTv;
    this.replyTv = replyTv;
    this.upArrow = upArrow;
    this.withdrawTv = withdrawTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the root stays detached and parent only supplies layout params.
    // With true, parent must be non-null for addView to succeed.
    View root = inflater.inflate(R.layout.popup_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupConversationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, from copy_tv through withdraw_tv, and each first records its
    // id. The first missing view therefore determines the error. For example, if both ding_tv and
    // reply_tv are absent, ding_tv is reported because it is checked earlier, and reply_tv is
    // never searched.
    missingId: {
      id = R.id.copy_tv;
      TextView copyTv = ViewBindings.findChildViewById(rootView, id);
      if (copyTv == null) {
        break missingId;
      }

      id = R.id.ding_tv;
      TextView dingTv = ViewBindings.findChildViewById(rootView, id);
      if (dingTv == null) {
        break missingId;
      }

      id = R.id.down_arrow;
      ImageView downArrow = ViewBindings.findChildViewById(rootView, id);
      if (downArrow == null) {
        break missingId;
      }

      id = R.id.forward_tv;
      TextView forwardTv = ViewBindings.findChildViewById(rootView, id);
      if (forwardTv == null) {
        break missingId;
      }

      id = R.id.multi_select_tv;
      TextView multiSelectTv = ViewBindings.findChildViewById(rootView, id);
      if (multiSelectTv == null) {
        break missingId;
      }

      id = R.id.reply_tv;
      TextView replyTv = ViewBindings.findChildViewById(rootView, id);
      if (replyTv == null) {
        break missingId;
      }

      id = R.id.up_arrow;
      ImageView upArrow = ViewBindings.findChildViewById(rootView, id);
      if (upArrow == null) {
        break missingId;
      }

      id = R.id.withdraw_tv;
      TextView withdrawTv = ViewBindings.findChildViewById(rootView, id);
      if (withdrawTv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; a different root throws
      // ClassCastException.
      return new PopupConversationBinding((LinearLayout) rootView, copyTv, dingTv, downArrow,
          forwardTv, multiSelectTv, replyTv, upArrow, withdrawTv);
    }
    // Only a break reaches this point; the resolved resource name of the missing id goes into the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
