/*
 * Answers a location-tampering check and guides the user through enabling location. Behind the
 * device-plugin switch, execute handles only "checkSuspecious", whose answer is fixed. getLocation
 * checks the system location switch. It then either requests the fine and coarse permissions
 * through RxPermissions or offers the location settings screen. Each denied permission leads to a
 * dialog that retries, opens settings or reports failure through error. Settings screens open with
 * request code 3, and onActivityResult calls getLocation again for that code, so the check repeats
 * when the user returns.
 */
package com.eldero.android.jssdk.device;

import io.reactivex.disposables.Disposable;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;


import com.eldero.android.chat.contact.ContactDialogClickListener;
import com.eldero.android.chat.message.DialogClickRouter;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.jssdk.JssdkConfig;
import com.eldero.android.jssdk.R;
import com.eldero.android.jssdk.utils.LocationUtil;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.dispatch2.TaggedConsumer;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tbruyelle.rxpermissions2.Permission;
/**
 * @className LocationCheckPlugin
 * @description 设备位置信息
 */
public class LocationCheckPlugin extends CordovaPlugin {
    /**
     * Set on each execute call; error and the check result go to whichever callback was stored
     * last.
     */
    protected CallbackContext mCallbackContext;
    /**
     * Holds the permission request subscription so that onDestroy can dispose of it.
     */
    private Disposable mDisposable;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        if (!JssdkConfig.GOT_DEVICE_PLUGIN){
            ToastUtils.showShort("设备能力组件未被开启");
            return true;
        }
        mCallbackContext = callbackContext;

        // The answer is always false; nothing about the device is inspected.
        if ("checkSuspecious".equals(action)) {
            try {
                // 固定返回未被修改
                JSONObject obj = new JSONObject();
                obj.put("isSuspecious", false);
                mCallbackContext.success(obj);
            } catch (JSONException exception) {
                exception.printStackTrace();
            }
        }

        return false;
    }

    // 获取地理位置权限
    private void getLocation() {
        // With system location off, no permission is requested; the dialog offers the location
        // settings or a cancel that reports failure.
        if (LocationUtil.isLocationEnabled(cordova.getActivity())) {
            // requestEach emits one Permission per requested permission, so the consumer, and the
            // dialogs in onPermissionResult, can run up to twice for one request.
            mDisposable = new RxPermissions(cordova.getActivity())
                    .requestEach(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                    ).subscribe(
                            new TaggedConsumer(
                                    27,
                                    this
                            ));
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(cordova.getActivity());
            builder.setMessage(cordova.getActivity().getString(R.string.locate_permission_stop));
            builder.setPositiveButton("前往设置", (dialog, which) -> handleLocationSourceClick(this, dialog, which));
            builder.setNegativeButton("取消", (dialog, which) -> handleCancelClick(this, dialog, which));
            builder.show();
        }
    }

    // 获取系统定位权限结果
    public static void handlePermissionResult(LocationCheckPlugin locationCheckPlugin, Permission permission) {
        // Lets a method that throws checked exceptions be called where they are not declared; any
        // throwable is rethrown unchanged.
        try {
            locationCheckPlugin.onPermissionResult(permission);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    private void onPermissionResult(Permission permission) throws Exception {
        // A granted permission ends handling silently; nothing is sent to JavaScript.
        if (permission.granted) {
            return;
        }
        // A rationale means the user denied without choosing never to be asked again, so asking
        // again can still work; in the other branch only the settings screen can grant it.
        if (permission.shouldShowRequestPermissionRationale) {
            AlertDialog.Builder builder = new AlertDialog.Builder(cordova.getActivity());
            builder.setMessage(cordova.getActivity().getString(R.string.locate_permission));
            // The retry goes through getLocation, so the location switch is checked again before
            // the new request.
            builder.setPositiveButton("授予", (dialogInterface, i) -> {
                dialogInterface.dismiss();
                getLocation();
            });
            builder.setNegativeButton("禁止", new DialogClickRouter(2, this));
            builder.show();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(cordova.getActivity());
            builder.setMessage(cordova.getActivity().getString(R.string.locate_permission));
            builder.setPositiveButton("前往设置", new ContactDialogClickListener(3, this));
            builder.setNegativeButton("取消", (dialogInterface, i) -> {
                dialogInterface.dismiss();
                error("未开启定位权限");
            });
            builder.show();
        }
    }

    // 返回错误信息到前端
    private void error(String error) {
        // Messages are sent as a success result under a "result" key, so JavaScript reads a
        // failure from the value, not from an error callback.
        try {
            JSONObject obj = new JSONObject();
            obj.put("result", error);
            mCallbackContext.success(obj);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    // 确定开启权限，设置页面
    public static void handleSettingsClick(LocationCheckPlugin plugin, DialogInterface dialogInterface, int i) {
        // Static entry point that takes the plugin as its first argument, so code outside the
        // instance can forward a dialog click.
        plugin.openAppSettings(dialogInterface, i);
    }

    private void openAppSettings(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", "com.example.android.product", null));
        // Request code 3 routes the return from settings to onActivityResult, which retries
        // getLocation.
        cordova.startActivityForResult(this, intent, 3);
    }

    // 系统定位未开启
    public static void handleDenyClick(LocationCheckPlugin plugin, DialogInterface dialogInterface, int i) {
        plugin.denyLocation(dialogInterface, i);
    }

    private void denyLocation(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        error("未开启定位权限");
    }

    // 设置容器
    public static void handleLocationSourceClick(LocationCheckPlugin plugin, DialogInterface dialogInterface, int i) {
        plugin.openLocationSourceSettings(dialogInterface, i);

    }

    private void openLocationSourceSettings(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Uses the same request code 3, so leaving the location settings also retries getLocation.
        cordova.startActivityForResult(this, intent, 3);
    }

    // 定位开关未开启
    public static void handleCancelClick(LocationCheckPlugin plugin, DialogInterface dialogInterface, int i) {
        plugin.cancelLocation(dialogInterface, i);
    }

    private void cancelLocation(DialogInterface dialogInterface, int i) {
        // Cancel sends the same message as deny, so JavaScript cannot tell the two apart.
        dialogInterface.dismiss();
        error("未开启定位权限");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Retries after either settings screen, whatever resultCode the screen reports.
        if (requestCode == 3) {
            getLocation();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null if getLocation never requested permissions.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    // 不声明受检异常地重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure makes the cast unchecked, so checked exceptions pass without a throws
        // clause; the RuntimeException return type only lets callers write throw sneakyThrow(th),
        // since the method never returns.
        throw (T) thrown;
    }
}
