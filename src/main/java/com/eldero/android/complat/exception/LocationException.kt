package com.eldero.android.complat.exception

/** A location failure, reported to the crash log without crashing. */
class LocationException(message: String) : Exception(message)
