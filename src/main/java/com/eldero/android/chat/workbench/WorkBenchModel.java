/*
 * Sends the workbench HTTP requests and turns their JSON replies into bean lists for a
 * RequestCallBack. It covers an analytics upload, quick-app and workbench lists read from
 * data.lists[0].contentConfigs, and paged column items read from data.data.list. Each method
 * builds its request through HttpUtils and registers an inner callback; on success that callback
 * walks the reply level by level with fastjson. Failures reported by HttpUtils are forwarded to
 * the caller's onFail, but empty or malformed replies are handled differently in each method.
 */
package com.eldero.android.chat.workbench;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.chat.config.ChatConfig;
import com.eldero.android.chat.workbench.bean.WBInfoBean;
import com.eldero.android.chat.workbench.bean.WBWorkBean;
import com.eldero.android.complat.TimeUtils;
import com.eldero.android.http.HttpUtils;

import java.util.List;

public class WorkBenchModel {

    /**
     * 上报统计数据（传入的回调不会被调用）
     */
    public void reqeustAnalytics(JSONObject json, RequestCallBack<String> callBack) {
        // Common fields are added to whatever the caller already put in json, and the object is
        // changed in place. The channel and trigger values are fixed, while time and version are
        // taken at call time.
        json.put("time", TimeUtils.formatDate4(System.currentTimeMillis()));
        json.put("version", BaseConfig.VERSION_NAME);
        json.put("channelid", "a35a3a3b26a84d3d8ad6baa5b71a3a54");
        json.put("triggerTime", 2);
        json.put("platformName", BaseConfig.JMUBA_PLATFORM_ID);
        // The whole object is serialized into one JSON string and sent as the single form field
        // str; the empty inner callback drops both the result and any error.
        HttpUtils.post(ChatConfig.JMUBA_URL)
                .upForms("str", JSON.toJSONString(json))
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                    }
                });
    }

    /**
     * 获取快捷应用
     */
    public void reqeustHomeFastAPP(RequestCallBack<List<WBWorkBean>> callBack) {
        // A GET with three query parameters, where isMqAction is always sent as 1.
        HttpUtils.get(ChatConfig.JPAAS_JMPORTAL_URL)
                .addParam("siteId", BaseConfig.SITEID)
                .addParam("channelId", ChatConfig.CHANNEL_ID)
                .addParam("isMqAction", "1")
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        try {
                            // The expected shape is {data:{lists:[{contentConfigs:[...]}]}}. Only
                            // the first element of lists is read, and each contentConfigs entry
                            // becomes a WBWorkBean.
                            JSONObject object = JSON.parseObject(data);
                            JSONObject dataObject = object.getJSONObject("data");
                            // Each early return here leaves callBack uncalled, so a missing data
                            // object, an empty lists array or an empty contentConfigs array gives
                            // the caller neither success nor failure.
                            if (dataObject == null)
                                return;
                            JSONArray listArray = dataObject.getJSONArray("lists");
                            if (listArray == null || listArray.size() == 0)
                                return;
                            // The first element is turned back into text and parsed again to
                            // obtain a JSONObject for the next lookup.
                            JSONObject listObject = JSON.parseObject(listArray.get(0).toString());
                            if (listObject == null)
                                return;
                            JSONArray contentArray = listObject.getJSONArray("contentConfigs");
                            if ( contentArray == null || contentArray.size() <= 0)
                                return;
                            List<WBWorkBean> beanList = contentArray.toJavaList(WBWorkBean.class);
                            if (callBack != null) {
                                callBack.onSuccess(beanList);
                            }
                        } catch (Exception e) {
                            // Parse errors, such as a body that is not a JSON object, are only
                            // printed here and never reach callBack.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        // Failures reported by HttpUtils are passed through with their code and
                        // message unchanged.
                        if (callBack != null) {
                            callBack.onFail(errorCode, message);
                        }
                    }
                });
    }

    /**
     * 获取工作台列表
     */
    public void reqeustWorkList(RequestCallBack<List<WBWorkBean>> callBack) {
        // Parses the reply the same way as reqeustHomeFastAPP, but the request goes through
        // jpaasPost with fixed service names and sends the site, column and mobile IDs as form
        // fields.
        HttpUtils.jpaasPost(ChatConfig.JMPORTAL_JPAAS_URL, "jagscs", "showcomponent", "", false)
                .upForms("siteId", BaseConfig.SITEID)
                .upForms("colId", ChatConfig.COL_ID)
                .upForms("mobileId", ChatConfig.MOBILE_ID)
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        try {
                            JSONObject object = JSON.parseObject(data);
                            JSONObject dataObject = object.getJSONObject("data");
                            // Missing or empty levels again end silently; only a non-empty
                            // contentConfigs array leads to onSuccess.
                            if (dataObject == null)
                                return;
                            JSONArray listArray = dataObject.getJSONArray("lists");
                            if (listArray == null || listArray.size() == 0)
                                return;
                            JSONObject listObject = JSON.parseObject(listArray.get(0).toString());
                            if (listObject == null)
                                return;
                            JSONArray contentArray = listObject.getJSONArray("contentConfigs");
                            if ( contentArray == null || contentArray.size() <= 0)
                                return;
                            List<WBWorkBean> beanList = contentArray.toJavaList(WBWorkBean.class);
                            if (callBack != null) {
                                callBack.onSuccess(beanList);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        if (callBack != null) {
                            callBack.onFail(errorCode, message);
                        }
                    }
                });
    }

    /**
     * 获取栏目数据
     */
    public void requestInfoBeanList(String columnId, String userId, String webId, int pageNo, int pageSize, RequestCallBack<List<WBInfoBean>> callBack) {
        // A paged query for one column. pageNo and pageSize are sent as decimal strings, so 2 and
        // 10 become "2" and "10"; sortType and permission are fixed.
        HttpUtils.post(ChatConfig.GET_INFOBEAN_LIST_URL)
                .upForms("columnId", columnId)
                .upForms("webId", webId)
                .upForms("sortType", "2")
                .upForms("permission", "true")
                .upForms("userId", userId)
                .upForms("pageNo", String.valueOf(pageNo))
                .upForms("pageSize", String.valueOf(pageSize))
                .execute(new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(String data) {
                        try {
                            JSONObject object = JSON.parseObject(data);
                            String message = object.getString("message");
                            // getBooleanValue gives false when success is absent, so such a reply
                            // counts as a failure and is reported as onFail(-1, message), where
                            // message may be null.
                            boolean success = object.getBooleanValue("success");
                            if (!success) {
                                if (callBack != null) {
                                    callBack.onFail(-1, message);
                                }
                                return;
                            }
                            // The items sit two levels down, at data.data.list. Each missing level
                            // is reported through onFail(-1, message) instead of being dropped
                            // silently as in the two list methods above.
                            JSONObject objects = object.getJSONObject("data");
                            if (objects == null) {
                                if (callBack != null) {
                                    callBack.onFail(-1, message);
                                }
                                return;
                            }
                            JSONObject dataObject = objects.getJSONObject("data");
                            if (dataObject == null) {
                                if (callBack != null) {
                                    callBack.onFail(-1, message);
                                }
                                return;
                            }
                            // An empty list is not a failure. For example,
                            // {success:true,data:{data:{list:[]}}} converts to an empty bean list
                            // and is delivered through onSuccess.
                            JSONArray listArray = dataObject.getJSONArray("list");
                            if (listArray == null) {
                                if (callBack != null) {
                                    callBack.onFail(-1, message);
                                }
                                return;
                            }
                            List<WBInfoBean> beanList = listArray.toJavaList(WBInfoBean.class);
                            if (callBack != null) {
                                callBack.onSuccess(beanList);
                            }
                        } catch (Exception e) {
                            // An exception during parsing or bean conversion is only printed, so
                            // the caller then gets neither callback.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        if (callBack != null) {
                            callBack.onFail(errorCode, message);
                        }
                    }
                });
    }
}
