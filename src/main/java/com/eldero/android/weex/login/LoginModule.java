/*
 * Connects Weex JS calls to the login state saved under the "userinfo" key of the "user_info"
 * preferences, where an empty value means logged out. getTicket either returns that stored string
 * or, when the stored type is 1, posts the user data AES-encrypted to the gateway and returns the
 * response as a flat string map. loginApp keeps its callback in mCallback and opens the login page
 * with request code 1122. When that page ends with RESULT_OK, onActivityResult answers the same
 * saved callback through getTicket.
 */
package com.eldero.android.weex.login;

import com.alibaba.android.arouter.launcher.ARouter;


import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.eldero.android.base.BaseConfig;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.complat.EncryptUtils;
import com.eldero.android.complat.ElderoUtils;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.weex.WeexCallback;
import com.eldero.android.weex.WeexModule;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Role:登录接口.
 */

public class LoginModule extends WeexModule {
    /**
     * Callback of the most recent loginApp call, kept so onActivityResult can answer it after the
     * login page closes; each new loginApp call replaces it.
     */
    private JSCallback mCallback;

    /**
     * 获取服务域名.
     *
     * @param callback 方法回调
     */
    @JSMethod
    public void getGateway(JSCallback callback) {
        // Returns the configured gateway domain with no login check.
        WeexCallback.success(callback, BaseConfig.JIS_API, "jis接口域名");
    }

    /**
     * 获取平台用户信息,ticket.
     *
     * @param callback 方法回调
     */
    @JSMethod
    public void getTicket(JSCallback callback) {
        String userInfo = SPUtils.init("user_info").getString("userinfo", "");
        // A missing type reads as 1, so a stored user without a type takes the network path below.
        int type = SPUtils.init("user_info").getInt("type", 1);
        if (TextUtils.isEmpty(userInfo)) {
            WeexCallback.error(callback, "未登录");
        } else {
            // Example: type 1 sends the request and answers later from the HTTP callback; type 2
            // answers at once with the stored JSON string.
            if (type == 1) {
                requestTicket(callback);
            } else {
                WeexCallback.success(callback, userInfo, "已登录");
            }
        }
    }

    private void requestTicket(final JSCallback callback) {
        // Re-reads the preference because getTicket does not pass it in; an empty value returns
        // here without sending anything.
        String userInfo = SPUtils.init("user_info").getString("userinfo", "");
        if (userInfo == null || "".equals(userInfo)) {
            return;
        }
        try {
            // Adds the proxyapp field to the stored JSON; if the stored text is not valid JSON,
            // the exception is printed and the raw string is encrypted unchanged.
            JSONObject obj = new JSONObject(userInfo);
            obj.put("proxyapp", BaseConfig.APPMARK);
            userInfo = obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Current time in milliseconds, sent as the uniquecode form field.
        long uniquecode = new Date().getTime();
        //业务参数加密
        String encryptparams = EncryptUtils.encryptAES2HexString(userInfo, BaseConfig.APPWORD, "");
        // The callback is answered from onSuccess and onFail.
        HttpUtils.jpaasPost(HttpUtils.getBaseUrl(), BaseConfig.JIS_APP_ID, "generateticket", BaseConfig.DECRYPT_SECRET, BaseConfig.IS_DECRYPT_OUT)
                .upForms("app_id", BaseConfig.APPMARK)
                .upForms("servicename", "generateTicket")
                .upForms("uniquecode", uniquecode)
                .upForms("params", encryptparams)
                .execute(new RequestCallBack<String>() {
                    // A failed request shows a toast and answers the JS callback with an error.
                    @Override
                    public void onFail(int code, String message) {
                        ToastUtils.showShort("请求票据接口失败");
                        WeexCallback.error(callback, "请求票据接口失败");
                    }

                    @Override
                    public void onSuccess(String resp) {
                        try {
                            // The whole response body must be a JSON object; it is flattened to
                            // string values before being handed to JS.
                            Map map = jsonObject2Map(new JSONObject(resp));
                            WeexCallback.success(callback, map, "请求票据接口成功！");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * JSONObject转Map
     */
    private Map<String, String> jsonObject2Map(JSONObject jsonObj) {
        // Flattens only the top level: each value goes through String.valueOf, so the number 3
        // becomes "3", a nested object becomes its JSON text and JSON null becomes "null".
        Map<String, String> map = new HashMap<>();
        Iterator<String> iterator = jsonObj.keys();
        while (iterator.hasNext()) {
            try {
                // The try sits inside the loop, so a JSONException drops only that key and the
                // rest are still copied.
                String key = iterator.next();
                String value = String.valueOf(jsonObj.get(key));
                map.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return map;
    }

    /**
     * 登录.
     *
     * @param callback 方法回调
     */
    @JSMethod
    public void loginApp(JSCallback callback) {
        // Saved on both branches, but it is only used later when the login page is opened below.
        this.mCallback = callback;
        String userInfo = SPUtils.init("user_info").getString("userinfo", "");
        if (!TextUtils.isEmpty(userInfo)) {
            // Already logged in: the callback gets a message only, and no login page opens.
            WeexCallback.success(callback, "已登录");
        } else {
            // The cast assumes the Weex instance runs inside an Activity, which is needed to
            // receive a result.
            Activity activity = (Activity) mWXSDKInstance.getContext();
            // Opens the Weex login page with the configured login URL; request code 1122 must
            // match the check in onActivityResult.
            ARouter.getInstance().build("/weex/WXLoginActivity").
                    withString("url", BaseConfig.LOGIN_WEEX_URL).
                    withString("title", "登录").
                    navigation(activity, 1122);


        }

    }

    /**
     * 注销.
     *
     * @param callback 方法回调
     */
    @JSMethod
    public void logoutApp(JSCallback callback) {
        // Logout is only reported as done when user data is stored.
        String userInfo = SPUtils.init("user_info").getString("userinfo", "");
        if (TextUtils.isEmpty(userInfo)) {
            WeexCallback.error(callback, "未登录");
        } else {
            // Success is reported before ElderoUtils.LoginOut() runs.
            WeexCallback.success(callback, "注销成功");
            ElderoUtils.LoginOut();
        }
    }

    /**
     * 获取用户信息.
     *
     * @param callback 方法回调
     */
    @JSMethod
    public void getUserInfo(JSCallback callback) {
        String userInfo = SPUtils.init("user_info").getString("userinfo", "");
        if (TextUtils.isEmpty(userInfo)) {
            WeexCallback.error(callback, "未登录");
        } else {
            try {
                JSONObject jsonObject = new JSONObject(userInfo);
                // The icon comes from the default preferences rather than "user_info" and is added
                // to a parsed copy, so the stored user string is left unchanged.
                Object headurl = SPUtils.init().get("ownerIcon", "");
                jsonObject.put("headurl", headurl);
                WeexCallback.success(callback, jsonObject.toString(), "已登录");
            } catch (JSONException e) {
                // If the stored user string is not valid JSON, the exception is only printed here.
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the login page with RESULT_OK reach the callback; any other result
        // code leaves mCallback unanswered.
        if (requestCode == 1122) {
            if (resultCode == Activity.RESULT_OK) {
                String userInfo = SPUtils.init("user_info").getString("userinfo", "");
                if (TextUtils.isEmpty(userInfo)) {
                    // The login page reported success but no user data was stored.
                    WeexCallback.error(mCallback, "未登录");
                } else {
                    // Reuses getTicket so the post-login answer follows the same type rule as a
                    // direct getTicket call.
                    getTicket(mCallback);
                }
            }
        }
    }
}
