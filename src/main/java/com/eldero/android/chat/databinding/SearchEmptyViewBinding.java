/*
 * Binds the search_empty_view layout, a LinearLayout root with one required TextView,
 * tv_empty_content. inflate builds the tree and hands it to bind. With a single lookup, bind
 * checks and throws inline instead of using a labeled block.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.chat.R;

public final class SearchEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvEmptyContent;

  private SearchEmptyViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvEmptyContent) {
    this.rootView = rootView;
    this.tvEmptyContent = tvEmptyContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params unless attachToParent is true; in that case it must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.search_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchEmptyViewBinding bind(@NonNull View rootView) {
    int id = R.id.tv_empty_content;
    TextView tvEmptyContent = ViewBindings.findChildViewById(rootView, id);
    // If the TextView is absent, the message carries its full resource name rather than the bare
    // integer id.
    if (tvEmptyContent == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the layout root is not a LinearLayout.
    return new SearchEmptyViewBinding((LinearLayout) rootView, tvEmptyContent);
  }
}
