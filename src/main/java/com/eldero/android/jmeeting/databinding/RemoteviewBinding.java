/*
 * Wraps the remoteview layout so callers reach its four required child views through final fields
 * instead of their own lookups. Both inflate overloads end in bind, which either returns a
 * complete binding or throws naming the first id it could not find. The root view is cast to
 * FShapeLinearLayout, so the layout's top element must be of that type.
 */
package com.eldero.android.jmeeting.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.jmeeting.R;
import com.eldero.android.jmeeting.widget.round.FShapeLinearLayout;

public final class RemoteviewBinding implements ViewBinding {
  @NonNull
  private final FShapeLinearLayout rootView;

  @NonNull
  public final ImageView ivMiniAudio;

  @NonNull
  public final FShapeLinearLayout llMiniToggleAudio;

  @NonNull
  public final RecyclerView miniView;

  @NonNull
  public final TextView tvMiniAudio;

  private RemoteviewBinding(@NonNull FShapeLinearLayout rootView, @NonNull ImageView ivMiniAudio,
      @NonNull FShapeLinearLayout llMiniToggleAudio, @NonNull RecyclerView miniView,
      @NonNull TextView tvMiniAudio) {
    this.rootView = rootView;
    this.ivMiniAudio = ivMiniAudio;
    this.llMiniToggleAudio = llMiniToggleAudio;
    this.miniView = miniView;
    this.tvMiniAudio = tvMiniAudio;
  }

  @Override
  @NonNull
  public FShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied and the view is left
    // detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout's own root, which bind needs; with true
    // it would return the parent. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.remoteview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id before searching, so breaking out of this block leaves id holding the id
    // that failed; views are checked in order, so only the first missing one is reported.
    missingId: {
      id = R.id.iv_mini_audio;
      ImageView ivMiniAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivMiniAudio == null) {
        break missingId;
      }

      id = R.id.ll_mini_toggle_audio;
      FShapeLinearLayout llMiniToggleAudio = ViewBindings.findChildViewById(rootView, id);
      if (llMiniToggleAudio == null) {
        break missingId;
      }

      id = R.id.mini_view;
      RecyclerView miniView = ViewBindings.findChildViewById(rootView, id);
      if (miniView == null) {
        break missingId;
      }

      id = R.id.tv_mini_audio;
      TextView tvMiniAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvMiniAudio == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not an FShapeLinearLayout.
      return new RemoteviewBinding((FShapeLinearLayout) rootView, ivMiniAudio, llMiniToggleAudio,
          miniView, tvMiniAudio);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
