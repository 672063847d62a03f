/*
 * Binds the track_notice_dialog layout, whose root is a ShapeLinearLayout. The root holds a
 * SuperTextView, a plain TextView and a JmRoundTextView. inflate builds the tree and passes its
 * root to bind. bind locates all three children by id before constructing the holder, and reports
 * the first absent one by resource name in a NullPointerException.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.chat.R;
import com.eldero.android.chat.widget.supertv.ShapeLinearLayout;
import com.eldero.android.chat.widget.supertv.SuperTextView;
import com.eldero.android.widget.round.JmRoundTextView;

public final class TrackNoticeDialogBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a ShapeLinearLayout, so callers get the concrete type without
   * casting.
   */
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final SuperTextView stvTrackNotice;

  @NonNull
  public final TextView trackNoticeContent;

  @NonNull
  public final JmRoundTextView trackNow;

  private TrackNoticeDialogBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull SuperTextView stvTrackNotice, @NonNull TextView trackNoticeContent,
      @NonNull JmRoundTextView trackNow) {
    this.rootView = rootView;
    this.stvTrackNotice = stvTrackNotice;
    this.trackNoticeContent = trackNoticeContent;
    this.trackNow = trackNow;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackNoticeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackNoticeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; when attachToParent is true it must be non-null,
    // since addView is then called on it.
    View root = inflater.inflate(R.layout.track_notice_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrackNoticeDialogBinding bind(@NonNull View rootView) {
    int id;
    // stv_track_notice is searched first, then track_notice_content, then track_now. id is
    // assigned before each search, so after a break it names the view that was not found.
    missingId: {
      id = R.id.stv_track_notice;
      SuperTextView stvTrackNotice = ViewBindings.findChildViewById(rootView, id);
      if (stvTrackNotice == null) {
        break missingId;
      }

      id = R.id.track_notice_content;
      TextView trackNoticeContent = ViewBindings.findChildViewById(rootView, id);
      if (trackNoticeContent == null) {
        break missingId;
      }

      id = R.id.track_now;
      JmRoundTextView trackNow = ViewBindings.findChildViewById(rootView, id);
      if (trackNow == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ShapeLinearLayout or a subclass of it; otherwise
      // ClassCastException is thrown.
      return new TrackNoticeDialogBinding((ShapeLinearLayout) rootView, stvTrackNotice,
          trackNoticeContent, trackNow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
