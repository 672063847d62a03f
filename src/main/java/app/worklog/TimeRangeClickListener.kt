/*
 * Opens the edit screen's time picker seeded with the given date. Type 0 fills the start-time
 * label and every other type the end-time label, each found by id in the binding's root.
 */
package app.worklog

import android.view.View
import com.ixlevik.android.worklog.pages.EditWorkLogActivity
import datetime.DateUtils
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.ixlevik.android.worklog.R
import java.util.Date

class TimeRangeClickListener(
    private val activity: EditWorkLogActivity,
    private val date: Date,
    private val binding: ViewBinding,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
            // picker mode 1 picks the start time, 2 the end time
            when (type) {
                // This mirrors DateFieldClickListener, except that type 0 targets the start-time
                // label in mode 1 instead of the date label in mode 0.
                0 -> activity.showDatePicker(1, DateUtils.toCalendar(date), binding.root.findViewById<TextView>(R.id.tv_choose_start_time))
                else -> activity.showDatePicker(2, DateUtils.toCalendar(date), binding.root.findViewById<TextView>(R.id.tv_choose_end_time))
            }
        }
}
