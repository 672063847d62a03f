/*
 * Finds the full-content layout inside a WorkLogEdit each time it is invoked, as a no-argument
 * function.
 */
package app.decor

import android.widget.LinearLayout
import com.ixlevik.android.worklog.R
import com.ixlevik.android.worklog.widget.WorkLogEdit
import kotlin.jvm.internal.Lambda

internal class EditFullContentLookup(private val editView: WorkLogEdit) : Lambda<LinearLayout>(0), Function0<LinearLayout> {
    override fun invoke(): LinearLayout = editView.findViewById<LinearLayout>(R.id.ll_full_content)
}
