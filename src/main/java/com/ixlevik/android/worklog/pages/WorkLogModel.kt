/*
 * Wraps the work-log server's form POST endpoints. Each public method builds a request with
 * HttpUtils, adds form fields, and parses the reply with fastjson as an envelope holding a success
 * flag, a message and a data object. It then hands the caller's RequestCallBack either a typed
 * result or a failure code and message. Transport failures pass through with their own code. Every
 * failure found in the reply body uses code -1, with the server's message when success is not true
 * and BaseConfig.MSG_REQUEST_ERROR when the body or its data object is missing. The private
 * parsers turn one log object into WorkLog or WorkLogDetail, filling absent keys with defaults.
 */
package com.ixlevik.android.worklog.pages

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixlevik.android.worklog.bean.WorkLog
import com.ixlevik.android.worklog.bean.WorkLogDetail
import com.ixlevik.android.worklog.bean.enum_.ServiceCode
import com.eldero.android.base.BaseConfig
import com.eldero.android.callback.RequestCallBack
import com.eldero.android.http.HttpUtils
import com.ixlevik.android.worklog.config.WorkLogConfig

/**
 * Holds no fields, so calls share no state and can be made in any order. Results never come back
 * as return values; they arrive only through the callback passed to each method.
 */
class WorkLogModel {

    /**
     * Posts the date range and user as the form fields start, end and userId. On success it yields
     * one WorkLog per element of data.workList, in array order. A reply whose data has no workList
     * fails with a fixed no-log message instead.
     */
    fun requestMyWorkLog(
        startTime: String,
        endTime: String,
        userId:String,
        callBack: RequestCallBack<ArrayList<WorkLog>>
    ) {
        // The path is appended to DOMAIN_URL with no separator, so the base must already end with
        // a slash. Every method in this class builds its URL the same way.
        HttpUtils.post(WorkLogConfig.DOMAIN_URL + "jpaas-worklog-server/interface/work_log/findMyLog")
            .upForms("start", startTime)
            .upForms("end", endTime)
            .upForms("userId", userId)
            .execute(object : RequestCallBack<String>() {
                override fun onSuccess(data: String?) {
                    // A null parse result is treated as an unusable reply and reported with
                    // MSG_REQUEST_ERROR, not the server's message.
                    val jsonObject = JSON.parseObject(data)
                    if (jsonObject != null) {
                        // The message is read before success is checked, so it is ready for the
                        // failure branch. When the key is absent, the generic request error text
                        // is used instead.
                        val message = jsonObject.getString("message") ?: BaseConfig.MSG_REQUEST_ERROR
                        val success = jsonObject.get("success")
                        // The key is checked with get before getBoolean is called, so an absent
                        // key fails cleanly. Any value that does not come back as true, such as
                        // false, sends the server's message to onFail.
                        if (success != null && jsonObject.getBoolean("success") == true) {
                            // A successful reply without a data object is still a failure,
                            // reported with the generic error rather than the server's message.
                            val dataObj = jsonObject.getJSONObject("data")
                            if (dataObj != null) {
                                // workList is read as text and parsed as a JSON array, so each
                                // element is read whole, brackets and commas in its text included.
                                val workLogs = dataObj.getString("workList")
                                // An absent workList fails, but a present, empty array falls
                                // through to onSuccess with an empty list. Callers must handle
                                // both outcomes.
                                if (workLogs != null) {
                                    // Each element is read as a JSONObject, so each one must be an
                                    // object for the per-element parse below.
                                    val workLogArray = JSON.parseArray(workLogs, JSONObject::class.java)
                                    val workLogs = arrayListOf<WorkLog>()
                                    // "[]" gives an empty list, which is still reported as success.
                                    if (workLogArray.isNotEmpty()) {
                                        workLogArray.forEach {
                                            // Missing keys in an element never fail the request;
                                            // parseWorkLog replaces each one with its default.
                                            val workLog = parseWorkLog(it)

                                            workLogs.add(workLog)
                                        }
                                    }
                                    // The list is delivered in server order; nothing here sorts it
                                    // or removes duplicates.
                                    callBack.onSuccess(workLogs)
                                } else {
                                    callBack.onFail(-1, "无日志信息！")
                                }
                            } else {
                                callBack.onFail(-1, BaseConfig.MSG_REQUEST_ERROR)
                            }
                        } else {
                            callBack.onFail(-1, message)
                        }
                    } else {
                        callBack.onFail(-1, BaseConfig.MSG_REQUEST_ERROR)
                    }
                }

                // Network or HTTP failures keep the code and message from HttpUtils, unlike body
                // failures, which always use -1.
                override fun onFail(errCode: Int, errMsg: String) {
                    callBack.onFail(errCode, errMsg)
                }
            })
    }

    /**
     * 请求工作类型列表
     */
    fun requestWorkTypes(callBack: RequestCallBack<ArrayList<Pair<String, String>>>) {
        // Sends only enableStatus=Y and turns data.map into (iid, name) pairs. Unlike
        // requestMyWorkLog, an empty array is reported as a failure.
        HttpUtils.post(WorkLogConfig.DOMAIN_URL + "jpaas-worklog-server/interface/work_log/findWorkType")
            .upForms("enableStatus", "Y")
            .execute(object : RequestCallBack<String>() {
                override fun onSuccess(data: String?) {
                    val jsonObject = JSON.parseObject(data)
                    if (jsonObject != null) {
                        val message = jsonObject.getString("message") ?: BaseConfig.MSG_REQUEST_ERROR
                        val success = jsonObject.get("success")

                        if (success != null && jsonObject.getBoolean("success") == true) {
                            val dataObj = jsonObject.getJSONObject("data")
                            if (dataObj != null) {
                                // The list lives under the key "map" even though it is read as an
                                // array. A missing key gives the generic error, and an empty array
                                // gives the type-specific message.
                                val workTypesArray = dataObj.getJSONArray("map")
                                if (workTypesArray != null) {
                                    if (workTypesArray.size > 0) {
                                        val workTypes = arrayListOf<Pair<String, String>>()
                                        workTypesArray.forEach {
                                            // Each element must be a JSON object for this cast to
                                            // hold.
                                            val workTypeObj = it as JSONObject
                                            // A missing iid or name becomes an empty string, so
                                            // pairs can carry blank ids. For example, {"iid":"3"}
                                            // yields Pair("3", "").
                                            val iid = workTypeObj.getString("iid") ?: ""
                                            val name = workTypeObj.getString("name") ?: ""
                                            workTypes.add(Pair(iid, name))
                                        }
                                        // The pairs keep server order, with first as the id and
                                        // second as the display name.
                                        callBack.onSuccess(workTypes)
                                    } else {
                                        callBack.onFail(-1, "工作类别获取失败！")
                                    }
                                } else {
                                    callBack.onFail(-1, BaseConfig.MSG_REQUEST_ERROR)
                                }
                            } else {
                                callBack.onFail(-1, BaseConfig.MSG_REQUEST_ERROR)
                            }
                        } else {
                            callBack.onFail(-1, message)
                        }
                    } else {
                        callBack.onFail(-1, BaseConfig.MSG_REQUEST_ERROR)
                    }
                }

                override fun onFail(errCode: Int, errMsg: String) {
                    callBack.onFail(errCode, errMsg)
                }
            })
    }

    /**
     * 请求所属角色列表
     */
    fun requestRoleTypes(workTypeId:String,callBack: RequestCallBack<ArrayList<Pair<String, String>>>) {
        // Same reply shape as requestWorkTypes, with workTypeId sent to narrow the list. It fails
        // with its own message when the array is empty.
        HttpUtils.post(WorkLogConfig.DOMAIN_URL + "jpaas-worklog-server/interface/work_log/findRoleType")
            .upForms("workTypeId", workTypeId)
            .upForms("enableStatus", "Y")
            .execute(object : RequestCallBack<String>() {
                override fun onSuccess(data: String?) {
                    val jsonObject = JSON.parseObject(data)
                    if (jsonObject != null) {
                        val message = jsonObject.getString("message") ?: BaseConfig.MSG_REQUEST_ERROR
                        val success = jsonObject.get("success")
                        if (success != null && jsonObject.getBoolean("success") == true) {
                            val dataObj = jsonObject.getJSONObject("data")
                            if (dataObj != null) {
                                // Reads the same "map" key and the same iid/name fields as the
                                // work-type list, so one parsing pattern serves both.
                                val roleTypesArray = dataObj.getJSONArray("map")
                                if (roleTypesArray != null) {
                                    if (roleTypesArray.size > 0) {
                                        val roleTypes = arrayListOf<Pair<String, String>>()
                                        roleTypesArray.forEach {
                                            val workTypeObj = it as JSONObject
                                            val iid = workTypeObj.getString("iid") ?: ""
                                            val name = workTypeObj.getString("name") ?: ""
                                            roleTypes.add(Pair(iid, name))
                                        }
                                        callBack.onSuccess(roleTypes)
                                    } else {
                                        // Zero roles for the given work type is treated as an
                                        // error, not as an empty success.
                                        callBack.onFail(-1, "所属角色获取失败！")
                                    }
                                } else {
                                    callBack.onFail(-1, BaseConfig.MSG_REQUEST_ERROR)
                                }
                            } else {
                                callBack.onFail(-1, BaseConfig.MSG_REQUEST_ERROR)
                            }
                        } else {
                            callBack.onFail(-1, message)
                        }
                    } else {
                        callBack.onFail(-1, BaseConfig.MSG_REQUEST_ERROR)
                    }
                }

                override fun onFail(errCode: Int, errMsg: String) {
                    callBack.onFail(errCode, errMsg)
                }
            })
    }

    /**
     * 请求任务名称列表
     */
    fun requestTaskTypes(roleTypeId:String,callBack: RequestCallBack<ArrayList<Pair<String, String>>>) {
        // Same shape again, narrowed by roleTypeId. The result is (iid, name) pairs from data.map.
        HttpUtils.post(WorkLogConfig.DOMAIN_URL + "jpaas-worklog-server/interface/work_log/findTaskType")
            .upForms("roleTypeId", roleTypeId)
            .upForms("enableStatus", "Y")
            .execute(object : RequestCallBack<String>() {
                override fun onSuccess(data: String?) {
                    val jsonObject = JSON.parseObject(data)
                    if (jsonObject != null) {
                        val message = jsonObject.getString("message") ?: BaseConfig.MSG_REQUEST_ERROR
                        val success = jsonObject.get("success")
                        if (success != null && jsonObject.getBoolean("success") == true) {
                            val dataObj = jsonObject.getJSONObject("data")
                            if (dataObj != null) {
                                // An absent map key gives the generic error, while a present but
                                // empty one gives the task-specific message.
                                val taskTypesArray = dataObj.getJSONArray("map")
                                if (taskTypesArray != null) {
                                    if (taskTypesArray.size > 0) {
                                        val taskTypes = arrayListOf<Pair<String, String>>()
                                        taskTypesArray.forEach {
                                            // Each element is read as an object with iid and name,
                                            // as in the two methods above.
                                            val workTypeObj = it as JSONObject
                                            val iid = workTypeObj.getString("iid") ?: ""
                                            val name = workTypeObj.getString("name") ?: ""
                                            taskTypes.add(Pair(iid, name))
                                        }
                                        callBack.onSuccess(taskTypes)
                                    } else {
                                        // Zero task names for the role is reported as a failure.
                                        callBack.onFail(-1, "任务名称获取失败！")
                                    }
                                } else {
                                    callBack.onFail(-1, BaseConfig.MSG_REQUEST_ERROR)
                                }
                            } else {
                                callBack.onFail(-1, BaseConfig.MSG_REQUEST_ERROR)
                            }
                        } else {
                            callBack.onFail(-1, message)
                        }
                    } else {
                        callBack.onFail(-1, BaseConfig.MSG_REQUEST_ERROR)
                    }
                }

                override fun onFail(errCode: Int, errMsg: String) {
                    callBack.onFail(errCode, errMsg)
                }
            })
    }

    /**
     * 请求所属迭代列表
     */
    fun requestIterations(userId: String,callBack: RequestCallBack<ArrayList<Pair<String, String>>>) {
        // Sends userId and reads data.list rather than data.map. Each pair is built from
        // iterationId and iterationName instead of iid and name.
        HttpUtils.post(WorkLogConfig.DOMAIN_URL + "jpaas-worklog-server/interface/work_log/findIterationByUserId")
            .upForms("userId", userId)
            .execute(object : RequestCallBack<String>() {
                override fun onSuccess(data: String?) {
                    val jsonObject = JSON.parseObject(data)
                    if (jsonObject != null) {
                        val message = jsonObject.getString("message") ?: BaseConfig.MSG_REQUEST_ERROR
                        val success = jsonObject.get("success")
                        if (success != null && jsonObject.getBoolean("success") == true) {
                            val dataObj = jsonObject.getJSONObject("data")
                            if (dataObj != null) {
                                val iterationArray = dataObj.getJSONArray("list")
                                if (iterationArray != null) {
                                    // Like the other pair lists, an empty iteration list fails
                                    // instead of returning an empty result.
                                    if (iterationArray.size > 0) {
                                        val iterations = arrayListOf<Pair<String, String>>()
                                        iterationArray.forEach {
                                            val workTypeObj = it as JSONObject
                                            // A missing iterationId or iterationName becomes an
                                            // empty string. For example, {"iterationName":"S1"}
                                            // yields Pair("", "S1").
                                            val iterationId = workTypeObj.getString("iterationId") ?: ""
                                            val iterationName = workTypeObj.getString("iterationName") ?: ""
                                            iterations.add(Pair(iterationId, iterationName))
                                        }
                                        callBack.onSuccess(iterations)
                                    } else {
                                        callBack.onFail(-1, "迭代获取失败！")
                                    }
                                } else {
                                    callBack.onFail(-1, BaseConfig.MSG_REQUEST_ERROR)
                                }
                            } else {
                                callBack.onFail(-1, BaseConfig.MSG_REQUEST_ERROR)
                            }
                        } else {
                            callBack.onFail(-1, message)
                        }
                    } else {
                        callBack.onFail(-1, BaseConfig.MSG_REQUEST_ERROR)
                    }
                }

                override fun onFail(errCode: Int, errMsg: String) {
                    callBack.onFail(errCode, errMsg)
                }
            })
    }

    /**
     * 获取某日的工作任务id
     */
    fun requestWeekPlanDetail(currentDate: String,userId: String,callBack: RequestCallBack<ArrayList<Pair<String, String>>>) {
        // Posts currentDate and userId to a path under a different server prefix from the other
        // calls. It runs the same envelope checks, where a missing body, a false success or a
        // missing data object each fail.
        HttpUtils.post(WorkLogConfig.DOMAIN_URL + "jpaas-crm-server/interface/crm/findWeekPlanDetail")
            .upForms("currentDate", currentDate)
            .upForms("userId", userId)
            .execute(object : RequestCallBack<String>() {
                override fun onSuccess(data: String?) {
                    val jsonObject = JSON.parseObject(data)
                    if (jsonObject != null) {
                        val message = jsonObject.getString("message") ?: BaseConfig.MSG_REQUEST_ERROR
                        val success = jsonObject.get("success")
                        if (success != null && jsonObject.getBoolean("success") == true) {
                            val dataObj = jsonObject.getJSONObject("data")
                            if (dataObj != null) {
                                val taskId = dataObj.get("taskId")
                            } else {
                                callBack.onFail(-1, BaseConfig.MSG_REQUEST_ERROR)
                            }
                        } else {
                            callBack.onFail(-1, message)
                        }
                    } else {
                        callBack.onFail(-1, BaseConfig.MSG_REQUEST_ERROR)
                    }
                }

                override fun onFail(errCode: Int, errMsg: String) {
                    callBack.onFail(errCode, errMsg)
                }
            })
    }

    /**
     * Sends the log id as the form field "iid" and returns one WorkLogDetail parsed from
     * data.worklog.
     */
    fun requestWorkLogDetail(workLogId: String,callBack: RequestCallBack<WorkLogDetail>) {
        HttpUtils.post(WorkLogConfig.DOMAIN_URL + "jpaas-worklog-server/interface/work_log/findWorkLogDetail")
            .upForms("iid", workLogId)
            .execute(object : RequestCallBack<String>() {
                override fun onSuccess(data: String?) {
                    val jsonObject = JSON.parseObject(data)
                    if (jsonObject != null) {
                        val message = jsonObject.getString("message") ?: BaseConfig.MSG_REQUEST_ERROR
                        val success = jsonObject.get("success")
                        if (success != null && jsonObject.getBoolean("success") == true) {
                            val dataObj = jsonObject.getJSONObject("data")
                            if (dataObj != null) {
                                // The key here is all lower case ("worklog"). If it is missing,
                                // the call fails with a fixed no-detail message.
                                val workLogDetailObj = dataObj.getJSONObject("worklog")
                                if (workLogDetailObj != null) {
                                    // Absent fields inside the detail object never fail the call;
                                    // parseWorkLogDetail replaces each one with its default.
                                    val workLogDetail = parseWorkLogDetail(workLogDetailObj)
                                    callBack.onSuccess(workLogDetail)
                                } else {
                                    callBack.onFail(-1, "无日志详情！")
                                }
                            } else {
                                callBack.onFail(-1, BaseConfig.MSG_REQUEST_ERROR)
                            }
                        } else {
                            callBack.onFail(-1, message)
                        }
                    } else {
                        callBack.onFail(-1, BaseConfig.MSG_REQUEST_ERROR)
                    }
                }

                // In this override errMsg is nullable, and it is passed on to the caller exactly
                // as received.
                override fun onFail(errCode: Int, errMsg: String?) {
                    callBack.onFail(errCode, errMsg)
                }
            })
    }

    /**
     * Takes a numeric id and sends its decimal text as "iid", so 42L becomes "42". Only the
     * success flag is checked; any data in the reply is ignored.
     */
    fun requestDeleteWorkLog(workLogId: Long,callBack: RequestCallBack<Boolean>) {
        HttpUtils.post(WorkLogConfig.DOMAIN_URL + "jpaas-worklog-server/interface/work_log/removeWorkLog")
            .upForms("iid", workLogId.toString())
            .execute(object : RequestCallBack<String>() {
                override fun onSuccess(data: String?) {
                    val jsonObject = JSON.parseObject(data)
                    if (jsonObject != null) {
                        val message = jsonObject.getString("message") ?: BaseConfig.MSG_REQUEST_ERROR
                        val success = jsonObject.get("success")
                        if (success != null && jsonObject.getBoolean("success") == true) {
                            // The Boolean result is only ever true; every other outcome goes
                            // through onFail.
                            callBack.onSuccess(true)
                        } else {
                            callBack.onFail(-1, message)
                        }
                    } else {
                        callBack.onFail(-1, BaseConfig.MSG_REQUEST_ERROR)
                    }
                }

                override fun onFail(errCode: Int, errMsg: String?) {
                    callBack.onFail(errCode, errMsg)
                }
            })
    }

    /**
     * The caller must send the whole new log already serialized as JSON text in the single form
     * field "log". This method neither builds nor checks that text.
     */
    fun requestCreateWorkLog(workLogJson: String,callBack: RequestCallBack<Boolean>) {
        HttpUtils.post(WorkLogConfig.DOMAIN_URL + "jpaas-worklog-server/interface/work_log/addWorkLog")
            .upForms("log", workLogJson)
            .execute(object : RequestCallBack<String>() {
                override fun onSuccess(data: String?) {
                    val jsonObject = JSON.parseObject(data)
                    if (jsonObject != null) {
                        val message = jsonObject.getString("message") ?: BaseConfig.MSG_REQUEST_ERROR
                        val success = jsonObject.get("success")
                        if (success != null && jsonObject.getBoolean("success") == true) {
                            // A success flag alone counts as created; nothing from the reply, such
                            // as a new id, is passed back.
                            callBack.onSuccess(true)
                        } else {
                            callBack.onFail(-1, message)
                        }
                    } else {
                        callBack.onFail(-1, BaseConfig.MSG_REQUEST_ERROR)
                    }
                }

                override fun onFail(errCode: Int, errMsg: String?) {
                    callBack.onFail(errCode, errMsg)
                }
            })
    }

    /**
     * Uses the same "log" field and the same reply handling as requestCreateWorkLog; only the
     * endpoint path differs.
     */
    fun requestModifyWorkLog(workLogJson: String,callBack: RequestCallBack<Boolean>) {
        HttpUtils.post(WorkLogConfig.DOMAIN_URL + "jpaas-worklog-server/interface/work_log/modifyWorkLog")
            .upForms("log", workLogJson)
            .execute(object : RequestCallBack<String>() {
                override fun onSuccess(data: String?) {
                    val jsonObject = JSON.parseObject(data)
                    if (jsonObject != null) {
                        val message = jsonObject.getString("message") ?: BaseConfig.MSG_REQUEST_ERROR
                        val success = jsonObject.get("success")
                        if (success != null && jsonObject.getBoolean("success") == true) {
                            // As with create, success yields true and carries nothing from the
                            // reply.
                            callBack.onSuccess(true)
                        } else {
                            callBack.onFail(-1, message)
                        }
                    } else {
                        callBack.onFail(-1, BaseConfig.MSG_REQUEST_ERROR)
                    }
                }

                override fun onFail(errCode: Int, errMsg: String?) {
                    callBack.onFail(errCode, errMsg)
                }
            })
    }


    /**
     * 任务办结
     */
    fun requestJToDoFinish(userId:String,jToDoId: String, callBack: RequestCallBack<Boolean>) {
        // Built with jpaasPost instead of post, passing the arguments as shown. It sends the
        // jToDoId as applyId along with userId.
        HttpUtils.jpaasPost(WorkLogConfig.DOMAIN_URL + "jpaas-jags-server/interface/" ,"jtodonzjk" , "jtodo-addProgressLog" , "" , false)
            .upForms("applyId", jToDoId)
            .upForms("userId", userId)
            .execute(object : RequestCallBack<String>() {
                override fun onSuccess(data: String?) {
                    //data;接口返回值-true false
                    if (data != null) {
                        // The body is compared as raw text, not parsed as JSON. Only the exact
                        // string "true" succeeds; "TRUE", " true" and "false" all fail with the
                        // fixed completion-failed message.
                        if ("true" == data) {
                            callBack.onSuccess(true)
                        } else {
                            callBack.onFail(-1, "办结失败！")
                        }
                    } else {
                        // A null body is reported with the generic request error, not the
                        // completion-failed message.
                        callBack.onFail(-1, BaseConfig.MSG_REQUEST_ERROR)
                    }
                }

                // Transport failures pass through unchanged, including a nullable message.
                override fun onFail(errCode: Int, errMsg: String?) {
                    callBack.onFail(errCode, errMsg)
                }
            })
    }

    /**
     * Sends no form fields. It reads data.configData.logWriteLimit as text and delivers it as an
     * Int. A value of "8" or the number 8 gives 8, and an absent key gives the default 5.
     */
    fun requestFindConfig(callBack: RequestCallBack<Int>) {
        HttpUtils.post(WorkLogConfig.DOMAIN_URL + "jpaas-worklog-server/interface/work_log/findConfig")
            .execute(object : RequestCallBack<String>() {
                override fun onSuccess(data: String?) {
                    val jsonObject = JSON.parseObject(data)
                    if (jsonObject != null) {
                        val message = jsonObject.getString("message") ?: BaseConfig.MSG_REQUEST_ERROR
                        val success = jsonObject.get("success")
                        if (success != null && jsonObject.getBoolean("success") == true) {
                            val dataObj = jsonObject.getJSONObject("data")
                            if (dataObj != null) {
                                val configData = dataObj.getJSONObject("configData")
                                // A missing configData object fails with a fixed no-config message
                                // rather than falling back to the default limit.
                                if (configData != null) {
                                    val num = configData.getString("logWriteLimit") ?: "5"
                                    callBack.onSuccess(Integer.parseInt(num))
                                } else {
                                    callBack.onFail(-1, "无配置信息！")
                                }
                            } else {
                                callBack.onFail(-1, BaseConfig.MSG_REQUEST_ERROR)
                            }
                        } else {
                            callBack.onFail(-1, message)
                        }
                    } else {
                        callBack.onFail(-1, BaseConfig.MSG_REQUEST_ERROR)
                    }
                }

                override fun onFail(errCode: Int, errMsg: String) {
                    callBack.onFail(errCode, errMsg)
                }
            })
    }

    /**
     * Maps one element of workList onto WorkLog without ever failing on a missing key. Ids and
     * codes default to "", numbers to 0, allDay to false, and several display names to "无".
     */
    private fun parseWorkLog(workLogObj: JSONObject): WorkLog {
        val currentDate = workLogObj.getString("currentDate") ?: ""
        val startNum = workLogObj.getString("startNum") ?: ""
        val endNum = workLogObj.getString("endNum") ?: ""
        // typeId is read as an Int here, while parseWorkLogDetail reads typeId as a String.
        val typeId = workLogObj.getInteger("typeId") ?: 0
        val workload = workLogObj.getFloat("workload") ?: 0f
        val percent = workLogObj.getInteger("percent") ?: 0
        // Reads "isDefault" first and falls back to the all-lower-case "isdefault". For example,
        // {"isdefault":1} gives 1, and neither key present gives 0.
        val isDefault = workLogObj.getInteger("isDefault") ?: workLogObj.getInteger("isdefault") ?: 0
        val contractId = workLogObj.getString("contractId") ?: ""
        val contractName = workLogObj.getString("contractName") ?: ""
        val startEarlyId = workLogObj.getString("startEarlyId") ?: ""
        val startEarlyName = workLogObj.getString("startEarlyName") ?: ""
        val transactId = workLogObj.getString("transactId") ?: ""
        val defaultTaskId = workLogObj.getString("defaultTaskId") ?: ""
        val afterSaleId = workLogObj.getString("afterSaleId") ?: ""
        val customerId = workLogObj.getString("customerId") ?: ""
        val milestoneId = workLogObj.getString("milestoneId") ?: ""
        val projectMilestoneId = workLogObj.getString("projectMilestoneId") ?: ""
        val projectId = workLogObj.getString("projectId") ?: ""
        val tempTaskId = workLogObj.getString("tempTaskId") ?: ""
        // The display-text fields here (tempTaskName, jtodoName, projectName, customerName,
        // transactName, title) default to "无", while ids default to "". Screens can therefore show
        // the placeholder text but still test the ids for emptiness.
        val tempTaskName = workLogObj.getString("tempTaskName") ?: "无"
        val workTypeId = workLogObj.getString("workTypeId") ?: ""
        val projectSetId = workLogObj.getString("projectSetId") ?: ""
        val roleTypeId = workLogObj.getString("roleTypeId") ?: ""
        val transactUid = workLogObj.getString("transactUid") ?: ""
        // An absent serviceCode takes the work-log value of ServiceCode, so every WorkLog carries
        // a code.
        val serviceCode = workLogObj.getString("serviceCode") ?: ServiceCode.workLog.value
        val taskId = workLogObj.getString("taskId") ?: ""
        val jtodoId = workLogObj.getString("jtodoId") ?: ""
        val jtodoName = workLogObj.getString("jtodoName") ?: "无"
        val taskTypeId = workLogObj.getString("taskTypeId") ?: ""
        // The list item's id comes from the key "id" as a Long, while the detail object uses "iid"
        // instead.
        val id = workLogObj.getLong("id") ?: 0L
        val start = workLogObj.getString("start") ?: ""
        val end = workLogObj.getString("end") ?: ""
        val projectName = workLogObj.getString("projectName") ?: "无"
        val customerName = workLogObj.getString("customerName") ?: "无"
        val transactName = workLogObj.getString("transactName") ?: "无"
        val defaultTaskName = workLogObj.getString("defaultTaskName") ?: ""
        val title = workLogObj.getString("title") ?: "无"
        // The JSON key "typeName" is stored in the local named type.
        val type = workLogObj.getString("typeName") ?: ""
        val taskName = workLogObj.getString("taskName") ?: ""
        val color = workLogObj.getString("color") ?: ""
        // allDay defaults to false when absent.
        val allDay = workLogObj.getBoolean("allDay") ?: false

        // Arguments are passed by position, so they must follow WorkLog's constructor order
        // exactly. Two swapped String fields would still compile and silently mix up values.
        return WorkLog(
            currentDate, startNum, endNum, typeId, workload, percent.toInt(), isDefault,
            contractId, contractName, startEarlyId, startEarlyName,
            transactId, defaultTaskId, afterSaleId,
            customerId, milestoneId, projectMilestoneId,
            projectId, tempTaskId, tempTaskName, workTypeId, projectSetId,
            roleTypeId, transactUid, serviceCode,
            taskId, jtodoId, jtodoName, taskTypeId, id,
            start, end, projectName, customerName, transactName,
            defaultTaskName, title, type, taskName, color, allDay
        )
    }

    /**
     * Maps data.worklog onto WorkLogDetail in the same way. Each key falls back to "", 0, 0L, 0f
     * or "无" when absent, so a sparse object still parses.
     */
    private fun parseWorkLogDetail(workLogDetailObj: JSONObject): WorkLogDetail {
        val serviceItemId = workLogDetailObj.getString("serviceItemId") ?: ""
        val roleTypeId = workLogDetailObj.getString("roleTypeId") ?: ""
        val workTypeId = workLogDetailObj.getString("workTypeId") ?: ""
        val opportunityName = workLogDetailObj.getString("opportunityName")?:"无"
        val opportunityId = workLogDetailObj.getString("opportunityId") ?: ""
        // iid, transactId and startEarlyId are read as Long here, with a default of 0L.
        // parseWorkLog reads transactId and startEarlyId as Strings instead.
        val iid = workLogDetailObj.getLong("iid") ?: 0L
        val serviceCode = workLogDetailObj.getString("serviceCode") ?: ServiceCode.workLog.value
        val transactId = workLogDetailObj.getLong("transactId") ?: 0L
        val iterationName = workLogDetailObj.getString("iterationName") ?: "无"
        val workTypeName = workLogDetailObj.getString("workTypeName") ?: "无"
        val typeName = workLogDetailObj.getString("typeName") ?: "无"
        val currentDate = workLogDetailObj.getString("currentDate") ?: ""
        val workload = workLogDetailObj.getFloat("workload") ?: 0f
        val userName = workLogDetailObj.getString("userName") ?: "无"
        val jtodoName = workLogDetailObj.getString("jtodoName") ?: "无"
        // roleType is a numeric code that defaults to 0. roleTypeId and roleTypeName, read nearby,
        // are separate keys.
        val roleType = workLogDetailObj.getInteger("roleType") ?: 0
        val weekTaskId = workLogDetailObj.getString("weekTaskId") ?: ""
        val taskTypeName = workLogDetailObj.getString("taskTypeName") ?: ""
        // needWeekPlan is kept as raw text, defaulting to "", and is not converted to a Boolean.
        val needWeekPlan = workLogDetailObj.getString("needWeekPlan") ?: ""
        val crmPlanName = workLogDetailObj.getString("crmPlanName") ?: ""
        val crmPlanId = workLogDetailObj.getString("crmPlanId") ?: ""
        val userId = workLogDetailObj.getString("userId") ?: ""
        val percent = workLogDetailObj.getInteger("percent") ?: 0
        val startEarlyId = workLogDetailObj.getLong("startEarlyId") ?: 0L
        // spec, like most name fields in the detail, defaults to the placeholder "无".
        val spec = workLogDetailObj.getString("spec") ?: "无"
        val taskName = workLogDetailObj.getString("taskName") ?: ""
        val customerName = workLogDetailObj.getString("customerName") ?: "无"
        val taskTypeId = workLogDetailObj.getString("taskTypeId") ?: ""
        val customerId = workLogDetailObj.getString("customerId") ?: ""
        val roleTypeName = workLogDetailObj.getString("roleTypeName") ?: "无"
        val serviceItemName = workLogDetailObj.getString("serviceItemName") ?: ""
        val contractId = workLogDetailObj.getString("contractId") ?: ""
        val transactName = workLogDetailObj.getString("transactName") ?: ""
        val jtodoId = workLogDetailObj.getString("jtodoId") ?: ""
        val startTime = workLogDetailObj.getString("startTime") ?: ""
        val typeId = workLogDetailObj.getString("typeId") ?: ""
        val contractName = workLogDetailObj.getString("contractName") ?: "无"
        val contactId = workLogDetailObj.getString("contactId") ?: ""
        val contactName = workLogDetailObj.getString("contactName") ?: "无"
        val endTime = workLogDetailObj.getString("endTime") ?: ""
        val startEarlyName = workLogDetailObj.getString("startEarlyName") ?: "无"
        val projectName = workLogDetailObj.getString("projectName") ?: "无"
        val iterationId = workLogDetailObj.getString("iterationId") ?: ""
        val projectId = workLogDetailObj.getString("projectId") ?: ""
        val taskId = workLogDetailObj.getString("taskId") ?: ""
        val tempTaskId = workLogDetailObj.getString("tempTaskId") ?: ""
        val tempTaskName = workLogDetailObj.getString("tempTaskName") ?: "无"


        // Arguments follow WorkLogDetail's constructor order by position. Any new field must go in
        // at the matching spot, or neighbouring String values will shift.
        return WorkLogDetail(
            serviceItemId, roleTypeId, workTypeId, opportunityName, opportunityId, iid, serviceCode, transactId, iterationName, workTypeName, typeName,
            currentDate, workload, userName, jtodoName, roleType, weekTaskId, taskTypeName, needWeekPlan, crmPlanName, crmPlanId, userId, percent, startEarlyId,
            spec, taskName, customerName, taskTypeId, customerId, roleTypeName, serviceItemName, contractId, transactName, jtodoId, startTime, typeId, contractName,
            contactId, contactName, endTime, startEarlyName, projectName, iterationId, projectId, taskId, tempTaskId, tempTaskName
        )
    }
}
