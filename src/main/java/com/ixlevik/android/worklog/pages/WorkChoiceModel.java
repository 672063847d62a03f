/*
 * Sends five form-encoded POST requests to the base URL from WorkLogConfig, and turns each JSON
 * reply into a typed bean list for a RequestCallBack. Each method builds its request with
 * HttpUtils and then passes in an anonymous callback. That callback parses the body with fastjson,
 * checks the success flag, reads the data object, takes one named array from it and converts the
 * array with toJavaList. Transport failures are passed on with their own code. A reply that parses
 * but fails a check is reported with code -1 and the server message, or with
 * BaseConfig.MSG_REQUEST_ERROR when the body gives no object. The class keeps no state, and a null
 * callback simply drops the result.
 */
package com.ixlevik.android.worklog.pages;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixlevik.android.worklog.bean.WorkChanceBean;
import com.ixlevik.android.worklog.bean.WorkContactBean;
import com.ixlevik.android.worklog.bean.WorkCustomerNameBean;
import com.ixlevik.android.worklog.bean.WorkProjectBean;
import com.ixlevik.android.worklog.bean.WorkTaskBean;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.http.HttpUtils;
import com.ixlevik.android.worklog.config.WorkLogConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Has no fields, so one instance can run overlapping requests; each result goes only to the
 * callback passed with that call.
 */
public class WorkChoiceModel {

    //项目
    public void requestProjectList(String userUid,String taskName,String type,final RequestCallBack<List<WorkProjectBean>> callBack) {
        //获取当前日期
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // currentDate is the device's date, formatted as year, month and day joined by hyphens
        // with Locale.CHINA. It is computed on every call, so a screen left open past midnight
        // sends the new day.
        Date currentTime = new Date();
        String dateString = formatter.format(currentTime);
        // Posts currentDate, userId, taskName and type, and expects the list under
        // data.weekPlanList.
        HttpUtils.post(WorkLogConfig.getDOMAIN_URL() + "jpaas-crm-server/interface/crm/findWeekPlanDetail")
                .upForms("currentDate",dateString)
                .upForms("userId",userUid)
                .upForms("taskName",taskName)
                .upForms("type",type)
                .execute(new RequestCallBack<String>() {
                    // The checks run in order: the body parses to an object, success is present
                    // and true, data is an object, and the array exists. The first check that
                    // fails calls onFail and returns, so each reply reaches the outer callback
                    // once.
                    @Override
                    public void onSuccess(String result) {
                        JSONObject json = JSON.parseObject(result);
                        // A body that fastjson turns into null carries no message to pass on, so
                        // the shared generic request-error text is used instead.
                        if (json == null) {
                            if (callBack != null) {
                                callBack.onFail(-1, BaseConfig.MSG_REQUEST_ERROR);
                            }
                            return;
                        }
                        // message is read before the success check so that every later failure
                        // branch can use it as error text; it is null if the reply has no message
                        // key.
                        String message = json.getString("message");
                        // The null check keeps getBoolean away from a missing key; a missing or
                        // false success both go to the else branch.
                        if (json.get("success") != null && json.getBoolean("success")){
                            JSONObject data = json.getJSONObject("data");
                            if (data == null) {
                                if (callBack != null) {
                                    callBack.onFail(-1, message);
                                }
                                return;
                            }
                            // An empty weekPlanList still succeeds, as an empty list, and the
                            // presenter turns that into its empty view.
                            JSONArray list = data.getJSONArray("weekPlanList");
                            if (list == null) {
                                if (callBack != null) {
                                    callBack.onFail(-1, message);
                                }
                                return;
                            }
                            if (callBack != null) {
                                // toJavaList builds one WorkProjectBean per array element, filling
                                // fields by matching JSON key names.
                                callBack.onSuccess(list.toJavaList(WorkProjectBean.class));
                            }
                        } else {
                            if (callBack != null) {
                                callBack.onFail(-1, message);
                            }
                        }
                    }

                    // Transport-level failures keep the code and text from HttpUtils, unlike the
                    // fixed -1 used above for faults in the reply content.
                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if (callBack != null) {
                            callBack.onFail(errCode, errMsg);
                        }
                    }
                });
    }

    //联系人
    public void requestContactList(String customerId,String name,String userId,final RequestCallBack<List<WorkContactBean>> callBack) {
        // Follows the same flow as the project request, with customerId, name and userId as fields
        // and the list under data.contactList; no date is sent here.
        HttpUtils.post(WorkLogConfig.getDOMAIN_URL() + "jpaas-crm-server/interface/crm/findContact")
                .upForms("customerId",customerId)
                .upForms("name",name)
                .upForms("userId",userId)
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        JSONObject json = JSON.parseObject(result);
                        if (json == null) {
                            if (callBack != null) {
                                callBack.onFail(-1, BaseConfig.MSG_REQUEST_ERROR);
                            }
                            return;
                        }
                        String message = json.getString("message");
                        if (json.get("success") != null && json.getBoolean("success")){
                            JSONObject data = json.getJSONObject("data");
                            if (data == null) {
                                if (callBack != null) {
                                    callBack.onFail(-1, message);
                                }
                                return;
                            }
                            // A successful reply without contactList counts as a failure with the
                            // server message, not as an empty list.
                            JSONArray list = data.getJSONArray("contactList");
                            if (list == null) {
                                if (callBack != null) {
                                    callBack.onFail(-1, message);
                                }
                                return;
                            }
                            if (callBack != null) {
                                callBack.onSuccess(list.toJavaList(WorkContactBean.class));
                            }
                        } else {
                            if (callBack != null) {
                                callBack.onFail(-1, message);
                            }
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if (callBack != null) {
                            callBack.onFail(errCode, errMsg);
                        }
                    }
                });
    }

    //任务
    public void requestTaskList(String roleTypeId,String name,final RequestCallBack<List<WorkTaskBean>> callBack) {
        // Requests task types for a role; enableStatus is always sent as Y, and callers cannot
        // change it through this method.
        HttpUtils.post(WorkLogConfig.getDOMAIN_URL() + "jpaas-worklog-server/interface/work_log/findTaskType")
                .upForms("roleTypeId",roleTypeId)
                .upForms("enableStatus","Y")
                .upForms("name",name)
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        JSONObject json = JSON.parseObject(result);
                        if (json == null) {
                            if (callBack != null) {
                                callBack.onFail(-1, BaseConfig.MSG_REQUEST_ERROR);
                            }
                            return;
                        }
                        String message = json.getString("message");
                        if (json.get("success") != null && json.getBoolean("success")){
                            JSONObject data = json.getJSONObject("data");
                            if (data == null) {
                                if (callBack != null) {
                                    callBack.onFail(-1, message);
                                }
                                return;
                            }
                            // The list sits under the key map inside data and is read as an array,
                            // then converted to WorkTaskBean items.
                            JSONArray list = data.getJSONArray("map");
                            if (list == null) {
                                if (callBack != null) {
                                    callBack.onFail(-1, message);
                                }
                                return;
                            }
                            if (callBack != null) {
                                callBack.onSuccess(list.toJavaList(WorkTaskBean.class));
                            }
                        } else {
                            if (callBack != null) {
                                callBack.onFail(-1, message);
                            }
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if (callBack != null) {
                            callBack.onFail(errCode, errMsg);
                        }
                    }
                });
    }

    //客户名称
    public void requestCustomerName(String customerName,String userUid,String name,final RequestCallBack<List<WorkCustomerNameBean>> callBack){
        // Posts customerName, userUid and name; the user field here is named userUid, while the
        // contact and opportunity requests send userId.
        HttpUtils.post(WorkLogConfig.getDOMAIN_URL() + "jpaas-crm-server/interface/customer_info/findCustomer")
                .upForms("customerName",customerName)
                .upForms("userUid",userUid)
                .upForms("name",name)
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        JSONObject json = JSON.parseObject(result);
                        if (json == null) {
                            if (callBack != null) {
                                callBack.onFail(-1, BaseConfig.MSG_REQUEST_ERROR);
                            }
                            return;
                        }
                        String message = json.getString("message");
                        // Unlike the other four requests, this one never reads success. Any reply
                        // whose data holds a customerList is delivered as a result whatever the
                        // flag says, and message is used only when data or the array is missing.
                        JSONObject data = json.getJSONObject("data");
                        if (data == null) {
                            if (callBack != null) {
                                callBack.onFail(-1, message);
                            }
                            return;
                        }
                        JSONArray list = data.getJSONArray("customerList");
                        if (list == null) {
                            if (callBack != null) {
                                callBack.onFail(-1, message);
                            }
                            return;
                        }
                        if (callBack != null) {
                            callBack.onSuccess(list.toJavaList(WorkCustomerNameBean.class));
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if (callBack != null) {
                            callBack.onFail(errCode, errMsg);
                        }
                    }
                });
    }

    //机会
    public void requestChance(String customerId,String userId,String name,String type,final RequestCallBack<List<WorkChanceBean>> callBack) {
        // The name argument goes out under the form key taskName, as in the project request, and
        // the list comes back under data.oppPlanProjectList.
        HttpUtils.post(WorkLogConfig.getDOMAIN_URL() + "jpaas-crm-server/interface/crm/findOppPlanAndProject")
                .upForms("customerId",customerId)
                .upForms("userId",userId)
                .upForms("taskName",name)
                .upForms("type",type)
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        JSONObject json = JSON.parseObject(result);
                        if (json == null) {
                            if (callBack != null) {
                                callBack.onFail(-1, BaseConfig.MSG_REQUEST_ERROR);
                            }
                            return;
                        }
                        String message = json.getString("message");
                        if (json.get("success") != null && json.getBoolean("success")){
                            JSONObject data = json.getJSONObject("data");
                            if (data == null) {
                                if (callBack != null) {
                                    callBack.onFail(-1, message);
                                }
                                return;
                            }
                            // A missing oppPlanProjectList is reported through onFail with the
                            // server message, just as a false success is.
                            JSONArray list = data.getJSONArray("oppPlanProjectList");
                            if (list == null) {
                                if (callBack != null) {
                                    callBack.onFail(-1, message);
                                }
                                return;
                            }
                            if (callBack != null) {
                                callBack.onSuccess(list.toJavaList(WorkChanceBean.class));
                            }
                        } else {
                            if (callBack != null) {
                                callBack.onFail(-1, message);
                            }
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if (callBack != null) {
                            callBack.onFail(errCode, errMsg);
                        }
                    }
                });
    }

}
