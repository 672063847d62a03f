/*
 * Gives typed access to the views of activity_meeting_create: a CameraX PreviewView, a plain cover
 * view, and the meeting controls. inflate builds the layout and hands its root to bind. bind
 * fetches each required id in declaration order and builds the instance only when all ten are
 * present. Otherwise it throws a NullPointerException carrying the resource name of the first
 * absent id, so a returned binding never holds a null field.
 */
package com.eldero.android.jmeeting.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import com.eldero.android.jmeeting.R;

/**
 * Binds activity_meeting_create. The camera preview fills the screen under coverView; the controls lie over both.
 */
public final class ActivityMeetingCreateBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PreviewView previewview;

  @NonNull
  public final View coverView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final EditText etMeetingTitle;

  @NonNull
  public final RadioGroup rgMeetingType;

  @NonNull
  public final ImageView ivToggleFacing;

  @NonNull
  public final ImageView ivTurnVoiceOnOff;

  @NonNull
  public final ImageView ivTurnCameraOnOff;

  @NonNull
  public final TextView btnAddPepole;

  @NonNull
  public final TextView tvEnterMeeting;

  /**
   * Private, so only a complete lookup in bind creates an instance.
   */
  private ActivityMeetingCreateBinding(@NonNull FrameLayout rootView, @NonNull PreviewView previewview, @NonNull View coverView, @NonNull ImageView ivClose, @NonNull EditText etMeetingTitle, @NonNull RadioGroup rgMeetingType, @NonNull ImageView ivToggleFacing, @NonNull ImageView ivTurnVoiceOnOff, @NonNull ImageView ivTurnCameraOnOff, @NonNull TextView btnAddPepole, @NonNull TextView tvEnterMeeting) {
    this.rootView = rootView;
    this.previewview = previewview;
    this.coverView = coverView;
    this.ivClose = ivClose;
    this.etMeetingTitle = etMeetingTitle;
    this.rgMeetingType = rgMeetingType;
    this.ivToggleFacing = ivToggleFacing;
    this.ivTurnVoiceOnOff = ivTurnVoiceOnOff;
    this.ivTurnCameraOnOff = ivTurnCameraOnOff;
    this.btnAddPepole = btnAddPepole;
    this.tvEnterMeeting = tvEnterMeeting;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeetingCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so nothing is attached and the root gets no parent
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeetingCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to size the root. Attaching happens below, so the returned view is
    // the layout root.
    View root = inflater.inflate(R.layout.activity_meeting_create, parent, false);
    // A null parent with attachToParent true throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeetingCreateBinding bind(@NonNull View rootView) {
    // The last id tried; after a break it identifies the missing view.
    int id;
    // Leaving this block through a break means a view was missing; normal flow returns from inside
    // it.
    missingId: {
      id = R.id.previewview;
      // The lookup returns the view cast to the declared type, so a view with the right id but the
      // wrong class throws ClassCastException instead of the missing-id error.
      PreviewView previewview = ViewBindings.findChildViewById(rootView, id);
      if (previewview == null) {
        break missingId;
      }

      id = R.id.cover_view;
      // Typed as plain View, so any widget carrying cover_view is accepted.
      View coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.et_meeting_title;
      EditText etMeetingTitle = ViewBindings.findChildViewById(rootView, id);
      if (etMeetingTitle == null) {
        break missingId;
      }

      id = R.id.rg_meeting_type;
      RadioGroup rgMeetingType = ViewBindings.findChildViewById(rootView, id);
      if (rgMeetingType == null) {
        break missingId;
      }

      id = R.id.iv_toggle_facing;
      ImageView ivToggleFacing = ViewBindings.findChildViewById(rootView, id);
      if (ivToggleFacing == null) {
        break missingId;
      }

      id = R.id.iv_turn_voice_on_off;
      ImageView ivTurnVoiceOnOff = ViewBindings.findChildViewById(rootView, id);
      if (ivTurnVoiceOnOff == null) {
        break missingId;
      }

      id = R.id.iv_turn_camera_on_off;
      ImageView ivTurnCameraOnOff = ViewBindings.findChildViewById(rootView, id);
      if (ivTurnCameraOnOff == null) {
        break missingId;
      }

      // If both iv_close and btn_add_pepole are absent, only iv_close is reported, since it is
      // looked up first.
      id = R.id.btn_add_pepole;
      TextView btnAddPepole = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPepole == null) {
        break missingId;
      }

      id = R.id.tv_enter_meeting;
      TextView tvEnterMeeting = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterMeeting == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws.
      return new ActivityMeetingCreateBinding((FrameLayout) rootView, previewview, coverView, ivClose, etMeetingTitle, rgMeetingType, ivToggleFacing, ivTurnVoiceOnOff, ivTurnCameraOnOff, btnAddPepole, tvEnterMeeting);
    }
    // getResourceName gives package:id/entry for the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
