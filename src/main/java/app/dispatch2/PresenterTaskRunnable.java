/*
 * Carries three untyped arguments and an integer selector, and run() casts them back according to
 * kind. Kind 0 resets a camera use case, kind 1 marks a conversation read through the presenter,
 * and any other kind dispatches a diff result to a binding adapter. The typed constructor fixes
 * kind to 1.
 */
package app.dispatch2;

import androidx.recyclerview.widget.DiffUtil;

import com.eldero.android.chat.conversation.bean.Conversation;
import com.eldero.android.chat.main.MainPresenter;
import com.eldero.android.platform.recyclerviewx.BindingAdapter;

import cameraconfig.SessionConfig;

/**
 * Runs one of several deferred tasks, selected by {@link #kind}.
 */
public final class PresenterTaskRunnable implements Runnable {
    public final int kind;
    public final Object first;
    /**
     * Declared before second, but the typed constructor fills it with the Conversation and case 1
     * reads it from here.
     */
    public final Object third;
    public final Object second;

    /**
     * The String goes into second and the Conversation into third, matching the argument order
     * lambdaReadMsg is called with.
     */
    public PresenterTaskRunnable(MainPresenter mainPresenter, Conversation conversation, String str) {
        kind = 1;
        this.first = mainPresenter;
        this.third = conversation;
        this.second = str;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    CameraController cameraController = (CameraController) this.first;
                    String str = (String) this.second;
                    SessionConfig sessionConfig = (SessionConfig) this.third;
                    // Unlike the update path in ConversationTaskRunnable, this resets the capture
                    // session before rebuilding the config, then reopens it only when the state is
                    // 4.
                    cameraController.debugLog("Use case " + str + " RESET", null);
                    cameraController.useCaseRegistry.updateUseCase(str, sessionConfig);
                    cameraController.resetCaptureSession();
                    cameraController.updateSessionConfig();
                    if (cameraController.state == 4) {
                        cameraController.openSession();
                    }
                    return;
                }
            case 1:
                MainPresenter.lambdaReadMsg((MainPresenter) this.first, (Conversation) this.third, (String) this.second);
                return;
            default:
                // The default branch covers any kind other than 0 and 1, for example 2; first must
                // be a DiffResult and third a Runnable.
                BindingAdapter.dispatchDiff((DiffUtil.DiffResult) this.first, (BindingAdapter) this.second, (Runnable) this.third);
                return;
        }
    }

    public PresenterTaskRunnable(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
