/*
 * Binds the jz_layout_std layout, a RelativeLayout root with twenty-two required child views:
 * images, texts, layout containers, two ProgressBars, a SeekBar and a FrameLayout
 * surfaceContainer. Instances come only from inflate or bind; inflate builds the view tree and
 * passes it to bind, which resolves each child by ID in a fixed order and constructs the binding
 * only once all of them are present. The fields are final references taken at bind time, so the
 * binding does not query the tree again later.
 */
package com.eldero.android.photobrowse.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.eldero.android.photobrowse.R;

import androidx.viewbinding.ViewBinding;

public final class JzLayoutStdBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Every public field is non-null once an instance exists, because bind throws before
   * construction if any lookup fails.
   */
  public final ImageView back;

  public final ImageView backTiny;

  public final ImageView batteryLevel;

  public final LinearLayout batteryTimeLayout;

  public final ProgressBar bottomProgress;

  public final SeekBar bottomSeekProgress;

  public final TextView clarity;

  public final TextView current;

  public final ImageView fullscreen;

  public final LinearLayout layoutBottom;

  public final RelativeLayout layoutTop;

  public final ProgressBar loading;

  public final ImageView poster;

  public final TextView replayText;

  public final TextView retryBtn;

  public final LinearLayout retryLayout;

  public final ImageView start;

  public final LinearLayout startLayout;

  public final FrameLayout surfaceContainer;

  public final TextView title;

  public final TextView total;

  public final TextView videoCurrentTime;

  private JzLayoutStdBinding(RelativeLayout rootView,
      ImageView back, ImageView backTiny,
      ImageView batteryLevel,
      LinearLayout batteryTimeLayout,
      ProgressBar bottomProgress,
      SeekBar bottomSeekProgress,
      TextView clarity, TextView current,
      ImageView fullscreen,
      LinearLayout layoutBottom,
      RelativeLayout layoutTop,
      ProgressBar loading, ImageView poster,
      TextView replayText,
      TextView retryBtn,
      LinearLayout retryLayout,
      ImageView start,
      LinearLayout startLayout,
      FrameLayout surfaceContainer,
      TextView title, TextView total,
      TextView videoCurrentTime) {
    // Only stores references; being private, it is reached only from bind, after every argument
    // has been checked.
    this.rootView = rootView;
    this.back = back;
    this.backTiny = backTiny;
    this.batteryLevel = batteryLevel;
    this.batteryTimeLayout = batteryTimeLayout;
    this.bottomProgress = bottomProgress;
    this.bottomSeekProgress = bottomSeekProgress;
    this.clarity = clarity;
    this.current = current;
    this.fullscreen = fullscreen;
    this.layoutBottom = layoutBottom;
    this.layoutTop = layoutTop;
    this.loading = loading;
    this.poster = poster;
    this.replayText = replayText;
    this.retryBtn = retryBtn;
    this.retryLayout = retryLayout;
    this.start = start;
    this.startLayout = startLayout;
    this.surfaceContainer = surfaceContainer;
    this.title = title;
    this.total = total;
    this.videoCurrentTime = videoCurrentTime;
  }

  @Override
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that was passed to bind, not a copy or a fresh inflation.
    return rootView;
  }

  public static JzLayoutStdBinding inflate(LayoutInflater inflater) {
    // No parent is supplied, so the root is built without a container and the binding stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  public static JzLayoutStdBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is never given to the inflater; the root is added by hand, so inflate always
    // returns the layout root rather than the parent.
    View root = inflater.inflate(R.layout.jz_layout_std, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static JzLayoutStdBinding bind(View rootView) {
    // id holds the view looked up last; the block is left early when that view is missing.
    int id;
    // The labelled block lets every null check jump to one shared error path, with id still
    // holding the ID of the view that failed.
    missingId: {
      // Lookups follow the constructor's parameter order and stop at the first null, so if both
      // back and poster are missing the error names back.
      id = R.id.back;
      // A rootView that is not a ViewGroup has no children, so this first lookup already fails for
      // it.
      ImageView back = ViewBindings.findChildViewById(rootView, R.id.back);
      if (back == null) {
        break missingId;
      }

      id = R.id.back_tiny;
      ImageView backTiny = ViewBindings.findChildViewById(rootView, R.id.back_tiny);
      if (backTiny == null) {
        break missingId;
      }

      id = R.id.battery_level;
      ImageView batteryLevel = ViewBindings.findChildViewById(rootView, R.id.battery_level);
      if (batteryLevel == null) {
        break missingId;
      }

      id = R.id.battery_time_layout;
      LinearLayout batteryTimeLayout =
          ViewBindings.findChildViewById(rootView, R.id.battery_time_layout);
      if (batteryTimeLayout == null) {
        break missingId;
      }

      id = R.id.bottom_progress;
      ProgressBar bottomProgress =
          ViewBindings.findChildViewById(rootView, R.id.bottom_progress);
      if (bottomProgress == null) {
        break missingId;
      }

      // findChildViewById is generic, so the declared type SeekBar becomes a cast at this
      // assignment; an ID bound to another widget class in the XML fails here with
      // ClassCastException.
      id = R.id.bottom_seek_progress;
      SeekBar bottomSeekProgress =
          ViewBindings.findChildViewById(rootView, R.id.bottom_seek_progress);
      if (bottomSeekProgress == null) {
        break missingId;
      }

      id = R.id.clarity;
      TextView clarity = ViewBindings.findChildViewById(rootView, R.id.clarity);
      if (clarity == null) {
        break missingId;
      }

      id = R.id.current;
      TextView current = ViewBindings.findChildViewById(rootView, R.id.current);
      if (current == null) {
        break missingId;
      }

      id = R.id.fullscreen;
      ImageView fullscreen = ViewBindings.findChildViewById(rootView, R.id.fullscreen);
      if (fullscreen == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom =
          ViewBindings.findChildViewById(rootView, R.id.layout_bottom);
      if (layoutBottom == null) {
        break missingId;
      }

      // Although layoutTop is a RelativeLayout like the root, it is a separate child found by ID,
      // not the root itself.
      id = R.id.layout_top;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, R.id.layout_top);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, R.id.loading);
      if (loading == null) {
        break missingId;
      }

      id = R.id.poster;
      ImageView poster = ViewBindings.findChildViewById(rootView, R.id.poster);
      if (poster == null) {
        break missingId;
      }

      id = R.id.replay_text;
      TextView replayText = ViewBindings.findChildViewById(rootView, R.id.replay_text);
      if (replayText == null) {
        break missingId;
      }

      id = R.id.retry_btn;
      TextView retryBtn = ViewBindings.findChildViewById(rootView, R.id.retry_btn);
      if (retryBtn == null) {
        break missingId;
      }

      id = R.id.retry_layout;
      LinearLayout retryLayout = ViewBindings.findChildViewById(rootView, R.id.retry_layout);
      if (retryLayout == null) {
        break missingId;
      }

      id = R.id.start;
      ImageView start = ViewBindings.findChildViewById(rootView, R.id.start);
      if (start == null) {
        break missingId;
      }

      id = R.id.start_layout;
      LinearLayout startLayout = ViewBindings.findChildViewById(rootView, R.id.start_layout);
      if (startLayout == null) {
        break missingId;
      }

      // surfaceContainer is required like the others; a layout without it cannot be bound.
      id = R.id.surface_container;
      FrameLayout surfaceContainer =
          ViewBindings.findChildViewById(rootView, R.id.surface_container);
      if (surfaceContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, R.id.total);
      if (total == null) {
        break missingId;
      }

      // Last lookup; passing it means all twenty-two children exist.
      id = R.id.video_current_time;
      TextView videoCurrentTime =
          ViewBindings.findChildViewById(rootView, R.id.video_current_time);
      if (videoCurrentTime == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a RelativeLayout; any other root class
      // throws ClassCastException here.
      return new JzLayoutStdBinding((RelativeLayout) rootView, back, backTiny, batteryLevel,
          batteryTimeLayout, bottomProgress, bottomSeekProgress, clarity, current, fullscreen,
          layoutBottom, layoutTop, loading, poster, replayText, retryBtn, retryLayout, start,
          startLayout, surfaceContainer, title, total, videoCurrentTime);
    }
    // id names the first failed lookup, so the message reports only that view even if later ones
    // are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
