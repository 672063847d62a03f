/*
 * A thread-safe set of use case keys kept in insertion order.
 */
package com.eldero.android.platform.architecture.domain

/** Keeps the use cases that are created and not yet destroyed, so a leaked one can be found. */
object UseCaseCheck {

    private val useCases = LinkedHashSet<String>()

    @Synchronized
    fun addUseCase(key: String) {
        // A duplicate key is stored once, so one remove clears it.
        useCases.add(key)
    }

    @Synchronized
    fun removeUseCase(key: String) {
        useCases.remove(key)
    }
}
