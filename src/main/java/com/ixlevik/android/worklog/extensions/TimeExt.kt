/*
 * Converts between Joda Period, LocalDate and LocalTime, java.util Date and Calendar, and
 * formatted strings. A Period here carries a date in its year, month and day fields, with the
 * month zero-based as in Calendar, so addYMD, toPeriod, toDate and toWorkLogTime agree with each
 * other.
 */
package com.ixlevik.android.worklog.extensions

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import org.joda.time.Period

/**
 * 时间转换
 */
const val WORK_LOG_TIME_FORMAT = "HH:mm"
const val WORK_LOG_DAY_FORMAT = "yyyy-MM-dd"
const val EDIT_WORK_LOG_DAY_FORMAT = "yyyy年MM月dd日"
const val WORK_LOG_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"
const val WORK_LOG_DATE_WITHOUT_SECONDS_FORMAT = "yyyy-MM-dd HH:mm"

//Period的时间转字符串
fun Period.toWorkLogTime(formatRole: String): String {
    val calendar = Calendar.getInstance()
    calendar.set(this.years, this.months, this.days, this.hours, this.minutes, this.seconds)
    val date = calendar.time
    return date.format(formatRole)
}

fun Period.toDate(): Date {
    val calendar = Calendar.getInstance()
    // The time fields are zeroed, so the result is midnight of the stored day in the default time
    // zone.
    calendar.set(this.years, this.months, this.days, 0, 0, 0)
    return calendar.time
}

fun Period.toLocalTime(): LocalTime {
    return LocalTime(this.hours, this.minutes, this.seconds)
}

//Date时间转字符串
fun Date.format(formatRole: String): String {
    val format = SimpleDateFormat(formatRole)
    return format.format(this)
}

//字符串转Date
fun String.toDate(formatRole: String): Date {
    val format = SimpleDateFormat(formatRole)
    // Only a null parse result falls back to the current time; unparseable text still throws
    // ParseException.
    return format.parse(this) ?: Date()
}

// Date转Calendar
fun Date.toCalendar(): Calendar {
    val calendar = Calendar.getInstance()
    val tempCalendar = Calendar.getInstance()
    tempCalendar.time = this
    // Every field down to the milliseconds is copied, so the calendar holds the same instant.
    calendar.set(
        tempCalendar.get(Calendar.YEAR),
        tempCalendar.get(Calendar.MONTH),
        tempCalendar.get(Calendar.DAY_OF_MONTH),
        tempCalendar.get(Calendar.HOUR_OF_DAY),
        tempCalendar.get(Calendar.MINUTE),
        tempCalendar.get(Calendar.SECOND)
    )
    calendar.set(Calendar.MILLISECOND, tempCalendar.get(Calendar.MILLISECOND))
    return calendar
}

//从Calendar中组装Period
fun Calendar.toPeriod(): Period {
    return Period().withYears(this.get(Calendar.YEAR))
        .withMonths(this.get(Calendar.MONTH))
        .withDays(this.get(Calendar.DAY_OF_MONTH))
}

//清空Period中的YMD信息
fun Period.removeYMD(): Period {
    return this.withYears(0).withMonths(0).withDays(0)
}

//将YMD添加到Period中
fun Period.addYMD(localDate: LocalDate): Period {
    // monthOfYear runs 1 to 12 while the Period keeps it zero-based: month 3 is stored as 2, which
    // Calendar reads as the third month.
    return this.withYears(localDate.year).withMonths(localDate.monthOfYear - 1)
        .withDays(localDate.dayOfMonth)
}

fun Period.getMinutesFromDuration(): Long {
    // Years, months and days are cleared first because toStandardDuration rejects years and
    // months; 1 hour 30 minutes gives 90.
    return this.removeYMD().toStandardDuration().standardMinutes
}
