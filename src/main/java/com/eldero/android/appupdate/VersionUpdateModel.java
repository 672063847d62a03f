/*
 * A routable UpdateModelService that fetches version data over HTTP and returns it as fastjson
 * JSONObjects. Both requests take the string body, parse it with JSON.parseObject and pass it to
 * the caller's callback. Failures are forwarded unchanged with their code and message, and when
 * the callback is null the result is simply dropped.
 */
package com.eldero.android.appupdate;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.service.UpdateModelService;

@Route(path = "/appupdate/VersionUpdateModel")
public class VersionUpdateModel implements UpdateModelService {

    @Override
    public void init(Context context) {
    }

    @Override
    public void requestVersionFlag(RequestCallBack<JSONObject> callBack) {
        // Posts the getSameVersionFlag call to the configured JPAAS URL and app id with an empty
        // parameter string, passing false as the last argument.
        HttpUtils.jpaasPost(BaseConfig.JMPORTAL_JPAAS_URL, BaseConfig.JMPORTAL_APP_ID, "getSameVersionFlag", "", false).execute(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                if (callBack != null)
                    callBack.onSuccess(JSON.parseObject(s));
            }

            @Override
            public void onFail(int i, String s) {
                if (callBack != null)
                    callBack.onFail(i, s);
            }
        });
    }

    @Override
    public void requestVersionUpdate(RequestCallBack<JSONObject> callBack) {
        // Sends the form field type=0 to front/app/getVersionInfo, a path given without a host.
        HttpUtils.post("front/app/getVersionInfo").upForms("type", "0").execute(new com.eldero.android.callback.RequestCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                if (callBack != null)
                    callBack.onSuccess(JSON.parseObject(s));
            }

            @Override
            public void onFail(int i, String s) {
                if (callBack != null)
                    callBack.onFail(i, s);
            }
        });
    }
}
