/*
 * Sends a dialog click to one of two static handlers picked by the stored kind code, passing only
 * the dialog and the button index.
 */
package com.eldero.android.chat.contact;

import android.content.DialogInterface;

import com.eldero.android.chat.utils.TakePhotoUtils;

public final class ContactDialogSwitchListener implements android.content.DialogInterface.OnClickListener {
    public final int kind;

    public ContactDialogSwitchListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                ContactFragment.onDismissDialog(dialogInterface, i);
                return;
            // Every kind other than 0 goes to the photo-dialog handler.
            default:
                TakePhotoUtils.dismissChoosePhotoDialog(dialogInterface, i);
                return;
        }
    }
}
