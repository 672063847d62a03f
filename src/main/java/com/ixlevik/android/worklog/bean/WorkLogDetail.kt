package com.ixlevik.android.worklog.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * 日志详情：字段顺序与 WorkLogModel.parseWorkLogDetail 的位置参数一致
 */
@Keep
data class WorkLogDetail(
    var serviceItemId: String = "",
    var roleTypeId: String = "",
    var workTypeId: String = "",
    var opportunityName: String = "",
    var opportunityId: String = "",
    var iid: Long = 0L,
    var serviceCode: String = "",
    var transactId: Long = 0L,
    var iterationName: String = "",
    var workTypeName: String = "",
    var typeName: String = "",
    var currentDate: String = "",
    var workload: Float = 0f,
    var userName: String = "",
    var jtodoName: String = "",
    var roleType: Int = 0,
    var weekTaskId: String = "",
    var taskTypeName: String = "",
    var needWeekPlan: String = "",
    var crmPlanName: String = "",
    var crmPlanId: String = "",
    var userId: String = "",
    var percent: Int = 0,
    var startEarlyId: Long = 0L,
    var spec: String = "",
    var taskName: String = "",
    var customerName: String = "",
    var taskTypeId: String = "",
    var customerId: String = "",
    var roleTypeName: String = "",
    var serviceItemName: String = "",
    var contractId: String = "",
    var transactName: String = "",
    var jtodoId: String = "",
    var startTime: String = "",
    var typeId: String = "",
    var contractName: String = "",
    var contactId: String = "",
    var contactName: String = "",
    var endTime: String = "",
    var startEarlyName: String = "",
    var projectName: String = "",
    var iterationId: String = "",
    var projectId: String = "",
    var taskId: String = "",
    var tempTaskId: String = "",
    var tempTaskName: String = "",
    var transactUid: String = "",
    var applyName: String = "",
    var logAttachEntity: LogAttachEntity? = null
) : Serializable {

    @Keep
    data class LogAttachEntity(
        var relatedServiceId: String = "",
        var iid: String = "",
        var relatedServiceName: String = "",
        var jasTaskType: String = "",
        var logId: String = "",
        var serviceId: String = "",
        var serviceName: String = ""
    ) : Serializable
}
