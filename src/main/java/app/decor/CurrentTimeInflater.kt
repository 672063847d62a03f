/*
 * Creates the current-time view by inflating its layout for the work log view.
 */
package app.decor

import com.ixlevik.android.worklog.R
import com.ixlevik.android.worklog.widget.WorkLogCurrentTime
import com.ixlevik.android.worklog.widget.WorkLogView
import kotlin.jvm.internal.Lambda

internal class CurrentTimeInflater(private val workLogView: WorkLogView) : Lambda<WorkLogCurrentTime>(0), Function0<WorkLogCurrentTime> {
    override fun invoke(): WorkLogCurrentTime {
        val workLogView = workLogView
        // Passing the parent with attachToRoot false builds layout params for that parent but
        // leaves adding the view to the caller.
        val view = WorkLogView.getInflater(workLogView)
            .inflate(
                R.layout.layout_work_log_current_time,
                workLogView,
                false,
            )
        // The cast throws if the layout's root is not a WorkLogCurrentTime.
        return view as WorkLogCurrentTime
    }
}
