package com.eldero.android.complat.exception

/**
 * Reports a location outcome (success or failure) to crash reporting.
 */
class LocationException(message: String?) : RuntimeException(message)
