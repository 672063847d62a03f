/*
 * List adapter over a fixed list of prebuilt cell views, laid out in rows of seven inside a
 * CalendarGridView, which supplies each cell's date and the helper.
 */
package app.calendar

import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import app.decor.CalendarGridView
import app.util.CalendarUtil
import zk.o_2

class ViewListAdapter(views: ArrayList<View>) : BaseAdapter() {
    val views: List<View> = views

    override fun getCount(): Int {
        return views.size
    }

    override fun getItem(position: Int): Any {
        return views[position]
    }

    override fun getItemId(position: Int): Long {

        return 0;
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = views.get(position)
        val height = parent.measuredHeight - parent.paddingBottom - parent.paddingTop
        // Each cell gets the parent's inner height divided by the row count: 42 views make 6 rows,
        // so 600 px of content gives 100 px cells.
        view.layoutParams = AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height / (views.size / 7))
        // parent must be a CalendarGridView, and its dates list is indexed in step with views.
        val date = (parent as CalendarGridView).dates[position]
        val helper = parent.calendarHelper
        //判断date是在minDate与maxDate之间
        if (date.i(helper.baseCalendar.minDate) || date.g(helper.baseCalendar.maxDate)) {
            throw NullPointerException()
        }
        if (!helper.isAvailable(date)) {
            throw NullPointerException()
        }
        val stringList = CalendarUtil.stringList
        // Every path ends in a NullPointerException.
        if (o_2() == date) {
            throw NullPointerException()
        }
        throw NullPointerException()
    }
}
