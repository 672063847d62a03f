/*
 * Finds the current-time text view inside a WorkLogCurrentTime each time it is invoked, as a
 * no-argument function.
 */
package app.decor

import android.widget.TextView
import com.ixlevik.android.worklog.R
import com.ixlevik.android.worklog.widget.WorkLogCurrentTime
import kotlin.jvm.internal.Lambda

internal class CurrentTimeTextLookup(private val currentTimeView: WorkLogCurrentTime) : Lambda<TextView>(0), Function0<TextView> {
    override fun invoke(): TextView = currentTimeView.findViewById<TextView>(R.id.tv_current_time)
}
