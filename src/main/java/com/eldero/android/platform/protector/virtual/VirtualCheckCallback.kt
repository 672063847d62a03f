/*
 * Called by VirtualCheck.checkByCreateLocalServerSocket only when binding the socket name fails;
 * no details are passed.
 */
package com.eldero.android.platform.protector.virtual

/**
 * Told when another instance of the app already holds the check's socket name.
 */
fun interface VirtualCheckCallback {
    fun findSuspect()
}
