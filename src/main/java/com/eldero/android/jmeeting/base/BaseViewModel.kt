/*
 * Holds a UiState value starting at LoadDefault, with uiState as the read-only view that
 * refreshUiState observes. launchUI runs a suspend block in viewModelScope, where it is cancelled
 * once the view model is cleared.
 */
package com.eldero.android.jmeeting.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel(), LifecycleObserver {

    val _uiState: MutableLiveData<UiState> =
        MutableLiveData(
            UiState.LoadDefault
        )
    val uiState: LiveData<UiState> = _uiState

    fun launchUI(block: suspend CoroutineScope.() -> Unit) = viewModelScope.launch {
        block()
    }
}
