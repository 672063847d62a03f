/*
 * Base ViewPager adapter that builds one calendar page per position from a shared BaseCalendar.
 * The init block copies the page count, current index and start date from that calendar.
 * Subclasses map a position to a date and name the calendar type. instantiateItem combines both to
 * create either a draw view or a grid view.
 */
package app.calendar

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.decor.BaseCalendar
import app.decor.CalendarDrawView
import app.decor.CalendarGridView
import app.enums.CalendarBuild
import app.enums.CalendarType
import zk.o_2

abstract class CalendarPagerAdapter(
    val context: Context,
    val baseCalendar: BaseCalendar
) : PagerAdapter() {
    val pagerSize: Int
    val currIndex: Int
    val initDate: o_2

    abstract fun getCalendarType(): CalendarType

    abstract fun getDateAt(position: Int): o_2
    override fun getCount(): Int {
        return pagerSize
    }

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        container.removeView(view as View?)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    /**
     * Builds a CalendarDrawView only when calendarBuild is DRAW and a CalendarGridView otherwise.
     * The returned view is itself the page key, so isViewFromObject compares by equality and
     * destroyItem removes that same view from the container.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val date = getDateAt(position)
        val calendar = baseCalendar
        val calendarBuild = calendar.calendarBuild
        val view = if (calendarBuild == CalendarBuild.DRAW) {
            CalendarDrawView(context, calendar, date, getCalendarType())
        } else {
            CalendarGridView(context, calendar, date, getCalendarType())
        }
        view.tag = position
        container.addView(view)
        return view
    }

    init {
        pagerSize = baseCalendar.calendarPagerSize
        currIndex = baseCalendar.calendarCurrIndex
        initDate = baseCalendar.initializeDate
    }
}
