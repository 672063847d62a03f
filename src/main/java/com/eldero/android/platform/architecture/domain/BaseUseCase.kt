/*
 * Implementers release their work in destroy; nothing else is required of them.
 */
package com.eldero.android.platform.architecture.domain

/** A use case that holds work until its owner destroys it. */
interface BaseUseCase {
    fun destroy()
}
