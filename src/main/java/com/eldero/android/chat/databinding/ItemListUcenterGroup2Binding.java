/*
 * Gives typed access to the item_list_ucenter_group2 layout by holding its RelativeLayout root and
 * six children: two LinearLayouts, two TextViews and two ImageViews. Inflation always goes through
 * bind. bind checks each child in a fixed order and turns the first missing id into a
 * NullPointerException carrying that id's resource name.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.chat.R;


public final class ItemListUcenterGroup2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout leftLl;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView numberTv;

  @NonNull
  public final LinearLayout rightLl;

  @NonNull
  public final ImageView selectIv;

  @NonNull
  public final ImageView subordinateIv;

  private ItemListUcenterGroup2Binding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout leftLl, @NonNull TextView nameTv, @NonNull TextView numberTv,
      @NonNull LinearLayout rightLl, @NonNull ImageView selectIv,
      @NonNull ImageView subordinateIv) {
    this.rootView = rootView;
    this.leftLl = leftLl;
    this.nameTv = nameTv;
    this.numberTv = numberTv;
    this.rightLl = rightLl;
    this.selectIv = selectIv;
    this.subordinateIv = subordinateIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListUcenterGroup2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListUcenterGroup2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false, so parent only provides layout params. Attaching happens in the
    // branch below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_list_ucenter_group2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListUcenterGroup2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The six lookups run in declaration order, and the first failure ends the block. For
      // example, with name_tv and select_iv both missing, the error reports name_tv and the later
      // lookups are skipped.
      id = R.id.left_ll;
      // findChildViewById searches only the descendants of rootView, so the root itself can never
      // match one of these ids.
      LinearLayout leftLl = ViewBindings.findChildViewById(rootView, id);
      if (leftLl == null) {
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

      id = R.id.right_ll;
      LinearLayout rightLl = ViewBindings.findChildViewById(rootView, id);
      if (rightLl == null) {
        break missingId;
      }

      id = R.id.select_iv;
      ImageView selectIv = ViewBindings.findChildViewById(rootView, id);
      if (selectIv == null) {
        break missingId;
      }

      id = R.id.subordinate_iv;
      ImageView subordinateIv = ViewBindings.findChildViewById(rootView, id);
      if (subordinateIv == null) {
        break missingId;
      }

      // All six children are present at this point. The root is cast to RelativeLayout, which
      // throws ClassCastException for any other root class.
      return new ItemListUcenterGroup2Binding((RelativeLayout) rootView, leftLl, nameTv, numberTv,
          rightLl, selectIv, subordinateIv);
    }
    // id still holds the failing lookup's id, and getResourceName turns it into the readable name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
