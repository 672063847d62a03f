/*
 * Four fixed singleton states, so a when over UiState can be exhaustive without else.
 */
package com.eldero.android.jmeeting.base

/**
 * The load state a view model reports; BaseActivity.refreshUiState shows or hides its tip dialog by it.
 */
sealed class UiState {
    object LoadDefault : UiState()
    object Loading : UiState()
    object LoadComplete : UiState()
    object LoadError : UiState()
}
