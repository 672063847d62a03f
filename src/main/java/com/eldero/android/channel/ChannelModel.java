/*
 * Fetches portal data over the JPaaS gateway: each method posts one named action with the site id
 * as a form field and converts the text reply for its callback. requestFirst parses the reply and
 * hands over only its data object as FirstEntity, while requestNoticeParameter hands over the
 * whole parsed object. Failures are forwarded unchanged. With a null callback the request still
 * runs and its result is dropped.
 */
package com.eldero.android.channel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.bean.FirstEntity;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.service.ChannelService;

/**
 * The portal's channels (MainPresenter.updateWeex): the site's first-level channels ("channelfirst") and the
 * notice parameters ("noticeParameter"), both through the portal's JPaaS gateway.
 */
@Route(path = "/channel/ChannelModel")
public class ChannelModel implements ChannelService {

    @Override
    public void init(Context context) {
    }

    @Override
    public void requestFirst(RequestCallBack<FirstEntity> requestCallBack) {
        // Same gateway, app id and flags as requestNoticeParameter; only the action name differs.
        HttpUtils.jpaasPost(BaseConfig.JMPORTAL_JPAAS_URL, BaseConfig.JMPORTAL_APP_ID, "channelfirst", "", false)
                .upForms("siteId", BaseConfig.SITEID)
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        if (requestCallBack != null) {
                            // A null parse result is handed on as null data instead of being
                            // dereferenced.
                            JSONObject result = JSON.parseObject(s);
                            // Only the data member is bound to FirstEntity; the reply's other
                            // members are dropped.
                            requestCallBack.onSuccess(result == null ? null : result.getObject("data", FirstEntity.class));
                        }
                    }

                    @Override
                    public void onFail(int i, String s) {
                        if (requestCallBack != null)
                            requestCallBack.onFail(i, s);
                    }
                });
    }

    @Override
    public void requestNoticeParameter(RequestCallBack<JSONObject> requestCallBack) {
        HttpUtils.jpaasPost(BaseConfig.JMPORTAL_JPAAS_URL, BaseConfig.JMPORTAL_APP_ID, "noticeParameter", "", false)
                .upForms("siteId", BaseConfig.SITEID)
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        if (requestCallBack != null)
                            requestCallBack.onSuccess(JSON.parseObject(s));
                    }

                    @Override
                    public void onFail(int i, String s) {
                        if (requestCallBack != null)
                            requestCallBack.onFail(i, s);
                    }
                });
    }
}
