/*
 * Finds the top touch view inside a WorkLogEdit each time it is invoked, as a no-argument
 * function.
 */
package app.decor

import android.view.View
import com.ixlevik.android.worklog.R
import com.ixlevik.android.worklog.widget.WorkLogEdit
import kotlin.jvm.internal.Lambda

internal class EditTopTouchLookup(private val editView: WorkLogEdit) : Lambda<View>(0), Function0<View> {
    override fun invoke(): View = editView.findViewById<View>(R.id.top_touch)
}
