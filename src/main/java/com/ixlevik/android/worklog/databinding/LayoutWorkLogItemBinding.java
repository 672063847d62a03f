/*
 * Wraps the layout_work_log_item layout, whose root is the custom WorkLogItem view, giving callers
 * typed access to ten child views: two image views, two LinearLayout containers and six text
 * views. The inflate overloads create the tree and then call bind. bind resolves every child by id
 * in a fixed order and builds the holder only when all of them are found. The fields are set once
 * in the constructor and are final, so a holder stays tied to the one tree it was bound from.
 */
package com.ixlevik.android.worklog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlevik.android.worklog.R;
import com.ixlevik.android.worklog.widget.WorkLogItem;

public final class LayoutWorkLogItemBinding implements ViewBinding {
  @NonNull
  private final WorkLogItem rootView;

  @NonNull
  public final ImageView ivMeetingIcon;

  @NonNull
  public final LinearLayout llFullContent;

  @NonNull
  public final LinearLayout llMeeting;

  @NonNull
  public final ImageView scheduleTbdBg;

  @NonNull
  public final TextView tvMeetingName;

  @NonNull
  public final TextView tvSimpleContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWorkDuration;

  @NonNull
  public final TextView tvWorkName;

  @NonNull
  public final TextView tvWorkType;

  private LayoutWorkLogItemBinding(@NonNull WorkLogItem rootView, @NonNull ImageView ivMeetingIcon,
      @NonNull LinearLayout llFullContent, @NonNull LinearLayout llMeeting,
      @NonNull ImageView scheduleTbdBg, @NonNull TextView tvMeetingName,
      @NonNull TextView tvSimpleContent, @NonNull TextView tvTitle,
      @NonNull TextView tvWorkDuration, @NonNull TextView tvWorkName,
      @NonNull TextView tvWorkType) {
    this.rootView = rootView;
    this.ivMeetingIcon = ivMeetingIcon;
    this.llFullContent = llFullContent;
    this.llMeeting = llMeeting;
    this.scheduleTbdBg = scheduleTbdBg;
    this.tvMeetingName = tvMeetingName;
    this.tvSimpleContent = tvSimpleContent;
    this.tvTitle = tvTitle;
    this.tvWorkDuration = tvWorkDuration;
    this.tvWorkName = tvWorkName;
    this.tvWorkType = tvWorkType;
  }

  @Override
  @NonNull
  public WorkLogItem getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWorkLogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWorkLogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the returned view is the WorkLogItem itself rather than
    // the parent. A given parent only supplies layout params until the explicit addView below.
    View root = inflater.inflate(R.layout.layout_work_log_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWorkLogItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so on any break it still holds the id that came back
    // null, and the exception below names the first missing view in this order. For example, if
    // every view up to tv_title resolves but tv_title does not, id is R.id.tv_title and the
    // message ends with the resource name for tv_title.
    missingId: {
      id = R.id.iv_meeting_icon;
      ImageView ivMeetingIcon = rootView.findViewById(id);
      if (ivMeetingIcon == null) {
        break missingId;
      }

      id = R.id.ll_full_content;
      LinearLayout llFullContent = rootView.findViewById(id);
      if (llFullContent == null) {
        break missingId;
      }

      id = R.id.ll_meeting;
      LinearLayout llMeeting = rootView.findViewById(id);
      if (llMeeting == null) {
        break missingId;
      }

      id = R.id.schedule_tbd_bg;
      ImageView scheduleTbdBg = rootView.findViewById(id);
      if (scheduleTbdBg == null) {
        break missingId;
      }

      id = R.id.tv_meeting_name;
      TextView tvMeetingName = rootView.findViewById(id);
      if (tvMeetingName == null) {
        break missingId;
      }

      id = R.id.tv_simple_content;
      TextView tvSimpleContent = rootView.findViewById(id);
      if (tvSimpleContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_work_duration;
      TextView tvWorkDuration = rootView.findViewById(id);
      if (tvWorkDuration == null) {
        break missingId;
      }

      id = R.id.tv_work_name;
      TextView tvWorkName = rootView.findViewById(id);
      if (tvWorkName == null) {
        break missingId;
      }

      id = R.id.tv_work_type;
      TextView tvWorkType = rootView.findViewById(id);
      if (tvWorkType == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a WorkLogItem. Binding another tree
      // whose children match but whose root differs throws ClassCastException here.
      return new LayoutWorkLogItemBinding((WorkLogItem) rootView, ivMeetingIcon, llFullContent,
          llMeeting, scheduleTbdBg, tvMeetingName, tvSimpleContent, tvTitle, tvWorkDuration,
          tvWorkName, tvWorkType);
    }
    // getResourceName turns the numeric id into its readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
