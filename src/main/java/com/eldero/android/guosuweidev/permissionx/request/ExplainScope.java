/*
 * Lets an ExplainReasonCallback show a non-cancelable dialog. Setting explainDialogShown tells
 * InvisibleFragment that the dialog now decides the next step, so the fragment neither asks again
 * nor finishes on its own.
 */
package com.eldero.android.guosuweidev.permissionx.request;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

/**
 * Offered to an ExplainReasonCallback: shows the dialog that tells why the denied permissions are needed; the
 * positive button asks for them again, the negative one ends the request with its result.
 */
public class ExplainScope {
    private final InvisibleFragment fragment;

    ExplainScope(InvisibleFragment fragment) {
        this.fragment = fragment;
    }

    public void showRequestReasonDialog(List<String> permissions, String message, String positiveText) {
        showRequestReasonDialog(permissions, message, positiveText, null);
    }

    public void showRequestReasonDialog(List<String> permissions, String message, String positiveText, String negativeText) {
        // Set before the dialog shows, because the fragment reads it as soon as the callback
        // returns.
        fragment.explainDialogShown = true;
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireActivity())
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positiveText, (dialog, which) -> fragment.requestAgain(permissions));
        // Without negative text, the non-cancelable dialog can be left only by asking again.
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, (dialog, which) -> fragment.finishRequest());
        }
        builder.show();
    }
}
