/*
 * Pairs a display title with one of two fixed sources, Organization or Group.
 */
package com.eldero.android.person_selector.data.response

import androidx.annotation.Keep

@Keep
data class SecondLevelSelectorEntrance(
    val title: String,
    val source: Source
) {
    @Keep
    sealed class Source {
        object Organization : Source()
        object Group: Source()
    }
}
