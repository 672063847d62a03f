/*
 * Only kind 1 acts: target is cast to AddFriendActivity and passed, with the dialog and the
 * pressed button, to dispatchRetryQRCode. Any other kind just dismisses the dialog, whichever
 * button was pressed.
 */
package cn.jzvd;

import android.content.DialogInterface;

import com.eldero.android.chat.addfriend.AddFriendActivity;

/**
 * Dialog button listeners, one kind per use: 1 asks again for the camera from the permission
 * dialog of AddFriendActivity (target: the activity).
 */
public final class RetryCameraPermissionClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public RetryCameraPermissionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 1:
                AddFriendActivity.dispatchRetryQRCode((AddFriendActivity) target, dialog, which);
                // The return keeps control from falling into the default dismiss after the retry
                // call.
                return;
            default:
                dialog.dismiss();
        }
    }
}
