/*
 * Fetches the site data from the portal and falls back to a locally cached copy when the reply
 * can't be used. requestAllSite posts findAllSiteByMobileId with the stored siteFalg value. On a
 * good reply it saves the returned flag, caches the raw data under that flag through
 * HttpUtils.insertBean, and returns the parsed SiteData. Unparseable JSON, success false, missing
 * data, or an empty site flag instead calls queryAllSite, which reads the cache under the old flag
 * on an IO thread and reports on the main thread. A network failure goes straight to onFail
 * without a cache lookup.
 */
package com.eldero.android.chat.main;

import com.alibaba.fastjson.JSONObject;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.chat.data.bean.SiteData;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.http.exception.ApiException;
import com.eldero.android.http.observer.BaseObserver;
import com.eldero.android.http.request.RequestBean;

import com.alibaba.fastjson.JSON;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
public class SiteModel {

    public static final String SITESORTID = "SITESORTID";
    public static final String SITENAME = "SITENAME";
    public static final String SITEID = "SITEID";

    public void requestAllSite(final RequestCallBack<SiteData> callBack) {
        // The key is spelled siteFalg here and in the later put, so both must change together. Its
        // value serves both as the request form field and as the cache key for the fallback.
        final String flag = SPUtils.init().getString("siteFalg");
        HttpUtils.jpaasPost(BaseConfig.JMPORTAL_JPAAS_URL, BaseConfig.JMPORTAL_APP_ID, "findAllSiteByMobileId", "", false)
                .upForms("flag", flag)
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject;
                        // A RuntimeException from parsing becomes null, so a malformed reply takes
                        // the cache path and reports MSG_REQUEST_ERROR if the cache is empty too.
                        try {
                            jsonObject = JSON.parseObject(response);
                        } catch (RuntimeException e) {
                            jsonObject = null;
                        }
                        if (jsonObject == null) {
                            queryAllSite(flag, BaseConfig.MSG_REQUEST_ERROR, callBack);
                            return;
                        }
                        // The server message is kept so that a later cache miss reports it through
                        // onFail with status -1.
                        String message = jsonObject.getString("message");
                        if (!jsonObject.getBooleanValue("success")) {
                            queryAllSite(flag,message,callBack);
                            return;
                        }
                        String data = jsonObject.getString("data");
                        if (data == null) {
                            queryAllSite(flag,message,callBack);
                            return;
                        }
                        SiteData siteData = (SiteData) JSON.parseObject(data, SiteData.class);
                        if (siteData == null || StringUtils.isEmpty(siteData.getSiteflag())) {
                            queryAllSite(flag,message,callBack);
                            return;
                        }
                        // The new flag is stored first, so the next request sends it and a later
                        // fallback looks up the entry written here. The insert runs on the IO
                        // scheduler without being awaited, so onSuccess does not wait for it.
                        SPUtils.init().put("siteFalg", siteData.getSiteflag());
                        HttpUtils.insertBean(siteData.getSiteflag(), data).subscribeOn(Schedulers.io()).subscribe();
                        if (callBack != null) {
                            callBack.onSuccess(siteData);
                        }
                    }

                    @Override
                    public void onFail(int statusCode, String message) {
                        if (callBack != null) {
                            callBack.onFail(statusCode, message);
                        }
                    }
                });
    }

    /**
     * Looks up the cached RequestBean stored under siteFalg. A missing bean or empty data calls
     * onFail with -1 and the caller's message. Otherwise the cached JSON is parsed into SiteData,
     * and here it is not checked for an empty flag.
     */
    private void queryAllSite(String siteFalg, final String message, final RequestCallBack<SiteData> callBack){
        HttpUtils.queryBean(siteFalg).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RequestBean>() {
                    @Override
                    public void onFail(ApiException e) {
                        if (callBack != null) {
                            callBack.onFail(-1,message);
                        }
                    }

                    @Override
                    public void onSuccess(RequestBean bean) {
                        if (bean == null || StringUtils.isEmpty(bean.getData())) {
                            if (callBack != null) {
                                callBack.onFail(-1,message);
                            }
                            return;
                        }
                        SiteData siteData = (SiteData) JSON.parseObject(bean.getData(), SiteData.class);
                        if (callBack != null) {
                            callBack.onSuccess(siteData);
                        }
                    }
                });
    }

}
