/*
 * Lays out the weekday header as a horizontal LinearLayout of seven labels, each zero-width with
 * weight 1, so the width splits into seven equal columns whatever each label holds.
 */
package com.ixlevik.android.worklog.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * 日历上方的星期栏，周日开始，与 WorkLogCalendar 的列对齐。
 */
class WorkLogWeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    init {
        orientation = HORIZONTAL
        arrayOf("日", "一", "二", "三", "四", "五", "六").forEach { day ->
            addView(TextView(context).apply {
                text = day
                gravity = Gravity.CENTER
                setTextColor(Color.parseColor("#999999"))
                // The float setter takes scaled pixels, so the labels follow the user's font size.
                textSize = 13f
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }
}
