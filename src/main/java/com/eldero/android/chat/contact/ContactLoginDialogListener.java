/*
 * Dispatches a dialog click by kind code: 0 sends it to the contact screen's app-settings handler,
 * and every other value to the login screen's camera-permission retry. The target passed in must
 * match that choice or the cast throws.
 */
package com.eldero.android.chat.contact;

import android.content.DialogInterface;

import com.eldero.android.chat.login.LoginActivity;

public final class ContactLoginDialogListener implements android.content.DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public ContactLoginDialogListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                ContactFragment.onOpenAppSettings((ContactFragment) this.target, dialogInterface, i);
                return;
            default:
                LoginActivity.retryCameraPermission((LoginActivity) this.target, dialogInterface, i);
                return;
        }
    }
}
