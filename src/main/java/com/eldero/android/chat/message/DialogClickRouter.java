/*
 * One dialog click listener serves three different screens. The integer kind, fixed at
 * construction, picks which handler gets the click. target must be an instance of the type that
 * branch casts it to. Kind 0 opens camera settings through MessageFragment, kind 1 confirms
 * meeting creation, and any other kind goes to the location plugin's deny handler.
 */
package com.eldero.android.chat.message;

import android.content.DialogInterface;

import com.eldero.android.jmeeting.ui.MeetingCreateActivity;
import com.eldero.android.jssdk.device.LocationCheckPlugin;

public final class DialogClickRouter implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickRouter(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                ((MessageFragment) this.target).openAppSettingsForCamera(dialogInterface, i);
                return;
            case 1:
                MeetingCreateActivity.onCreateMeetingConfirm((MeetingCreateActivity) this.target, dialogInterface, i);
                return;
            // Every kind other than 0 or 1 lands here, so target must then be a
            // LocationCheckPlugin or the click throws ClassCastException.
            default:
                LocationCheckPlugin.handleDenyClick((LocationCheckPlugin) this.target, dialogInterface, i);
                return;
        }
    }
}
