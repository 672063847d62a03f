/*
 * Single callback given the LocalDate of a date marked disabled.
 */
package com.ixlevik.android.worklog.listener

import org.joda.time.LocalDate

/**
 * 描述：点击不能点击date时的回调
 */
interface OnClickDisableDateListener {

    fun onClickDisableDate(localDate: LocalDate)
}
