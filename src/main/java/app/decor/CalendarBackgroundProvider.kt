/*
 * Supplies day backgrounds by returning the one calendar background drawable from attrs for every
 * date, row and column.
 */
package app.decor

import android.graphics.drawable.Drawable
import background.DayBackgroundProvider
import com.ixlevik.android.worklog.bean.Attrs
import datetime.TimeZoneInfo

internal class CalendarBackgroundProvider(private val attrs: Attrs) : DayBackgroundProvider {
    override fun getDayBackground(localDate: TimeZoneInfo, row: Int, column: Int): Drawable {
        val calendarBackground = attrs.calendarBackground
        // Throws a NullPointerException if attrs holds no calendar background.
        return calendarBackground!!
    }
}
