/*
 * Binds the item_chat_notice_text layout: a LinearLayout root with twenty-five required children
 * of mixed types. These include plain Views, TextViews, EmojiconTextViews, ImageViews,
 * JmRoundLinearLayouts, a JmRoundTextView and a MarkdownView. The round containers llMarkdown,
 * llNotice and llTrack sit in the same layout, so one binding reaches the notice, markdown and
 * track views together. inflate creates the tree, optionally attaches it, and passes it to bind.
 * bind resolves the children in a fixed order and either builds the binding or throws for the
 * first absent id. Fields are final and set only in the private constructor.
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
import com.eldero.android.emoji.EmojiconTextView;
import com.eldero.android.widget.round.JmRoundLinearLayout;
import com.eldero.android.widget.round.JmRoundTextView;

import us.feras.mdv.MarkdownView;

public final class ItemChatNoticeTextBinding implements ViewBinding {
  /**
   * The LinearLayout root, returned by getRoot. bind receives it as a plain View and casts it only
   * after all children are found.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class carrying the detail_line id satisfies the lookup. The
   * same holds for tvTrackLineVertical.
   */
  @NonNull
  public final View detailLine;

  @NonNull
  public final ImageView jmuiAvatarIv;

  @NonNull
  public final JmRoundLinearLayout llMarkdown;

  @NonNull
  public final JmRoundLinearLayout llNotice;

  @NonNull
  public final JmRoundLinearLayout llTrack;

  /**
   * Required like the other children, so a layout without the markdownView id makes bind throw.
   */
  @NonNull
  public final MarkdownView markdownView;

  @NonNull
  public final TextView tvDisplayName;

  @NonNull
  public final EmojiconTextView tvNoticeContent;

  @NonNull
  public final TextView tvNoticeTitle;

  @NonNull
  public final TextView tvSeeDetail;

  @NonNull
  public final JmRoundTextView tvSendtime;

  /**
   * tvTrackBottom is a LinearLayout, as are tvTrackLl and tvTrackSubtextLl. bind casts each lookup
   * to the declared field type, not to what the name suggests.
   */
  @NonNull
  public final LinearLayout tvTrackBottom;

  @NonNull
  public final EmojiconTextView tvTrackContent;

  @NonNull
  public final EmojiconTextView tvTrackContent1;

  @NonNull
  public final TextView tvTrackDetail;

  /**
   * tvTrackFormTip and tvTrackTitleTip are ImageViews, so only ImageView methods are available on
   * them.
   */
  @NonNull
  public final ImageView tvTrackFormTip;

  @NonNull
  public final View tvTrackLineVertical;

  @NonNull
  public final LinearLayout tvTrackLl;

  @NonNull
  public final TextView tvTrackRemindNo;

  @NonNull
  public final TextView tvTrackSubtext;

  @NonNull
  public final LinearLayout tvTrackSubtextLl;

  @NonNull
  public final TextView tvTrackTime;

  @NonNull
  public final TextView tvTrackTip;

  @NonNull
  public final TextView tvTrackTitle;

  @NonNull
  public final ImageView tvTrackTitleTip;

  /**
   * Private; its only caller is bind, after each of the twenty-five lookups has returned non-null.
   */
  private ItemChatNoticeTextBinding(@NonNull LinearLayout rootView, @NonNull View detailLine,
      @NonNull ImageView jmuiAvatarIv, @NonNull JmRoundLinearLayout llMarkdown,
      @NonNull JmRoundLinearLayout llNotice, @NonNull JmRoundLinearLayout llTrack,
      @NonNull MarkdownView markdownView, @NonNull TextView tvDisplayName,
      @NonNull EmojiconTextView tvNoticeContent, @NonNull TextView tvNoticeTitle,
      @NonNull TextView tvSeeDetail, @NonNull JmRoundTextView tvSendtime,
      @NonNull LinearLayout tvTrackBottom, @NonNull EmojiconTextView tvTrackContent,
      @NonNull EmojiconTextView tvTrackContent1, @NonNull TextView tvTrackDetail,
      @NonNull ImageView tvTrackFormTip, @NonNull View tvTrackLineVertical,
      @NonNull LinearLayout tvTrackLl, @NonNull TextView tvTrackRemindNo,
      @NonNull TextView tvTrackSubtext, @NonNull LinearLayout tvTrackSubtextLl,
      @NonNull TextView tvTrackTime, @NonNull TextView tvTrackTip, @NonNull TextView tvTrackTitle,
      @NonNull ImageView tvTrackTitleTip) {
    this.rootView = rootView;
    this.detailLine = detailLine;
    this.jmuiAvatarIv = jmuiAvatarIv;
    this.llMarkdown = llMarkdown;
    this.llNotice = llNotice;
    this.llTrack = llTrack;
    this.markdownView = markdownView;
    this.tvDisplayName = tvDisplayName;
    this.tvNoticeContent = tvNoticeContent;
    this.tvNoticeTitle = tvNoticeTitle;
    this.tvSeeDetail = tvSeeDetail;
    this.tvSendtime = tvSendtime;
    this.tvTrackBottom = tvTrackBottom;
    this.tvTrackContent = tvTrackContent;
    this.tvTrackContent1 = tvTrackContent1;
    this.tvTrackDetail = tvTrackDetail;
    this.tvTrackFormTip = tvTrackFormTip;
    this.tvTrackLineVertical = tvTrackLineVertical;
    this.tvTrackLl = tvTrackLl;
    this.tvTrackRemindNo = tvTrackRemindNo;
    this.tvTrackSubtext = tvTrackSubtext;
    this.tvTrackSubtextLl = tvTrackSubtextLl;
    this.tvTrackTime = tvTrackTime;
    this.tvTrackTip = tvTrackTip;
    this.tvTrackTitle = tvTrackTitle;
    this.tvTrackTitleTip = tvTrackTitleTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatNoticeTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached view. With no parent, the inflater has nothing to build the root's
    // layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatNoticeTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root itself. The manual addView then
    // attaches it, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_chat_notice_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatNoticeTextBinding bind(@NonNull View rootView) {
    int id;
    // All lookups share this labeled block. Each step stores its id in id first, then breaks on
    // null, so the code after the block knows which view failed. For example, if tv_see_detail is
    // absent, the first nine lookups pass and id equals R.id.tv_see_detail at the break. The
    // fifteen children after it are never searched.
    missingId: {
      id = R.id.detail_line;
      View detailLine = ViewBindings.findChildViewById(rootView, id);
      if (detailLine == null) {
        break missingId;
      }

      id = R.id.jmui_avatar_iv;
      // findChildViewById is generic, so the returned view is cast to the variable's type on
      // assignment. A view with the right id but the wrong class throws ClassCastException here
      // rather than taking the missing-id path.
      ImageView jmuiAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (jmuiAvatarIv == null) {
        break missingId;
      }

      id = R.id.ll_markdown;
      JmRoundLinearLayout llMarkdown = ViewBindings.findChildViewById(rootView, id);
      if (llMarkdown == null) {
        break missingId;
      }

      id = R.id.ll_notice;
      JmRoundLinearLayout llNotice = ViewBindings.findChildViewById(rootView, id);
      if (llNotice == null) {
        break missingId;
      }

      id = R.id.ll_track;
      JmRoundLinearLayout llTrack = ViewBindings.findChildViewById(rootView, id);
      if (llTrack == null) {
        break missingId;
      }

      id = R.id.markdownView;
      MarkdownView markdownView = ViewBindings.findChildViewById(rootView, id);
      if (markdownView == null) {
        break missingId;
      }

      id = R.id.tv_display_name;
      TextView tvDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayName == null) {
        break missingId;
      }

      id = R.id.tv_notice_content;
      EmojiconTextView tvNoticeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeContent == null) {
        break missingId;
      }

      id = R.id.tv_notice_title;
      TextView tvNoticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeTitle == null) {
        break missingId;
      }

      id = R.id.tv_see_detail;
      TextView tvSeeDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeDetail == null) {
        break missingId;
      }

      id = R.id.tv_sendtime;
      JmRoundTextView tvSendtime = ViewBindings.findChildViewById(rootView, id);
      if (tvSendtime == null) {
        break missingId;
      }

      id = R.id.tv_track_bottom;
      LinearLayout tvTrackBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackBottom == null) {
        break missingId;
      }

      id = R.id.tv_track_content;
      EmojiconTextView tvTrackContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackContent == null) {
        break missingId;
      }

      // tv_track_content1 is a separate id from tv_track_content, and both EmojiconTextViews must
      // be present.
      id = R.id.tv_track_content1;
      EmojiconTextView tvTrackContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackContent1 == null) {
        break missingId;
      }

      id = R.id.tv_track_detail;
      TextView tvTrackDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackDetail == null) {
        break missingId;
      }

      id = R.id.tv_track_form_tip;
      ImageView tvTrackFormTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackFormTip == null) {
        break missingId;
      }

      id = R.id.tv_track_line_vertical;
      View tvTrackLineVertical = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackLineVertical == null) {
        break missingId;
      }

      id = R.id.tv_track_ll;
      LinearLayout tvTrackLl = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackLl == null) {
        break missingId;
      }

      id = R.id.tv_track_remind_no;
      TextView tvTrackRemindNo = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackRemindNo == null) {
        break missingId;
      }

      id = R.id.tv_track_subtext;
      TextView tvTrackSubtext = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackSubtext == null) {
        break missingId;
      }

      id = R.id.tv_track_subtext_ll;
      LinearLayout tvTrackSubtextLl = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackSubtextLl == null) {
        break missingId;
      }

      id = R.id.tv_track_time;
      TextView tvTrackTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackTime == null) {
        break missingId;
      }

      id = R.id.tv_track_tip;
      TextView tvTrackTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackTip == null) {
        break missingId;
      }

      id = R.id.tv_track_title;
      TextView tvTrackTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackTitle == null) {
        break missingId;
      }

      id = R.id.tv_track_title_tip;
      ImageView tvTrackTitleTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackTitleTip == null) {
        break missingId;
      }

      // Every local here is non-null. The root's LinearLayout cast runs only now, so a missing
      // child is reported before a wrong root type raises ClassCastException.
      return new ItemChatNoticeTextBinding((LinearLayout) rootView, detailLine, jmuiAvatarIv,
          llMarkdown, llNotice, llTrack, markdownView, tvDisplayName, tvNoticeContent, tvNoticeTitle,
          tvSeeDetail, tvSendtime, tvTrackBottom, tvTrackContent, tvTrackContent1, tvTrackDetail,
          tvTrackFormTip, tvTrackLineVertical, tvTrackLl, tvTrackRemindNo, tvTrackSubtext,
          tvTrackSubtextLl, tvTrackTime, tvTrackTip, tvTrackTitle, tvTrackTitleTip);
    }
    // The id left by the break is turned into its package:type/entry name and carried by the
    // thrown NullPointerException. In the case traced above, the message names tv_see_detail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
