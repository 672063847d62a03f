/*
 * Binds the adapter_search_detail layout: inflate or bind locates each required child by id in a
 * fixed order, and the private constructor stores them in final, non-null fields. A missing child
 * stops the lookups and throws with that child's resource name. A root that is not a
 * ConstraintLayout fails at the cast once every lookup has succeeded.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.chat.R;
import com.eldero.android.emoji.EmojiconTextView;
import com.eldero.android.widget.round.JmRoundRelativeLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Instances come only from bind, so every field refers to a descendant of the root returned by
 * getRoot and never changes.
 */
public final class AdapterSearchDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field matches the snake_case id of the same name checked in bind, for example
   * fl_item_content for flItemContent.
   */
  @NonNull
  public final FrameLayout flItemContent;

  @NonNull
  public final ImageView ivFileType;

  @NonNull
  public final ImageView ivItemAvator;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final JmRoundRelativeLayout rlFile;

  @NonNull
  public final RelativeLayout rlReply;

  @NonNull
  public final EmojiconTextView tvContent;

  @NonNull
  public final TextView tvFileLength;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvItemTime;

  @NonNull
  public final EmojiconTextView tvReplyContent;

  @NonNull
  public final TextView tvReplyName;

  /**
   * Plain View type, so any view carrying this id passes the lookup.
   */
  @NonNull
  public final View verticalDivier;

  /**
   * Assigns fields without checks. bind has already rejected a null lookup for each argument.
   */
  private AdapterSearchDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flItemContent, @NonNull ImageView ivFileType,
      @NonNull ImageView ivItemAvator, @NonNull LinearLayout llContent,
      @NonNull JmRoundRelativeLayout rlFile, @NonNull RelativeLayout rlReply,
      @NonNull EmojiconTextView tvContent, @NonNull TextView tvFileLength,
      @NonNull TextView tvFileName, @NonNull TextView tvItemName, @NonNull TextView tvItemTime,
      @NonNull EmojiconTextView tvReplyContent, @NonNull TextView tvReplyName,
      @NonNull View verticalDivier) {
    this.rootView = rootView;
    this.flItemContent = flItemContent;
    this.ivFileType = ivFileType;
    this.ivItemAvator = ivItemAvator;
    this.llContent = llContent;
    this.rlFile = rlFile;
    this.rlReply = rlReply;
    this.tvContent = tvContent;
    this.tvFileLength = tvFileLength;
    this.tvFileName = tvFileName;
    this.tvItemName = tvItemName;
    this.tvItemTime = tvItemTime;
    this.tvReplyContent = tvReplyContent;
    this.tvReplyName = tvReplyName;
    this.verticalDivier = verticalDivier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSearchDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no LayoutParams from its layout_ attributes until a
    // container adds it.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it. The
   * parent is still passed to inflate with false so LayoutParams are built from its type.
   */
  @NonNull
  public static AdapterSearchDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_search_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any addView, so a failed bind leaves the root attached to parent.
    return bind(root);
  }

  /**
   * Lookups search rootView's descendants and give null for an absent id. The first null ends the
   * block; the final cast needs rootView to be a ConstraintLayout.
   */
  @NonNull
  public static AdapterSearchDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Order decides which id is reported. Example: if both fl_item_content and tv_file_name are
    // missing, id stays R.id.fl_item_content, and tv_file_name is never looked up.
    missingId: {
      id = R.id.fl_item_content;
      FrameLayout flItemContent = ViewBindings.findChildViewById(rootView, id);
      if (flItemContent == null) {
        break missingId;
      }

      id = R.id.iv_file_type;
      ImageView ivFileType = ViewBindings.findChildViewById(rootView, id);
      if (ivFileType == null) {
        break missingId;
      }

      id = R.id.iv_item_avator;
      ImageView ivItemAvator = ViewBindings.findChildViewById(rootView, id);
      if (ivItemAvator == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rl_file;
      JmRoundRelativeLayout rlFile = ViewBindings.findChildViewById(rootView, id);
      if (rlFile == null) {
        break missingId;
      }

      id = R.id.rl_reply;
      RelativeLayout rlReply = ViewBindings.findChildViewById(rootView, id);
      if (rlReply == null) {
        break missingId;
      }

      id = R.id.tv_content;
      EmojiconTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_file_length;
      TextView tvFileLength = ViewBindings.findChildViewById(rootView, id);
      if (tvFileLength == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tv_item_time;
      TextView tvItemTime = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTime == null) {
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

      // Arguments follow the constructor's parameter order. Several are TextView or
      // EmojiconTextView, so a swap would compile but bind fields to the wrong views.
      return new AdapterSearchDetailBinding((ConstraintLayout) rootView, flItemContent, ivFileType,
          ivItemAvator, llContent, rlFile, rlReply, tvContent, tvFileLength, tvFileName,
          tvItemName, tvItemTime, tvReplyContent, tvReplyName, verticalDivier);
    }
    // Reached only by a break, with id holding the first missing view, which getResourceName
    // reports in full "package:id/entry" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
