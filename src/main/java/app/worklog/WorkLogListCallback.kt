/*
 * Converts a raw string response into a list of WorkLog objects for the wrapped callback. The body
 * must parse as JSON with success true and a data object holding workList, and each element of
 * that array is mapped field by field into a WorkLog, with defaults filling any absent keys. A
 * missing level fails with code -1, while request failures pass through with their own code.
 * Unlike the role and task callbacks, an empty workList is delivered as a successful empty list.
 */
package app.worklog

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixlevik.android.worklog.bean.WorkLog
import com.eldero.android.base.BaseConfig
import com.eldero.android.callback.RequestCallBack

class WorkLogListCallback(val callback: RequestCallBack<ArrayList<WorkLog>>, val factory: WorkLogApi): RequestCallBack<Any>() {
    override fun onFail(i: Int, errMsg: String) {
        callback.onFail(i, errMsg)
    }

    override fun onSuccess(o: Any?) {
        val json: JSONObject? = JSON.parseObject(o as String?)
        if (json != null) {
            // Taken first so that both failure branches below can report the server's own message;
            // without one, MSG_REQUEST_ERROR is used.
            val msg = json!!.getString("message") ?: BaseConfig.MSG_REQUEST_ERROR
            if (json!!.get("success") != null) {
                if (json!!.getBoolean("success") == true) {
                    // data must be an object; without it the failure is the generic
                    // MSG_REQUEST_ERROR rather than the no-log message.
                    val jsonData: JSONObject? = json!!.getJSONObject("data")
                    if (jsonData != null) {
                        // workList is read as text, so the JSON under that key is turned back into
                        // a string and parsed again below; a missing key gives null and leads to
                        // the no-log failure.
                        val str = jsonData.getString("workList")
                        if (str != null) {
                            // workList arrives as an array; fastjson reads each entry whole, so
                            // brackets, braces and commas in a log's text stay in it
                            val list = JSON.parseArray(str, JSONObject::class.java)

                            val workList = ArrayList<WorkLog>()
                            // An empty array "[]" gives an empty list.
                            if (list.isNotEmpty()) {
                                // Entries are appended in array order, so workList follows the
                                // server's ordering.
                                for (json1 in list) {

                                    // Fields are passed by position, so this order must match the
                                    // WorkLog constructor exactly. Missing text fields become
                                    // empty strings, display names such as projectName,
                                    // customerName and title default to "无", numbers default to 0,
                                    // id to 0L, allDay to false and serviceCode to "workLog".
                                    // isDefault is tried under both spellings: {"isdefault":1}
                                    // gives 1, and with neither key present it is 0.
                                    workList.add(
                                        WorkLog(
                                            json1.getString("currentDate") ?: "",
                                            json1.getString("startNum") ?: "",
                                            json1.getString("endNum") ?: "",
                                            json1.getInteger("typeId") ?: 0,
                                            json1.getFloat("workload") ?: 0.0f,
                                            json1.getInteger("percent") ?: 0,
                                            json1.getInteger("isDefault") ?: json1.getInteger("isdefault") ?: 0,
                                            json1.getString("contractId") ?: "",
                                            json1.getString("contractName") ?: "",
                                            json1.getString("startEarlyId") ?: "",
                                            json1.getString("startEarlyName") ?: "",
                                            json1.getString("transactId") ?: "",
                                            json1.getString("defaultTaskId") ?: "",
                                            json1.getString("afterSaleId") ?: "",
                                            json1.getString("customerId") ?: "",
                                            json1.getString("milestoneId") ?: "",
                                            json1.getString("projectMilestoneId") ?: "",
                                            json1.getString("projectId") ?: "",
                                            json1.getString("tempTaskId") ?: "",
                                            json1.getString("tempTaskName") ?: "无",
                                            json1.getString("workTypeId") ?: "",
                                            json1.getString("projectSetId") ?: "",
                                            json1.getString("roleTypeId") ?: "",
                                            json1.getString("transactUid") ?: "",
                                            json1.getString("serviceCode") ?: "workLog",
                                            json1.getString("taskId") ?: "",
                                            json1.getString("jtodoId") ?: "",
                                            json1.getString("jtodoName") ?: "无",
                                            json1.getString("taskTypeId") ?: "",
                                            json1.getLong("id") ?: 0L,
                                            json1.getString("start") ?: "",
                                            json1.getString("end") ?: "",
                                            json1.getString("projectName") ?: "无",
                                            json1.getString("customerName") ?: "无",
                                            json1.getString("transactName") ?: "无",
                                            json1.getString("defaultTaskName") ?: "",
                                            json1.getString("title") ?: "无",
                                            json1.getString("typeName") ?: "",
                                            json1.getString("taskName") ?: "",
                                            json1.getString("color") ?: "",
                                            json1.getBoolean("allDay") ?: false,
                                            json1.getString("applyName") ?: "无"
                                        )
                                    )
                                }
                            }
                            // Reached for every workList that parses, including an empty one.
                            callback.onSuccess(workList)
                        } else {
                            // Only an absent workList key ends here; an empty array does not.
                            callback.onFail(-1, "无日志信息！")
                        }
                    } else {
                        callback.onFail(-1, BaseConfig.MSG_REQUEST_ERROR)
                    }
                } else {
                    callback.onFail(-1, msg)
                }
            } else {
                callback.onFail(-1, msg)
            }
        } else {
            callback.onFail(-1, BaseConfig.MSG_REQUEST_ERROR)
        }
    }
}
