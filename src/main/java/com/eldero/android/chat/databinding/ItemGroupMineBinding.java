/*
 * Gives typed access to five children of an inflated RelativeLayout row: an avatar ImageView, a
 * plain View, name and number TextViews, and a select ImageView. Both inflate overloads end in
 * bind. bind resolves the children by id in field order and throws with the first missing resource
 * name, so a returned instance never holds a null view.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldero.android.chat.R;

import androidx.viewbinding.ViewBinding;

public final class ItemGroupMineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatarIv;

  /**
   * Declared as View, so the lookup accepts any view class carrying group_line.
   */
  @NonNull
  public final View groupLine;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView numberTv;

  @NonNull
  public final ImageView selectIv;

  private ItemGroupMineBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatarIv,
      @NonNull View groupLine, @NonNull TextView nameTv, @NonNull TextView numberTv,
      @NonNull ImageView selectIv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.groupLine = groupLine;
    this.nameTv = nameTv;
    this.numberTv = numberTv;
    this.selectIv = selectIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout params declared on the root element are not generated, and the row
    // comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind gets the row root. Attaching happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_group_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupMineBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.avatar_iv;
      ImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.group_line;
      View groupLine = ViewBindings.findChildViewById(rootView, id);
      if (groupLine == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.number_tv;
      TextView numberTv = ViewBindings.findChildViewById(rootView, id);
      if (numberTv == null) {
        break missingId;
      }

      id = R.id.select_iv;
      ImageView selectIv = ViewBindings.findChildViewById(rootView, id);
      if (selectIv == null) {
        break missingId;
      }

      // This line is reached only after all five lookups succeed. The cast requires a
      // RelativeLayout root element.
      return new ItemGroupMineBinding((RelativeLayout) rootView, avatarIv, groupLine, nameTv,
          numberTv, selectIv);
    }
    // If avatar_iv and group_line resolve but name_tv does not, id is R.id.name_tv and the
    // remaining lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
