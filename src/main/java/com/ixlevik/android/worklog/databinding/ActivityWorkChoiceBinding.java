/*
 * Gives typed access to the views of the activity_work_choice layout, which holds a top bar,
 * search controls and a RecyclerView. inflate creates the view tree and then delegates to bind,
 * and bind also accepts a tree inflated elsewhere; in both cases the returned fields point into
 * that single tree. bind stops at the first required view it cannot find and throws with that
 * view's resource name, so a layout edit that drops or renames one of these IDs fails as soon as
 * the screen is bound, not later at first use.
 */
package com.ixlevik.android.worklog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixlevik.android.worklog.R;
import com.eldero.android.widget.JmEditText;
import com.eldero.android.widget.JmStatusView;

public final class ActivityWorkChoiceBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the same object that was passed to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imgLeftBack;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RecyclerView rvWorkChoice;

  @NonNull
  public final JmEditText searchEdit;

  @NonNull
  public final RelativeLayout searchRl;

  @NonNull
  public final TextView searchTxtTitle;

  @NonNull
  public final TextView searchTxtType;

  @NonNull
  public final RelativeLayout searchType;

  @NonNull
  public final LinearLayout searchTypeLl;

  @NonNull
  public final JmStatusView statusView;

  @NonNull
  public final TextView txtTitle;

  private ActivityWorkChoiceBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imgLeftBack, @NonNull RelativeLayout rlTop,
      @NonNull RecyclerView rvWorkChoice, @NonNull JmEditText searchEdit,
      @NonNull RelativeLayout searchRl, @NonNull TextView searchTxtTitle,
      @NonNull TextView searchTxtType, @NonNull RelativeLayout searchType,
      @NonNull LinearLayout searchTypeLl, @NonNull JmStatusView statusView,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgLeftBack = imgLeftBack;
    this.rlTop = rlTop;
    this.rvWorkChoice = rvWorkChoice;
    this.searchEdit = searchEdit;
    this.searchRl = searchRl;
    this.searchTxtTitle = searchTxtTitle;
    this.searchTxtType = searchTxtType;
    this.searchType = searchType;
    this.searchTypeLl = searchTypeLl;
    this.statusView = statusView;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument overload with a null parent and no attaching; the caller
   * then places getRoot() somewhere itself.
   */
  @NonNull
  public static ActivityWorkChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that fit that container; attaching
    // always happens through the explicit addView below, never inside inflate.
    View root = inflater.inflate(R.layout.activity_work_choice, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers that attach must
    // supply the container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkChoiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID of the view being looked up, so breaking out of this block on a null
    // result leaves the failing ID ready for the error message after it.
    missingId: {
      id = R.id.img_left_back;
      AppCompatImageView imgLeftBack = rootView.findViewById(id);
      if (imgLeftBack == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rv_work_choice;
      RecyclerView rvWorkChoice = rootView.findViewById(id);
      if (rvWorkChoice == null) {
        break missingId;
      }

      id = R.id.search_edit;
      // The declared type of each local decides the cast applied to the result of findViewById; a
      // view of another class under this ID throws ClassCastException on this line.
      JmEditText searchEdit = rootView.findViewById(id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.search_rl;
      RelativeLayout searchRl = rootView.findViewById(id);
      if (searchRl == null) {
        break missingId;
      }

      id = R.id.search_txt_title;
      TextView searchTxtTitle = rootView.findViewById(id);
      if (searchTxtTitle == null) {
        break missingId;
      }

      id = R.id.search_txt_type;
      TextView searchTxtType = rootView.findViewById(id);
      if (searchTxtType == null) {
        break missingId;
      }

      id = R.id.search_type;
      RelativeLayout searchType = rootView.findViewById(id);
      if (searchType == null) {
        break missingId;
      }

      id = R.id.search_type_ll;
      LinearLayout searchTypeLl = rootView.findViewById(id);
      if (searchTypeLl == null) {
        break missingId;
      }

      id = R.id.status_view;
      JmStatusView statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast requires the layout's top element to be
      // a RelativeLayout.
      return new ActivityWorkChoiceBinding((RelativeLayout) rootView, imgLeftBack, rlTop,
          rvWorkChoice, searchEdit, searchRl, searchTxtTitle, searchTxtType, searchType,
          searchTypeLl, statusView, txtTitle);
    }
    // Runs only after a break; getResourceName expands the integer ID to package:type/entry form,
    // for example one ending in id/search_edit when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
