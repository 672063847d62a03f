/*
 * Opens and closes the soft keyboard through InputMethodManager and tells from the root window
 * insets whether it is showing. The Fragment versions go through their Activity, so while detached
 * they do nothing or answer false.
 */
package com.eldero.android.platform.softinput

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment

/** Focuses the field and opens the soft input for it. */
fun EditText.showSoftInput() {
    // Focus comes first so the keyboard has a focused view to attach to.
    requestFocus()
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/** Whether the soft input is showing over this Activity's window. */
fun Activity.hasSoftInput(): Boolean = window.decorView.hasSoftInput()

fun Fragment.hasSoftInput(): Boolean = activity?.hasSoftInput() ?: false

/** Closes the soft input of this Activity's window. */
fun Activity.hideSoftInput() {
    window.decorView.hideSoftInput()
}

fun Fragment.hideSoftInput() {
    activity?.hideSoftInput()
}

/**
 * False while no root insets are available, for example before the view is attached.
 */
private fun View.hasSoftInput(): Boolean =
    ViewCompat.getRootWindowInsets(this)?.isVisible(WindowInsetsCompat.Type.ime()) ?: false

/**
 * Uses the decor view's window token, so it closes the keyboard for whichever view in the window
 * has it open.
 */
private fun View.hideSoftInput() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(windowToken, 0)
}
