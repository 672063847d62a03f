package com.eldero.android.app.attendance.data

/**
 * 定位来源
 */
enum class SourceOfLocation(val value: String) {

    /**
     * 系统定位
     */
    System("1001"),

    /**
     * 百度定位
     */
    Baidu("1002"),

    /**
     * 高德定位
     */
    AMap("1003"),
}
