/*
 * Opens the edit screen's date picker seeded with the given date, finding the label to fill by id
 * in the row binding's root view.
 */
package app.worklog

import android.view.View
import com.ixlevik.android.worklog.pages.EditWorkLogActivity
import datetime.DateUtils
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.ixlevik.android.worklog.R
import java.util.Date

class DateFieldClickListener(
    private val activity: EditWorkLogActivity,
    private val date: Date,
    private val binding: ViewBinding,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
            // picker mode 0 picks the date, 2 the end time
            when (type) {
                // Only type 0 picks the date. Any other value, not just 1, opens the end-time
                // picker on the end-time label.
                0 -> activity.showDatePicker(0, DateUtils.toCalendar(date), binding.root.findViewById<TextView>(R.id.tv_choose_date))
                else -> activity.showDatePicker(2, DateUtils.toCalendar(date), binding.root.findViewById<TextView>(R.id.tv_choose_end_time))
            }
        }
}
