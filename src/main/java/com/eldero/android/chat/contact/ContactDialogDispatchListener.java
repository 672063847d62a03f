/*
 * Forwards a dialog button click to one of three static handlers, chosen by the kind code given to
 * the constructor. No object is held, so each handler receives only the dialog and the button
 * index.
 */
package com.eldero.android.chat.contact;

import android.content.DialogInterface;

import com.eldero.android.chat.login.LoginActivity;
import com.eldero.android.chat.utils.TakePhotoUtils;

public final class ContactDialogDispatchListener implements android.content.DialogInterface.OnClickListener {
    public final int kind;

    public ContactDialogDispatchListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                ContactFragment.onCancelSettingsDialog(dialogInterface, i);
                return;
            case 1:
                LoginActivity.dismissDialog(dialogInterface, i);
                return;
            default:
                TakePhotoUtils.dismissPhotoChooserDialog(dialogInterface, i);
                return;
        }
    }
}
