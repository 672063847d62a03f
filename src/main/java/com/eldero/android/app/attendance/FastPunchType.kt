package com.eldero.android.app.attendance

/**
 * 快速打卡类型
 */
enum class FastPunchType(val type: Int) {

    /**
     * 上班一键打卡
     */
    WORK(1),

    /**
     * 下班一键打卡
     */
    OFF_WORK(2),
}
