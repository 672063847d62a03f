/*
 * Binds the stream renderer layout: a ConstraintLayout root that holds an avatar ImageView and a
 * WebRTC SurfaceViewRenderer. inflate builds it, and bind looks up the two views and throws with
 * the ID name if either is absent.
 */
package com.eldero.android.jmeeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.product.R;

import org.webrtc.SurfaceViewRenderer;

public final class LayoutStreamRendererBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * bind only locates this render surface and does not initialise it.
   */
  @NonNull
  public final SurfaceViewRenderer svr;

  private LayoutStreamRendererBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull SurfaceViewRenderer svr) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.svr = svr;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStreamRendererBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStreamRendererBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind gets the ConstraintLayout root; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_stream_renderer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStreamRendererBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // iv_avatar is checked first, so if both views are missing, the error names iv_avatar.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.svr;
      SurfaceViewRenderer svr = rootView.findViewById(id);
      if (svr == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose top view is not a ConstraintLayout
      // throws ClassCastException here.
      return new LayoutStreamRendererBinding((ConstraintLayout) rootView, ivAvatar, svr);
    }
    // id still holds the ID of the failed lookup, and its resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
