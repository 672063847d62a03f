/*
 * Wraps the layout_work_log_current_time layout, whose root is the custom WorkLogCurrentTime view,
 * and exposes that root and its single text view as typed fields. The inflate overloads build the
 * tree and pass it to bind. bind looks up the text view by id and throws a NullPointerException
 * naming the id if it is absent.
 */
package com.ixlevik.android.worklog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlevik.android.worklog.R;
import com.ixlevik.android.worklog.widget.WorkLogCurrentTime;

public final class LayoutWorkLogCurrentTimeBinding implements ViewBinding {
  @NonNull
  private final WorkLogCurrentTime rootView;

  @NonNull
  public final TextView tvCurrentTime;

  private LayoutWorkLogCurrentTimeBinding(@NonNull WorkLogCurrentTime rootView,
      @NonNull TextView tvCurrentTime) {
    this.rootView = rootView;
    this.tvCurrentTime = tvCurrentTime;
  }

  @Override
  @NonNull
  public WorkLogCurrentTime getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWorkLogCurrentTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWorkLogCurrentTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_work_log_current_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWorkLogCurrentTimeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.tv_current_time;
      TextView tvCurrentTime = rootView.findViewById(id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      // The cast requires the tree's top view to be a WorkLogCurrentTime. Binding a tree with any
      // other root fails here with a ClassCastException, even though the text view was found.
      return new LayoutWorkLogCurrentTimeBinding((WorkLogCurrentTime) rootView, tvCurrentTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
