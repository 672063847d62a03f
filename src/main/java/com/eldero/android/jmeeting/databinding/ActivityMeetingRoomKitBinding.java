/*
 * Binds the activity_meeting_room_kit layout, a ConstraintLayout screen with two RecyclerViews, a
 * FrameLayout container, two constraint Groups, a top bar and a set of ImageView and TextView
 * controls, to one final field per view. The inflate overloads only build the view tree and then
 * hand it to bind. bind resolves nineteen children by ID in a fixed order and takes the root
 * itself by cast. Callers get either a binding whose fields are all non-null or a
 * NullPointerException naming the first absent ID; there is no partial result.
 */
package com.eldero.android.jmeeting.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.jmeeting.R;
import com.eldero.android.jmeeting.widget.round.FShapeTextView;

import androidx.viewbinding.ViewBinding;

public final class ActivityMeetingRoomKitBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot with its ConstraintLayout type, so callers can use
   * constraint-specific members without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView audienceRow;

  @NonNull
  public final FrameLayout flAddFragment;

  /**
   * groupSubtitle and tabsGroup are ConstraintLayout Group helpers, so setting their visibility
   * changes it for every view they reference rather than for a single view.
   */
  @NonNull
  public final Group groupSubtitle;

  @NonNull
  public final ImageView ivAnwserMode;

  @NonNull
  public final ImageView ivMinimizeWindows;

  @NonNull
  public final ImageView ivScreenRotation;

  @NonNull
  public final ImageView ivSwitchCamera;

  @NonNull
  public final ConstraintLayout roomTopbar;

  /**
   * Holds the very same object as rootView, because bind fills it by casting rootView rather than
   * by a child lookup; root and getRoot() are interchangeable.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView speakerView;

  @NonNull
  public final Group tabsGroup;

  @NonNull
  public final TextView tvCamera;

  /**
   * Typed as FShapeTextView, so the layout must declare that class at this ID; otherwise the
   * implicit cast when bind assigns the lookup result throws ClassCastException.
   */
  @NonNull
  public final FShapeTextView tvExit;

  /**
   * Typed as plain View, so only View members are available on it without a cast.
   */
  @NonNull
  public final View tvMeetingDivider;

  @NonNull
  public final TextView tvMeetingNum;

  @NonNull
  public final TextView tvMeetingTime;

  @NonNull
  public final TextView tvMeetingTitle;

  @NonNull
  public final TextView tvMember;

  @NonNull
  public final TextView tvMute;

  @NonNull
  public final TextView tvSetting;

  /**
   * Only stores references; nothing here changes any view's state, so building a binding never
   * alters what the screen shows.
   */
  private ActivityMeetingRoomKitBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView audienceRow, @NonNull FrameLayout flAddFragment,
      @NonNull Group groupSubtitle, @NonNull ImageView ivAnwserMode,
      @NonNull ImageView ivMinimizeWindows, @NonNull ImageView ivScreenRotation,
      @NonNull ImageView ivSwitchCamera, @NonNull ConstraintLayout roomTopbar,
      @NonNull ConstraintLayout root, @NonNull RecyclerView speakerView, @NonNull Group tabsGroup,
      @NonNull TextView tvCamera, @NonNull FShapeTextView tvExit, @NonNull View tvMeetingDivider,
      @NonNull TextView tvMeetingNum, @NonNull TextView tvMeetingTime,
      @NonNull TextView tvMeetingTitle, @NonNull TextView tvMember, @NonNull TextView tvMute,
      @NonNull TextView tvSetting) {
    this.rootView = rootView;
    this.audienceRow = audienceRow;
    this.flAddFragment = flAddFragment;
    this.groupSubtitle = groupSubtitle;
    this.ivAnwserMode = ivAnwserMode;
    this.ivMinimizeWindows = ivMinimizeWindows;
    this.ivScreenRotation = ivScreenRotation;
    this.ivSwitchCamera = ivSwitchCamera;
    this.roomTopbar = roomTopbar;
    this.root = root;
    this.speakerView = speakerView;
    this.tabsGroup = tabsGroup;
    this.tvCamera = tvCamera;
    this.tvExit = tvExit;
    this.tvMeetingDivider = tvMeetingDivider;
    this.tvMeetingNum = tvMeetingNum;
    this.tvMeetingTime = tvMeetingTime;
    this.tvMeetingTitle = tvMeetingTitle;
    this.tvMember = tvMember;
    this.tvMute = tvMute;
    this.tvSetting = tvSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeetingRoomKitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeetingRoomKitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root and still lets a non-null parent
    // supply layout params; the attach happens explicitly below.
    View root = inflater.inflate(R.layout.activity_meeting_room_kit, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeetingRoomKitBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break leaves it on the missing view's ID; with several
    // absent, the earliest in this order wins.
    missingId: {
      id = R.id.audience_row;
      RecyclerView audienceRow = ViewBindings.findChildViewById(rootView, id);
      if (audienceRow == null) {
        break missingId;
      }

      id = R.id.fl_add_fragment;
      FrameLayout flAddFragment = ViewBindings.findChildViewById(rootView, id);
      if (flAddFragment == null) {
        break missingId;
      }

      id = R.id.group_subtitle;
      Group groupSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (groupSubtitle == null) {
        break missingId;
      }

      id = R.id.iv_anwser_mode;
      ImageView ivAnwserMode = ViewBindings.findChildViewById(rootView, id);
      if (ivAnwserMode == null) {
        break missingId;
      }

      id = R.id.iv_minimize_windows;
      ImageView ivMinimizeWindows = ViewBindings.findChildViewById(rootView, id);
      if (ivMinimizeWindows == null) {
        break missingId;
      }

      id = R.id.iv_screen_rotation;
      ImageView ivScreenRotation = ViewBindings.findChildViewById(rootView, id);
      if (ivScreenRotation == null) {
        break missingId;
      }

      id = R.id.iv_switch_camera;
      ImageView ivSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchCamera == null) {
        break missingId;
      }

      id = R.id.room_topbar;
      ConstraintLayout roomTopbar = ViewBindings.findChildViewById(rootView, id);
      if (roomTopbar == null) {
        break missingId;
      }

      // This cast updates no id, so a root of the wrong type throws ClassCastException rather than
      // the missing-ID exception; it runs only after the eight lookups above have succeeded.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.speaker_view;
      RecyclerView speakerView = ViewBindings.findChildViewById(rootView, id);
      if (speakerView == null) {
        break missingId;
      }

      id = R.id.tabs_group;
      Group tabsGroup = ViewBindings.findChildViewById(rootView, id);
      if (tabsGroup == null) {
        break missingId;
      }

      id = R.id.tv_camera;
      TextView tvCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvCamera == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      FShapeTextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tv_meeting_divider;
      View tvMeetingDivider = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingDivider == null) {
        break missingId;
      }

      id = R.id.tv_meeting_num;
      TextView tvMeetingNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingNum == null) {
        break missingId;
      }

      id = R.id.tv_meeting_time;
      TextView tvMeetingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingTime == null) {
        break missingId;
      }

      id = R.id.tv_meeting_title;
      TextView tvMeetingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingTitle == null) {
        break missingId;
      }

      id = R.id.tv_member;
      TextView tvMember = ViewBindings.findChildViewById(rootView, id);
      if (tvMember == null) {
        break missingId;
      }

      id = R.id.tv_mute;
      TextView tvMute = ViewBindings.findChildViewById(rootView, id);
      if (tvMute == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      // Many parameters share the TextView or ImageView type, so arguments swapped out of order
      // would still compile while binding the wrong views; the order must match the constructor
      // exactly.
      return new ActivityMeetingRoomKitBinding((ConstraintLayout) rootView, audienceRow,
          flAddFragment, groupSubtitle, ivAnwserMode, ivMinimizeWindows, ivScreenRotation,
          ivSwitchCamera, roomTopbar, root, speakerView, tabsGroup, tvCamera, tvExit,
          tvMeetingDivider, tvMeetingNum, tvMeetingTime, tvMeetingTitle, tvMember, tvMute,
          tvSetting);
    }
    // Reached only through a break; getResourceName gives the readable name of the ID left in id,
    // such as one ending in id/tv_setting.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
