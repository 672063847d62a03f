/*
 * Finds the full-content layout inside a WorkLogItem each time it is invoked, as a no-argument
 * function.
 */
package app.decor

import android.widget.LinearLayout
import com.ixlevik.android.worklog.R
import com.ixlevik.android.worklog.widget.WorkLogItem
import kotlin.jvm.internal.Lambda

internal class ItemFullContentLookup(private val itemView: WorkLogItem) : Lambda<LinearLayout>(0), Function0<LinearLayout> {
    override fun invoke(): LinearLayout = itemView.findViewById<LinearLayout>(R.id.ll_full_content)
}
