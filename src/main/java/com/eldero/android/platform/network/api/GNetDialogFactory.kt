/*
 * Supplies the loading dialog that GNetDialogScope shows when no dialog is passed in.
 * GNetConfig.dialogFactory picks the implementation, and the default companion builds a plain
 * ProgressDialog.
 */
package com.eldero.android.platform.network.api

import android.app.Dialog
import android.app.ProgressDialog
import androidx.fragment.app.FragmentActivity

/** The dialog a dialogScope shows while its requests run. */
interface GNetDialogFactory {
    fun onCreate(activity: FragmentActivity): Dialog

    companion object DEFAULT : GNetDialogFactory {
        @Suppress("DEPRECATION")
        override fun onCreate(activity: FragmentActivity): Dialog = ProgressDialog(activity)
    }
}
