/*
 * Binds the view_setting_chat_content layout in the same way. inflate builds the tree and passes
 * its root to bind, which looks up a RecyclerView, a title TextView and a divider View by ID. Only
 * when all three are found does bind return a binding whose getRoot is the ConstraintLayout root;
 * otherwise it throws a NullPointerException naming the missing ID.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.chat.R;

public final class ViewSettingChatContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvSettingChatContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vDivider;

  private ViewSettingChatContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvSettingChatContent, @NonNull TextView tvTitle,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.rvSettingChatContent = rvSettingChatContent;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSettingChatContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSettingChatContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not the parent; attaching
    // happens by hand when requested, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.view_setting_chat_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSettingChatContentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so breaking out leaves the missing view's ID for the
    // error message; rv_setting_chat_content is checked first.
    missingId: {
      id = R.id.rv_setting_chat_content;
      RecyclerView rvSettingChatContent = ViewBindings.findChildViewById(rootView, id);
      if (rvSettingChatContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // Casting requires the given root to be a ConstraintLayout, otherwise it throws
      // ClassCastException.
      return new ViewSettingChatContentBinding((ConstraintLayout) rootView, rvSettingChatContent,
          tvTitle, vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
