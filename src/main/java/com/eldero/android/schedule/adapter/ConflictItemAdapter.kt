/*
 * Holds the busy slots that the caller fills in. notifyAllChange passes the whole list to
 * ConflictScheduleView.showItems, which rebuilds every slot view from it.
 */
package com.eldero.android.schedule.adapter

import com.eldero.android.schedule.bean.ConflictScheduleBean
import com.eldero.android.schedule.widget.ConflictScheduleView
import org.joda.time.Period

/**
 * The busy slots of the free/busy screen: start and end time of day with the slot's bean, whose
 * index is the participant's column.
 */
class ConflictItemAdapter(private val view: ConflictScheduleView) {

    /**
     * The periods count from midnight. List order does not matter, because each slot is placed by
     * its times and its bean's index.
     */
    val list: MutableList<Triple<Period, Period, ConflictScheduleBean>> = ArrayList()

    /** Redraws every slot; scroll moves the view to the edited range. */
    fun notifyAllChange(scroll: Boolean) {
        view.showItems(list, scroll)
    }
}
