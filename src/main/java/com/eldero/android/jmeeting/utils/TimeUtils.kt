/*
 * Converts between seconds, timestamps and date strings. Parsing and formatting go through
 * getSafeDataFormat, which caches one SimpleDateFormat per pattern per thread, since
 * SimpleDateFormat must not be shared across threads. Formatters use the default locale and time
 * zone, except the weekday helper, which uses Simplified Chinese.
 */
package com.eldero.android.jmeeting.utils

import android.annotation.SuppressLint

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale

/**
 * Each thread gets its own map on first access, so cached formatters are never used by two threads
 * at once.
 */
private val SDF_THREAD_LOCAL: ThreadLocal<MutableMap<String, SimpleDateFormat>> = object : ThreadLocal<MutableMap<String, SimpleDateFormat>>() {
    override fun initialValue(): MutableMap<String, SimpleDateFormat>  {
        return HashMap<String, SimpleDateFormat>()
    }
}

/**
 * 时间戳转换为时分秒格式
 * second:时间秒值
 */
fun changeTimeFormat(second: Long): String {
    val str: String
    // For example, 3725 seconds gives hour 1, minute 2, sec 5, shown as "01:02:05"; 125 seconds
    // gives "02:05". Hours above 99 print in full without padding.
    val hour: Long = second / 60 / 60
    val minute: Long = second / 60 % 60
    val sec = second % 60
    // Under one hour the output drops the hour field and uses minutes:seconds only.
    if (hour == 0L) {
        str = ((if (minute < 10) "0$minute" else minute)).toString() + ":" + (if (sec < 10) "0$sec" else sec)
    } else {
        str = ((if (hour < 10) "0$hour" else hour)).toString() + ":" + (if (minute < 10) "0$minute" else minute) + ":" + (if (sec < 10) "0$sec" else sec)
    }
    return str
}

/**
 * 时间转时间戳
 */
fun String.formatToMillis(format: String = "yyyy-MM-dd HH:mm:ss"): Long{
    try {
        // A null parse result or a ParseException both return -1.
        return getSafeDataFormat(format).parse(this)?.time ?: -1
    } catch (e: ParseException) {
        e.printStackTrace()
    }
    return -1
}

/**
 * 时间戳转时间
 */
fun Long.formatToString(format: String = "yyyy-MM-dd HH:mm:ss"): String{
    return getSafeDataFormat(format).format(Date(this))
}

/**
 * 根据时间戳找到是星期几
 */
fun Long.getChineseWeek(): String {
    //先建立格式
    val sdf = SimpleDateFormat("EEEE", Locale.SIMPLIFIED_CHINESE)
    // A fresh formatter is built on each call, and it yields the weekday name in Chinese for the
    // default time zone.
    return sdf.format(Date(this))
}
/**
 * Safe for multi-thread when you use it in daily with some format
 * @param pattern some pattern
 * @return SimpleDateFormat
 */
@SuppressLint("SimpleDateFormat")
fun getSafeDataFormat(pattern: String): SimpleDateFormat {
    var simpleDateFormatMap: MutableMap<String, SimpleDateFormat>? = SDF_THREAD_LOCAL.get()
    if (simpleDateFormatMap == null) {
        simpleDateFormatMap = HashMap<String, SimpleDateFormat>()
    }
    var simpleDateFormat = simpleDateFormatMap[pattern]
    if (simpleDateFormat == null) {
        // A cache miss creates the formatter with the default locale and stores it under the
        // pattern string for later calls on the same thread.
        simpleDateFormat = SimpleDateFormat(pattern)
        simpleDateFormatMap[pattern] = simpleDateFormat
    }
    return simpleDateFormat
}
