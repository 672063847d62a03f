/*
 * Collects typed references to the views of activity_meeting_detail: the top bar icon, the text
 * fields and the join list. inflate creates the layout and forwards its root to bind. bind
 * resolves each id under that root in a fixed order and returns an instance only after all eight
 * views were found. The first failed lookup ends the search with a NullPointerException whose
 * message names that id, so callers can rely on every field being non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.eldero.android.jmeeting.R;

/**
 * Binds activity_meeting_detail.
 */
public final class ActivityMeetingDetailBinding implements ViewBinding {
  /**
   * Private; getRoot hands it out as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView topbarLeftIv;

  @NonNull
  public final TextView tvMeetingName;

  @NonNull
  public final TextView tvMeetingSponsorName;

  @NonNull
  public final TextView tvMeetingStartTime;

  @NonNull
  public final TextView tvMeetingEndTime;

  @NonNull
  public final TextView tvMeetingDuration;

  @NonNull
  public final TextView tvJoinNum;

  @NonNull
  public final RecyclerView rvJoin;

  /**
   * Private; bind is the only path to an instance, and only after every lookup succeeds.
   */
  private ActivityMeetingDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView topbarLeftIv, @NonNull TextView tvMeetingName, @NonNull TextView tvMeetingSponsorName, @NonNull TextView tvMeetingStartTime, @NonNull TextView tvMeetingEndTime, @NonNull TextView tvMeetingDuration, @NonNull TextView tvJoinNum, @NonNull RecyclerView rvJoin) {
    this.rootView = rootView;
    this.topbarLeftIv = topbarLeftIv;
    this.tvMeetingName = tvMeetingName;
    this.tvMeetingSponsorName = tvMeetingSponsorName;
    this.tvMeetingStartTime = tvMeetingStartTime;
    this.tvMeetingEndTime = tvMeetingEndTime;
    this.tvMeetingDuration = tvMeetingDuration;
    this.tvJoinNum = tvJoinNum;
    this.rvJoin = rvJoin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeetingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No container: the root is neither attached nor given parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeetingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root. Attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_meeting_detail, parent, false);
    // Requires a non-null parent; a null one throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeetingDetailBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still holds the id that failed.
    int id;
    // Every failed lookup breaks out of this block to the throw below; success returns from within
    // it.
    missingId: {
      id = R.id.topbar_left_iv;
      // Each result is cast to its field's type, so a view of another class under this id throws
      // ClassCastException.
      ImageView topbarLeftIv = ViewBindings.findChildViewById(rootView, id);
      if (topbarLeftIv == null) {
        break missingId;
      }

      id = R.id.tv_meeting_name;
      TextView tvMeetingName = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingName == null) {
        break missingId;
      }

      id = R.id.tv_meeting_sponsor_name;
      TextView tvMeetingSponsorName = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingSponsorName == null) {
        break missingId;
      }

      id = R.id.tv_meeting_start_time;
      TextView tvMeetingStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingStartTime == null) {
        break missingId;
      }

      id = R.id.tv_meeting_end_time;
      TextView tvMeetingEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingEndTime == null) {
        break missingId;
      }

      id = R.id.tv_meeting_duration;
      TextView tvMeetingDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingDuration == null) {
        break missingId;
      }

      // If tv_join_num and rv_join are both absent, the error names tv_join_num, the earlier
      // lookup.
      id = R.id.tv_join_num;
      TextView tvJoinNum = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinNum == null) {
        break missingId;
      }

      id = R.id.rv_join;
      RecyclerView rvJoin = ViewBindings.findChildViewById(rootView, id);
      if (rvJoin == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; another root type throws ClassCastException.
      return new ActivityMeetingDetailBinding((LinearLayout) rootView, topbarLeftIv, tvMeetingName, tvMeetingSponsorName, tvMeetingStartTime, tvMeetingEndTime, tvMeetingDuration, tvJoinNum, rvJoin);
    }
    // Builds the readable name, package:id/entry, from the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
