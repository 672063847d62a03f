/*
 * Extension helpers for building an explicit Intent, for colour and drawable lookups that use the
 * theme-aware Resources call on API 23 and later, and for dp and sp to pixel conversion. attrs
 * reads every WorkLogCalendar styled attribute into a new Attrs object. Each field takes the value
 * set in XML or a style, or else a resource default. The typed array is recycled once the last
 * field has been read.
 */
package com.ixlevik.android.worklog.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.M
import android.util.AttributeSet
import android.util.TypedValue
import android.util.TypedValue.applyDimension

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import com.ixlevik.android.worklog.R
import com.ixlevik.android.worklog.bean.Attrs
import com.ixlevik.android.worklog.bean.enum_.CalendarState

import kotlin.math.roundToInt

/**
 * The reified type parameter lets the Activity class be given as a type argument.
 * intentFor<SomeActivity>() returns an Intent whose component is that class, with no extras or
 * flags.
 */
inline fun <reified T : Activity> Context.intentFor(): Intent {
    return Intent(this, T::class.java)
}

/**
 * From API 23 (M) the theme overload is used, so theme attribute references inside colour
 * resources can resolve. Below that the theme argument is silently ignored. A null theme, the
 * default, means no theme.
 */
@Suppress("DEPRECATION")
@ColorInt
fun Context.color(@ColorRes id: Int, theme: Resources.Theme? = null): Int = if (SDK_INT >= M) resources.getColor(id, theme) else resources.getColor(id)

/**
 * Same API-level split as Context.color, for call sites that hold only a Resources.
 */
@Suppress("DEPRECATION")
@ColorInt
fun Resources.color(@ColorRes id: Int, theme: Resources.Theme? = null): Int = if (SDK_INT >= M) getColor(id, theme) else getColor(id)


/**
 * On API 23 and later the theme is passed through, and on older devices it is dropped. The
 * nullable return type makes callers handle null.
 */
@Suppress("DEPRECATION")
fun Context.drawable(@DrawableRes id: Int, theme: Resources.Theme? = null): Drawable? {
  return if (SDK_INT >= M) resources.getDrawable(id, theme) else resources.getDrawable(id)
}

/**
 * Resources-only counterpart of Context.drawable, with the same branching on API level.
 */
@Suppress("DEPRECATION")
fun Resources.drawable(@DrawableRes id: Int, theme: Resources.Theme? = null): Drawable? {
  return if (SDK_INT >= M) getDrawable(id, theme) else getDrawable(id)
}

/**
 * DisplayMetrics ~ start
 */
// dp
fun Resources.dp(value: Float): Float = applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, displayMetrics)
/**
 * Int overloads only widen to Float before converting, and the result is not rounded. At density
 * 2.0, dp(8) gives 16.0f, and callers must round it themselves before using it as an Int size.
 */
fun Resources.dp(value: Int): Float = applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), displayMetrics)

// sp
fun Resources.sp(value: Float): Float = applyDimension(TypedValue.COMPLEX_UNIT_SP, value, displayMetrics)
/**
 * The sp conversion follows the user's font size setting as well as density, so results can change
 * at runtime when that setting changes, unlike dp.
 */
fun Resources.sp(value: Int): Float = applyDimension(TypedValue.COMPLEX_UNIT_SP, value.toFloat(), displayMetrics)
// DisplayMetrics ~ end

fun Context.attrs(attributeSet: AttributeSet?): Attrs = Attrs().apply {
  // A null attributeSet is accepted, and the lookups then fall back to the defaults given below.
  // The TypedArray is held until the recycle call at the end, so every read must happen before it.
  val mTypedArray = obtainStyledAttributes(attributeSet, R.styleable.WorkLogCalendar)
  // Only the resource id is stored, not a Drawable, so the caller inflates the background later
  // with the right theme.
  todayCheckedBackground = mTypedArray.getResourceId(R.styleable.WorkLogCalendar_todayCheckedBackground, R.drawable.bg_work_log_calendar_checked_today)
  defaultCheckedBackground = mTypedArray.getResourceId(R.styleable.WorkLogCalendar_defaultCheckedBackground, R.drawable.bg_work_log_calendar_checked_default)
  // 日期数字  ~ start
  todayCheckedSolarTextColor = mTypedArray.getColor(R.styleable.WorkLogCalendar_todayCheckedSolarTextColor, ContextCompat.getColor(this@attrs, R.color.WorkLogCalendar_white))
  // Colour defaults go through ContextCompat.getColor, which resolves against this context's theme
  // on every API level.
  todayUnCheckedSolarTextColor = mTypedArray.getColor(R.styleable.WorkLogCalendar_todayUnCheckedSolarTextColor, ContextCompat.getColor(this@attrs, R.color.WorkLogCalendar_todaySolarUnCheckedTextColor))
  defaultCheckedSolarTextColor = mTypedArray.getColor(R.styleable.WorkLogCalendar_defaultCheckedSolarTextColor, ContextCompat.getColor(this@attrs, R.color.WorkLogCalendar_white))
  defaultUnCheckedSolarTextColor = mTypedArray.getColor(R.styleable.WorkLogCalendar_defaultUnCheckedSolarTextColor, ContextCompat.getColor(this@attrs, R.color.WorkLogCalendar_defaultSolarTextColor))
  // getDimension returns pixels already scaled from whatever unit the XML used. 14sp in the layout
  // arrives here as a float pixel value, not as 14.
  solarTextSize = mTypedArray.getDimension(R.styleable.WorkLogCalendar_solarTextSize, resources.getDimension(R.dimen.WorkLogCalendar_solarTextSize))
  // A single shared boolean resource is the default for all four bold flags: solar, lunar,
  // holiday/workday and stretch text.
  solarTextBold = mTypedArray.getBoolean(R.styleable.WorkLogCalendar_solarTextBold, resources.getBoolean(R.bool.WorkLogCalendar_textBold))
  //  ~ end

  // 公历节日  ~ start
  showLunar = mTypedArray.getBoolean(R.styleable.WorkLogCalendar_showLunar, resources.getBoolean(R.bool.WorkLogCalendar_showLunar))
  // Both checked states default to white text, while the unchecked today lunar colour borrows the
  // today-checked colour resource.
  todayCheckedLunarTextColor = mTypedArray.getColor(R.styleable.WorkLogCalendar_todayCheckedLunarTextColor, ContextCompat.getColor(this@attrs, R.color.WorkLogCalendar_white))
  todayUnCheckedLunarTextColor = mTypedArray.getColor(R.styleable.WorkLogCalendar_todayUnCheckedLunarTextColor, ContextCompat.getColor(this@attrs, R.color.WorkLogCalendar_todayCheckedColor))
  defaultCheckedLunarTextColor = mTypedArray.getColor(R.styleable.WorkLogCalendar_defaultCheckedLunarTextColor, ContextCompat.getColor(this@attrs, R.color.WorkLogCalendar_white))
  defaultUnCheckedLunarTextColor = mTypedArray.getColor(R.styleable.WorkLogCalendar_defaultUnCheckedLunarTextColor, ContextCompat.getColor(this@attrs, R.color.WorkLogCalendar_defaultLunarTextColor))
  lunarTextSize = mTypedArray.getDimension(R.styleable.WorkLogCalendar_lunarTextSize, resources.getDimension(R.dimen.WorkLogCalendar_lunarTextSize))
  lunarTextBold = mTypedArray.getBoolean(R.styleable.WorkLogCalendar_lunarTextBold, resources.getBoolean(R.bool.WorkLogCalendar_textBold))
  // Distances are kept as float pixels, unlike the calendar heights further down, which are
  // rounded to Int.
  lunarDistance = mTypedArray.getDimension(R.styleable.WorkLogCalendar_lunarDistance, resources.getDimension(R.dimen.WorkLogCalendar_lunarDistance))
  //  ~ end

  // 下方指示器  ~ start
  pointLocation = mTypedArray.getInt(R.styleable.WorkLogCalendar_pointLocation, 201)
  // The point distance follows the same getDimension pixel rule as the other distances.
  pointDistance = mTypedArray.getDimension(R.styleable.WorkLogCalendar_pointDistance, resources.getDimension(R.dimen.WorkLogCalendar_pointDistance))
  // Four point drawables cover today versus other days, crossed with checked versus unchecked.
  // They are stored as resource ids, with library drawables as defaults.
  todayCheckedPoint = mTypedArray.getResourceId(R.styleable.WorkLogCalendar_todayCheckedPoint, R.drawable.point_work_log_calendar_checked_today)
  todayUnCheckedPoint = mTypedArray.getResourceId(R.styleable.WorkLogCalendar_todayUnCheckedPoint, R.drawable.point_work_log_calendar_unchecked_today)
  defaultCheckedPoint = mTypedArray.getResourceId(R.styleable.WorkLogCalendar_defaultCheckedPoint, R.drawable.point_work_log_calendar_checked_default)
  defaultUnCheckedPoint = mTypedArray.getResourceId(R.styleable.WorkLogCalendar_defaultUnCheckedPoint, R.drawable.point_work_log_calendar_unchecked_default)
  // ~ end

  // 节假日背景  ~ start
  showHolidayWorkday = mTypedArray.getBoolean(R.styleable.WorkLogCalendar_showHoliday, resources.getBoolean(R.bool.WorkLogCalendar_showHolidayWorkday))
  // Unlike the point fields, these read the Drawable itself and have no default. Each is null when
  // the attribute is absent, so consumers must handle null for all eight.
  todayCheckedHoliday = mTypedArray.getDrawable(R.styleable.WorkLogCalendar_todayCheckedHoliday)
  todayUnCheckedHoliday = mTypedArray.getDrawable(R.styleable.WorkLogCalendar_todayUnCheckedHoliday)
  defaultCheckedHoliday = mTypedArray.getDrawable(R.styleable.WorkLogCalendar_defaultCheckedHoliday)
  defaultUnCheckedHoliday = mTypedArray.getDrawable(R.styleable.WorkLogCalendar_defaultUnCheckedHoliday)
  todayCheckedWorkday = mTypedArray.getDrawable(R.styleable.WorkLogCalendar_todayCheckedWorkday)
  todayUnCheckedWorkday = mTypedArray.getDrawable(R.styleable.WorkLogCalendar_todayUnCheckedWorkday)
  defaultCheckedWorkday = mTypedArray.getDrawable(R.styleable.WorkLogCalendar_defaultCheckedWorkday)
  defaultUnCheckedWorkday = mTypedArray.getDrawable(R.styleable.WorkLogCalendar_defaultUnCheckedWorkday)
  // ~ end

  // 节假日文本 start
  holidayWorkdayTextSize = mTypedArray.getDimension(R.styleable.WorkLogCalendar_holidayWorkdayTextSize, resources.getDimension(R.dimen.WorkLogCalendar_holidayWorkdayTextSize))
  // The holiday and workday labels share one size, bold flag and distance.
  holidayWorkdayTextBold = mTypedArray.getBoolean(R.styleable.WorkLogCalendar_holidayWorkdayTextBold, resources.getBoolean(R.bool.WorkLogCalendar_textBold))
  holidayWorkdayDistance = mTypedArray.getDimension(R.styleable.WorkLogCalendar_holidayWorkdayDistance, resources.getDimension(R.dimen.WorkLogCalendar_holidayWorkdayDistance))
  holidayWorkdayLocation = mTypedArray.getInt(R.styleable.WorkLogCalendar_holidayWorkdayLocation, 400)
  // A missing string becomes an empty string, so holidayText and workdayText are never null.
  holidayText = mTypedArray.getString(R.styleable.WorkLogCalendar_holidayText) ?: ""
  workdayText = mTypedArray.getString(R.styleable.WorkLogCalendar_workdayText) ?: ""
  // Only today-checked defaults to white. The other three holiday states share the holiday colour
  // resource, so a checked ordinary day keeps its holiday colour by default.
  todayCheckedHolidayTextColor = mTypedArray.getColor(R.styleable.WorkLogCalendar_todayCheckedHolidayTextColor, ContextCompat.getColor(this@attrs, R.color.WorkLogCalendar_white))
  todayUnCheckedHolidayTextColor = mTypedArray.getColor(R.styleable.WorkLogCalendar_todayUnCheckedHolidayTextColor, ContextCompat.getColor(this@attrs, R.color.WorkLogCalendar_holidayTextColor))
  defaultCheckedHolidayTextColor = mTypedArray.getColor(R.styleable.WorkLogCalendar_defaultCheckedHolidayTextColor, ContextCompat.getColor(this@attrs, R.color.WorkLogCalendar_holidayTextColor))
  defaultUnCheckedHolidayTextColor = mTypedArray.getColor(R.styleable.WorkLogCalendar_defaultUnCheckedHolidayTextColor, ContextCompat.getColor(this@attrs, R.color.WorkLogCalendar_holidayTextColor))
  // Workday colours mirror the holiday pattern: white for today-checked, and the workday colour
  // resource for the other three states.
  todayCheckedWorkdayTextColor = mTypedArray.getColor(R.styleable.WorkLogCalendar_todayCheckedWorkdayTextColor, ContextCompat.getColor(this@attrs, R.color.WorkLogCalendar_white))
  todayUnCheckedWorkdayTextColor = mTypedArray.getColor(R.styleable.WorkLogCalendar_todayUnCheckedWorkdayTextColor, ContextCompat.getColor(this@attrs, R.color.WorkLogCalendar_workdayTextColor))
  defaultCheckedWorkdayTextColor = mTypedArray.getColor(R.styleable.WorkLogCalendar_defaultCheckedWorkdayTextColor, ContextCompat.getColor(this@attrs, R.color.WorkLogCalendar_workdayTextColor))
  defaultUnCheckedWorkdayTextColor = mTypedArray.getColor(R.styleable.WorkLogCalendar_defaultUnCheckedWorkdayTextColor, ContextCompat.getColor(this@attrs, R.color.WorkLogCalendar_workdayTextColor))
  // ~ end


  // 背景数字  ~ start
  showNumberBackground = mTypedArray.getBoolean(R.styleable.WorkLogCalendar_showNumberBackground, resources.getBoolean(R.bool.WorkLogCalendar_showNumberBackground))
  // The background number has its own size and colour, with the colour defaulting to the same
  // resource as unchecked today solar text.
  numberBackgroundTextSize = mTypedArray.getDimension(R.styleable.WorkLogCalendar_numberBackgroundTextSize, resources.getDimension(R.dimen.WorkLogCalendar_numberBackgroundTextSize))
  numberBackgroundTextColor = mTypedArray.getColor(R.styleable.WorkLogCalendar_numberBackgroundTextColor, ContextCompat.getColor(this@attrs, R.color.WorkLogCalendar_todaySolarUnCheckedTextColor))
  // Read with getInt from an integer resource, not as a colour, so the value is a bare number
  // rather than a packed ARGB colour.
  numberBackgroundAlphaColor = mTypedArray.getInt(R.styleable.WorkLogCalendar_numberBackgroundAlphaColor, resources.getInteger(R.integer.WorkLogCalendar_numberBackgroundAlphaColor))
  // ~ end

  // 周  ~ start
  firstDayOfWeek = mTypedArray.getInt(R.styleable.WorkLogCalendar_firstDayOfWeek, 300)
  // ~ end

  // 其它  ~ start
  allMonthSixLine = mTypedArray.getBoolean(R.styleable.WorkLogCalendar_allMonthSixLine, resources.getBoolean(R.bool.WorkLogCalendar_allMonthSixLine))
  // Whether days outside the shown month react to clicks; the default comes from a boolean
  // resource.
  lastNextMonthClickEnable = mTypedArray.getBoolean(R.styleable.WorkLogCalendar_lastNextMonthClickEnable, resources.getBoolean(R.bool.WorkLogCalendar_lastNextMonthClickEnable))
  // No default, so the field is null unless the attribute is set.
  calendarBackground = mTypedArray.getDrawable(R.styleable.WorkLogCalendar_calendarBackground)
  // Both alpha values are plain integers read from integer resources, like
  // numberBackgroundAlphaColor.
  lastNextMothAlphaColor = mTypedArray.getInt(R.styleable.WorkLogCalendar_lastNextMothAlphaColor, resources.getInteger(R.integer.WorkLogCalendar_lastNextMothAlphaColor))
  disabledAlphaColor = mTypedArray.getInt(R.styleable.WorkLogCalendar_disabledAlphaColor, resources.getInteger(R.integer.WorkLogCalendar_disabledAlphaColor))
  // A missing string becomes empty, so the field is never null.
  disabledString = mTypedArray.getString(R.styleable.WorkLogCalendar_disabledString) ?: ""
  // ~ end


  // 初始化  ~ start
  defaultCalendar = mTypedArray.getInt(R.styleable.WorkLogCalendar_defaultCalendar, CalendarState.WEEK.value)
  // 初始化周 ~ start
  calendarHeight = mTypedArray.getDimension(R.styleable.WorkLogCalendar_calendarHeight, resources.getDimension(R.dimen.WorkLogCalendar_calendarHeight)).roundToInt()
  // 初始化周 ~ end
  animationDuration = mTypedArray.getInt(R.styleable.WorkLogCalendar_animationDuration, resources.getInteger(R.integer.WorkLogCalendar_animationDuration))
  // 周伸展 ~ start
  stretchCalendarEnable = mTypedArray.getBoolean(R.styleable.WorkLogCalendar_stretchCalendarEnable, resources.getBoolean(R.bool.WorkLogCalendar_stretchCalendarEnable))
  // The stretched height, like calendarHeight, is rounded from float pixels to Int. For example,
  // 300.6 px becomes 301.
  stretchCalendarHeight = mTypedArray.getDimension(R.styleable.WorkLogCalendar_stretchCalendarHeight, resources.getDimension(R.dimen.WorkLogCalendar_stretchCalendarHeight)).roundToInt()
  // Stretch text size uses the same pixel rule as the other text sizes.
  stretchTextSize = mTypedArray.getDimension(R.styleable.WorkLogCalendar_stretchTextSize, resources.getDimension(R.dimen.WorkLogCalendar_stretchTextSize))
  stretchTextBold = mTypedArray.getBoolean(R.styleable.WorkLogCalendar_stretchTextBold, resources.getBoolean(R.bool.WorkLogCalendar_textBold))
  stretchTextColor = mTypedArray.getColor(R.styleable.WorkLogCalendar_stretchTextColor, ContextCompat.getColor(this@attrs, R.color.WorkLogCalendar_stretchTextColor))
  // This is the last read before the array is recycled. Any new attribute must be read above the
  // recycle call, because reading after it is not allowed.
  stretchTextDistance = mTypedArray.getDimension(R.styleable.WorkLogCalendar_stretchTextDistance, resources.getDimension(R.dimen.WorkLogCalendar_stretchTextDistance))
  // 周伸展 ~ end
  // 初始化  ~ end
  mTypedArray.recycle()
}
