/*
 * Dialog button listener that only closes the dialog: kind 0 goes through
 * AddFriendActivity.dispatchCancel, and any other kind goes through MessageFragment.dismissDialog.
 */
package com.eldero.android.chat.addfriend;

import android.content.DialogInterface;

import com.eldero.android.chat.message.MessageFragment;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DismissDialogListener(int i) {
        this.kind = i;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        // Kind 0 is what AddFriendActivity passes for the cancel button of its settings dialog.
        switch (this.kind) {
            case 0:
                AddFriendActivity.dispatchCancel(dialogInterface, i);
                return;
            default:
                MessageFragment.dismissDialog(dialogInterface, i);
                return;
        }
    }
}
