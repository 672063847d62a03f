package com.eldero.android.platform.architecture.ui.state

import androidx.lifecycle.ViewModel

/**
 * A screen's state, kept in a ViewModel so it outlives configuration changes. BaseActivity,
 * BaseFragment and the base dialogs create the subclass named by their first type argument.
 */
open class StateHolder : ViewModel()
