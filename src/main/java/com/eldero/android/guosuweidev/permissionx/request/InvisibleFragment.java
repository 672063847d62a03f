/*
 * requestNow stores the builder and asks through the system prompt or the overlay settings page.
 * onRequestResult splits the denials by shouldShowRequestPermissionRationale and offers the
 * askable ones to the explain callback first and the rest to the forward callback. finishRequest
 * hands over to the builder once no dialog is pending. The two flags are cleared before each
 * callback and set by the scopes. pb is the request in progress, and null otherwise.
 */
package com.eldero.android.guosuweidev.permissionx.request;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;

/**
 * A fragment without a view that runs a permission request for its PermissionBuilder: it asks the system, offers
 * the permissions denied that may be asked again to the builder's explain-reason callback and those denied for good
 * to its forward-to-settings callback, and reports the result.
 */
public class InvisibleFragment extends Fragment {

    /**
     * The launchers are registered in field initializers because registerForActivityResult must be
     * called before the fragment is created.
     */
    private final ActivityResultLauncher<String[]> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new ResultCallbackAdapter(this, 0));
    private final ActivityResultLauncher<Intent> forwardToSettingsLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ResultCallbackAdapter(this, 1));

    private PermissionBuilder pb;
    boolean forwardDialogShown;
    boolean explainDialogShown;

    void requestNow(PermissionBuilder permissionBuilder, List<String> permissions) {
        pb = permissionBuilder;
        if (isOverlayOnly(permissions) && pb.explainReasonCallback != null) {
            // The overlay permission has no system prompt: the reason is explained before its settings page opens.
            explainDialogShown = false;
            pb.explainReasonCallback.onExplainReason(new ExplainScope(this), permissions);
            // If the callback showed no dialog, the overlay settings page opens straight away.
            if (!explainDialogShown) {
                requestAgain(permissions);
            }
            return;
        }
        requestAgain(permissions);
    }

    /** Asks for the permissions again: the overlay permission on its settings page, the others from the system. */
    void requestAgain(List<String> permissions) {
        // Only a list holding SYSTEM_ALERT_WINDOW alone opens the overlay page for this package; a
        // list that mixes it with others goes to the system prompt as it is.
        if (isOverlayOnly(permissions)) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            intent.setData(Uri.fromParts("package", requireActivity().getPackageName(), null));
            forwardToSettingsLauncher.launch(intent);
            return;
        }
        requestPermissionLauncher.launch(permissions.toArray(new String[0]));
    }

    private static boolean isOverlayOnly(List<String> permissions) {
        return permissions.size() == 1 && Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permissions.get(0));
    }

    public static void onPermissionsResult(InvisibleFragment fragment, Map<String, Boolean> result) {
        fragment.onRequestResult(result);
    }

    /**
     * Both activity-result entries ignore the ActivityResult contents; coming back from either
     * settings page ends the request.
     */
    public static void onActivityResultReceived(InvisibleFragment fragment, ActivityResult result) {
        fragment.finishRequest();
    }

    public static void onLauncherResultReceived(InvisibleFragment fragment, ActivityResult result) {
        fragment.finishRequest();
    }

    public static void runTask(Function0<?> task) {
        task.invoke();
    }

    private void onRequestResult(Map<String, Boolean> result) {
        // A result that arrives after the request has finished, when pb is already cleared, is
        // ignored.
        if (pb == null) {
            return;
        }
        List<String> deniedForGood = new ArrayList<>();
        List<String> deniedAskable = new ArrayList<>();
        for (Map.Entry<String, Boolean> entry : result.entrySet()) {
            if (Boolean.TRUE.equals(entry.getValue())) {
                continue;
            }
            // A denial the system would still explain stays askable; one it would not explain, as
            // after "don't ask again", counts as denied for good.
            if (shouldShowRequestPermissionRationale(entry.getKey())) {
                deniedAskable.add(entry.getKey());
            } else {
                deniedForGood.add(entry.getKey());
            }
        }
        // Example: with CAMERA denied with a rationale and LOCATION denied without one, the
        // explain callback gets CAMERA; if it shows a dialog, the method stops and LOCATION is not
        // forwarded in this round.
        explainDialogShown = false;
        if (!deniedAskable.isEmpty() && pb.explainReasonCallback != null) {
            pb.explainReasonCallback.onExplainReason(new ExplainScope(this), deniedAskable);
            if (explainDialogShown) {
                return;
            }
        }
        forwardDialogShown = false;
        if (!deniedForGood.isEmpty() && pb.forwardToSettingsCallback != null) {
            pb.forwardToSettingsCallback.onForwardToSettings(new ForwardScope(this), deniedForGood);
        }
        // Reached without a pending dialog, either because no callback applied or because none
        // showed a dialog; the request then ends.
        if (!forwardDialogShown) {
            finishRequest();
        }
    }

    /** Opens the app's page in the system settings; the result is reported when the user comes back. */
    void forwardToSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", requireActivity().getPackageName(), null));
        forwardToSettingsLauncher.launch(intent);
    }

    void finishRequest() {
        if (pb != null) {
            PermissionBuilder builder = pb;
            // pb is cleared before reporting, so a second call does nothing and later permission
            // results are ignored.
            pb = null;
            builder.reportResult();
        }
    }
}
