/*
 * Unchecked exception whose constructors accept a message, a cause, or both, with the absent value
 * passed as null.
 */
package com.eldero.android.app.attendance.exception

/**
 * 获取考勤用户配置失败Exception
 */
class GetAttendanceUserSettingException : RuntimeException {
    constructor(message: String?) : this(message, null)
    constructor(throwable: Throwable?) : this(null, throwable)
    constructor(message: String?, throwable: Throwable?) : super(message, throwable)
}
