/*
 * Holds the views of the selected-items panel under a ConstraintLayout root: a confirm button, a
 * RecyclerView, a count TextView and a plain bottom View. inflate builds the layout and passes its
 * root to bind. bind looks up the four ids in a fixed order and returns a complete binding, or
 * throws naming the first one absent. getRoot hands back the same root that bind received.
 */
package com.eldero.android.person_selector.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.person_selector.R;

public final class LayoutSelectorSelectedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSelectorSelectedConfirm;

  @NonNull
  public final RecyclerView rvSelectorSelected;

  @NonNull
  public final TextView tvSelectorSelectedCount;

  /**
   * Typed as a plain View, so a view of any class with the v_bottom id satisfies the lookup.
   */
  @NonNull
  public final View vBottom;

  private LayoutSelectorSelectedBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSelectorSelectedConfirm, @NonNull RecyclerView rvSelectorSelected,
      @NonNull TextView tvSelectorSelectedCount, @NonNull View vBottom) {
    this.rootView = rootView;
    this.btnSelectorSelectedConfirm = btnSelectorSelectedConfirm;
    this.rvSelectorSelected = rvSelectorSelected;
    this.tvSelectorSelectedCount = tvSelectorSelectedCount;
    this.vBottom = vBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectorSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectorSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets inflate build layout params from it while
    // returning the panel root, which bind expects.
    View root = inflater.inflate(R.layout.layout_selector_selected, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectorSelectedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in the constructor's argument order. If both the button and the list were
      // missing, only the button's id would be reported.
      id = R.id.btn_selector_selected_confirm;
      Button btnSelectorSelectedConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectorSelectedConfirm == null) {
        break missingId;
      }

      id = R.id.rv_selector_selected;
      RecyclerView rvSelectorSelected = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectorSelected == null) {
        break missingId;
      }

      id = R.id.tv_selector_selected_count;
      TextView tvSelectorSelectedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectorSelectedCount == null) {
        break missingId;
      }

      id = R.id.v_bottom;
      View vBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBottom == null) {
        break missingId;
      }

      // Throws ClassCastException instead of the missing-view error when the root is not a
      // ConstraintLayout.
      return new LayoutSelectorSelectedBinding((ConstraintLayout) rootView,
          btnSelectorSelectedConfirm, rvSelectorSelected, tvSelectorSelectedCount, vBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
