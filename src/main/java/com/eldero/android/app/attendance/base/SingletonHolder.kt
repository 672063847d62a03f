/*
 * Creates one T lazily with double-checked locking; the argument of the first getInstance call
 * wins, and later arguments are ignored.
 */
package com.eldero.android.app.attendance.base

open class SingletonHolder<out T, in A>(creator: (A) -> T) {
    private var creator: ((A) -> T)? = creator

    @Volatile
    private var instance: T? = null

    fun getInstance(arg: A): T {
        return instance ?: synchronized(this) {
            instance ?: creator!!(arg).also {
                instance = it
            }
        }
    }
}
