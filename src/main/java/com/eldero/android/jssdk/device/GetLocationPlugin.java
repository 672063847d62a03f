/*
 * Streams the device location to JavaScript and stops it on request or when the app leaves the
 * foreground. execute stores the caller's callback, sets the request fields and posts work to the
 * UI thread. getLocation builds one GetLocationUtil on first use and starts it. Its callbacks turn
 * each position into a JSON result that is kept open for more updates, and turn failures and
 * switch changes into a one-off message through error. Lifecycle hooks stop updates on destroy or
 * when stopped in the background, and a result for request code 3 restarts them.
 */
package com.eldero.android.jssdk.device;

import kotlin.Unit;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;


import com.eldero.android.complat.GetLocationUtil;
import com.eldero.android.complat.LocationPriority;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.jssdk.JssdkConfig;
import com.eldero.android.platform.logdog.LogDog;


import java.text.DecimalFormat;
import java.util.List;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.dispatch2.SwitchRunnable;

import app.dispatch3.DispatchRunnable;

/**
 * @className GetLocationPlugin
 * @description 设备能力
 */
public class GetLocationPlugin extends CordovaPlugin {

    private static final String TAG = "GetLocationPlugin";

    // 定位类
    private GetLocationUtil locationUtil;

    /**
     * Set by execute on each call: type "0" with an empty poi for the location actions, or "1"
     * with the first argument for getDistance.
     */
    private String type;
    private String poi;

    /**
     * Starts true; only startNavigation changes it, setting it to false.
     */
    private boolean onceLocation = true;

    /**
     * Written in onStop and read in onStart; because it starts true, the first onStart never stops
     * location.
     */
    private boolean isCurrentRunningForeground = true;

    //精确的保留两小数
    private final DecimalFormat df = new DecimalFormat("######0.00");

    /**
     * Replaced on every execute call, so all later location results and messages go to the most
     * recent caller's callback.
     */
    protected CallbackContext mCallbackContext;

    /**
     * Returns Unit so that it can serve as the result of a Kotlin function object such as
     * IndexedDispatcher.
     */
    public static Unit invokeLocationEnabled(GetLocationPlugin getLocationPlugin, String msg) {
        return getLocationPlugin.locationEnabled(msg);
    }

    public static void invokeGetLocation(GetLocationPlugin getLocationPlugin) {
        getLocationPlugin.getLocation();
    }

    public static void stopLocater(GetLocationPlugin getLocationPlugin) {
        getLocationPlugin.stopLocate();
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        if (!JssdkConfig.GOT_DEVICE_PLUGIN){
            ToastUtils.showShort("设备能力组件未被开启");
            return true;
        }
        // Stored before the action is checked, so even an unknown action replaces the callback
        // that later updates use.
        mCallbackContext = callbackContext;

        // 获取位置信息
        if ("getLocation".equals(action)) {
            type = "0";
            poi = "";
            Activity activity = cordova.getActivity();
            // getLocation is posted to the activity's UI thread instead of running on the Cordova
            // thread that calls execute.
            activity.runOnUiThread(this::getLocation);
        // 开始导航
        } else if ("startNavigation".equals(action)) {
            // Navigation differs from getLocation only by clearing onceLocation; it then takes the
            // same start path.
            onceLocation = false;
            type = "0";
            poi = "";
            Activity activity = cordova.getActivity();
            activity.runOnUiThread(this::getLocation);
        // 获取距离
        } else if ("getDistance".equals(action)) {
            // The work for a distance request runs through a DispatchRunnable with id 7, posted to
            // the UI thread.
            type = "1";
            poi = args.getString(0);
            Activity activity = cordova.getActivity();
            activity.runOnUiThread(
                    new DispatchRunnable(
                            7,
                            this
                    )
            );
        // 停止定位和导航的实时位置信息
        } else if ("stopLocation".equals(action)) {
            type = "0";
            poi = "";
            Activity activity = cordova.getActivity();
            activity.runOnUiThread(
                    new SwitchRunnable(
                            11,
                            this
                    )
            );
        }
        // Every action, known or not, returns true, so Cordova never reports an invalid action
        // from this plugin.
        return true;
    }

    // 判断当前app是否在前台运行
    public boolean isRunningForeground(Context context) {
        // Walks the running processes and returns true only if one has foreground importance and
        // the same process name as this app; no match gives false.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningProcessInfos = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcessInfo : runningProcessInfos) {
            if (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && appProcessInfo.processName.equals(context.getApplicationInfo().processName)) {
                return true;
            }
        }
        return false;
    }

    // 开始定位
    private void getLocation() {
        // The utility is built once and kept, so later calls, such as the one from
        // onActivityResult, restart the same instance with the same callbacks.
        if (locationUtil == null) {
            locationUtil = new GetLocationUtil(
                    cordova.getActivity(),
                    5000L,
                    0.f,
                    LocationPriority.PRIORITY_ACCURACY,
                    (location, errorInfo) -> {
                        if (location != null) {
                            try {
                                // 是否为模拟位置，1 是 0 否
                                int isCheat = 0;
                                // Location.isMock exists from API 31 (S); on older versions
                                // isCheat stays 0.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                    isCheat = location.isMock() ? 1 : 0;
                                }

                                // 地图类型
                                String mapType;
                                String provider = location.getProvider();
                                // Only the provider string "amap" is passed through; any other
                                // provider, for example "gps", is reported as "Android-system".
                                if ("amap".equals(provider)) {
                                    mapType = provider;
                                } else {
                                    mapType = "Android-system";
                                }

                                JSONObject obj = new JSONObject();
                                obj.put("latitude", location.getLatitude());
                                obj.put("longitude", location.getLongitude());
                                obj.put("isCheat", isCheat);
                                obj.put("mapType", mapType);


                                LogDog.i(obj.toString(), TAG);
                                PluginResult result = new PluginResult(PluginResult.Status.OK, obj);
                                // Keeping the callback lets each new position reach the same
                                // JavaScript callback instead of closing it after the first fix.
                                result.setKeepCallback(true);
                                mCallbackContext.sendPluginResult(result);
                            } catch (JSONException e) {
                                error(e.getMessage());
                                LogDog.e(e, TAG);
                            }
                        } else {
                            // A null location means no fix, so the error info is sent as a message
                            // instead.
                            error(errorInfo);
                        }
                        return Unit.INSTANCE;
                    },
                    new IndexedDispatcher(
                            0,
                            this
                    ),
                    errorInfo -> {
                        // Logs the given info and sends a fixed message saying that system
                        // location is off.
                        LogDog.i(errorInfo + "已关闭", TAG);
                        error("系统定位已关闭");
                        return Unit.INSTANCE;
                    },
                    errorInfo -> {
                        // Logs the failure and forwards its text unchanged as the message.
                        LogDog.e("定位失败：" + errorInfo, TAG);
                        error(errorInfo);
                        return Unit.INSTANCE;
                    }
            );
        }
        locationUtil.startLocation();
    }

    // 回调信息到前端
    private void error(String error) {
        // Despite the name, messages go out through success under a "result" key and without
        // keep-callback, so the JavaScript callback closes after them; a put failure is only
        // printed.
        try {
            JSONObject obj = new JSONObject();
            obj.put("result", error);
            mCallbackContext.success(obj);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    // 定位开启
    private Unit locationEnabled(String msg) {
        // Reached through IndexedDispatcher with id 0; it logs the info and sends a fixed message
        // saying that system location is on.
        LogDog.i(msg + "已启用", TAG);
        error("系统定位已开启");
        return Unit.INSTANCE;
    }

    // 停止定位
    private void stopLocate() {
        // Null until getLocation has run once, so a stop before any start does nothing.
        if (locationUtil != null) {
            locationUtil.stopLocation();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 is also the code LocationCheckPlugin uses when it opens settings screens.
        if (requestCode == 3) {
            getLocation();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationUtil != null) {
            locationUtil.stopLocation();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Uses the state recorded at the last onStop; if the app was in the background then,
        // location is stopped again on return.
        if (!isCurrentRunningForeground) {
            stopLocate();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The process list is checked at stop time, so a stop while the app is still in the
        // foreground leaves location running.
        isCurrentRunningForeground = isRunningForeground(cordova.getActivity());
        if (!isCurrentRunningForeground) {
            stopLocate();
        }
    }
}
