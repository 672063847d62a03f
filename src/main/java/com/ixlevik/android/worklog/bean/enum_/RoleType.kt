/*
 * User roles, each pairing a numeric code with a display name; valueOf(Int) returns that name, or
 * "无" for codes outside 1–10.
 */
package com.ixlevik.android.worklog.bean.enum_

import kotlin.jvm.JvmStatic

/**
 * 描述:用户角色
 */
enum class RoleType(val value: Pair<Int, String>) {
    //1 项目经理 2 实施 3 开发 4 测试/QA 5 服务专员 6 其他人员 7 设计人员 8 产品经理 9 运维专员 10 驻场专员
    PjM(Pair(1, "项目经理")),
    SE(Pair(2, "实施")),
    DE(Pair(3, "开发人员")),
    DETOrQA(Pair(4, "测试/QA")),
    SC(Pair(5, "服务专员")),
    OP(Pair(6, "其他人员")),
    UI(Pair(7, "设计人员")),
    PdM(Pair(8, "产品经理")),
    OM(Pair(9, "运维专员")),
    RS(Pair(10, "驻场专员"));

    companion object {
        @JvmStatic
        fun valueOf(value: Int): String = when (value) {
            in 1..10 -> {
                // The lookup goes by position, so code 3 reads values()[2], and declaration order
                // must follow the codes.
                values()[value - 1].value.second
            }
            else -> {
                "无"
            }
        }
    }

}
