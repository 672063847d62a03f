/*
 * Serves a fixed list of prebuilt day-cell views to a calendar grid. Each cell is sized so that
 * the rows split the parent's inner height, and the parent binds each position.
 */
package com.ixlevik.android.worklog.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter

import com.ixlevik.android.worklog.widget.CalendarViewByAdapter

class GridCalendarAdapter(private val viewList: List<View>) : BaseAdapter() {

    override fun getCount(): Int = viewList.size

    override fun getItem(position: Int): Any = viewList.get(position)

    override fun getItemId(position: Int): Long = 0

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // convertView is ignored, so each position always returns its own view from the list.
        val view: View = viewList.get(position)

        // Each row shares the parent's inner height evenly; one row holds 7 days
        val viewHeight = (parent.measuredHeight - parent.paddingBottom - parent.paddingTop) / (viewList.size / 7)
        // For example, 42 views make 6 rows, so a 600 px inner height gives each cell 100 px.
        view.layoutParams = AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, viewHeight)

        // The parent must be a CalendarViewByAdapter, or this cast throws.
        val dayView = parent as CalendarViewByAdapter

        dayView.bindView(position, view)

        return view
    }
}
