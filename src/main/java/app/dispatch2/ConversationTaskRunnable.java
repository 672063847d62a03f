/*
 * Packs up to three untyped arguments with an integer selector so one Runnable class can carry
 * several unrelated deferred actions, and run() casts the arguments back according to kind before
 * calling the matching target. Each cast only succeeds if the constructor that built the object
 * placed the right types in first, second and third for that kind. A mismatch therefore shows up
 * as a ClassCastException when the task runs, not when it is created. The typed three-argument
 * constructor fixes kind to 2, and the generic constructor takes kind as given.
 */
package app.dispatch2;

import android.content.IntentFilter;

import com.eldero.android.app.router.impl.BiCallback;
import com.eldero.android.app.router.impl.Callback;
import com.eldero.android.app.router.impl.RouterErrorResult;
import com.eldero.android.app.router.impl.RouterUtil;
import com.eldero.android.chat.conversation.ConversationActivity;
import com.eldero.android.chat.conversation.bean.Conversation;

import cameraconfig.SessionConfig;
import de.blinkt.openvpn.core.OpenVPNService;
import textdisplay.IntentTextFragment;

/**
 * Runs one of several deferred tasks, selected by {@link #kind}.
 */
public final class ConversationTaskRunnable implements Runnable {
    /**
     * Selector read on every run(): values 0 to 3 pick an explicit case, and any other value falls
     * through to the text-setting default branch.
     */
    public final int kind;
    public final Object first;
    /**
     * Declared before second, but the typed constructor fills it with the Conversation and case 2
     * reads it back from here, so the field name does not follow argument order.
     */
    public final Object third;
    public final Object second;

    /**
     * Fixed to kind 2; the String goes into second and the Conversation into third, which is the
     * order case 2 reads them back in.
     */
    public ConversationTaskRunnable(ConversationActivity conversationActivity, Conversation conversation, String str) {
        kind = 2;
        this.first = conversationActivity;
        this.third = conversation;
        this.second = str;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                {
                    CameraController cameraController = (CameraController) this.first;
                    String useCaseId = (String) this.second;
                    SessionConfig sessionConfig = (SessionConfig) this.third;
                    // Logs, stores the new session config under the use case id, then asks the
                    // controller to rebuild its session config; unlike the reset path in
                    // PresenterTaskRunnable, the capture session is neither reset nor reopened
                    // here.
                    cameraController.debugLog("Use case " + useCaseId + " UPDATED", null);
                    cameraController.useCaseRegistry.updateUseCase(useCaseId, sessionConfig);
                    cameraController.updateSessionConfig();
                    return;
                }
            case 1:
                // Only forwards its three arguments to the router helper; casting is the whole job
                // of this case.
                RouterUtil.lambdaDoErrorCallback((Callback) this.first, (BiCallback) this.second, (RouterErrorResult) this.third);
                return;
            case 2:
                // Arguments are passed as first, third, second to match markReadAt's parameter
                // order (activity, conversation, string).
                ConversationActivity.markReadAt((ConversationActivity) this.first, (Conversation) this.third, (String) this.second);
                return;
            case 3:
                {
                    OpenVPNService openVPNService = (OpenVPNService) this.first;
                    de.blinkt.openvpn.core.a_2 oldReceiver = (de.blinkt.openvpn.core.a_2) this.second;
                    de.blinkt.openvpn.core.a_2 newReceiver = (de.blinkt.openvpn.core.a_2) this.third;
                    boolean serviceFlag = OpenVPNService.x;
                    // A null old receiver means nothing was registered before, so only a non-null
                    // one is passed to D ahead of the new registration.
                    if (oldReceiver != null) {
                        openVPNService.D(oldReceiver);
                    }
                    // Holding the service's monitor serializes filter setup, binding and
                    // registration with any other code that synchronizes on the same service
                    // object.
                    synchronized (openVPNService) {
                        IntentFilter intentFilter = new IntentFilter();
                        // The receiver is subscribed to the platform's connectivity-change
                        // broadcast and to screen-off and screen-on broadcasts.
                        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                        intentFilter.addAction("android.intent.action.SCREEN_OFF");
                        intentFilter.addAction("android.intent.action.SCREEN_ON");
                        // b is called with the service before registerReceiver, so the receiver
                        // already has its service reference when the first broadcast can arrive.
                        newReceiver.b(openVPNService);
                        openVPNService.registerReceiver(newReceiver, intentFilter);
                        de.blinkt.openvpn.core.l_2.a(newReceiver);
                    }
                    // The field is assigned only after registration has finished and the lock is
                    // released.
                    openVPNService.k = newReceiver;
                    return;
                }
            default:
                {
                    // Reached for any kind other than 0 to 3, for example 4; second goes to the
                    // primary view and third to the secondary view.
                    IntentTextFragment intentTextFragment = (IntentTextFragment) this.first;
                    String primary = (String) this.second;
                    String secondary = (String) this.third;
                    intentTextFragment.primaryText.setText(primary);
                    intentTextFragment.secondaryText.setText(secondary);
                    return;
                }
        }
    }

    public ConversationTaskRunnable(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
