/*
 * Finds the work-type text view inside a WorkLogItem each time it is invoked, as a no-argument
 * function.
 */
package app.decor

import android.widget.TextView
import com.ixlevik.android.worklog.R
import com.ixlevik.android.worklog.widget.WorkLogItem
import kotlin.jvm.internal.Lambda

internal class ItemWorkTypeView(private val workItem: WorkLogItem) : Lambda<TextView>(0), Function0<TextView> {
    override fun invoke(): TextView = workItem.findViewById<TextView>(R.id.tv_work_type)
}
