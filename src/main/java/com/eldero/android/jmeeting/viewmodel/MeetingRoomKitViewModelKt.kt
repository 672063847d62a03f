package com.eldero.android.jmeeting.viewmodel

import androidx.lifecycle.LiveData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/***
 * Exposes the LiveData as its read-only type.
 */
private fun <T> LiveData<T>.hide(): LiveData<T> = this

/***
 * Exposes the mutable flow as a read-only StateFlow.
 */
private fun <T> MutableStateFlow<T>.hide(): StateFlow<T> = this
