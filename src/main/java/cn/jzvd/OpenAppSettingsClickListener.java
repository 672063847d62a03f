/*
 * Only kind 2 acts: target is cast to Activity and passed, with the dialog and the pressed button,
 * to TakePhotoUtils.openAppSettings. Any other kind just dismisses the dialog, whichever button
 * was pressed.
 */
package cn.jzvd;

import android.app.Activity;
import android.content.DialogInterface;

import com.eldero.android.chat.utils.TakePhotoUtils;

/**
 * Dialog button listeners, one kind per use: 2 opens the app's settings page from the permission
 * dialog of TakePhotoUtils (target: the Activity).
 */
public final class OpenAppSettingsClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public OpenAppSettingsClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 2:
                TakePhotoUtils.openAppSettings((Activity) target, dialog, which);
                // The return keeps control from falling into the default dismiss after the
                // settings call.
                return;
            default:
                dialog.dismiss();
        }
    }
}
