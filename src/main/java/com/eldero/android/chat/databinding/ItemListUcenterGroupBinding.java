/*
 * Gives typed access to the item_list_ucenter_group layout by holding its RelativeLayout root, two
 * TextViews and an ImageView. Each inflate overload hands its new view to bind. bind checks
 * name_tv, number_tv and right_arrow_iv in that order and throws a NullPointerException naming the
 * first one it cannot find.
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
import androidx.viewbinding.ViewBinding;

import com.eldero.android.chat.R;


public final class ItemListUcenterGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView numberTv;

  @NonNull
  public final ImageView rightArrowIv;

  private ItemListUcenterGroupBinding(@NonNull RelativeLayout rootView, @NonNull TextView nameTv,
      @NonNull TextView numberTv, @NonNull ImageView rightArrowIv) {
    this.rootView = rootView;
    this.nameTv = nameTv;
    this.numberTv = numberTv;
    this.rightArrowIv = rightArrowIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListUcenterGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListUcenterGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent set layout params without attaching. The addView below
    // needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_list_ucenter_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListUcenterGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order decides which id is reported. For example, if number_tv and
      // right_arrow_iv are both absent, only number_tv appears in the message.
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

      id = R.id.right_arrow_iv;
      ImageView rightArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (rightArrowIv == null) {
        break missingId;
      }

      // Reaching this line means all three children were found. The cast then requires a
      // RelativeLayout root and throws ClassCastException otherwise.
      return new ItemListUcenterGroupBinding((RelativeLayout) rootView, nameTv, numberTv,
          rightArrowIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
