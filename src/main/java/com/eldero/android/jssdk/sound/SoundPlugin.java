/*
 * Gives pages two device actions: a one-shot vibration and a refresh of the fast-punch attendance
 * settings. Both are gated by the sound-plugin switch, which shows a toast and reports the call as
 * handled when off. Neither action answers the callback.
 */
package com.eldero.android.jssdk.sound;

import android.content.Context;
import android.os.Vibrator;

import com.eldero.android.app.attendance.AttendanceAgent;
import com.eldero.android.app.attendance.exception.GetAttendanceUserSettingException;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.complat.UtilsInit;
import com.eldero.android.jssdk.JssdkConfig;
import com.tencent.bugly.crashreport.CrashReport;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * 震动音频控制插件
 */

public class SoundPlugin extends CordovaPlugin {
    /**
     * Vibration timings in milliseconds: wait 150, vibrate 1000, pause 500, vibrate 1000.
     */
    private static final long[] pattern = {
            150, 1000, 500, 1000
    };


    private void onVibrateAndSound(CallbackContext callbackContext) {
        //震动
        Vibrator vibrator = (Vibrator) UtilsInit.getApp().getSystemService(Context.VIBRATOR_SERVICE);
        // Repeat index -1 plays the pattern once, about 2650 ms in total (150 + 1000 + 500 +
        // 1000).
        vibrator.vibrate(pattern, -1);
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        if (!JssdkConfig.GOT_SOUND_PLUGIN) {
            ToastUtils.showShort("震动组件未被开启");
            return true;
        }
        if ("onVibrateAndSound".equals(action)) {
            onVibrateAndSound(callbackContext);
            return true;
        } else if ("fastPunchSettingRefresh".equals(action)) {
            //刷新快捷打卡设置
            CrashReport.postCatchedException(new GetAttendanceUserSettingException("刷新快捷打卡设置"));
            // A caught exception is posted to Bugly just before the refresh, so each refresh
            // request is recorded in crash reporting.
            AttendanceAgent.instance(cordova.getActivity().getApplication()).refreshFastPunchSetting();
            return true;
        }
        return false;
    }

}
