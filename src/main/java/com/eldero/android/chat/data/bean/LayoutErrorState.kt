/*
 * Closed set of two layout error states, network and server, each a singleton object.
 */
package com.eldero.android.chat.data.bean

sealed class LayoutErrorState {
    object NetworkError : LayoutErrorState()
    object ServerError : LayoutErrorState()
}
