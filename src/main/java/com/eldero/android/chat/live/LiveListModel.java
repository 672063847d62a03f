/*
 * Network layer for the live screens. It has four requests that share the same shape: post a form
 * to the jpaas endpoint, parse the JSON reply, and hand a typed value or a failure to the caller's
 * callback. Each request builds a params object that mirrors its form fields, only so that
 * reqeustAnalytics can report them. A received body is reported as success before it is parsed, so
 * a body that then fails parsing produces a second, failing report. Only requestLiveList and
 * requestLiveLimit toast on a transport failure.
 */
package com.eldero.android.chat.live;

import com.alibaba.fastjson.JSONArray;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import com.eldero.android.base.BaseConfig;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.chat.R;
import com.eldero.android.chat.config.ChatConfig;
import com.eldero.android.complat.TimeUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.http.HttpUtils;

import java.util.List;

import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * Every request posts a form and reports each outcome through reqeustAnalytics. A response is
 * expected to carry "success", "message" and "data". If success is false, the callback gets
 * onFail(-1, message). If data or a list's liveInfo is missing, onFail(-1, message) also runs,
 * except in requestLiveNum, where no callback method runs. If the result of q is null, or
 * JSONException is caught, no callback method runs and data_exception is toasted.
 */
public class LiveListModel<E> {
    /**
     * Fetches the live broadcasts for a user. LiveListPresenter turns onSuccess into showLiveList
     * and onFail into the error view.
     */
    public void requestLiveList(String userId, RequestCallBack<List<LiveBean>> callback, LifecycleProvider<E> transformer, E bindLifecycle) {
        // Not sent; it feeds the analytics report, and the form field below carries the real
        // value.
        JSONObject params = new JSONObject();
        params.put("userId", userId);
        // The api id here is repeated in every analytics call below so that all reports for this
        // request share it.
        HttpUtils.jpaasPost(ChatConfig.LOGIN_JPAAS_URL, "YOUR_APP_CODE", "jlearn-get-live-by-userid","",false)
                .upForms("userId", userId)
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onFail(int code, String message) {
                        reqeustAnalytics(userId, "jlearn-get-live-by-userid", JSON.toJSONString(params), "1",message,"");
                        ToastUtils.showShort(R.string.data_fail);
                        if (callback != null) {
                            callback.onFail(code, message);
                        }
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            reqeustAnalytics(userId, "jlearn-get-live-by-userid", JSON.toJSONString(params), "0","",response);
                            JSONObject jsonObject = JSON.parseObject(response);
                            // A null parse result is reported as a failure with the raw body as
                            // the reason, and no callback runs.
                            if (jsonObject == null) {
                                reqeustAnalytics(userId, "jlearn-get-live-by-userid", JSON.toJSONString(params), "1",response,"");
                                ToastUtils.showShort(R.string.data_exception);
                                return;
                            }
                            String message = jsonObject.getString("message");
                            // getBooleanValue gives false when "success" is absent, so a body
                            // without that key takes the failure path.
                            boolean success = jsonObject.getBooleanValue("success");
                            if (!success) {
                                if (callback != null) {
                                    callback.onFail(-1, message);
                                }
                                return;
                            }

                            JSONObject data = jsonObject.getJSONObject("data");
                            // Reported as a refusal so that a caller waiting on this, such as the
                            // list's loading view, can leave its waiting state.
                            if (data == null) {
                                if (callback != null) {
                                    callback.onFail(-1, message);
                                }
                                return;
                            }

                            // A missing array is a failure, but an empty array succeeds with an
                            // empty list, which the activity shows as its empty view.
                            JSONArray liveInfo = data.getJSONArray("liveInfo");
                            if (liveInfo == null) {
                                if (callback != null) {
                                    callback.onFail(-1, message);
                                }
                                return;
                            }

                            List<LiveBean> liveBeans = liveInfo.toJavaList(LiveBean.class);
                            if (callback != null) {
                                callback.onSuccess(liveBeans);
                            }

                        } catch (JSONException e) {
                            reqeustAnalytics(userId, "jlearn-get-live-by-userid", JSON.toJSONString(params), "1",response,"");
                            ToastUtils.showShort(R.string.data_exception);
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Fetches how many live broadcasts a user has.
     */
    public void requestLiveNum(String userId, RequestCallBack<Integer> callBack,
                               LifecycleProvider<E> transformer, E bindLifecycle)  {
        JSONObject params = new JSONObject();
        params.put("userId", userId);
        HttpUtils.jpaasPost(ChatConfig.LOGIN_JPAAS_URL, "YOUR_APP_CODE", "jlearn-get-live-num-by-userid","",false)
                .upForms("userId", userId)
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onFail(int code, String message) {
                        // Unlike the list request, a transport failure here is not toasted.
                        reqeustAnalytics(userId, "jlearn-get-live-num-by-userid", JSON.toJSONString(params), "1",message,"");
                        if (callBack != null) {
                            callBack.onFail(code, message);
                        }
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            reqeustAnalytics(userId, "jlearn-get-live-num-by-userid", JSON.toJSONString(params), "0","",response);
                            JSONObject jsonObject = JSON.parseObject(response);
                            if (jsonObject == null) {
                                reqeustAnalytics(userId, "jlearn-get-live-num-by-userid", JSON.toJSONString(params), "1",response,"");
                                ToastUtils.showShort(R.string.data_exception);
                                return;
                            }
                            String message = jsonObject.getString("message");
                            boolean success = jsonObject.getBooleanValue("success");
                            if (!success) {
                                if (callBack != null) {
                                    callBack.onFail(-1, message);
                                }
                                return;
                            }

                            JSONObject data = jsonObject.getJSONObject("data");
                            // Here a missing data object ends quietly, with no callback.
                            if (data == null) {
                                return;
                            }

                            // getIntValue gives 0 when "num" is absent, so a reply without it
                            // reports zero broadcasts.
                            int num = data.getIntValue("num");
                            if (callBack != null) {
                                callBack.onSuccess(num);
                            }
                        } catch (JSONException e) {
                            reqeustAnalytics(userId, "jlearn-get-live-num-by-userid", JSON.toJSONString(params), "1",response,"");
                            ToastUtils.showShort(R.string.data_exception);
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Fetches the live broadcasts of one team for a user and sends both ids as form fields.
     * Parsing and failures match requestLiveList, except that a transport failure is not toasted.
     */
    public void requestLive(String userId, String teamId, RequestCallBack<List<LiveBean>> callback,
                            LifecycleProvider<E> transformer, E bindLifecycle) {
        JSONObject params = new JSONObject();
        params.put("userId", userId);
        params.put("teamId", teamId);
        HttpUtils.jpaasPost(ChatConfig.LOGIN_JPAAS_URL, "YOUR_APP_CODE", "jlearn-get-team-live","",false)
                .upForms("userId", userId)
                .upForms("teamId", teamId)
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onFail(int code, String message) {
                        reqeustAnalytics(userId, "jlearn-get-team-live", JSON.toJSONString(params), "1",message,"");
                        if (callback != null) {
                            callback.onFail(code, message);
                        }
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            reqeustAnalytics(userId, "jlearn-get-team-live", JSON.toJSONString(params), "0","",response);
                            JSONObject jsonObject = JSON.parseObject(response);
                            if (jsonObject == null) {
                                reqeustAnalytics(userId, "jlearn-get-team-live", JSON.toJSONString(params), "1",response,"");
                                ToastUtils.showShort(R.string.data_exception);
                                return;
                            }
                            String message = jsonObject.getString("message");
                            boolean success = jsonObject.getBooleanValue("success");
                            if (!success) {
                                if (callback != null) {
                                    callback.onFail(-1, message);
                                }
                                return;
                            }

                            JSONObject data = jsonObject.getJSONObject("data");
                            if (data == null) {
                                if (callback != null) {
                                    callback.onFail(-1, message);
                                }
                                return;
                            }

                            JSONArray liveInfo = data.getJSONArray("liveInfo");
                            if (liveInfo == null) {
                                if (callback != null) {
                                    callback.onFail(-1, message);
                                }
                                return;
                            }

                            List<LiveBean> liveBeans = liveInfo.toJavaList(LiveBean.class);
                            if (callback != null) {
                                callback.onSuccess(liveBeans);
                            }

                        } catch (JSONException e) {
                            reqeustAnalytics(userId, "jlearn-get-team-live", JSON.toJSONString(params), "1",response,"");
                            ToastUtils.showShort(R.string.data_exception);
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Asks whether entry to one live is limited. Only liveId goes into the form, and userId only
     * tags the analytics reports.
     */
    public void requestLiveLimit(String userId, String liveId, RequestCallBack<Boolean> callBack,
                                 LifecycleProvider<E> transformer, E bindLifecycle) {
        JSONObject params = new JSONObject();
        params.put("liveId", liveId);
        HttpUtils.jpaasPost(ChatConfig.LOGIN_JPAAS_URL, "YOUR_APP_CODE", "jlearn-limit-check","",false)
                .upForms("liveId", liveId)
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onFail(int code, String message) {
                        reqeustAnalytics(userId, "jlearn-limit-check", JSON.toJSONString(params), "1",message,"");
                        ToastUtils.showShort(R.string.data_fail);
                        if (callBack != null) {
                            callBack.onFail(code, message);
                        }
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            reqeustAnalytics(userId, "jlearn-limit-check", JSON.toJSONString(params), "0","",response);
                            JSONObject jsonObject = JSON.parseObject(response);
                            if (jsonObject == null) {
                                reqeustAnalytics(userId, "jlearn-limit-check", JSON.toJSONString(params), "1",response,"");
                                ToastUtils.showShort(R.string.data_exception);
                                return;
                            }
                            String message = jsonObject.getString("message");
                            boolean success = jsonObject.getBooleanValue("success");
                            if (!success) {
                                if (callBack != null) {
                                    callBack.onFail(-1, message);
                                }
                                return;
                            }

                            JSONObject data = jsonObject.getJSONObject("data");
                            if (data == null) {
                                if (callBack != null) {
                                    callBack.onFail(-1, message);
                                }
                                return;
                            }
                            // getBooleanValue gives false when "isLimited" is missing, so such a
                            // reply counts as not limited and the activity opens the live page.
                            boolean isLimited = data.getBooleanValue("isLimited");
                            if (callBack != null) {
                                callBack.onSuccess(isLimited);
                            }
                        } catch (JSONException e) {
                            reqeustAnalytics(userId, "jlearn-limit-check", JSON.toJSONString(params), "1",response,"");
                            ToastUtils.showShort(R.string.data_exception);
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Builds one report from fixed ids, the current time formatted by TimeUtils, the app version,
     * the api id, the form params and the outcome. isSuccess is "0" or "1", the reason goes into
     * faileData, and the raw body goes into successData.
     */
    public void reqeustAnalytics(String userId, String apiId, String param, String isSuccess, String reason, String message) {
        JSONObject paramsAnalytics = new JSONObject();
        paramsAnalytics.put("eid", "YOUR_EID");
        paramsAnalytics.put("userid", userId);
        paramsAnalytics.put("time", TimeUtils.formatDate4(System.currentTimeMillis()));
        paramsAnalytics.put("version", BaseConfig.VERSION_NAME);
        paramsAnalytics.put("channelid", "YOUR_CHANNEL_ID");
        paramsAnalytics.put("triggerTime",2);
        paramsAnalytics.put("platformName",BaseConfig.JMUBA_PLATFORM_ID);
        paramsAnalytics.put("apiID",apiId);
        paramsAnalytics.put("param",param);
        paramsAnalytics.put("isSuccess",isSuccess);
        paramsAnalytics.put("faileData",reason);
        paramsAnalytics.put("successData",message);
        // The report is sent as a single form field "str" holding the JSON text. Both callbacks
        // are empty, so a report that fails to send is dropped without retry or notice.
        HttpUtils.post(ChatConfig.JMUBA_URL)
                .upForms("str", JSON.toJSONString(paramsAnalytics))
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String message) { }

                    @Override
                    public void onFail(int code, String message) {

                    }
                });
    }
}
