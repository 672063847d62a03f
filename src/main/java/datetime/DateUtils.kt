package datetime

import com.ixlevik.android.worklog.extensions.addYMD
import com.ixlevik.android.worklog.extensions.format
import com.ixlevik.android.worklog.extensions.removeYMD
import com.ixlevik.android.worklog.extensions.toCalendar
import com.ixlevik.android.worklog.extensions.toDate
import com.ixlevik.android.worklog.extensions.toWorkLogTime
import org.joda.time.LocalDate
import org.joda.time.Period
import java.util.Calendar
import java.util.Date

/**
 * 日志与日程的日期工具：格式化与解析，都交给 extensions/TimeExt.kt。
 * Both argument orders of format occur at the call sites, so both are served.
 */
object DateUtils {

    @JvmStatic
    fun format(pattern: String, date: Date): String = date.format(pattern)

    @JvmStatic
    fun format(date: Date, pattern: String): String = date.format(pattern)

    /** A period that carries a date (see attachDate) formatted with the pattern. */
    @JvmStatic
    fun format(period: Period, pattern: String): String = period.toWorkLogTime(pattern)

    @JvmStatic
    fun formatDate(pattern: String, date: Date): String = date.format(pattern)

    /** Parses text in the given pattern. */
    @JvmStatic
    fun formatDate(text: String, pattern: String): Date = text.toDate(pattern)

    /** Formats a parsed date again in another pattern. */
    @JvmStatic
    fun reformatDate(pattern: String, date: Date): String = date.format(pattern)

    @JvmStatic
    fun parse(text: String, pattern: String): Date = text.toDate(pattern)

    @JvmStatic
    fun parseDate(text: String, pattern: String): Date = text.toDate(pattern)

    @JvmStatic
    fun strParseDate(text: String, pattern: String): Date = text.toDate(pattern)

    @JvmStatic
    fun toCalendar(date: Date): Calendar = date.toCalendar()

    @JvmStatic
    fun toDate(calendar: Calendar): Date = calendar.time

    /** Puts the day of date into a time-only period. */
    @JvmStatic
    fun attachDate(period: Period, date: LocalDate): Period = period.addYMD(date)

    /** Drops the day from a period again, leaving the time. */
    @JvmStatic
    fun detachDate(period: Period): Period = period.removeYMD()
}
