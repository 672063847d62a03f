/*
 * Throwable carrying a view, thrown to leave the recursive view search.
 */
package com.ixlevik.android.worklog.extensions

import android.view.View

class ViewException(val exceptionView: View) : Throwable()
