/*
 * Builds the edit view by inflating its layout for the work log view. It then applies that view's
 * spacing: a bottom margin on the edit view, and start and end margins on its touch area.
 */
package app.decor

import android.view.ViewGroup
import com.ixlevik.android.worklog.R
import com.ixlevik.android.worklog.widget.WorkLogEdit
import com.ixlevik.android.worklog.widget.WorkLogView
import kotlin.jvm.internal.Lambda

internal class EditInflater(private val workLogView: WorkLogView) : Lambda<WorkLogEdit>(0), Function0<WorkLogEdit> {
    override fun invoke(): WorkLogEdit {
        val workLogView = workLogView
        val view = WorkLogView.getInflater(workLogView)
            .inflate(
                R.layout.layout_work_log_item_edit,
                workLogView,
                false,
            )
        return (view as WorkLogEdit).apply {
            // The cast needs the parent to supply MarginLayoutParams. Inflating with the parent
            // and attachToRoot false is what gives the view params to change.
            val viewLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
            viewLayoutParams.bottomMargin = workLogView.editBottomMargin

            // editTouchView's own params get the start and end margins, so the edit view itself
            // keeps its horizontal extent.
            val viewTouch = editTouchView
            (viewTouch.layoutParams as ViewGroup.MarginLayoutParams).apply {
                marginStart = workLogView.editMarginStart
                marginEnd = workLogView.editMarginEnd
            }
        }
    }
}
