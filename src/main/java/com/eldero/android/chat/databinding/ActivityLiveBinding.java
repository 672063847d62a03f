/*
 * Binds the activity_live layout, a RelativeLayout root holding a SurfaceView, a
 * JmRoundChronometer with its RelativeLayout container, a text button and two image views. The
 * inflate methods create the view tree and pass it to bind; bind finds all six ids in order and
 * only then calls the private constructor, so a finished instance never has a null field.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldero.android.chat.R;
import com.eldero.android.jlive.widget.JmRoundChronometer;

import androidx.viewbinding.ViewBinding;

public final class ActivityLiveBinding implements ViewBinding {
  /**
   * Handed out by getRoot; it is the view given to bind, narrowed to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnLive;

  @NonNull
  public final JmRoundChronometer chronometer;

  @NonNull
  public final RelativeLayout chronometerRl;

  @NonNull
  public final SurfaceView surfaceCamera;

  @NonNull
  public final ImageView switchCameraIv;

  @NonNull
  public final ImageView topCloseIv;

  /**
   * Private, so the only way to obtain an instance is through bind or inflate.
   */
  private ActivityLiveBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnLive,
      @NonNull JmRoundChronometer chronometer, @NonNull RelativeLayout chronometerRl,
      @NonNull SurfaceView surfaceCamera, @NonNull ImageView switchCameraIv,
      @NonNull ImageView topCloseIv) {
    this.rootView = rootView;
    this.btnLive = btnLive;
    this.chronometer = chronometer;
    this.chronometerRl = chronometerRl;
    this.surfaceCamera = surfaceCamera;
    this.switchCameraIv = switchCameraIv;
    this.topCloseIv = topCloseIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes are not applied, and the returned view is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets layout params be built while deferring the add
    // to the step below.
    View root = inflater.inflate(R.layout.activity_live, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveBinding bind(@NonNull View rootView) {
    // The first view that cannot be found leaves the block with its id kept in "id".
    int id;
    // For example, if btn_live and chronometer exist but chronometer_rl does not, the break leaves
    // id as R.id.chronometer_rl and surface_camera and the rest are never searched.
    missingId: {
      id = R.id.btn_live;
      TextView btnLive = ViewBindings.findChildViewById(rootView, id);
      if (btnLive == null) {
        break missingId;
      }

      id = R.id.chronometer;
      JmRoundChronometer chronometer = ViewBindings.findChildViewById(rootView, id);
      if (chronometer == null) {
        break missingId;
      }

      id = R.id.chronometer_rl;
      RelativeLayout chronometerRl = ViewBindings.findChildViewById(rootView, id);
      if (chronometerRl == null) {
        break missingId;
      }

      id = R.id.surface_camera;
      SurfaceView surfaceCamera = ViewBindings.findChildViewById(rootView, id);
      if (surfaceCamera == null) {
        break missingId;
      }

      id = R.id.switch_camera_iv;
      ImageView switchCameraIv = ViewBindings.findChildViewById(rootView, id);
      if (switchCameraIv == null) {
        break missingId;
      }

      id = R.id.top_close_iv;
      ImageView topCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (topCloseIv == null) {
        break missingId;
      }

      // All six children were found; the cast throws ClassCastException if the root is not a
      // RelativeLayout.
      return new ActivityLiveBinding((RelativeLayout) rootView, btnLive, chronometer,
          chronometerRl, surfaceCamera, switchCameraIv, topCloseIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the first id that had no view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
