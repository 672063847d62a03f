/*
 * Holds typed references to every view with an ID in the meeting room layout, looked up once so
 * callers need no findViewById calls. inflate builds the layout and hands its root to bind. bind
 * resolves each required ID, stops at the first one that is absent and throws; otherwise it passes
 * all the views to the private constructor. getRoot returns the top ConstraintLayout, which is
 * also exposed as the public field root.
 */
package com.eldero.android.jmeeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.product.R;
import com.eldero.android.jmeeting.widget.round.FShapeLinearLayout;
import com.eldero.android.jmeeting.widget.round.FShapeTextView;

/**
 * Instances come only from the static factories because the constructor is private, and every
 * field is final and set once.
 */
public final class ActivityMeetingRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMemberContainer;

  @NonNull
  public final FrameLayout flAddFragment;

  @NonNull
  public final FrameLayout flCurrentVideoView;

  @NonNull
  public final FrameLayout flMiniVideo;

  /**
   * A ConstraintLayout Group, which toggles the visibility of the views it references together
   * rather than containing them.
   */
  @NonNull
  public final Group groupBtns;

  @NonNull
  public final ImageView ivAnwserMode;

  @NonNull
  public final ImageView ivCameraState;

  @NonNull
  public final ImageView ivCenterAudio;

  @NonNull
  public final ImageView ivCenterAvatar;

  @NonNull
  public final ImageView ivMiniAudio;

  @NonNull
  public final ImageView ivMiniAvatar;

  @NonNull
  public final ImageView ivMinimizeWindows;

  @NonNull
  public final ImageView ivSwitchCamera;

  @NonNull
  public final LinearLayout llCamera;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llMembers;

  @NonNull
  public final FShapeLinearLayout llMiniToggleAudio;

  @NonNull
  public final FShapeLinearLayout llMiniWindows;

  @NonNull
  public final LinearLayout llMute;

  @NonNull
  public final ConstraintLayout roomTopbar;

  /**
   * Not looked up by ID: bind casts the layout root itself into this field, so it is the same view
   * that getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final HorizontalScrollView svAllView;

  @NonNull
  public final FShapeTextView tvAnchor;

  @NonNull
  public final TextView tvCameraState;

  @NonNull
  public final TextView tvCenterMemberName;

  @NonNull
  public final FShapeTextView tvExit;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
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
  public final TextView tvMemberNum;

  @NonNull
  public final TextView tvMiniAudio;

  @NonNull
  public final TextView tvMuteState;

  /**
   * Takes the views in the same order bind finds them. All are non-null because bind throws before
   * calling this if any lookup fails.
   */
  private ActivityMeetingRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMemberContainer, @NonNull FrameLayout flAddFragment,
      @NonNull FrameLayout flCurrentVideoView, @NonNull FrameLayout flMiniVideo,
      @NonNull Group groupBtns, @NonNull ImageView ivAnwserMode, @NonNull ImageView ivCameraState,
      @NonNull ImageView ivCenterAudio, @NonNull ImageView ivCenterAvatar,
      @NonNull ImageView ivMiniAudio, @NonNull ImageView ivMiniAvatar,
      @NonNull ImageView ivMinimizeWindows, @NonNull ImageView ivSwitchCamera,
      @NonNull LinearLayout llCamera, @NonNull LinearLayout llContainer,
      @NonNull LinearLayout llMembers, @NonNull FShapeLinearLayout llMiniToggleAudio,
      @NonNull FShapeLinearLayout llMiniWindows, @NonNull LinearLayout llMute,
      @NonNull ConstraintLayout roomTopbar, @NonNull ConstraintLayout root,
      @NonNull HorizontalScrollView svAllView, @NonNull FShapeTextView tvAnchor,
      @NonNull TextView tvCameraState, @NonNull TextView tvCenterMemberName,
      @NonNull FShapeTextView tvExit, @NonNull View tvMeetingDivider,
      @NonNull TextView tvMeetingNum, @NonNull TextView tvMeetingTime,
      @NonNull TextView tvMeetingTitle, @NonNull TextView tvMemberNum, @NonNull TextView tvMiniAudio,
      @NonNull TextView tvMuteState) {
    this.rootView = rootView;
    this.clMemberContainer = clMemberContainer;
    this.flAddFragment = flAddFragment;
    this.flCurrentVideoView = flCurrentVideoView;
    this.flMiniVideo = flMiniVideo;
    this.groupBtns = groupBtns;
    this.ivAnwserMode = ivAnwserMode;
    this.ivCameraState = ivCameraState;
    this.ivCenterAudio = ivCenterAudio;
    this.ivCenterAvatar = ivCenterAvatar;
    this.ivMiniAudio = ivMiniAudio;
    this.ivMiniAvatar = ivMiniAvatar;
    this.ivMinimizeWindows = ivMinimizeWindows;
    this.ivSwitchCamera = ivSwitchCamera;
    this.llCamera = llCamera;
    this.llContainer = llContainer;
    this.llMembers = llMembers;
    this.llMiniToggleAudio = llMiniToggleAudio;
    this.llMiniWindows = llMiniWindows;
    this.llMute = llMute;
    this.roomTopbar = roomTopbar;
    this.root = root;
    this.svAllView = svAllView;
    this.tvAnchor = tvAnchor;
    this.tvCameraState = tvCameraState;
    this.tvCenterMemberName = tvCenterMemberName;
    this.tvExit = tvExit;
    this.tvMeetingDivider = tvMeetingDivider;
    this.tvMeetingNum = tvMeetingNum;
    this.tvMeetingTime = tvMeetingTime;
    this.tvMeetingTitle = tvMeetingTitle;
    this.tvMemberNum = tvMemberNum;
    this.tvMiniAudio = tvMiniAudio;
    this.tvMuteState = tvMuteState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeetingRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeetingRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root instead of
    // parent, which bind needs. parent still supplies layout params, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_meeting_room, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind does all the checking, so inflate and bind fail the same way for a layout that lacks an
    // ID.
    return bind(root);
  }

  @NonNull
  public static ActivityMeetingRoomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block replaces one throw per view. Any failed lookup breaks out with id still
    // holding the ID that was searched, and the code after the block reports it.
    missingId: {
      // Lookups run in field order, so when several views are missing, only the first one in this
      // order is reported.
      id = R.id.cl_member_container;
      // findViewById infers the target type, so a view with this ID but an unrelated class raises
      // ClassCastException here instead of the missing-view error.
      ConstraintLayout clMemberContainer = rootView.findViewById(id);
      if (clMemberContainer == null) {
        // Breaking out leaves this and all later locals unassigned, which is harmless because none
        // of them is read after the block.
        break missingId;
      }

      id = R.id.fl_add_fragment;
      FrameLayout flAddFragment = rootView.findViewById(id);
      if (flAddFragment == null) {
        break missingId;
      }

      id = R.id.fl_current_video_view;
      FrameLayout flCurrentVideoView = rootView.findViewById(id);
      if (flCurrentVideoView == null) {
        break missingId;
      }

      id = R.id.fl_mini_video;
      FrameLayout flMiniVideo = rootView.findViewById(id);
      if (flMiniVideo == null) {
        break missingId;
      }

      id = R.id.group_btns;
      Group groupBtns = rootView.findViewById(id);
      if (groupBtns == null) {
        break missingId;
      }

      id = R.id.iv_anwser_mode;
      ImageView ivAnwserMode = rootView.findViewById(id);
      if (ivAnwserMode == null) {
        break missingId;
      }

      id = R.id.iv_camera_state;
      ImageView ivCameraState = rootView.findViewById(id);
      if (ivCameraState == null) {
        break missingId;
      }

      id = R.id.iv_center_audio;
      ImageView ivCenterAudio = rootView.findViewById(id);
      if (ivCenterAudio == null) {
        break missingId;
      }

      id = R.id.iv_center_avatar;
      ImageView ivCenterAvatar = rootView.findViewById(id);
      if (ivCenterAvatar == null) {
        break missingId;
      }

      id = R.id.iv_mini_audio;
      ImageView ivMiniAudio = rootView.findViewById(id);
      if (ivMiniAudio == null) {
        break missingId;
      }

      id = R.id.iv_mini_avatar;
      ImageView ivMiniAvatar = rootView.findViewById(id);
      if (ivMiniAvatar == null) {
        break missingId;
      }

      id = R.id.iv_minimize_windows;
      ImageView ivMinimizeWindows = rootView.findViewById(id);
      if (ivMinimizeWindows == null) {
        break missingId;
      }

      id = R.id.iv_switch_camera;
      ImageView ivSwitchCamera = rootView.findViewById(id);
      if (ivSwitchCamera == null) {
        break missingId;
      }

      id = R.id.ll_camera;
      LinearLayout llCamera = rootView.findViewById(id);
      if (llCamera == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_members;
      LinearLayout llMembers = rootView.findViewById(id);
      if (llMembers == null) {
        break missingId;
      }

      // The declared type is FShapeLinearLayout, so the layout must use that class for this ID.
      id = R.id.ll_mini_toggle_audio;
      FShapeLinearLayout llMiniToggleAudio = rootView.findViewById(id);
      if (llMiniToggleAudio == null) {
        break missingId;
      }

      id = R.id.ll_mini_windows;
      FShapeLinearLayout llMiniWindows = rootView.findViewById(id);
      if (llMiniWindows == null) {
        break missingId;
      }

      id = R.id.ll_mute;
      LinearLayout llMute = rootView.findViewById(id);
      if (llMute == null) {
        break missingId;
      }

      id = R.id.room_topbar;
      ConstraintLayout roomTopbar = rootView.findViewById(id);
      if (roomTopbar == null) {
        break missingId;
      }

      // The root needs no lookup or null check. The cast assumes the layout's top element is a
      // ConstraintLayout and throws ClassCastException otherwise.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.sv_all_view;
      HorizontalScrollView svAllView = rootView.findViewById(id);
      if (svAllView == null) {
        break missingId;
      }

      id = R.id.tv_anchor;
      FShapeTextView tvAnchor = rootView.findViewById(id);
      if (tvAnchor == null) {
        break missingId;
      }

      id = R.id.tv_camera_state;
      TextView tvCameraState = rootView.findViewById(id);
      if (tvCameraState == null) {
        break missingId;
      }

      id = R.id.tv_center_member_name;
      TextView tvCenterMemberName = rootView.findViewById(id);
      if (tvCenterMemberName == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      FShapeTextView tvExit = rootView.findViewById(id);
      if (tvExit == null) {
        break missingId;
      }

      // Looked up as a plain View, so any view class under this ID satisfies the check.
      id = R.id.tv_meeting_divider;
      View tvMeetingDivider = rootView.findViewById(id);
      if (tvMeetingDivider == null) {
        break missingId;
      }

      id = R.id.tv_meeting_num;
      TextView tvMeetingNum = rootView.findViewById(id);
      if (tvMeetingNum == null) {
        break missingId;
      }

      id = R.id.tv_meeting_time;
      TextView tvMeetingTime = rootView.findViewById(id);
      if (tvMeetingTime == null) {
        break missingId;
      }

      id = R.id.tv_meeting_title;
      TextView tvMeetingTitle = rootView.findViewById(id);
      if (tvMeetingTitle == null) {
        break missingId;
      }

      id = R.id.tv_member_num;
      TextView tvMemberNum = rootView.findViewById(id);
      if (tvMemberNum == null) {
        break missingId;
      }

      id = R.id.tv_mini_audio;
      TextView tvMiniAudio = rootView.findViewById(id);
      if (tvMiniAudio == null) {
        break missingId;
      }

      id = R.id.tv_mute_state;
      TextView tvMuteState = rootView.findViewById(id);
      if (tvMuteState == null) {
        break missingId;
      }

      // rootView is passed twice: once for the private getRoot field and once as the public root
      // field.
      return new ActivityMeetingRoomBinding((ConstraintLayout) rootView, clMemberContainer,
          flAddFragment, flCurrentVideoView, flMiniVideo, groupBtns, ivAnwserMode, ivCameraState,
          ivCenterAudio, ivCenterAvatar, ivMiniAudio, ivMiniAvatar, ivMinimizeWindows,
          ivSwitchCamera, llCamera, llContainer, llMembers, llMiniToggleAudio, llMiniWindows,
          llMute, roomTopbar, root, svAllView, tvAnchor, tvCameraState, tvCenterMemberName, tvExit,
          tvMeetingDivider, tvMeetingNum, tvMeetingTime, tvMeetingTitle, tvMemberNum, tvMiniAudio,
          tvMuteState);
    }
    // getResourceName gives the full name of the ID, for example <package>:id/tv_exit when tv_exit
    // was the first lookup to fail.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown although nothing was dereferenced; the message names the
    // missing ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
