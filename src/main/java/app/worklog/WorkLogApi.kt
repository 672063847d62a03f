/*
 * Requests a work log's detail and the log configuration, then unpacks the JSON replies for
 * callers. Both calls POST to WORK_LOG_URL plus a path. Each reply passes the same checks in
 * order: parseable JSON, a success field that is present and true, then a data object. Each failed
 * check reports -1 to onFail, while transport failures pass through with their original status
 * code and message.
 */
package app.worklog

import com.ixlevik.android.worklog.config.WorkLogConfig
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.util.TypeUtils
import com.ixlevik.android.worklog.bean.WorkLogDetail
import com.eldero.android.base.BaseConfig
import com.eldero.android.callback.RequestCallBack
import com.eldero.android.http.HttpUtils

class WorkLogApi {

    /**
     * Sends workLogId under the form key iid. back receives either the WorkLogDetail built below
     * or an onFail carrying the server's message or a fixed one.
     */
    fun fetchWorkLogDetail(workLogId: String, back: RequestCallBack<WorkLogDetail>) {
        HttpUtils.post("${WorkLogConfig.WORK_LOG_URL}work_log/findWorkLogDetail")
            .upForms("iid", workLogId)
            .execute(WorkLogDetailCallback(back))
    }

    /**
     * Adapts the string reply for back and forwards network failures unchanged.
     */
    private class WorkLogDetailCallback(
        private val back: RequestCallBack<WorkLogDetail>
    ) : RequestCallBack<String>() {
        override fun onFail(statusCode: Int, errMsg: String?) {
            back.onFail(statusCode, errMsg)
        }

        override fun onSuccess(result: String?) {
            // If parsing yields no object, the generic request error is reported.
            val jsonObject = JSON.parseObject(result)
            if (jsonObject == null) {
                back.onFail(-1, BaseConfig.MSG_REQUEST_ERROR)
                return
            }
            // The server's message is used only for the two success checks. Missing data gets the
            // generic error, and a missing worklog gets its own text.
            val msg: String = jsonObject.getString("message") ?: BaseConfig.MSG_REQUEST_ERROR
            // An absent success field and any value that getBoolean does not read as true both
            // fail with msg.
            val success = jsonObject.get("success")
            if (success == null) {
                back.onFail(-1, msg)
                return
            }
            if (jsonObject.getBoolean("success") != true) {
                back.onFail(-1, msg)
                return
            }
            // A reply with success true but no data object still fails before worklog is read.
            val data = jsonObject.getJSONObject("data")
            if (data == null) {
                back.onFail(-1, BaseConfig.MSG_REQUEST_ERROR)
                return
            }
            val workLogObj = data.getJSONObject("worklog")
            if (workLogObj == null) {
                back.onFail(-1, "无日志详情！")
                return
            }
            // Every scalar field gets a fallback when absent. Ids, times and some names default to
            // empty; many display names default to 无; numbers default to 0; serviceCode defaults
            // to workLog. For example, a worklog holding only iid "42" yields iid 42L, spec 无,
            // taskName empty and percent 0.
            val detail = WorkLogDetail(
                serviceItemId = workLogObj.getString("serviceItemId") ?: "",
                roleTypeId = workLogObj.getString("roleTypeId") ?: "",
                workTypeId = workLogObj.getString("workTypeId") ?: "",
                opportunityName = workLogObj.getString("opportunityName") ?: "无",
                opportunityId = workLogObj.getString("opportunityId") ?: "",
                iid = TypeUtils.castToLong(workLogObj.get("iid")) ?: 0L,
                serviceCode = workLogObj.getString("serviceCode") ?: "workLog",
                transactId = TypeUtils.castToLong(workLogObj.get("transactId")) ?: 0L,
                iterationName = workLogObj.getString("iterationName") ?: "无",
                workTypeName = workLogObj.getString("workTypeName") ?: "无",
                typeName = workLogObj.getString("typeName") ?: "无",
                currentDate = workLogObj.getString("currentDate") ?: "",
                workload = TypeUtils.castToFloat(workLogObj.get("workload")) ?: 0f,
                userName = workLogObj.getString("userName") ?: "无",
                jtodoName = workLogObj.getString("jtodoName") ?: "无",
                roleType = workLogObj.getInteger("roleType") ?: 0,
                weekTaskId = workLogObj.getString("weekTaskId") ?: "",
                taskTypeName = workLogObj.getString("taskTypeName") ?: "",
                needWeekPlan = workLogObj.getString("needWeekPlan") ?: "",
                crmPlanName = workLogObj.getString("crmPlanName") ?: "",
                crmPlanId = workLogObj.getString("crmPlanId") ?: "",
                userId = workLogObj.getString("userId") ?: "",
                percent = workLogObj.getInteger("percent") ?: 0,
                startEarlyId = TypeUtils.castToLong(workLogObj.get("startEarlyId")) ?: 0L,
                spec = workLogObj.getString("spec") ?: "无",
                taskName = workLogObj.getString("taskName") ?: "",
                customerName = workLogObj.getString("customerName") ?: "无",
                taskTypeId = workLogObj.getString("taskTypeId") ?: "",
                customerId = workLogObj.getString("customerId") ?: "",
                roleTypeName = workLogObj.getString("roleTypeName") ?: "无",
                serviceItemName = workLogObj.getString("serviceItemName") ?: "",
                contractId = workLogObj.getString("contractId") ?: "",
                transactName = workLogObj.getString("transactName") ?: "",
                jtodoId = workLogObj.getString("jtodoId") ?: "",
                startTime = workLogObj.getString("startTime") ?: "",
                typeId = workLogObj.getString("typeId") ?: "",
                contractName = workLogObj.getString("contractName") ?: "无",
                contactId = workLogObj.getString("contactId") ?: "",
                contactName = workLogObj.getString("contactName") ?: "无",
                endTime = workLogObj.getString("endTime") ?: "",
                startEarlyName = workLogObj.getString("startEarlyName") ?: "无",
                projectName = workLogObj.getString("projectName") ?: "无",
                iterationId = workLogObj.getString("iterationId") ?: "",
                projectId = workLogObj.getString("projectId") ?: "",
                taskId = workLogObj.getString("taskId") ?: "",
                tempTaskId = workLogObj.getString("tempTaskId") ?: "",
                tempTaskName = workLogObj.getString("tempTaskName") ?: "无",
                transactUid = workLogObj.getString("transactUid") ?: "",
                applyName = workLogObj.getString("applyName") ?: "无",
                logAttachEntity = workLogObj.getJSONObject("logAttachEntity")?.let { attach ->
                    WorkLogDetail.LogAttachEntity(
                        relatedServiceId = attach.getString("relatedServiceId") ?: "",
                        iid = attach.getString("iid") ?: "",
                        relatedServiceName = attach.getString("relatedServiceName") ?: "",
                        jasTaskType = attach.getString("jasTaskType") ?: "",
                        logId = attach.getString("logId") ?: "",
                        serviceId = attach.getString("serviceId") ?: "",
                        serviceName = attach.getString("serviceName") ?: ""
                    )
                }
            )
            // This is reached only after every check has passed, so back gets exactly one call per
            // reply.
            back.onSuccess(detail)
        }
    }

    /**
     * Being in the companion, fetchConfig can be called without a WorkLogApi instance.
     */
    companion object {
        /**
         * 获取日志配置中的 logWriteLimit，缺省为 5
         */
        fun fetchConfig(callback: RequestCallBack<Int>) {
            // No form fields are sent. The callback repeats the detail request's check sequence.
            HttpUtils.post("${WorkLogConfig.WORK_LOG_URL}work_log/findConfig")
                .execute(object : RequestCallBack<String>() {
                    override fun onFail(statusCode: Int, errMsg: String) {
                        callback.onFail(statusCode, errMsg)
                    }

                    override fun onSuccess(result: String?) {
                        val jsonObject = JSON.parseObject(result)
                        if (jsonObject == null) {
                            callback.onFail(-1, BaseConfig.MSG_REQUEST_ERROR)
                            return
                        }
                        val msg: String = jsonObject.getString("message") ?: BaseConfig.MSG_REQUEST_ERROR
                        val success = jsonObject.get("success")
                        if (success == null) {
                            callback.onFail(-1, msg)
                            return
                        }
                        if (jsonObject.getBoolean("success") != true) {
                            callback.onFail(-1, msg)
                            return
                        }
                        val data = jsonObject.getJSONObject("data")
                        if (data == null) {
                            callback.onFail(-1, BaseConfig.MSG_REQUEST_ERROR)
                            return
                        }
                        // configData is nested inside data. A missing one fails with its own
                        // message rather than the generic error.
                        val configData = data.getJSONObject("configData")
                        if (configData == null) {
                            callback.onFail(-1, "无配置信息！")
                            return
                        }
                        // The limit is read as a string and then converted, so both 7 and "7" in
                        // the reply give 7.
                        val limit = configData.getString("logWriteLimit") ?: "5"
                        callback.onSuccess(limit.toInt())
                    }
                })
        }
    }
}
