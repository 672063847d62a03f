/*
 * Keeps the rules a calendar consults when drawing. isAvailable tests the inclusive range held in
 * startDate and endDate, while isHoliday and isWorkday test membership in two date sets.
 */
package com.ixlevik.android.worklog.painter

import org.joda.time.LocalDate

/**
 * 日历的绘制规则：可选日期范围，以及节假日、调休工作日的标记。
 */
class DatePainter {
    /**
     * These defaults apply until setRange replaces both bounds.
     */
    var startDate: LocalDate = LocalDate.parse("1901-02-01")
        private set
    var endDate: LocalDate = LocalDate.parse("2099-12-31")
        private set
    private val holidays = HashSet<LocalDate>()
    private val workdays = HashSet<LocalDate>()

    /** Dates in yyyy-MM-dd; days outside cannot be checked. */
    fun setRange(start: String, end: String) {
        startDate = LocalDate.parse(start)
        endDate = LocalDate.parse(end)
    }

    /** Dates in yyyy-MM-dd marked as holiday (休) and as working day (班). */
    fun setHolidayList(holidayList: List<String>, workdayList: List<String>) {
        // Clearing first makes each call replace the previous lists. A date given in both lists
        // ends up in both sets.
        holidays.clear()
        workdays.clear()
        holidayList.forEach { holidays.add(LocalDate.parse(it)) }
        workdayList.forEach { workdays.add(LocalDate.parse(it)) }
    }

    /**
     * Both ends are inclusive, so a date equal to startDate or endDate is available.
     */
    fun isAvailable(date: LocalDate): Boolean = !date.isBefore(startDate) && !date.isAfter(endDate)

    fun isHoliday(date: LocalDate): Boolean = holidays.contains(date)

    fun isWorkday(date: LocalDate): Boolean = workdays.contains(date)
}
