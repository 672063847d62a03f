/*
 * Forwards a press of the alert's positive button to the page: the callback context captured at
 * construction and the button's index, text and label all go unchanged to
 * NotificationPlugin.sendAlertResult.
 */
package alerts;

import com.eldero.android.jssdk.notification.NotificationPlugin;
import com.eldero.android.widget.dialog.JmDialog;

import org.apache.cordova.CallbackContext;

/**
 * The button of the Notification plugin's alert: answers the page with the button's index.
 */
public final class AlertClickListener implements JmDialog.Builder.OnPositiveListener {
    private final CallbackContext callbackContext;

    public AlertClickListener(CallbackContext callbackContext) {
        this.callbackContext = callbackContext;
    }

    @Override
    public void onClick(int index, String text, String label) {
        NotificationPlugin.sendAlertResult(callbackContext, index, text, label);
    }
}
