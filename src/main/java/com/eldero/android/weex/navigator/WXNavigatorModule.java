/*
 * Routes Weex JS navigation requests. push picks a container by the URL's shape, close finishes
 * the hosting Activity, pop and popAll delegate to RouterTracker, and open passes the parsed JSON
 * to openActivity, an empty hook that subclasses override. Each JS method reports success once it
 * has dispatched. Errors come only from unparsable params in push and open, or from a non-Activity
 * context in close. openMiniProgram has no JSMethod annotation and sends a WeChat mini-program
 * launch request.
 */
package com.eldero.android.weex.navigator;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.weex.WeexCallback;
import com.eldero.android.weex.WeexModule;
import com.eldero.android.weex.intent.WXLoginActivity;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Role:页面跳转
 */
@Route(path = "/weex/WXNavigatorModule")
public class WXNavigatorModule extends WeexModule {

    /**
     * Keys read from the JSON object passed to push.
     */
    private static final String URL = "url";
    private static final String TITLE = "title";
    private static final String ICONURL = "iconUrl";
    private static final String BARSTYLE = "statusBarStyle";
    private static final String HIDEBAR = "hideBar";
    private static final String ANALYTICSINFO = "analyticsInfo";

    /**
     * 打开新页面，weex 地址用 weex 容器打开，其余用网页容器打开
     *
     * @param params json参数
     */
    @JSMethod
    public void push(String params, JSCallback callback) {
        // fastjson gives null for empty or null text, which ends the call with an error before any
        // navigation.
        JSONObject object = JSON.parseObject(params);
        if (object == null) {
            WeexCallback.error(callback, "Push page failed.");
            return;
        }
        String url = object.getString(URL);
        String title = object.getString(TITLE);
        String barStyle = object.getString(BARSTYLE);
        // getBooleanValue gives false when hideBar is missing.
        boolean hideBar = object.getBooleanValue(HIDEBAR);
        if (url.endsWith(".js") || url.contains(".js?") || url.contains(".wx")) {
            // Inside WXLoginActivity, the new Weex page also opens in WXLoginActivity, without the
            // hidebar and isdark extras.
            if (mWXSDKInstance.getContext() instanceof WXLoginActivity) {
                ARouter.getInstance().build("/weex/WXLoginActivity").
                        withString("url", url).
                        withString("title", title).
                        navigation();
            } else {
                // isdark is true only for the exact, case-sensitive value "Dark"; any other style
                // or a missing one gives false.
                ARouter.getInstance().build("/weex/WXPageActivity").
                        withString("url", url).
                        withString("title", title).
                        withBoolean("hidebar", hideBar).
                        withBoolean("isdark", "Dark".equals(barStyle)).
                        navigation();
            }
        } else {
            ARouter.getInstance().build("/jssdk/WebviewActivity").
                    withString("url", url).
                    withString("title", title).navigation();
        }
        // Success is sent as soon as navigation is requested, not when the new page is shown.
        WeexCallback.success(callback, "");
    }

    /**
     * 关闭当前页面
     *
     * @param params json参数
     */
    @JSMethod
    public void close(String params, JSCallback callback) {
        // Only an Activity context can be finished; any other context type reports an error.
        if (mWXSDKInstance.getContext() instanceof Activity) {
            ((Activity) mWXSDKInstance.getContext()).finish();
            WeexCallback.success(callback, "");
        } else {
            WeexCallback.error(callback, "Close page failed.");
        }
    }

    /**
     * 打开指定的原生页面
     */
    @JSMethod
    public void open(String params, JSCallback callback) {
        JSONObject object = JSON.parseObject(params);
        if (object == null) {
            WeexCallback.error(callback, "Open page failed.");
            return;
        }
        // Success is reported whatever the hook does; the base hook does nothing.
        openActivity(mWXSDKInstance.getContext(), object);
        WeexCallback.success(callback, "");
    }

    /**
     * 关闭当前页面并返回到指定的页面
     *
     * @param params json参数
     */
    @JSMethod
    public void pop(String params, JSCallback callback) {
        JSONObject object = JSON.parseObject(params);
        if (object != null) {
            // With a non-empty url, RouterTracker pops back to that page; with no url or
            // unparsable params, it does a plain pop.
            if (!TextUtils.isEmpty(object.getString("url"))) {
                RouterTracker.getInstance().pop(object.getString("url"));
            } else {
                RouterTracker.getInstance().pop();
            }
        } else {
            RouterTracker.getInstance().pop();
        }
        WeexCallback.success(callback, "");
    }

    /**
     * 关闭所有页面返回到容器起始页
     *
     * @param params json参数
     */
    @JSMethod
    public void popAll(String params, JSCallback callback) {
        RouterTracker.getInstance().popAll();
        WeexCallback.success(callback, "");
    }

    /**
     * 打开微信小程序
     *
     * @param appid    微信小程序的id
     * @param username 微信小程序的username
     * @param path     微信小程序的跳转页面
     */
    public void openMiniProgram(String appid, String username, String path) {
        // A WeChat API object is created for the given appid on every call.
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(mWXSDKInstance.getContext(), appid);

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = username;
        // The path is only set when it is non-empty.
        if (!StringUtils.isEmpty(path)) {
            req.path = path;
        }
        // Always requests the release build of the mini program.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        msgApi.sendReq(req);
    }

    /**
     * 具体页面可重写此接口实现项目个性化接口跳转
     */
    public void openActivity(Context context, JSONObject object) {

    }
}
