/*
 * Registers one xCrash callback for both native and Java crashes and uploads crash logs to the
 * crash-collection endpoint. copyAndUploadCrashLog copies a log file into a cache directory and
 * passes the copy to uploadCrashFile. uploadCrashFile posts the file together with a JSON block of
 * app and device details. The local copy is deleted only after the server replies with success
 * true.
 */
package com.eldero.android.chat.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import android.app.Application;
import android.os.Environment;
import android.util.Log;

import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.chat.config.ChatConfig;
import com.eldero.android.complat.AppUtils;
import com.eldero.android.complat.DeviceUtils;
import com.eldero.android.complat.FileUtils;
import com.eldero.android.complat.PhoneUtils;
import com.eldero.android.complat.SDCardUtils;
import com.eldero.android.complat.TimeUtils;
import com.eldero.android.http.HttpUtils;

import java.io.File;

import app.dispatch2.PopClickListener;

import xcrash.ICrashCallback;
import xcrash.XCrash;
public class XCrashUpload {

    /**
     * The same instance is registered as both the native and the Java crash callback in init.
     */
    private final ICrashCallback callback = new PopClickListener(6);

    public static final String CRASH_INTERFACE_ID = "jmubaycfxcollectCrashData";

    /**
     * The metadata goes into a JSONObject, which is serialized into the str form field, and the
     * log is attached as file. A failed request or a success value other than true leaves the file
     * on disk.
     */
    public static void uploadCrashFile(File file) {
        JSONObject params = new JSONObject();
        // 产品名称
        params.put("clientName", "微联叮");
        // 版本号
        params.put("version", AppUtils.getAppVersionName("com.eldero.android.product"));
        // 奔溃时间
        params.put("crashTime", TimeUtils.formatDate4(System.currentTimeMillis()));
        // 设备号
        params.put("deviceId", PhoneUtils.getUUID());
        // 系统名称
        params.put("systemName", "Android");
        // 设备品牌
        params.put("deviceBrand", DeviceUtils.getManufacturer());
        // 手机型号
        params.put("modelVersion", DeviceUtils.getModel());
        // 操作系统版本号
        params.put("systemVersion", DeviceUtils.getSDKVersionName());

        HttpUtils.upload(ChatConfig.COLLECT_CRASH_URL)
                .addParam("str", params.toJSONString())
                .addFile("file", file).execute(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                // fastjson returns null for a null or empty response body, and in that case the
                // file is kept.
                if(jsonObject == null) return;
                if (jsonObject.getBooleanValue("success")) FileUtils.deleteFile(file);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                Log.d("fhj", "onFail: " + msg);
            }
        });
    }

    /**
     * Gives copyAndUploadCrashLog a signature with no throws clause. Any exception still escapes
     * unchanged through rethrowUnchecked.
     */
    public static void reportCrashLog(String mapsPath, String crashData) {
        try {
            copyAndUploadCrashLog(mapsPath, crashData);
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }

    }

    private static void copyAndUploadCrashLog(String mapsPath, String crashData) throws Exception {
        Log.d("fhj", "log path: " + (mapsPath != null ? mapsPath : "(null)") +
                ", emergency: " + (crashData == null ? "(null)" : crashData));
        // A null mapsPath is only logged and nothing is uploaded.
        if (mapsPath != null) {
            File logFile = new File(mapsPath);
            // The copy goes under the Documents cache path as crash/crash followed by the current
            // milliseconds and .txt. Upload starts only if copyFile reports success.
            File to = new File(SDCardUtils.getCachePath(Environment.DIRECTORY_DOCUMENTS) + "/crash/crash" + System.currentTimeMillis()+".txt");
            if (FileUtils.copyFile(logFile, to)) {
                uploadCrashFile(to);
            }
        }
    }

    /**
     * Installs xCrash for the whole application, with the shared callback for both crash kinds.
     */
    public void init(Application application) {
        XCrash.InitParameters params = new XCrash.InitParameters();
        params.setNativeCallback(callback);
        params.setJavaCallback(callback);
        XCrash.init(application, params);
    }

    /**
     * T is inferred as RuntimeException at the call site and the cast is erased, so the original
     * throwable is rethrown unchanged. The method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
