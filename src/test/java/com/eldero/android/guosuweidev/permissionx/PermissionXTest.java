/*
 * Drives PermissionX requests on a Robolectric activity and replies to them by hand: results fed
 * to onRequestPermissionsResult, dialog buttons clicked, and settings-page returns simulated. It
 * checks the granted and denied lists, the shortcut when permissions are already held, and the
 * overlay and app-settings paths. In each path the final callback comes only after the settings
 * page returns.
 */
package com.eldero.android.guosuweidev.permissionx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Each test records what reaches the request callback in results and replays the system's side
 * through the activity's shadow.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionXTest {

    /**
     * JUnit creates a new instance for every test, so each test starts with an empty list.
     */
    private final List<Object> results = new ArrayList<>();

    @Test
    public void reportsGrantedAndDeniedPermissions() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PermissionX.init(activity)
                .permissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .request((allGranted, grantedList, deniedList) -> {
                    results.add(allGranted);
                    results.add(grantedList);
                    results.add(deniedList);
                });
        // The request is sent once the main looper runs, so it is only visible on the shadow after
        // idle().
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Granting in the shadow makes the permission check agree with the result array passed
        // below.
        shadowOf(activity).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The results array follows the order of requestedPermissions: fine location granted,
        // coarse denied.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, results.size());
        assertFalse((Boolean) results.get(0));
        assertEquals(Collections.singletonList(Manifest.permission.ACCESS_FINE_LOCATION), results.get(1));
        assertEquals(Collections.singletonList(Manifest.permission.ACCESS_COARSE_LOCATION), results.get(2));
    }

    @Test
    public void grantedPermissionsAreReportedWithoutAsking() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        shadowOf(activity).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        PermissionX.init(activity)
                .permissions(Manifest.permission.ACCESS_FINE_LOCATION)
                .request((allGranted, grantedList, deniedList) -> results.add(allGranted));

        assertTrue((Boolean) results.get(0));
        assertEquals(null, shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void overlayPermissionIsExplainedThenAskedOnItsSettingsPage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // An AppCompat theme is needed to build the AlertDialog that the reason dialog uses.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        List<String> explained = new ArrayList<>();
        PermissionX.init(activity)
                .permissions(Manifest.permission.SYSTEM_ALERT_WINDOW)
                .onExplainRequestReason((scope, deniedList) -> {
                    explained.addAll(deniedList);
                    scope.showRequestReasonDialog(deniedList, "reason", "open", "refuse");
                })
                .request((allGranted, grantedList, deniedList) -> results.add(allGranted));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(Manifest.permission.SYSTEM_ALERT_WINDOW), explained);

        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        // No callback is made while the user is on the settings page.
        assertTrue(results.isEmpty());

        ShadowSettings.setCanDrawOverlays(true);
        // The result code is RESULT_CANCELED, yet the callback reports true: the outcome depends
        // on canDrawOverlays, set just above, not on the result code.
        shadowOf(activity).receiveResult(settings, android.app.Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(true), results);
    }

    @Test
    public void permissionsDeniedForGoodAreAskedOnTheAppsSettingsPage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        PermissionX.init(activity)
                .permissions(Manifest.permission.CAMERA)
                .onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList, "reason", "settings", "cancel"))
                .request((allGranted, grantedList, deniedList) -> results.add(allGranted));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // With no rationale to show after this denial, the denial is treated as permanent and the
        // forward-to-settings callback shows its dialog.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertTrue(results.isEmpty());

        shadowOf(activity).grantPermissions(Manifest.permission.CAMERA);
        // As with the overlay page, the cancelled result still reports true because CAMERA is now
        // granted.
        shadowOf(activity).receiveResult(settings, android.app.Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(true), results);
    }
}
