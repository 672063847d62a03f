/*
 * Two callbacks: one without arguments, one receiving a float offset dy.
 */
package com.ixlevik.android.worklog.listener

/**
 * 描述：日历滑动监听
 */
interface OnCalendarScrollingListener {

    fun onCalendarScrolled()

    fun onCalendarScrolling(dy: Float)
}
