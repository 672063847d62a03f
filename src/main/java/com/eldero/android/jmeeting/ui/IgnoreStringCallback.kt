package com.eldero.android.jmeeting.ui

// Callback that accepts a message and does nothing with it.
internal object IgnoreStringCallback : (String) -> Unit {
    /**
     * As an object, one shared instance serves every caller.
     */
    override fun invoke(it: String) {

    }
}
