/*
 * Forwards the end of any animation it listens to on to the calendar host's onAnimationFinished
 * callback.
 */
package app.decor

import android.animation.Animator
import listener.AnimationEndAdapter

internal class CalendarAnimationEndListener(private val calendarView: CalendarHost) : AnimationEndAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        calendarView.onAnimationFinished()
    }
}
