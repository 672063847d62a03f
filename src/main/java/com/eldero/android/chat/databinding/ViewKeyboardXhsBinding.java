/*
 * Binds the view_keyboard_xhs layout to typed references. The two inflate methods build the view
 * tree and pass its root to bind, which looks up twenty required child views by ID and hands them
 * to the private constructor. The binding exposes the root LinearLayout through getRoot and each
 * child as a public final field, so callers need no findViewById calls of their own. A binding is
 * built only when all twenty views are found; the first one that is absent ends the lookup with a
 * NullPointerException naming its resource ID.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.chat.R;
import com.eldero.android.chat.widget.recorder.RecorderButton;
import com.eldero.android.emoji.EmojiconEditText;
import com.eldero.android.emoji.EmojiconTextView;
import com.eldero.android.widget.round.JmRoundImageView;
import com.eldero.android.widget.round.JmRoundTextView;

public final class ViewKeyboardXhsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and returned by getRoot; bind fills it by casting
   * the view it was given to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnMultimedia;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final ImageView btnText;

  @NonNull
  public final ImageView btnVoice;

  @NonNull
  public final ImageView emojiBtn;

  @NonNull
  public final RecyclerView emojiCommonGrid;

  @NonNull
  public final JmRoundImageView emojiDeleteIv;

  @NonNull
  public final RecyclerView emojiGrid;

  @NonNull
  public final RelativeLayout emojiRl;

  @NonNull
  public final JmRoundTextView emojiSendTv;

  @NonNull
  public final EmojiconEditText etContent;

  @NonNull
  public final ImageView ivReplyCancel;

  @NonNull
  public final LinearLayout keyboardLl;

  @NonNull
  public final RecyclerView keyboardRecycler;

  @NonNull
  public final RecorderButton recordBtn;

  @NonNull
  public final RelativeLayout rlReply;

  @NonNull
  public final TextView tvCommonTitle;

  @NonNull
  public final EmojiconTextView tvReplyContent;

  @NonNull
  public final TextView tvReplyName;

  @NonNull
  public final View verticalDivier;

  /**
   * Private, so instances come only from bind, which has already checked that each argument is
   * non-null; all fields are final and are not reassigned after this.
   */
  private ViewKeyboardXhsBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnMultimedia,
      @NonNull Button btnSend, @NonNull ImageView btnText, @NonNull ImageView btnVoice,
      @NonNull ImageView emojiBtn, @NonNull RecyclerView emojiCommonGrid,
      @NonNull JmRoundImageView emojiDeleteIv, @NonNull RecyclerView emojiGrid,
      @NonNull RelativeLayout emojiRl, @NonNull JmRoundTextView emojiSendTv,
      @NonNull EmojiconEditText etContent, @NonNull ImageView ivReplyCancel,
      @NonNull LinearLayout keyboardLl, @NonNull RecyclerView keyboardRecycler,
      @NonNull RecorderButton recordBtn, @NonNull RelativeLayout rlReply,
      @NonNull TextView tvCommonTitle, @NonNull EmojiconTextView tvReplyContent,
      @NonNull TextView tvReplyName, @NonNull View verticalDivier) {
    this.rootView = rootView;
    this.btnMultimedia = btnMultimedia;
    this.btnSend = btnSend;
    this.btnText = btnText;
    this.btnVoice = btnVoice;
    this.emojiBtn = emojiBtn;
    this.emojiCommonGrid = emojiCommonGrid;
    this.emojiDeleteIv = emojiDeleteIv;
    this.emojiGrid = emojiGrid;
    this.emojiRl = emojiRl;
    this.emojiSendTv = emojiSendTv;
    this.etContent = etContent;
    this.ivReplyCancel = ivReplyCancel;
    this.keyboardLl = keyboardLl;
    this.keyboardRecycler = keyboardRecycler;
    this.recordBtn = recordBtn;
    this.rlReply = rlReply;
    this.tvCommonTitle = tvCommonTitle;
    this.tvReplyContent = tvReplyContent;
    this.tvReplyName = tvReplyName;
    this.verticalDivier = verticalDivier;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewKeyboardXhsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root's XML layout attributes are not turned into
    // LayoutParams until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewKeyboardXhsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the parent only supplies LayoutParams and the
    // returned view is the layout's own root rather than the parent; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.view_keyboard_xhs, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so that case needs a non-null parent; a null
      // parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewKeyboardXhsBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names exactly the view that was
    // not found.
    int id;
    // Labeled block: a failed lookup breaks out past the return to the error path at the end.
    // Lookups run in field order starting with btn_multimedia, so when several views are missing
    // only the first one is reported.
    missingId: {
      id = R.id.btn_multimedia;
      // findChildViewById searches the root's descendants and returns null when no view has the
      // ID; assigning the result to the declared type casts it, so a view of another class under
      // this ID fails with ClassCastException instead.
      ImageView btnMultimedia = ViewBindings.findChildViewById(rootView, id);
      if (btnMultimedia == null) {
        break missingId;
      }

      id = R.id.btn_send;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btn_text;
      ImageView btnText = ViewBindings.findChildViewById(rootView, id);
      if (btnText == null) {
        break missingId;
      }

      id = R.id.btn_voice;
      ImageView btnVoice = ViewBindings.findChildViewById(rootView, id);
      if (btnVoice == null) {
        break missingId;
      }

      id = R.id.emoji_btn;
      ImageView emojiBtn = ViewBindings.findChildViewById(rootView, id);
      if (emojiBtn == null) {
        break missingId;
      }

      id = R.id.emoji_common_grid;
      RecyclerView emojiCommonGrid = ViewBindings.findChildViewById(rootView, id);
      if (emojiCommonGrid == null) {
        break missingId;
      }

      id = R.id.emoji_delete_iv;
      JmRoundImageView emojiDeleteIv = ViewBindings.findChildViewById(rootView, id);
      if (emojiDeleteIv == null) {
        break missingId;
      }

      id = R.id.emoji_grid;
      RecyclerView emojiGrid = ViewBindings.findChildViewById(rootView, id);
      if (emojiGrid == null) {
        break missingId;
      }

      id = R.id.emoji_rl;
      RelativeLayout emojiRl = ViewBindings.findChildViewById(rootView, id);
      if (emojiRl == null) {
        break missingId;
      }

      id = R.id.emoji_send_tv;
      JmRoundTextView emojiSendTv = ViewBindings.findChildViewById(rootView, id);
      if (emojiSendTv == null) {
        break missingId;
      }

      id = R.id.et_content;
      EmojiconEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_reply_cancel;
      ImageView ivReplyCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivReplyCancel == null) {
        break missingId;
      }

      id = R.id.keyboard_ll;
      LinearLayout keyboardLl = ViewBindings.findChildViewById(rootView, id);
      if (keyboardLl == null) {
        break missingId;
      }

      id = R.id.keyboard_recycler;
      RecyclerView keyboardRecycler = ViewBindings.findChildViewById(rootView, id);
      if (keyboardRecycler == null) {
        break missingId;
      }

      id = R.id.record_btn;
      RecorderButton recordBtn = ViewBindings.findChildViewById(rootView, id);
      if (recordBtn == null) {
        break missingId;
      }

      id = R.id.rl_reply;
      RelativeLayout rlReply = ViewBindings.findChildViewById(rootView, id);
      if (rlReply == null) {
        break missingId;
      }

      id = R.id.tv_common_title;
      TextView tvCommonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonTitle == null) {
        break missingId;
      }

      id = R.id.tv_reply_content;
      EmojiconTextView tvReplyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyContent == null) {
        break missingId;
      }

      id = R.id.tv_reply_name;
      TextView tvReplyName = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyName == null) {
        break missingId;
      }

      id = R.id.vertical_divier;
      View verticalDivier = ViewBindings.findChildViewById(rootView, id);
      if (verticalDivier == null) {
        break missingId;
      }

      // Every lookup succeeded; the root cast requires the passed view to be a LinearLayout and
      // throws ClassCastException otherwise.
      return new ViewKeyboardXhsBinding((LinearLayout) rootView, btnMultimedia, btnSend, btnText,
          btnVoice, emojiBtn, emojiCommonGrid, emojiDeleteIv, emojiGrid, emojiRl, emojiSendTv,
          etContent, ivReplyCancel, keyboardLl, keyboardRecycler, recordBtn, rlReply, tvCommonTitle,
          tvReplyContent, tvReplyName, verticalDivier);
    }
    // Example: if emoji_grid is absent, id still holds R.id.emoji_grid, and getResourceName turns
    // it into the full package:id/emoji_grid form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
