/*
 * Routes a dialog button click to one of several screens' static handlers: the constructor stores
 * a kind code with a target object, and onClick casts that target to the type the code requires,
 * then passes it on with the dialog and the button index.
 */
package com.eldero.android.chat.contact;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import com.eldero.android.chat.utils.TakePhotoUtils;
import com.eldero.android.jmeeting.ui.MeetingMainActivity;
import com.eldero.android.jssdk.device.LocationCheckPlugin;

public final class ContactDialogClickListener implements android.content.DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public ContactDialogClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (kind) {
            case 0:
                ContactFragment.onCameraPermissionConfirmed((ContactFragment) target, dialogInterface, i);
                return;
            case 1:
                TakePhotoUtils.openAppSettingsFragment((Fragment) target, dialogInterface, i);
                return;
            case 2:
                MeetingMainActivity.onExitMeetingConfirmed((MeetingMainActivity) target, dialogInterface, i);
                return;
            // Any kind other than 0, 1 or 2 lands here, so the target must then be a
            // LocationCheckPlugin or the cast throws ClassCastException.
            default:
                LocationCheckPlugin.handleSettingsClick((LocationCheckPlugin) target, dialogInterface, i);
                return;
        }
    }
}
