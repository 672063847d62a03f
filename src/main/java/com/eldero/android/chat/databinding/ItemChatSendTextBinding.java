/*
 * Binds the views of the item_chat_send_text layout to typed final fields, so callers can reach
 * each child without repeated lookups. A caller either inflates the layout through one of the two
 * inflate overloads, which both end in bind, or passes an already inflated root straight to bind.
 * bind looks up every required id under the root in a fixed order. It wraps the two included
 * sub-layouts in their own binding objects, and only then calls the private constructor with all
 * the references. If any id is absent, no object is built and a NullPointerException names the
 * first missing resource.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.chat.R;
import com.eldero.android.emoji.DingEmojiconTextView;
import com.eldero.android.emoji.EmojiconTextView;
import com.eldero.android.widget.round.JmRoundImageView;
import com.eldero.android.widget.round.JmRoundLinearLayout;
import com.eldero.android.widget.round.JmRoundRelativeLayout;
import com.eldero.android.widget.round.JmRoundTextView;

/**
 * Holds one reference per required view. Every field is final and set once in the constructor, so
 * an instance always reflects the single root it was bound to and is never rebound.
 */
public final class ItemChatSendTextBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. Its type is ConstraintLayout because bind casts
   * the root to that class, so a layout whose root is of another class fails there with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnFileLl;

  @NonNull
  public final RelativeLayout fileRl;

  @NonNull
  public final View flickerView;

  /**
   * Typed as a nested binding rather than a View. bind finds the include's root by id and hands it
   * to IncludeSendIidCardBinding.bind, so callers reach that sub-layout's children through this
   * object.
   */
  @NonNull
  public final IncludeSendIidCardBinding include;

  /**
   * Also a nested binding, built the same way as include but from the include_schedule id.
   */
  @NonNull
  public final IncludeScheduleNoticeBinding includeSchedule;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final ImageView ivDingTip;

  @NonNull
  public final ImageView ivFileType;

  @NonNull
  public final ImageView jmuiAvatarIv;

  @NonNull
  public final ImageView jmuiFailSendIv;

  @NonNull
  public final ImageView jmuiSendingIv;

  @NonNull
  public final LinearLayout llChatItem;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llFileState;

  @NonNull
  public final JmRoundLinearLayout llForward;

  @NonNull
  public final AppCompatCheckBox rbSelect;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final JmRoundRelativeLayout rlFile;

  @NonNull
  public final RelativeLayout rlReply;

  @NonNull
  public final RelativeLayout rlReplyDing;

  @NonNull
  public final JmRoundTextView tvConfrimList;

  @NonNull
  public final EmojiconTextView tvContent;

  @NonNull
  public final TextView tvDisplayName;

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
  public final LinearLayout tvFileLl;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFilePreview;

  @NonNull
  public final TextView tvFileStateOrExpireDayNum;

  @NonNull
  public final EmojiconTextView tvForwardContent;

  @NonNull
  public final TextView tvForwardTitle;

  @NonNull
  public final TextView tvLongChart;

  @NonNull
  public final EmojiconTextView tvReplyContent;

  @NonNull
  public final DingEmojiconTextView tvReplyDingContent;

  @NonNull
  public final DingEmojiconTextView tvReplyDingContent2;

  @NonNull
  public final View tvReplyDingLine;

  @NonNull
  public final TextView tvReplyName;

  @NonNull
  public final JmRoundTextView tvSendtime;

  @NonNull
  public final TextView unreadTv;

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
   * Private, so the only way to get an instance is through bind, where every argument has already
   * passed its null check. The constructor itself checks nothing and just stores each reference.
   */
  private ItemChatSendTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnFileLl, @NonNull RelativeLayout fileRl, @NonNull View flickerView,
      @NonNull IncludeSendIidCardBinding include,
      @NonNull IncludeScheduleNoticeBinding includeSchedule, @NonNull ImageView ivContent,
      @NonNull ImageView ivDingTip, @NonNull ImageView ivFileType, @NonNull ImageView jmuiAvatarIv,
      @NonNull ImageView jmuiFailSendIv, @NonNull ImageView jmuiSendingIv,
      @NonNull LinearLayout llChatItem, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llFileState, @NonNull JmRoundLinearLayout llForward,
      @NonNull AppCompatCheckBox rbSelect, @NonNull RelativeLayout rlContent,
      @NonNull JmRoundRelativeLayout rlFile, @NonNull RelativeLayout rlReply,
      @NonNull RelativeLayout rlReplyDing, @NonNull JmRoundTextView tvConfrimList,
      @NonNull EmojiconTextView tvContent, @NonNull TextView tvDisplayName,
      @NonNull LinearLayout tvEditorLl, @NonNull TextView tvFileEditor,
      @NonNull TextView tvFileExpireDay, @NonNull TextView tvFileLength,
      @NonNull View tvFileLineVertical, @NonNull LinearLayout tvFileLl, @NonNull TextView tvFileName,
      @NonNull TextView tvFilePreview, @NonNull TextView tvFileStateOrExpireDayNum,
      @NonNull EmojiconTextView tvForwardContent, @NonNull TextView tvForwardTitle,
      @NonNull TextView tvLongChart, @NonNull EmojiconTextView tvReplyContent,
      @NonNull DingEmojiconTextView tvReplyDingContent, @NonNull DingEmojiconTextView tvReplyDingContent2,
      @NonNull View tvReplyDingLine, @NonNull TextView tvReplyName, @NonNull JmRoundTextView tvSendtime,
      @NonNull TextView unreadTv, @NonNull View verticalDivier,
      @NonNull JmRoundRelativeLayout videoFl, @NonNull JmRoundImageView videoPaly,
      @NonNull ImageView voiceIv, @NonNull LinearLayout voiceLl, @NonNull SeekBar voiceSb,
      @NonNull TextView voiceTv) {
    this.rootView = rootView;
    this.btnFileLl = btnFileLl;
    this.fileRl = fileRl;
    this.flickerView = flickerView;
    this.include = include;
    this.includeSchedule = includeSchedule;
    this.ivContent = ivContent;
    this.ivDingTip = ivDingTip;
    this.ivFileType = ivFileType;
    this.jmuiAvatarIv = jmuiAvatarIv;
    this.jmuiFailSendIv = jmuiFailSendIv;
    this.jmuiSendingIv = jmuiSendingIv;
    this.llChatItem = llChatItem;
    this.llContent = llContent;
    this.llFileState = llFileState;
    this.llForward = llForward;
    this.rbSelect = rbSelect;
    this.rlContent = rlContent;
    this.rlFile = rlFile;
    this.rlReply = rlReply;
    this.rlReplyDing = rlReplyDing;
    this.tvConfrimList = tvConfrimList;
    this.tvContent = tvContent;
    this.tvDisplayName = tvDisplayName;
    this.tvEditorLl = tvEditorLl;
    this.tvFileEditor = tvFileEditor;
    this.tvFileExpireDay = tvFileExpireDay;
    this.tvFileLength = tvFileLength;
    this.tvFileLineVertical = tvFileLineVertical;
    this.tvFileLl = tvFileLl;
    this.tvFileName = tvFileName;
    this.tvFilePreview = tvFilePreview;
    this.tvFileStateOrExpireDayNum = tvFileStateOrExpireDayNum;
    this.tvForwardContent = tvForwardContent;
    this.tvForwardTitle = tvForwardTitle;
    this.tvLongChart = tvLongChart;
    this.tvReplyContent = tvReplyContent;
    this.tvReplyDingContent = tvReplyDingContent;
    this.tvReplyDingContent2 = tvReplyDingContent2;
    this.tvReplyDingLine = tvReplyDingLine;
    this.tvReplyName = tvReplyName;
    this.tvSendtime = tvSendtime;
    this.unreadTv = unreadTv;
    this.verticalDivier = verticalDivier;
    this.videoFl = videoFl;
    this.videoPaly = videoPaly;
    this.voiceIv = voiceIv;
    this.voiceLl = voiceLl;
    this.voiceSb = voiceSb;
    this.voiceTv = voiceTv;
  }

  /**
   * Returns the exact root that was passed to bind, the same object on every call. This is the
   * view to add to a container when the binding was inflated without attaching.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater ignores the root's layout_ width, height and margin
   * attributes and attaches nothing. The caller must place getRoot() in a container itself.
   */
  @NonNull
  public static ItemChatSendTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls parent.addView.
   */
  @NonNull
  public static ItemChatSendTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because LayoutInflater.inflate with attachToRoot true
    // returns the parent rather than the inflated layout, and bind needs the layout's own root.
    // Passing parent still lets the inflater build LayoutParams for the root from it.
    View root = inflater.inflate(R.layout.item_chat_send_text, parent, false);
    if (attachToParent) {
      // Adding here keeps the parent-derived LayoutParams set during inflation.
      parent.addView(root);
    }
    // Binding runs after the attach, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Accepts any root inflated from item_chat_send_text, including one inflated elsewhere. Every
   * listed id is required, and the cast at the end requires the root to be a ConstraintLayout.
   */
  @NonNull
  public static ItemChatSendTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so on break it still holds the id that failed. The
    // block either returns a finished binding or falls through to the throw below.
    missingId: {
      id = R.id.btn_file_ll;
      // findChildViewById searches the children of rootView rather than rootView itself, and
      // infers the view class from the assignment. A null result ends the lookups at once, so
      // later ids are never searched; a view of another class fails with ClassCastException
      // instead.
      LinearLayout btnFileLl = ViewBindings.findChildViewById(rootView, id);
      if (btnFileLl == null) {
        break missingId;
      }

      id = R.id.file_rl;
      RelativeLayout fileRl = ViewBindings.findChildViewById(rootView, id);
      if (fileRl == null) {
        break missingId;
      }

      id = R.id.flicker_view;
      View flickerView = ViewBindings.findChildViewById(rootView, id);
      if (flickerView == null) {
        break missingId;
      }

      id = R.id.include;
      // The include's root is looked up as a plain View first, because the included layout has its
      // own binding class that knows its children's types.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, so it always receives a non-null root. The
      // resulting binding, not the raw View, is what the constructor stores.
      IncludeSendIidCardBinding binding_include = IncludeSendIidCardBinding.bind(include);

      id = R.id.include_schedule;
      View includeSchedule = ViewBindings.findChildViewById(rootView, id);
      if (includeSchedule == null) {
        break missingId;
      }
      // Same two steps as the include above: locate the included root, then wrap it in
      // IncludeScheduleNoticeBinding.
      IncludeScheduleNoticeBinding binding_includeSchedule = IncludeScheduleNoticeBinding.bind(includeSchedule);

      id = R.id.iv_content;
      ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.iv_ding_tip;
      ImageView ivDingTip = ViewBindings.findChildViewById(rootView, id);
      if (ivDingTip == null) {
        break missingId;
      }

      id = R.id.iv_file_type;
      ImageView ivFileType = ViewBindings.findChildViewById(rootView, id);
      if (ivFileType == null) {
        break missingId;
      }

      id = R.id.jmui_avatar_iv;
      ImageView jmuiAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (jmuiAvatarIv == null) {
        break missingId;
      }

      id = R.id.jmui_fail_send_iv;
      ImageView jmuiFailSendIv = ViewBindings.findChildViewById(rootView, id);
      if (jmuiFailSendIv == null) {
        break missingId;
      }

      id = R.id.jmui_sending_iv;
      ImageView jmuiSendingIv = ViewBindings.findChildViewById(rootView, id);
      if (jmuiSendingIv == null) {
        break missingId;
      }

      id = R.id.ll_chat_item;
      LinearLayout llChatItem = ViewBindings.findChildViewById(rootView, id);
      if (llChatItem == null) {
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

      id = R.id.ll_forward;
      JmRoundLinearLayout llForward = ViewBindings.findChildViewById(rootView, id);
      if (llForward == null) {
        break missingId;
      }

      id = R.id.rb_select;
      // The inferred class here is AppCompatCheckBox, so the view under rb_select must be that
      // class or a subclass of it.
      AppCompatCheckBox rbSelect = ViewBindings.findChildViewById(rootView, id);
      if (rbSelect == null) {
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

      id = R.id.rl_reply_ding;
      RelativeLayout rlReplyDing = ViewBindings.findChildViewById(rootView, id);
      if (rlReplyDing == null) {
        break missingId;
      }

      id = R.id.tv_confrim_list;
      JmRoundTextView tvConfrimList = ViewBindings.findChildViewById(rootView, id);
      if (tvConfrimList == null) {
        break missingId;
      }

      id = R.id.tv_content;
      // tvContent and the other emoji text fields use the same lookup. Only the declared class
      // differs, and it is enforced when the found view is assigned.
      EmojiconTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_display_name;
      TextView tvDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayName == null) {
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

      id = R.id.tv_file_ll;
      LinearLayout tvFileLl = ViewBindings.findChildViewById(rootView, id);
      if (tvFileLl == null) {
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

      id = R.id.tv_forward_content;
      EmojiconTextView tvForwardContent = ViewBindings.findChildViewById(rootView, id);
      if (tvForwardContent == null) {
        break missingId;
      }

      id = R.id.tv_forward_title;
      TextView tvForwardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvForwardTitle == null) {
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

      id = R.id.tv_reply_ding_content;
      DingEmojiconTextView tvReplyDingContent = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyDingContent == null) {
        break missingId;
      }

      id = R.id.tv_reply_ding_content2;
      DingEmojiconTextView tvReplyDingContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyDingContent2 == null) {
        break missingId;
      }

      id = R.id.tv_reply_ding_line;
      View tvReplyDingLine = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyDingLine == null) {
        break missingId;
      }

      id = R.id.tv_reply_name;
      TextView tvReplyName = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyName == null) {
        break missingId;
      }

      id = R.id.tv_sendtime;
      JmRoundTextView tvSendtime = ViewBindings.findChildViewById(rootView, id);
      if (tvSendtime == null) {
        break missingId;
      }

      id = R.id.unread_tv;
      TextView unreadTv = ViewBindings.findChildViewById(rootView, id);
      if (unreadTv == null) {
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

      // voice_tv is the last required id. Once it passes, every constructor argument is known to
      // be non-null.
      id = R.id.voice_tv;
      TextView voiceTv = ViewBindings.findChildViewById(rootView, id);
      if (voiceTv == null) {
        break missingId;
      }

      // Arguments are positional and must follow the constructor's parameter order. Many
      // neighbours share a class (TextView, LinearLayout, View), so a swap would still compile but
      // wire fields to the wrong views. The cast to ConstraintLayout is the only check on the
      // root's own class.
      return new ItemChatSendTextBinding((ConstraintLayout) rootView, btnFileLl, fileRl, flickerView,
          binding_include, binding_includeSchedule, ivContent, ivDingTip, ivFileType, jmuiAvatarIv,
          jmuiFailSendIv, jmuiSendingIv, llChatItem, llContent, llFileState, llForward, rbSelect,
          rlContent, rlFile, rlReply, rlReplyDing, tvConfrimList, tvContent, tvDisplayName,
          tvEditorLl, tvFileEditor, tvFileExpireDay, tvFileLength, tvFileLineVertical, tvFileLl,
          tvFileName, tvFilePreview, tvFileStateOrExpireDayNum, tvForwardContent, tvForwardTitle,
          tvLongChart, tvReplyContent, tvReplyDingContent, tvReplyDingContent2, tvReplyDingLine,
          tvReplyName, tvSendtime, unreadTv, verticalDivier, videoFl, videoPaly, voiceIv, voiceLl,
          voiceSb, voiceTv);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name. For example, if every lookup through tv_display_name succeeded but
    // tv_editor_ll returned null, id is R.id.tv_editor_ll and the message ends in
    // ":id/tv_editor_ll".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, keeps the @NonNull contract of bind and of both
    // inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
