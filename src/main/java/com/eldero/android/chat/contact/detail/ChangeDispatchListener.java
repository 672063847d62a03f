/*
 * Forwards a compound button's checked-state change to one of four handlers, chosen by the integer
 * fixed at construction. Kinds 0, 1 and 2 cast the stored target to the contact detail, group
 * detail or message settings activity and call that class's static handler. Any other kind treats
 * the target as a View and switches its password field between shown and hidden input. The target
 * must match the kind, or the cast throws ClassCastException.
 */
package com.eldero.android.chat.contact.detail;

import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.eldero.android.chat.group.detail.GroupDetailActivity;
import com.eldero.android.chat.msgset.MsgSetActivity;

import de.blinkt.openvpn.LaunchVPN;
import de.blinkt.openvpn.R;

// Routes a checked change to the handler selected by kind
public final class ChangeDispatchListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final KeyEvent.Callback target;

    /**
     * The argument order is callback first, then kind, which is the reverse of
     * GraphToggleListener's constructor.
     */
    public ChangeDispatchListener(KeyEvent.Callback callback, int i) {
        this.kind = i;
        this.target = callback;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int kind = this.kind;
        KeyEvent.Callback callback = this.target;
        switch (kind) {
            case 0:
                ContactDetailActivity.onTopMsgChanged((ContactDetailActivity) callback, compoundButton, isChecked);
                return;
            case 1:
                GroupDetailActivity.onDisturbSwitchChanged((GroupDetailActivity) callback, compoundButton, isChecked);
                return;
            case 2:
                MsgSetActivity.onMsgPushToggled((MsgSetActivity) callback, compoundButton, isChecked);
                return;
            // This branch also catches negative and out-of-range kinds, so any kind other than 0
            // to 2 needs a View target that contains an EditText with id password.
            default:
                View view = (View) callback;
                int state = LaunchVPN.promptState;
                // 145: visible password text, 129: hidden password text
                if (isChecked) {
                    ((EditText) view.findViewById(R.id.password)).setInputType(145);
                    return;
                } else {
                    ((EditText) view.findViewById(R.id.password)).setInputType(129);
                    return;
                }
        }
    }
}
