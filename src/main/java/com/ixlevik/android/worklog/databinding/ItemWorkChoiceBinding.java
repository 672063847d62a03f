/*
 * Binds the item_work_choice layout, whose LinearLayout root holds an image, a title and a
 * subtitle text. inflate builds the tree and delegates to bind, which looks up the child views,
 * reuses the root as itemWorkChoiceLl, and throws naming the first ID it cannot find. Each call to
 * inflate or bind produces a separate binding over its own tree.
 */
package com.ixlevik.android.worklog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlevik.android.worklog.R;

public final class ItemWorkChoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemWorkChoiceIv;

  /**
   * Same object as getRoot(), because bind uses the root for this field instead of searching for
   * it.
   */
  @NonNull
  public final LinearLayout itemWorkChoiceLl;

  @NonNull
  public final TextView itemWorkChoiceSubtext;

  @NonNull
  public final TextView itemWorkChoiceTitle;

  private ItemWorkChoiceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemWorkChoiceIv, @NonNull LinearLayout itemWorkChoiceLl,
      @NonNull TextView itemWorkChoiceSubtext, @NonNull TextView itemWorkChoiceTitle) {
    this.rootView = rootView;
    this.itemWorkChoiceIv = itemWorkChoiceIv;
    this.itemWorkChoiceLl = itemWorkChoiceLl;
    this.itemWorkChoiceSubtext = itemWorkChoiceSubtext;
    this.itemWorkChoiceTitle = itemWorkChoiceTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the intended parent with attachToParent false gives the root layout params suited to
   * that container without adding it; with true, parent must be non-null, as addView is called on
   * it.
   */
  @NonNull
  public static ItemWorkChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_work_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkChoiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id first, so a null result breaks out with id naming the
    // missing view.
    missingId: {
      id = R.id.item_work_choice_iv;
      ImageView itemWorkChoiceIv = rootView.findViewById(id);
      if (itemWorkChoiceIv == null) {
        break missingId;
      }

      // The root is the LinearLayout itself, so this step needs no null check and leaves id
      // unchanged; a root of another class would throw ClassCastException here.
      LinearLayout itemWorkChoiceLl = (LinearLayout) rootView;

      id = R.id.item_work_choice_subtext;
      TextView itemWorkChoiceSubtext = rootView.findViewById(id);
      if (itemWorkChoiceSubtext == null) {
        break missingId;
      }

      id = R.id.item_work_choice_title;
      TextView itemWorkChoiceTitle = rootView.findViewById(id);
      if (itemWorkChoiceTitle == null) {
        break missingId;
      }

      // Runs only after every lookup succeeded, so all constructor arguments are non-null.
      return new ItemWorkChoiceBinding((LinearLayout) rootView, itemWorkChoiceIv, itemWorkChoiceLl,
          itemWorkChoiceSubtext, itemWorkChoiceTitle);
    }
    // Runs only after a break; the message names the absent view by resource name, for example one
    // ending in id/item_work_choice_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
