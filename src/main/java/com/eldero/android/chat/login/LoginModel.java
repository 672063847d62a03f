/*
 * Wraps the login-related HTTP calls and returns their results through RequestCallBack.
 * cacheSetting fetches the app settings, checks the success flag and the data object, caches the
 * data JSON under CONFIG_INFO and passes it to ConfigUtil before returning a ConfigBean. downFile
 * keeps the file name inside the app's Download subfolder, records the file path under VpnFilePath
 * and triggers a media scan once the file is saved. The QR-code login and token calls take a
 * LifecycleProvider and an event of type E, so each request is tied to that lifecycle.
 */
package com.eldero.android.chat.login;


import com.alibaba.fastjson.JSON;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Pair;


import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.chat.config.ChatConfig;
import com.eldero.android.chat.utils.ConfigUtil;
import com.eldero.android.complat.JLog;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.UtilsInit;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.thirdpush.DemoHmsMessageService;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import com.trello.rxlifecycle2.LifecycleProvider;
public class LoginModel<E> {
    private static final String TAG = "LoginModel";

    /**
     * 配置信息
     * */
    public void cacheSetting(RequestCallBack<ConfigBean> callBack) {

        // Each failure becomes onFail with code -1: a null body or an exception gives an empty
        // message, while success false or a missing data object passes the server message.
        HttpUtils.get("front/app/getCacheSetting").execute(new RequestCallBack<String>() {
            @Override
            public void onFail(int code, String errMsg) {
                callBack.onFail(code, errMsg);
            }

            @Override
            public void onSuccess(String data) {
                try {

                    com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(data);

                    if (jsonObject == null) {
                        if (callBack != null) {
                            callBack.onFail(-1, "");
                        }

                        return;
                    }
                    String errMsg = jsonObject.getString("message");

                    // If the success field is missing, the null Boolean is unboxed and throws, and
                    // the catch below reports this as onFail(-1, "").
                    boolean success = jsonObject.getBoolean("success");

                    if (!success) {
                        if (callBack != null) {
                            callBack.onFail(-1, errMsg);
                        }

                        return;
                    }


                    com.alibaba.fastjson.JSONObject settingObj = jsonObject.getJSONObject("data");

                    if (settingObj == null) {

                        if (callBack != null) {
                            callBack.onFail(-1, errMsg);
                        }

                        return;
                    }

                    ConfigBean configBean = settingObj.toJavaObject(ConfigBean.class);

                    // The settings are cached before the callback runs, so later reads of
                    // CONFIG_INFO in LoginActivity see them; ConfigUtil receives the same JSON
                    // string.
                    SPUtils.init().put("CONFIG_INFO", settingObj.toJSONString());

                    ConfigUtil.parseConfigInfo(settingObj.toJSONString());

                    if (callBack != null) {
                        callBack.onSuccess(configBean);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    if (callBack != null) {
                        callBack.onFail(-1, "");
                    }
                }

            }
        });

    }

    /**
     * The target is external storage /Download/<package name>/fileName. If the name does not stay
     * inside that folder, the call ends with onFail(-1, "") and nothing is requested.
     */
    public void downFile(String url, String fileName, RequestCallBack<String> requestCallBack) {

        String filePath = Environment.getExternalStorageDirectory().getPath() + "/Download/" + UtilsInit.getApp().getPackageName() + "/";

        if (!isInsideDir(filePath, fileName)) {
            if (requestCallBack != null) {
                requestCallBack.onFail(-1, "");
            }
            return;
        }

        String fileStr = filePath + fileName;

        //vpn文件路径
        SPUtils.init().put("VpnFilePath", fileStr);

        HttpUtils.downLoad(url).setDirName(filePath).setFileName(fileName).execute(new RequestCallBack<File>() {


            @Override
            public void onFail(int code, String errMsg) {
                if (requestCallBack != null) {
                    requestCallBack.onFail(code, errMsg);
                }
            }

            @Override
            public void onSuccess(File data) {
                try {

                    // The media-scan broadcast asks the system to index the new file; success then
                    // reports the full path to the caller.
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

                    Uri contentUri = Uri.fromFile(new File(fileStr));

                    mediaScanIntent.setData(contentUri);

                    UtilsInit.getApp().sendBroadcast(mediaScanIntent);

                    if (requestCallBack != null) {
                        requestCallBack.onSuccess(fileStr);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Compares canonical paths so that ".." segments cannot reach outside dir. With dir
     * /sdcard/Download/p/ and name ../x, the target resolves to /sdcard/Download/x, which lacks
     * the /sdcard/Download/p/ prefix and is rejected. An empty name resolves to dir itself and is
     * rejected too.
     */
    private static boolean isInsideDir(String dir, String name) {
        if (name == null) {
            return false;
        }
        try {
            String base = new File(dir).getCanonicalPath();
            String target = new File(dir, name).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

/*用户登录*/
    public void requestAuthLogin(
            String codeId, String userId, String state,
            String deviceId, String deviceName, RequestCallBack<Pair<Boolean, String>> callBack,
            LifecycleProvider<E> transformer, E event) {


        // Posts the scan-login form fields. A parsed reply becomes a Pair of the success flag and
        // the message, and optBoolean and optString give false and "" for missing fields. A reply
        // that is not valid JSON becomes onFail(-1, "").
        HttpUtils.post("interface/login/qrcodeLogin").upForms("codeId", codeId).upForms("userId", userId)
                .upForms("state", state)
                .upForms("deviceId", deviceId)
                .upForms("deviceName", deviceName)
                .execute(transformer, event, new RequestCallBack<String>() {
                    @Override
                    public void onFail(int code, String errMsg) {
                        JLog.i(TAG, "errMsg:"+errMsg);
                        callBack.onFail(code, errMsg);
                    }

                    @Override
                    public void onSuccess(String data) {
                        try {
                            JSONObject json = new JSONObject(data);
                            boolean b = json.optBoolean("success");
                            String errMsg = json.optString("message");
                            callBack.onSuccess(new Pair<>(b, errMsg));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBack.onFail(-1, "");
                        }
                    }
                });
    }

    public void requestSendToken(String userId, int state
            , LifecycleProvider<E> transformer, E event) {

        // With no HMS push token, equipmentType is "2" and the user ID is sent as the token; with
        // a token, equipmentType is "1" and the token itself is sent. The state is sent as its
        // decimal string.
        HttpUtils.post(ChatConfig.SEND_TOKEN_URL)
                .upForms("equipmentType", StringUtils.isEmpty(DemoHmsMessageService.hmsToken) ? "2" : "1")
                .upForms("token", StringUtils.isEmpty(DemoHmsMessageService.hmsToken) ? userId : DemoHmsMessageService.hmsToken)
                .upForms("type", String.valueOf(state))
                .upForms("userId", userId)
                .execute(transformer, event, new RequestCallBack<String>() {
                    @Override
                    public void onFail(int code, String errMsg) {

                    }

                    @Override
                    public void onSuccess(String data) {
                    }
                });


    }
}
