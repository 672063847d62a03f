/*
 * Service codes, each carrying a string value equal to its constant's name.
 */
package com.ixlevik.android.worklog.bean.enum_

import java.io.Serializable

/**
 * 描述:服务代码:
 */
enum class ServiceCode(val value: String) : Serializable {

    workLog("workLog"),
    dmsTransact("dmsTransact"),
    dmsSale("dmsSale"),
    weekPlan("weekPlan"),
    pms("pms"),
    afterSales("afterSales"),
    jtodo("jtodo"),
    workflow("workflow");
}
