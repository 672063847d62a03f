package com.eldero.android.platform.eventbus.internal

/** One event on the bus with the tag it was sent under. */
class Event<T>(val event: T, val tag: String)
