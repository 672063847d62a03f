/*
 * Base for permission rationale dialogs: subclasses supply the negative and positive button views
 * and the permissions the dialog asks for, and a dialog recreated from saved state closes itself
 * at once.
 */
package com.eldero.android.guosuweidev.permissionx.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.util.List;

public abstract class RationaleDialogFragment extends DialogFragment {
  /**
   * Overrides must call super so the restore-time dismissal still runs.
   */
  @Override
  @CallSuper
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (savedInstanceState != null) {
      // savedInstanceState not null means this dialog was killed by system before, just dismiss it.
      dismiss();
    }
  }

  @NonNull
  public abstract View getNegativeButton();

  @NonNull
  public abstract View getPositiveButton();

  @NonNull
  public abstract List<String> getPermissionsToRequest();
}
