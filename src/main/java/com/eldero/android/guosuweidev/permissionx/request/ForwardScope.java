/*
 * Lets a ForwardToSettingsCallback show a non-cancelable dialog. forwardDialogShown keeps
 * InvisibleFragment from finishing the request itself, since the dialog's buttons now lead either
 * to the settings page or to finishRequest.
 */
package com.eldero.android.guosuweidev.permissionx.request;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

/**
 * Offered to a ForwardToSettingsCallback: shows the dialog that sends the user to the app's settings page for the
 * permissions denied for good; the request reports its result when the user comes back or cancels.
 */
public class ForwardScope {
    private final InvisibleFragment fragment;

    ForwardScope(InvisibleFragment fragment) {
        this.fragment = fragment;
    }

    public void showForwardToSettingsDialog(List<String> permissions, String message, String positiveText) {
        showForwardToSettingsDialog(permissions, message, positiveText, null);
    }

    public void showForwardToSettingsDialog(List<String> permissions, String message, String positiveText, String negativeText) {
        // This must be set while the callback runs, because the fragment reads it as soon as the
        // callback returns.
        fragment.forwardDialogShown = true;
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireActivity())
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positiveText, (dialog, which) -> fragment.forwardToSettings());
        // Without negative text, the only way out of the dialog is the settings page.
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, (dialog, which) -> fragment.finishRequest());
        }
        builder.show();
    }
}
