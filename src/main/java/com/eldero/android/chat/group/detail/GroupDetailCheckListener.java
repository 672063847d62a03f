/*
 * Forwards a CompoundButton checked change to one of two static activity handlers, picked by the
 * kind fixed at construction; host must be the activity type that kind expects.
 */
package com.eldero.android.chat.group.detail;

import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

import com.luck.picture.lib.PictureSelectorActivity;

public final class GroupDetailCheckListener implements CompoundButton.OnCheckedChangeListener {
    // Selects which activity handler this listener forwards to.
    public final int kind;
    public final AppCompatActivity host;

    public GroupDetailCheckListener(AppCompatActivity activity, int i) {
        this.kind = i;
        this.host = activity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = this.kind;
        AppCompatActivity host = this.host;
        switch (i) {
            case 0:
                GroupDetailActivity.onSwitchCheckedChanged((GroupDetailActivity) host, compoundButton, z);
                return;
            // Every kind except 0 lands here, so host is cast to PictureSelectorActivity and any
            // other activity type throws ClassCastException.
            default:
                PictureSelectorActivity.B((PictureSelectorActivity) host, compoundButton, z);
                return;
        }
    }
}
