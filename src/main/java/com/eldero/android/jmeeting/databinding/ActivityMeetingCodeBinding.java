/*
 * Holds typed references to the views of activity_meeting_code so callers skip findViewById.
 * inflate builds the layout and passes its root to bind. bind looks up each required id under that
 * root in a fixed order and either returns a fully filled instance or throws naming the first id
 * it could not find. Every public field is therefore non-null once an instance exists, and getRoot
 * returns the LinearLayout at the top of the layout.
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

/**
 * Binds activity_meeting_code. downloadView is the card saved as an image.
 */
public final class ActivityMeetingCodeBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it with its concrete LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView topbarLeftIv;

  @NonNull
  public final LinearLayout downloadView;

  @NonNull
  public final TextView tvMeetingTitle;

  @NonNull
  public final TextView tvMeetingCreator;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final ImageView ivMeetingCode;

  @NonNull
  public final TextView btnDownload;

  /**
   * Private, so instances come only from bind, after every view was found.
   */
  private ActivityMeetingCodeBinding(@NonNull LinearLayout rootView, @NonNull ImageView topbarLeftIv, @NonNull LinearLayout downloadView, @NonNull TextView tvMeetingTitle, @NonNull TextView tvMeetingCreator, @NonNull TextView tvStartTime, @NonNull TextView tvStartDate, @NonNull TextView tvEndTime, @NonNull TextView tvEndDate, @NonNull ImageView ivMeetingCode, @NonNull TextView btnDownload) {
    this.rootView = rootView;
    this.topbarLeftIv = topbarLeftIv;
    this.downloadView = downloadView;
    this.tvMeetingTitle = tvMeetingTitle;
    this.tvMeetingCreator = tvMeetingCreator;
    this.tvStartTime = tvStartTime;
    this.tvStartDate = tvStartDate;
    this.tvEndTime = tvEndTime;
    this.tvEndDate = tvEndDate;
    this.ivMeetingCode = ivMeetingCode;
    this.btnDownload = btnDownload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeetingCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no LayoutParams from a container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeetingCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching, so the call returns the layout root instead
    // of the parent, and bind needs the root.
    View root = inflater.inflate(R.layout.activity_meeting_code, parent, false);
    // attachToParent with a null parent throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeetingCodeBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // A break leaves this labelled block at the first missing view and skips the remaining
    // lookups.
    missingId: {
      // Lookup order decides the error. If topbar_left_iv and btn_download are both absent, the
      // message names topbar_left_iv.
      id = R.id.topbar_left_iv;
      ImageView topbarLeftIv = ViewBindings.findChildViewById(rootView, id);
      if (topbarLeftIv == null) {
        break missingId;
      }

      id = R.id.download_view;
      LinearLayout downloadView = ViewBindings.findChildViewById(rootView, id);
      if (downloadView == null) {
        break missingId;
      }

      id = R.id.tv_meeting_title;
      TextView tvMeetingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingTitle == null) {
        break missingId;
      }

      id = R.id.tv_meeting_creator;
      TextView tvMeetingCreator = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingCreator == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_start_date;
      TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_end_date;
      TextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.iv_meeting_code;
      ImageView ivMeetingCode = ViewBindings.findChildViewById(rootView, id);
      if (ivMeetingCode == null) {
        break missingId;
      }

      id = R.id.btn_download;
      TextView btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; binding another view type throws
      // ClassCastException.
      return new ActivityMeetingCodeBinding((LinearLayout) rootView, topbarLeftIv, downloadView, tvMeetingTitle, tvMeetingCreator, tvStartTime, tvStartDate, tvEndTime, tvEndDate, ivMeetingCode, btnDownload);
    }
    // Turns the numeric id into its resource name, in the form package:id/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
