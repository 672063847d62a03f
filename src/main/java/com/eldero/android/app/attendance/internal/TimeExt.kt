/*
 * Formats epoch milliseconds with SimpleDateFormat in the default locale and time zone, building a
 * new formatter on every call so that no formatter is shared.
 */
package com.eldero.android.app.attendance.internal

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/** This time in milliseconds written in the pattern, e.g. "HH:mm". */
fun Long.toDate(pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(this))

/** The time in milliseconds written in the pattern, e.g. "yyyy-MM-dd". */
@JvmName("formatTime")
fun toDate(time: Long, pattern: String): String = time.toDate(pattern)

/**
 * Converts whole minutes to milliseconds, for example 90 gives 5,400,000.
 */
fun minutesToMillis(minutes: Int): Long = TimeUnit.MINUTES.toMillis(minutes.toLong())
