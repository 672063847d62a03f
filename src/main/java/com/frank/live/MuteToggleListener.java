/*
 * Toggles the activity's muted flag on every click and relabels its mute button to match the new
 * state.
 */
package com.frank.live;

import android.view.View;

public final class MuteToggleListener implements View.OnClickListener {

    public final PushActivity activity;

    public MuteToggleListener(PushActivity pushActivity) {
        this.activity = pushActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        PushActivity pushActivity = this.activity;
        boolean z = !pushActivity.muted;
        pushActivity.muted = z;
        // After the toggle, a muted activity shows the voice string and an unmuted one shows the
        // mute string.
        if (z) {
            pushActivity.muteButton.setText(pushActivity.getString(R.string.voice));
        } else {
            pushActivity.muteButton.setText(pushActivity.getString(R.string.mute));
        }
    }
}
