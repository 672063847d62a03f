/*
 * Finds the meeting icon image view inside a WorkLogItem each time it is invoked, as a no-argument
 * function.
 */
package app.decor

import android.widget.ImageView
import com.ixlevik.android.worklog.R
import com.ixlevik.android.worklog.widget.WorkLogItem
import kotlin.jvm.internal.Lambda

internal class MeetingIconLookup(private val itemView: WorkLogItem) : Lambda<ImageView>(0), Function0<ImageView> {
    override fun invoke(): ImageView = itemView.findViewById<ImageView>(R.id.iv_meeting_icon)
}
