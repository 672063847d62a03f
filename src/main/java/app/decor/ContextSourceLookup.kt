/*
 * Yields a value chosen by kind when invoked: kind 0 builds a LayoutInflater from a WorkLogView's
 * context, and any other kind asks a ValueProvider.
 */
package app.decor

import android.view.LayoutInflater
import com.ixlevik.android.worklog.widget.WorkLogView
import kotlin.jvm.internal.Lambda
import provider.ValueProvider

internal class ContextSourceLookup(private val kind: Int, private val source: Any) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any = when (kind) {
        0 -> LayoutInflater.from((source as WorkLogView).context)
        else -> (source as ValueProvider).provide()
    }
}
