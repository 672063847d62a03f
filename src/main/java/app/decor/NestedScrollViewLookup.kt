/*
 * Returns the work log view's direct parent as a NestedScrollView; the cast throws if the parent
 * is anything else.
 */
package app.decor

import androidx.core.widget.NestedScrollView
import com.ixlevik.android.worklog.widget.WorkLogView
import kotlin.jvm.internal.Lambda

internal class NestedScrollViewLookup(private val workLogView: WorkLogView) : Lambda<NestedScrollView>(0), Function0<NestedScrollView> {
    override fun invoke(): NestedScrollView = workLogView.parent as NestedScrollView
}
