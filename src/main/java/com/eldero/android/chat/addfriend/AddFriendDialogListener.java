/*
 * Dialog button listener whose action depends on kind. Kind 0 casts the target to
 * AddFriendActivity and opens its app settings; any other kind casts it to MessageFragment and
 * calls its camera retry handler.
 */
package com.eldero.android.chat.addfriend;

import android.content.DialogInterface;

import com.eldero.android.chat.message.MessageFragment;

public final class AddFriendDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public AddFriendDialogListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        // The cast follows kind, so the kind and the target type given to the constructor must
        // match, or a ClassCastException is thrown on click.
        switch (kind) {
            case 0:
                AddFriendActivity.dispatchOpenAppSettings((AddFriendActivity) target, dialogInterface, i);
                return;
            default:
                ((MessageFragment) target).handleRetryCamera(dialogInterface, i);
                return;
        }
    }
}
