/*
 * A NetCoroutineScope on the main dispatcher, bound to the activity's ON_DESTROY, that shows a
 * dialog while its work runs. launch calls start first; start posts dialog creation to the UI
 * thread and registers a finally block that dismisses the dialog.
 */
package com.eldero.android.platform.network.scope

import android.app.Dialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.eldero.android.platform.network.GNetConfig
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers

/**
 * A request scope that shows a loading dialog (GNetConfig.dialogFactory unless one is given) while
 * it runs; closing the dialog cancels the scope when [cancelable].
 */
class GNetDialogScope(
    val activity: FragmentActivity,
    private var dialog: Dialog? = null,
    private val cancelable: Boolean = true,
) : NetCoroutineScope(activity, Lifecycle.Event.ON_DESTROY, Dispatchers.Main) {

    override fun start() {
        activity.runOnUiThread {
            val d = dialog ?: GNetConfig.dialogFactory.onCreate(activity).also { dialog = it }
            // Dismissing the dialog, by the user or otherwise, cancels the whole scope with a
            // CancellationException.
            d.setOnDismissListener { cancel(CancellationException("dialog closed")) }
            d.setCancelable(cancelable)
            if (!activity.isFinishing) d.show()
        }
        finally { activity.runOnUiThread { dialog?.setOnDismissListener(null); dialog?.dismiss() } }
    }
}
