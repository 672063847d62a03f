/*
 * Wraps the views of activity_meeting_main in typed fields: the top bar, the create actions, the
 * today section with its empty-state layout, and the history list inside refreshLayout. inflate
 * builds the layout and passes the root to bind. bind looks each of the eight ids up in a fixed
 * order and constructs the instance only when all were found. A missing id stops it with a
 * NullPointerException naming that id, so no field of a returned binding is null.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds activity_meeting_main. The history list sits inside refreshLayout, which loads its next page.
 */
public final class ActivityMeetingMainBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it with its LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView topbarLeftIv;

  @NonNull
  public final TextView tvCreateMeeting;

  @NonNull
  public final TextView tvCreateLive;

  @NonNull
  public final TextView tvTodayMeetingTitle;

  @NonNull
  public final LinearLayout llTodayNoMeeting;

  @NonNull
  public final RecyclerView rvTodayMeeting;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvHistoryMeeting;

  /**
   * Private, so every instance comes from a complete bind.
   */
  private ActivityMeetingMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView topbarLeftIv, @NonNull TextView tvCreateMeeting, @NonNull TextView tvCreateLive, @NonNull TextView tvTodayMeetingTitle, @NonNull LinearLayout llTodayNoMeeting, @NonNull RecyclerView rvTodayMeeting, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvHistoryMeeting) {
    this.rootView = rootView;
    this.topbarLeftIv = topbarLeftIv;
    this.tvCreateMeeting = tvCreateMeeting;
    this.tvCreateLive = tvCreateLive;
    this.tvTodayMeetingTitle = tvTodayMeetingTitle;
    this.llTodayNoMeeting = llTodayNoMeeting;
    this.rvTodayMeeting = rvTodayMeeting;
    this.refreshLayout = refreshLayout;
    this.rvHistoryMeeting = rvHistoryMeeting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeetingMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached, and the root is inflated without parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeetingMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root comes back rather than the parent; attaching happens by
    // hand below.
    View root = inflater.inflate(R.layout.activity_meeting_main, parent, false);
    // A null parent together with attachToParent true throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeetingMainBinding bind(@NonNull View rootView) {
    // Tracks the current lookup so the error can name the view that was absent.
    int id;
    // Breaking out of this block means a required view was not found; the complete path returns
    // inside it.
    missingId: {
      id = R.id.topbar_left_iv;
      ImageView topbarLeftIv = ViewBindings.findChildViewById(rootView, id);
      if (topbarLeftIv == null) {
        break missingId;
      }

      id = R.id.tv_create_meeting;
      TextView tvCreateMeeting = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateMeeting == null) {
        break missingId;
      }

      id = R.id.tv_create_live;
      TextView tvCreateLive = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateLive == null) {
        break missingId;
      }

      id = R.id.tv_today_meeting_title;
      TextView tvTodayMeetingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayMeetingTitle == null) {
        break missingId;
      }

      id = R.id.ll_today_no_meeting;
      LinearLayout llTodayNoMeeting = ViewBindings.findChildViewById(rootView, id);
      if (llTodayNoMeeting == null) {
        break missingId;
      }

      id = R.id.rv_today_meeting;
      RecyclerView rvTodayMeeting = ViewBindings.findChildViewById(rootView, id);
      if (rvTodayMeeting == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // The cast to SmartRefreshLayout happens on assignment, so a different class under this id
      // throws ClassCastException.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_history_meeting;
      // Found by searching the whole tree under the root, so its nesting inside refreshLayout does
      // not matter for the lookup.
      RecyclerView rvHistoryMeeting = ViewBindings.findChildViewById(rootView, id);
      if (rvHistoryMeeting == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout or the cast throws.
      return new ActivityMeetingMainBinding((LinearLayout) rootView, topbarLeftIv, tvCreateMeeting, tvCreateLive, tvTodayMeetingTitle, llTodayNoMeeting, rvTodayMeeting, refreshLayout, rvHistoryMeeting);
    }
    // getResourceName turns the id into package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
