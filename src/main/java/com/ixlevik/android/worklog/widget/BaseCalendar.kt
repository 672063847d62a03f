/*
 * Shared state for calendar views: the checked date and the pivot date, both readable by anyone
 * and settable only by subclasses.
 */
package com.ixlevik.android.worklog.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import org.joda.time.LocalDate

/**
 * 日历的公共部分：选中的日期与可选范围。日历变化的回调把它交给监听者。
 */
open class BaseCalendar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /** The checked date, or null while nothing is checked (SINGLE_DEFAULT_UNCHECKED). */
    var checkedDate: LocalDate? = null
        protected set

    /** The date whose week or month is shown. */
    var pivotDate: LocalDate = LocalDate()
        /**
         * Initialised to the current date when the view is constructed.
         */
        protected set
}
