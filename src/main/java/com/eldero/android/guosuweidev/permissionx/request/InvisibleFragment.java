package com.eldero.android.guosuweidev.permissionx.request;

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
 * the permissions denied for good to the builder's forward-to-settings callback, and reports the result.
 */
public class InvisibleFragment extends Fragment {

    private final ActivityResultLauncher<String[]> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new ResultCallbackAdapter(this, 0));
    private final ActivityResultLauncher<Intent> forwardToSettingsLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ResultCallbackAdapter(this, 1));

    private PermissionBuilder pb;
    boolean forwardDialogShown;

    void requestNow(PermissionBuilder permissionBuilder, List<String> permissions) {
        pb = permissionBuilder;
        requestPermissionLauncher.launch(permissions.toArray(new String[0]));
    }

    public static void onPermissionsResult(InvisibleFragment fragment, Map<String, Boolean> result) {
        fragment.onRequestResult(result);
    }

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
        if (pb == null) {
            return;
        }
        List<String> deniedForGood = new ArrayList<>();
        for (Map.Entry<String, Boolean> entry : result.entrySet()) {
            if (!Boolean.TRUE.equals(entry.getValue()) && !shouldShowRequestPermissionRationale(entry.getKey())) {
                deniedForGood.add(entry.getKey());
            }
        }
        forwardDialogShown = false;
        if (!deniedForGood.isEmpty() && pb.forwardToSettingsCallback != null) {
            pb.forwardToSettingsCallback.onForwardToSettings(new ForwardScope(this), deniedForGood);
        }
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
            pb = null;
            builder.reportResult();
        }
    }
}
