/*
 * Binds the item_chat_message_text layout: a LinearLayout root holding two JmRoundTextView
 * children, chat_message_tv and tv_sendtime. inflate creates the tree detached, optionally
 * attaches it, and hands it to bind. bind finds both children by id or throws naming the missing
 * one.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.chat.R;
import com.eldero.android.widget.round.JmRoundTextView;

public final class ItemChatMessageTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JmRoundTextView chatMessageTv;

  @NonNull
  public final JmRoundTextView tvSendtime;

  private ItemChatMessageTextBinding(@NonNull LinearLayout rootView,
      @NonNull JmRoundTextView chatMessageTv, @NonNull JmRoundTextView tvSendtime) {
    this.rootView = rootView;
    this.chatMessageTv = chatMessageTv;
    this.tvSendtime = tvSendtime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false whatever the flag, so the returned view is the layout root, not
    // the parent. Attaching to a null parent then throws at addView.
    View root = inflater.inflate(R.layout.item_chat_message_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageTextBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so the code after the block can name whichever view was absent.
    // If chat_message_tv is missing, tv_sendtime is never looked up.
    missingId: {
      id = R.id.chat_message_tv;
      JmRoundTextView chatMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageTv == null) {
        break missingId;
      }

      id = R.id.tv_sendtime;
      JmRoundTextView tvSendtime = ViewBindings.findChildViewById(rootView, id);
      if (tvSendtime == null) {
        break missingId;
      }

      return new ItemChatMessageTextBinding((LinearLayout) rootView, chatMessageTv, tvSendtime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
