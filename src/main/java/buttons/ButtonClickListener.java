/*
 * Can serve as either the positive or the negative button, because one onClick implements both
 * listener types; the button's index tells the buttons apart. kind picks the reply: 0 sends a
 * confirm result, and any other value sends a prompt result.
 */
package buttons;

import com.eldero.android.jssdk.notification.NotificationPlugin;
import com.eldero.android.widget.dialog.JmDialog;

import org.apache.cordova.CallbackContext;

/**
 * A button of the Notification plugin's dialogs: kind 0 answers a confirm with the button's index,
 * kind 1 a prompt with the index and the entered text.
 */
public final class ButtonClickListener implements JmDialog.Builder.OnPositiveListener, JmDialog.Builder.OnNegativeListener {
    private final CallbackContext callbackContext;
    private final int kind;

    public ButtonClickListener(CallbackContext callbackContext, int kind) {
        this.callbackContext = callbackContext;
        this.kind = kind;
    }

    @Override
    public void onClick(int index, String text, String label) {
        if (kind == 0) {
            NotificationPlugin.sendConfirmResult(callbackContext, index, text, label);
        } else {
            NotificationPlugin.sendPromptResult(callbackContext, index, text, label);
        }
    }
}
