/*
 * Takes a snapshot of session outputs that is only allowed while the given capture session's state
 * is 5, which the check message calls OPENED. Any other state makes checkArgumentWithMessage
 * reject it; otherwise the list is copied into a new ArrayList and wrapped unmodifiable, so later
 * changes to the caller's list do not show here.
 */
package app.dispatch2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cameraconfig.SurfaceOutput;
import checks.Preconditions;
import strings.UrlPathJoiner;

public final class SessionOutputs {
    public final List<SurfaceOutput> outputs;

    public SessionOutputs(CaptureSession captureSession, ArrayList arrayList) {
        int state = captureSession.state;
        Preconditions.checkArgumentWithMessage(state == 5, "CaptureSession state must be OPENED. Current state:".concat(UrlPathJoiner.describe(state)));
        this.outputs = Collections.unmodifiableList(new ArrayList<>(arrayList));
    }
}
