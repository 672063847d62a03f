/*
 * Carries two untyped arguments and an integer selector. Case 0 detaches use cases from a camera
 * controller and then either reconfigures the session for the ones still attached or, when none
 * remain, moves the controller toward closing based on its current state. Cases 1 to 4 forward
 * session-closed, session-ready, camera-available and status-update events to their callbacks.
 * Case 6 and every other value, including 5, call activity helpers.
 */
package app.dispatch2;

import android.hardware.camera2.CameraCaptureSession;
import android.text.TextUtils;

import com.eldero.android.chat.login.ConfigBean;
import com.eldero.android.chat.login.LoginActivity;
import com.eldero.android.chat.main.MainActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

import cameraconfig.Observable;
import cameraconfig.UseCaseRegistry;
import checks.Preconditions;
import compat.CameraManagerCompat;
import compat.SessionCallbacksCompat;
import usecases.CameraStatus;
import usecases.VideoUseCase;

/**
 * Runs one of several deferred tasks, selected by {@link #kind}.
 */
public final class MainTaskRunnable implements Runnable {
    /**
     * Values 0 to 4 and 6 have their own cases; 5 and any other value run the default branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public MainTaskRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                {
                    CameraController cameraController = (CameraController) this.first;
                    // second must be a List of CameraController.UseCaseInfo, which the loop casts
                    // element by element.
                    Collection useCaseInfos = (List) this.second;
                    ArrayList arrayList = new ArrayList<>();
                    int videoRemoved = 0;
                    for (CameraController.UseCaseInfo useCaseInfo : (Collection<CameraController.UseCaseInfo>) useCaseInfos) {
                        UseCaseRegistry useCaseRegistry = cameraController.useCaseRegistry;
                        String id = useCaseInfo.getId();
                        LinkedHashMap linkedHashMap = useCaseRegistry.entries;
                        // Only ids that are registered and attached are removed, so unknown or
                        // detached ids are skipped; with [A attached, B unknown, A] the list
                        // collects A once, because the second A is no longer in entries.
                        if (linkedHashMap.containsKey(id) && ((UseCaseRegistry.RegistryEntry) linkedHashMap.get(id)).attached) {
                            UseCaseRegistry useCaseRegistry2 = cameraController.useCaseRegistry;
                            String id2 = useCaseInfo.getId();
                            useCaseRegistry2.entries.remove(id2);
                            arrayList.add(useCaseInfo.getId());
                            // The check uses ==, so only a use case whose type is exactly
                            // VideoUseCase sets the flag; a subclass does not.
                            if (useCaseInfo.getType() == VideoUseCase.class) {
                                videoRemoved = 1;
                            }
                        }
                    }
                    // If nothing was detached, the method returns without logging or touching the
                    // session.
                    if (!arrayList.isEmpty()) {
                        cameraController.debugLog("Use cases [" + TextUtils.join(", ", arrayList) + "] now DETACHED for camera", null);
                        if (videoRemoved != 0) {
                            // Reached only when a video use case was removed; getClass() throws
                            // NullPointerException here if ctaQuirk is null.
                            cameraController.cameraControl.ctaQuirk.getClass();
                        }
                        // The repeating use case is refreshed before the attached set is checked,
                        // so it already reflects the removals.
                        cameraController.refreshRepeatingUseCase();
                        // With no use cases left attached, control state is cleared, the session
                        // is reset and the control is deactivated; a fresh capture session is then
                        // created before the close logic runs.
                        if (cameraController.useCaseRegistry.getAttached().isEmpty()) {
                            cameraController.cameraControl.clearState();
                            cameraController.resetCaptureSession();
                            cameraController.cameraControl.setActive(false);
                            cameraController.captureSession = cameraController.createCaptureSession();
                            cameraController.debugLog("Closing camera.", null);
                            // State dispatch: 1 requires no open device and sets state 1; 2 or 5
                            // cancels any pending reopen and sets 5; 3 sets 5 and calls
                            // completeClose; any other state is only logged.
                            int stateOrdinal = StateOrdinals.ordinal(cameraController.state);
                            if (stateOrdinal != 1) {
                                if (stateOrdinal != 2) {
                                    if (stateOrdinal == 3) {
                                        cameraController.setState(5);
                                        cameraController.completeClose();
                                        return;
                                    }
                                    if (stateOrdinal != 5) {
                                        cameraController.debugLog("close() ignored due to being in state: "
                                                .concat(androidx.fragment.app.y0_2.s(cameraController.state)), null);
                                        return;
                                    }
                                }
                                // States 2 and 5 reach here; closeDevice runs only when
                                // cancelReopen reports true, after the session-released condition
                                // is checked.
                                boolean cancelled = cameraController.stateCallback.cancelReopen();
                                cameraController.setState(5);
                                if (cancelled) {
                                    Preconditions.checkState(null, cameraController.isSessionReleased());
                                    cameraController.closeDevice();
                                }
                            } else {
                                Preconditions.checkState(null, cameraController.cameraDevice == null);
                                cameraController.setState(1);
                            }
                        } else {
                            // Use cases remain attached, so the session config is rebuilt and the
                            // session reset, and the session is reopened only when the state is 4.
                            cameraController.updateSessionConfig();
                            cameraController.resetCaptureSession();
                            if (cameraController.state == 4) {
                                cameraController.openSession();
                            }
                        }
                    }
                    return;
                }
            case 1:
                {
                    StateCallbackHolder stateCallbackHolder = (StateCallbackHolder) this.first;
                    CameraEvent cameraEvent = (CameraEvent) this.second;
                    SessionRepository repository = stateCallbackHolder.repository;
                    // Both removals happen under the repository lock, while handleClosed and the
                    // client callback run after it is released.
                    synchronized (repository.lock) {
                        repository.pendingSessions.remove(stateCallbackHolder);
                        repository.openSessions.remove(stateCallbackHolder);
                    }
                    // The holder's own closed handling runs before the client's onSessionClosed
                    // receives the same event.
                    stateCallbackHolder.handleClosed(cameraEvent);
                    stateCallbackHolder.callback.onSessionClosed(cameraEvent);
                    return;
                }
            case 2:
                {
                    SessionCallbacksCompat.ExecutorCallback executorCallback = (SessionCallbacksCompat.ExecutorCallback) this.first;
                    CameraCaptureSession cameraCaptureSession = (CameraCaptureSession) this.second;
                    // Relays onReady to the wrapped callback with the session passed to this task.
                    executorCallback.callback.onReady(cameraCaptureSession);
                    return;
                }
            case 3:
                {
                    CameraManagerCompat.AvailabilityCallbackWrapper callbackWrapper = (CameraManagerCompat.AvailabilityCallbackWrapper) this.first;
                    String cameraId = (String) this.second;
                    // Relays the available camera id to the wrapped availability callback.
                    callbackWrapper.callback.onCameraAvailable(cameraId);
                    return;
                }
            case 4:
                {
                    CameraStatus cameraStatus = (CameraStatus) this.first;
                    Observable.Observer observer = (Observable.Observer) this.second;
                    // Dereferencing the status makes a null status fail here with
                    // NullPointerException before the observer is called.
                    cameraStatus.getClass();
                    observer.onUpdate(cameraStatus);
                    return;
                }
            case 6:
                // Case 6 passes the activity and its config parameter bean to the static helper.
                LoginActivity.lambdaFileDownFromConfig((LoginActivity) this.first, (ConfigBean.VpnParamBean) this.second);
                return;
            default:
                // Default for 5 and any value above 6; second must be a String.
                MainActivity.lambdaRequestPermissionsAndAcceptMeetingOnEvent((MainActivity) this.first, (String) this.second);
                return;
        }
    }
}
