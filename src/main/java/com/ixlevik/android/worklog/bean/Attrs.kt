package com.ixlevik.android.worklog.bean

import android.graphics.drawable.Drawable

/**
 * 日历的样式属性，由 Context.attrs 从 WorkLogCalendar 的 styleable 读出
 */
class Attrs {
    var todayCheckedBackground: Int = 0
    var defaultCheckedBackground: Int = 0
    var todayCheckedSolarTextColor: Int = 0
    var todayUnCheckedSolarTextColor: Int = 0
    var defaultCheckedSolarTextColor: Int = 0
    var defaultUnCheckedSolarTextColor: Int = 0
    var solarTextSize: Float = 0f
    var solarTextBold: Boolean = false
    var showLunar: Boolean = false
    var todayCheckedLunarTextColor: Int = 0
    var todayUnCheckedLunarTextColor: Int = 0
    var defaultCheckedLunarTextColor: Int = 0
    var defaultUnCheckedLunarTextColor: Int = 0
    var lunarTextSize: Float = 0f
    var lunarTextBold: Boolean = false
    var lunarDistance: Float = 0f
    var pointLocation: Int = 0
    var pointDistance: Float = 0f
    var todayCheckedPoint: Int = 0
    var todayUnCheckedPoint: Int = 0
    var defaultCheckedPoint: Int = 0
    var defaultUnCheckedPoint: Int = 0
    var showHolidayWorkday: Boolean = false
    var todayCheckedHoliday: Drawable? = null
    var todayUnCheckedHoliday: Drawable? = null
    var defaultCheckedHoliday: Drawable? = null
    var defaultUnCheckedHoliday: Drawable? = null
    var todayCheckedWorkday: Drawable? = null
    var todayUnCheckedWorkday: Drawable? = null
    var defaultCheckedWorkday: Drawable? = null
    var defaultUnCheckedWorkday: Drawable? = null
    var holidayWorkdayTextSize: Float = 0f
    var holidayWorkdayTextBold: Boolean = false
    var holidayWorkdayDistance: Float = 0f
    var holidayWorkdayLocation: Int = 0
    var holidayText: String = ""
    var workdayText: String = ""
    var todayCheckedHolidayTextColor: Int = 0
    var todayUnCheckedHolidayTextColor: Int = 0
    var defaultCheckedHolidayTextColor: Int = 0
    var defaultUnCheckedHolidayTextColor: Int = 0
    var todayCheckedWorkdayTextColor: Int = 0
    var todayUnCheckedWorkdayTextColor: Int = 0
    var defaultCheckedWorkdayTextColor: Int = 0
    var defaultUnCheckedWorkdayTextColor: Int = 0
    var showNumberBackground: Boolean = false
    var numberBackgroundTextSize: Float = 0f
    var numberBackgroundTextColor: Int = 0
    var numberBackgroundAlphaColor: Int = 0
    var firstDayOfWeek: Int = 0
    var allMonthSixLine: Boolean = false
    var lastNextMonthClickEnable: Boolean = false
    var calendarBackground: Drawable? = null
    var lastNextMothAlphaColor: Int = 0
    var disabledAlphaColor: Int = 0
    var disabledString: String = ""
    var defaultCalendar: Int = 0
    var calendarHeight: Int = 0
    var animationDuration: Int = 0
    var stretchCalendarEnable: Boolean = false
    var stretchCalendarHeight: Int = 0
    var stretchTextSize: Float = 0f
    var stretchTextBold: Boolean = false
    var stretchTextColor: Int = 0
    var stretchTextDistance: Float = 0f
}
