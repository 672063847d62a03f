/*
 * Wraps one instance of the adapter_forward_detail layout and holds a direct reference to each
 * required child view, so callers can fill the row without repeating id lookups. Callers either
 * inflate the layout through one of the two inflate overloads, which pass the new root to bind, or
 * hand an existing root straight to bind. bind finds each child by id in a fixed order and stops
 * at the first one that is absent, throwing with that view's resource name. Only when every lookup
 * succeeds does bind build the object through the private constructor, and the fields never change
 * afterwards.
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
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.eldero.android.chat.R;
import com.eldero.android.emoji.EmojiconTextView;
import com.eldero.android.widget.round.JmRoundImageView;
import com.eldero.android.widget.round.JmRoundRelativeLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Instances come only from bind, since the constructor is private, so every field below is a view
 * found under the same root that getRoot returns.
 */
public final class AdapterForwardDetailBinding implements ViewBinding {
  /**
   * Root of the bound tree: the same object that was passed to bind, cast to ConstraintLayout.
   * Read it through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public fields are final and hold non-null views once construction finishes, so callers
   * need no null checks. Each field matches the snake_case id of the same name that bind looked
   * up, for example avatar_iv for avatarIv.
   */
  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final LinearLayout btnFileLl;

  /**
   * Typed as plain View, so bind only checks that some view with this id exists; any View subclass
   * in the layout satisfies it.
   */
  @NonNull
  public final View cardLine;

  @NonNull
  public final LinearLayout filePreviewLl;

  @NonNull
  public final RelativeLayout fileRl;

  @NonNull
  public final FrameLayout flItemContent;

  @NonNull
  public final ImageView iidcardIv;

  @NonNull
  public final TextView iidcardTv;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final ImageView ivFileType;

  @NonNull
  public final ImageView ivItemAvator;

  @NonNull
  public final View leftLine;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llFileState;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final View rightLine;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final JmRoundRelativeLayout rlFile;

  @NonNull
  public final RelativeLayout rlReply;

  @NonNull
  public final JmRoundRelativeLayout rlUserCard;

  /**
   * This is a ConstraintLayout Group, not a visible widget. Setting its visibility applies to
   * every view it references inside the root.
   */
  @NonNull
  public final Group topTime;

  @NonNull
  public final EmojiconTextView tvContent;

  @NonNull
  public final LinearLayout tvEditorLl;

  @NonNull
  public final TextView tvFileEditor;

  @NonNull
  public final TextView tvFileExpireDay;

  @NonNull
  public final TextView tvFileLength;

  @NonNull
  public final View tvFileLineVertical;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFilePreview;

  @NonNull
  public final TextView tvFileStateOrExpireDayNum;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvItemTime;

  @NonNull
  public final TextView tvLongChart;

  @NonNull
  public final EmojiconTextView tvReplyContent;

  @NonNull
  public final TextView tvReplyName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View verticalDivier;

  @NonNull
  public final JmRoundRelativeLayout videoFl;

  @NonNull
  public final JmRoundImageView videoPaly;

  @NonNull
  public final ImageView voiceIv;

  @NonNull
  public final LinearLayout voiceLl;

  @NonNull
  public final SeekBar voiceSb;

  @NonNull
  public final TextView voiceTv;

  /**
   * Stores each argument in the matching field without checks. The NonNull annotations hold
   * because bind rejects a null lookup for every view before calling here.
   */
  private AdapterForwardDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatarIv, @NonNull LinearLayout btnFileLl, @NonNull View cardLine,
      @NonNull LinearLayout filePreviewLl, @NonNull RelativeLayout fileRl,
      @NonNull FrameLayout flItemContent, @NonNull ImageView iidcardIv, @NonNull TextView iidcardTv,
      @NonNull ImageView ivContent, @NonNull ImageView ivFileType, @NonNull ImageView ivItemAvator,
      @NonNull View leftLine, @NonNull LinearLayout llContent, @NonNull LinearLayout llFileState,
      @NonNull TextView nameTv, @NonNull View rightLine, @NonNull RelativeLayout rlContent,
      @NonNull JmRoundRelativeLayout rlFile, @NonNull RelativeLayout rlReply,
      @NonNull JmRoundRelativeLayout rlUserCard, @NonNull Group topTime,
      @NonNull EmojiconTextView tvContent, @NonNull LinearLayout tvEditorLl,
      @NonNull TextView tvFileEditor, @NonNull TextView tvFileExpireDay,
      @NonNull TextView tvFileLength, @NonNull View tvFileLineVertical, @NonNull TextView tvFileName,
      @NonNull TextView tvFilePreview, @NonNull TextView tvFileStateOrExpireDayNum,
      @NonNull TextView tvItemName, @NonNull TextView tvItemTime, @NonNull TextView tvLongChart,
      @NonNull EmojiconTextView tvReplyContent, @NonNull TextView tvReplyName,
      @NonNull TextView tvTime, @NonNull View verticalDivier,
      @NonNull JmRoundRelativeLayout videoFl, @NonNull JmRoundImageView videoPaly,
      @NonNull ImageView voiceIv, @NonNull LinearLayout voiceLl, @NonNull SeekBar voiceSb,
      @NonNull TextView voiceTv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.btnFileLl = btnFileLl;
    this.cardLine = cardLine;
    this.filePreviewLl = filePreviewLl;
    this.fileRl = fileRl;
    this.flItemContent = flItemContent;
    this.iidcardIv = iidcardIv;
    this.iidcardTv = iidcardTv;
    this.ivContent = ivContent;
    this.ivFileType = ivFileType;
    this.ivItemAvator = ivItemAvator;
    this.leftLine = leftLine;
    this.llContent = llContent;
    this.llFileState = llFileState;
    this.nameTv = nameTv;
    this.rightLine = rightLine;
    this.rlContent = rlContent;
    this.rlFile = rlFile;
    this.rlReply = rlReply;
    this.rlUserCard = rlUserCard;
    this.topTime = topTime;
    this.tvContent = tvContent;
    this.tvEditorLl = tvEditorLl;
    this.tvFileEditor = tvFileEditor;
    this.tvFileExpireDay = tvFileExpireDay;
    this.tvFileLength = tvFileLength;
    this.tvFileLineVertical = tvFileLineVertical;
    this.tvFileName = tvFileName;
    this.tvFilePreview = tvFilePreview;
    this.tvFileStateOrExpireDayNum = tvFileStateOrExpireDayNum;
    this.tvItemName = tvItemName;
    this.tvItemTime = tvItemTime;
    this.tvLongChart = tvLongChart;
    this.tvReplyContent = tvReplyContent;
    this.tvReplyName = tvReplyName;
    this.tvTime = tvTime;
    this.verticalDivier = verticalDivier;
    this.videoFl = videoFl;
    this.videoPaly = videoPaly;
    this.voiceIv = voiceIv;
    this.voiceLl = voiceLl;
    this.voiceSb = voiceSb;
    this.voiceTv = voiceTv;
  }

  /**
   * Returns the same root on every call. All the public fields are descendants of this view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. As a result, the root's layout_ attributes produce no LayoutParams
   * until some container adds the view later.
   */
  @NonNull
  public static AdapterForwardDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false lets the inflater build LayoutParams from the parent's
   * type while still returning the layout's own root. The explicit addView then attaches it. If
   * attachToParent is true, parent must be non-null, because addView is called on it before bind
   * runs.
   */
  @NonNull
  public static AdapterForwardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_forward_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView. If a child is missing, the exception is thrown while the root
    // stays attached to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds these ids, not only one produced by inflate. Each lookup
   * searches the descendants of rootView and gives null when no view has that id. A missing id
   * throws NullPointerException carrying its resource name. Success also needs rootView itself to
   * be a ConstraintLayout, or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static AdapterForwardDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in a fixed order and end at the first miss. Example: if avatar_iv is found but
    // btn_file_ll is absent, id ends as R.id.btn_file_ll and the break skips every later lookup.
    // Only that name is reported, even if more views are also missing.
    missingId: {
      // id is assigned before each lookup; that order is what lets id name the failing view at the
      // break.
      id = R.id.avatar_iv;
      ImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.btn_file_ll;
      LinearLayout btnFileLl = ViewBindings.findChildViewById(rootView, id);
      if (btnFileLl == null) {
        break missingId;
      }

      id = R.id.card_line;
      View cardLine = ViewBindings.findChildViewById(rootView, id);
      if (cardLine == null) {
        break missingId;
      }

      id = R.id.file_preview_ll;
      LinearLayout filePreviewLl = ViewBindings.findChildViewById(rootView, id);
      if (filePreviewLl == null) {
        break missingId;
      }

      id = R.id.file_rl;
      RelativeLayout fileRl = ViewBindings.findChildViewById(rootView, id);
      if (fileRl == null) {
        break missingId;
      }

      id = R.id.fl_item_content;
      FrameLayout flItemContent = ViewBindings.findChildViewById(rootView, id);
      if (flItemContent == null) {
        break missingId;
      }

      id = R.id.iidcard_iv;
      ImageView iidcardIv = ViewBindings.findChildViewById(rootView, id);
      if (iidcardIv == null) {
        break missingId;
      }

      id = R.id.iidcard_tv;
      TextView iidcardTv = ViewBindings.findChildViewById(rootView, id);
      if (iidcardTv == null) {
        break missingId;
      }

      id = R.id.iv_content;
      ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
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

      id = R.id.left_line;
      View leftLine = ViewBindings.findChildViewById(rootView, id);
      if (leftLine == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_file_state;
      LinearLayout llFileState = ViewBindings.findChildViewById(rootView, id);
      if (llFileState == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.right_line;
      View rightLine = ViewBindings.findChildViewById(rootView, id);
      if (rightLine == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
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

      id = R.id.rl_user_card;
      JmRoundRelativeLayout rlUserCard = ViewBindings.findChildViewById(rootView, id);
      if (rlUserCard == null) {
        break missingId;
      }

      // Looked up and null-checked like the other views, so the layout must contain a Group with
      // this id.
      id = R.id.top_time;
      Group topTime = ViewBindings.findChildViewById(rootView, id);
      if (topTime == null) {
        break missingId;
      }

      id = R.id.tv_content;
      EmojiconTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_editor_ll;
      LinearLayout tvEditorLl = ViewBindings.findChildViewById(rootView, id);
      if (tvEditorLl == null) {
        break missingId;
      }

      id = R.id.tv_file_editor;
      TextView tvFileEditor = ViewBindings.findChildViewById(rootView, id);
      if (tvFileEditor == null) {
        break missingId;
      }

      id = R.id.tv_file_expire_day;
      TextView tvFileExpireDay = ViewBindings.findChildViewById(rootView, id);
      if (tvFileExpireDay == null) {
        break missingId;
      }

      id = R.id.tv_file_length;
      TextView tvFileLength = ViewBindings.findChildViewById(rootView, id);
      if (tvFileLength == null) {
        break missingId;
      }

      id = R.id.tv_file_line_vertical;
      View tvFileLineVertical = ViewBindings.findChildViewById(rootView, id);
      if (tvFileLineVertical == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_file_preview;
      TextView tvFilePreview = ViewBindings.findChildViewById(rootView, id);
      if (tvFilePreview == null) {
        break missingId;
      }

      id = R.id.tv_file_state_or_expire_day_num;
      TextView tvFileStateOrExpireDayNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFileStateOrExpireDayNum == null) {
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

      id = R.id.tv_long_chart;
      TextView tvLongChart = ViewBindings.findChildViewById(rootView, id);
      if (tvLongChart == null) {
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

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.vertical_divier;
      View verticalDivier = ViewBindings.findChildViewById(rootView, id);
      if (verticalDivier == null) {
        break missingId;
      }

      id = R.id.video_fl;
      JmRoundRelativeLayout videoFl = ViewBindings.findChildViewById(rootView, id);
      if (videoFl == null) {
        break missingId;
      }

      id = R.id.video_paly;
      JmRoundImageView videoPaly = ViewBindings.findChildViewById(rootView, id);
      if (videoPaly == null) {
        break missingId;
      }

      id = R.id.voice_iv;
      ImageView voiceIv = ViewBindings.findChildViewById(rootView, id);
      if (voiceIv == null) {
        break missingId;
      }

      id = R.id.voice_ll;
      LinearLayout voiceLl = ViewBindings.findChildViewById(rootView, id);
      if (voiceLl == null) {
        break missingId;
      }

      id = R.id.voice_sb;
      SeekBar voiceSb = ViewBindings.findChildViewById(rootView, id);
      if (voiceSb == null) {
        break missingId;
      }

      // Last lookup. Passing its check means every required view was found.
      id = R.id.voice_tv;
      TextView voiceTv = ViewBindings.findChildViewById(rootView, id);
      if (voiceTv == null) {
        break missingId;
      }

      // The cast is the first point that needs rootView to be a ConstraintLayout; the lookups
      // above accept any View. Arguments must follow the constructor's parameter order. Many share
      // a type, such as the runs of TextView, so a swap would still compile but wire fields to the
      // wrong views.
      return new AdapterForwardDetailBinding((ConstraintLayout) rootView, avatarIv, btnFileLl,
          cardLine, filePreviewLl, fileRl, flItemContent, iidcardIv, iidcardTv, ivContent,
          ivFileType, ivItemAvator, leftLine, llContent, llFileState, nameTv, rightLine, rlContent,
          rlFile, rlReply, rlUserCard, topTime, tvContent, tvEditorLl, tvFileEditor, tvFileExpireDay,
          tvFileLength, tvFileLineVertical, tvFileName, tvFilePreview, tvFileStateOrExpireDayNum,
          tvItemName, tvItemTime, tvLongChart, tvReplyContent, tvReplyName, tvTime, verticalDivier,
          videoFl, videoPaly, voiceIv, voiceLl, voiceSb, voiceTv);
    }
    // Reached only through a break. getResourceName turns the failing id into its full
    // "package:id/entry" form, so the message names the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no throws clause. Catching it is the only way to
    // handle a layout that lacks one of these views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
