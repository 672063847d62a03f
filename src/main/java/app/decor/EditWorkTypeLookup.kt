/*
 * Finds the work-type text view inside a WorkLogEdit each time it is invoked, as a no-argument
 * function.
 */
package app.decor

import android.widget.TextView
import com.ixlevik.android.worklog.R
import com.ixlevik.android.worklog.widget.WorkLogEdit
import kotlin.jvm.internal.Lambda

internal class EditWorkTypeLookup(private val editView: WorkLogEdit) : Lambda<TextView>(0), Function0<TextView> {
    override fun invoke(): TextView = editView.findViewById<TextView>(R.id.tv_work_type)
}
