/*
 * Lets Cordova JavaScript log in, log out and read the current user, the login ticket and the
 * gateway address. The app counts as logged in exactly when the "userinfo" string in the
 * "user_info" preferences store is non-empty, and every handler reads it afresh. Logging in opens
 * a page through the router, and the reply comes later in onActivityResult through the callback
 * saved in mCallbackContext. That reply reuses the ticket path. For login type 1 this path
 * encrypts the user data and posts it to a ticket service, so the reply is asynchronous. For any
 * other type it returns the stored JSON at once.
 */
package com.eldero.android.jssdk.login;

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
import com.eldero.android.jssdk.JssdkConfig;

import java.util.Date;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


public class LoginPlugin extends CordovaPlugin {

    /**
     * Set on every execute call before any other check, so it always holds the latest caller.
     * onActivityResult answers through it, so another call made while the login page is open moves
     * the login reply to that later caller.
     */
    private CallbackContext mCallbackContext;

    /**
     * 执行页面插件
     *
     * @param action the action to execute.
     * @param args JSONArry of arguments for the plugin.
     * @param callbackContext the callback context used when calling back into JavaScript.
     * @return boolean
     */
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
        mCallbackContext = callbackContext;
        // With the user feature switched off, the plugin shows a toast and returns true. Cordova
        // then treats the action as handled, but JS never receives a callback.
        if (!JssdkConfig.GOT_USER_PLUGIN) {
            ToastUtils.showShort("用户相关组件未被开启");
            return true;
        }
        ARouter.getInstance().inject(this);
        if ("loginApp".equals(action)) {
            loginMyApp(callbackContext);
            return true;
        } else if ("logout".equals(action)) {
            logoutMyApp(callbackContext);
            return true;
        } else if ("getUserInfo".equals(action)) {
            getUserInfo(callbackContext);
            return true;
        } else if ("getTicket".equals(action)) {
            getUserTicket(callbackContext);
            return true;
        } else if ("getGateway".equals(action)) {
            getGateway(callbackContext);
            return true;
        }
        // Returning false for an unknown action makes Cordova report an invalid-action error to
        // JS.
        return false;
    }

    /**
     * weex登录
     */
    private void loginMyApp(CallbackContext callbackContext) {
        // If a user is already stored, JS gets a plain success message and the login page is
        // skipped.
        String userInfo = SPUtils.init("user_info").getString("userinfo","");
        if (!TextUtils.isEmpty(userInfo)) {
            callbackContext.success("已登录");
            return;
        }
        // Request code 1122 must match the check in onActivityResult. No reply is sent here; JS
        // only hears back if the login page returns RESULT_OK. The router starts the page itself,
        // so Cordova is told which plugin hears its result.
        cordova.setActivityResultCallback(this);
        ARouter.getInstance().build("/weex/WXLoginActivity")
                .withString("url", BaseConfig.LOGIN_WEEX_URL)
                .withString("title", "登录").navigation(cordova.getActivity(),1122);
    }

    /**
     * 注销登录
     */
    private void logoutMyApp(CallbackContext callbackContext) {
        String userInfo =  SPUtils.init("user_info").getString("userinfo","");
        if (TextUtils.isEmpty(userInfo)) {
            callbackContext.success("暂无用户登录信息");
            return;
        }
        // Both branches reply with success, so JS can tell whether anyone was logged out only from
        // the message text.
        ElderoUtils.LoginOut();
        callbackContext.success("注销成功");
    }

    /**
     * 获取当前登录人信息
     * @param callbackContext
     */
    private void getUserInfo(CallbackContext callbackContext){
        String userInfo =  SPUtils.init("user_info").getString("userinfo","");
        if (TextUtils.isEmpty(userInfo)) {
            callbackContext.success("未登录");
            return;
        }
        try {
            JSONObject object = new JSONObject(userInfo);
            // The avatar comes from the default preferences store rather than "user_info". It is
            // added under "headurl", or as an empty string when unset.
            object.put("headurl", SPUtils.init().get("ownerIcon", ""));
            callbackContext.success(object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取提供的网关地址
     * @param callbackContext
     */
    private void getGateway(CallbackContext callbackContext) {
        if (callbackContext!= null){
            callbackContext.success(BaseConfig.JIS_API);
        }
    }

    /**
     * 判断登录状态，按登录类型返回票据或用户信息
     * @param callbackContext
     */
    private void getUserTicket(CallbackContext callbackContext){
        String userInfo =  SPUtils.init("user_info").getString("userinfo","");
        // The type defaults to 1 when it was never stored, so such users take the network ticket
        // path.
        int type = SPUtils.init("user_info").getInt("type",1);
        if (TextUtils.isEmpty(userInfo)) {
            callbackContext.success("未登录");
        } else {
            // Type 1 replies only after a network round trip. Any other type gets the raw stored
            // JSON immediately.
            if (type == 1){
                getTicket(callbackContext);
            } else {
                callbackContext.success(userInfo);
            }
        }
    }
    /**
     * 获取票据接口（生成票据接口服务）
     * @param callbackContext
     */
    private void getTicket(CallbackContext callbackContext){
        String userInfo =  SPUtils.init("user_info").getString("userinfo","");
        // The stored string is read again here, and if it is empty the method returns without
        // sending any reply.
        if (userInfo == null || "".equals(userInfo)){
            return;
        }
        try {
            JSONObject object = new JSONObject(userInfo);
            // For example, {"name":"a"} becomes {"name":"a","proxyapp":APPMARK}. If parsing fails,
            // the original string is encrypted without this field.
            object.put("proxyapp", BaseConfig.APPMARK);
            userInfo = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Current time in epoch milliseconds, sent as "uniquecode" so each request carries its own
        // value.
        long time = new Date().getTime();
        //生成params参数
        String params = EncryptUtils.encryptAES2HexString(userInfo, BaseConfig.APPWORD, "");
        // The server reply reaches JS through onSuccess, and a failure through onFail.
        HttpUtils.jpaasPost(HttpUtils.getBaseUrl(), BaseConfig.JIS_APP_ID,"generateticket", BaseConfig.DECRYPT_SECRET,BaseConfig.IS_DECRYPT_OUT )
                .upForms("app_id", BaseConfig.APPMARK)
                .upForms("servicename", "generateTicket")
                .upForms("uniquecode", time)
                .upForms("params", params)
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onFail(int errCode, String errorInfo) {
                        // On failure a toast is shown and the JS callback receives an error.
                        ToastUtils.showShort("请求票据接口失败");
                        if (callbackContext != null){
                            callbackContext.error("请求票据接口失败");
                        }
                    }

                    @Override
                    public void onSuccess(String returnMsg) {
                        if (callbackContext != null){
                            callbackContext.success(returnMsg);
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the login request code together with RESULT_OK produces a reply. If the page is
        // cancelled, the saved JS callback is never answered.
        if (requestCode == 1122 && resultCode == Activity.RESULT_OK) {
            String userInfo = SPUtils.init("user_info").getString("userinfo","");
            if (TextUtils.isEmpty(userInfo)) {
                // The page can return OK without storing a user, in which case "未登录" is sent.
                // Otherwise the reply follows the same type rule as getTicket.
                mCallbackContext.success("未登录");
            } else {
                getUserTicket(mCallbackContext);
            }
        }
    }

}
