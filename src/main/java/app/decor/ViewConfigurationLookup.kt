/*
 * Gets the ViewConfiguration for the work log view's context when invoked, giving platform touch
 * and scroll constants.
 */
package app.decor

import android.view.ViewConfiguration
import com.ixlevik.android.worklog.widget.WorkLogView
import kotlin.jvm.internal.Lambda

internal class ViewConfigurationLookup(private val workLogView: WorkLogView) : Lambda<ViewConfiguration>(0), Function0<ViewConfiguration> {
    override fun invoke(): ViewConfiguration = ViewConfiguration.get(workLogView.context)
}
