/*
 * Supplies an optional background drawable for a calendar date, given current and total distance.
 */
package com.ixlevik.android.worklog.painter

import android.graphics.drawable.Drawable

import org.joda.time.LocalDate

interface CalendarBackground {

    fun getBackgroundDrawable(localDate: LocalDate, currentDistance: Int, totalDistance: Int): Drawable?

}
