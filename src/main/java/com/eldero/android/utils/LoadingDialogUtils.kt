package com.eldero.android.utils

import android.app.Dialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * 功能：加载对话框
 */

private var mDialog: Dialog? = null

/**
 * 展示加载对话框
 */
fun AppCompatActivity.showLoadingExt(loadingDialog: Dialog? = null, viewState: (Dialog) -> Unit = {}) {
    if (!isFinishing && loadingDialog != null) {
        // mDialog is one file-level slot shared by every activity and fragment. A different dialog
        // replaces the held one, which is dismissed if its window is still attached. viewState runs
        // only when a dialog is stored.
        if (mDialog !== loadingDialog) {
            mDialog?.takeIf { it.window?.decorView?.isAttachedToWindow == true }?.dismiss()
            mDialog = loadingDialog
            viewState(loadingDialog)
        }
        mDialog?.show()
    }
}

/**
 * 关闭加载对话框
 */
fun AppCompatActivity.dismissLoadingExt() {
    mDialog?.dismiss()
    // Clearing the slot lets the next show call store a new dialog.
    mDialog = null
}

/**
 * 展示加载对话框
 */
fun Fragment.showLoadingExt(loadingDialog: Dialog? = null, viewState: (Dialog) -> Unit = {}) {
    activity?.let {
        if (!it.isFinishing && loadingDialog != null) {
            if (mDialog !== loadingDialog) {
                mDialog?.takeIf { d -> d.window?.decorView?.isAttachedToWindow == true }?.dismiss()
                mDialog = loadingDialog
                viewState(loadingDialog)
            }
            mDialog?.show()
        }
    }
}

/**
 * 关闭加载对话框
 */
fun Fragment.dismissLoadingExt() {
    mDialog?.dismiss()
    mDialog = null
}
