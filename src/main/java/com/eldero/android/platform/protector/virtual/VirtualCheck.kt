/*
 * Holds one LocalServerSocket for the life of the process, so the bound name stays taken for any
 * later instance.
 */
package com.eldero.android.platform.protector.virtual

import android.net.LocalServerSocket
import java.io.IOException

/**
 * Multi-instance (virtual app) check: the first instance of the app takes a local socket under a name unique to
 * the app; a second instance running in a virtual container finds the name taken.
 */
object VirtualCheck {

    private var localServerSocket: LocalServerSocket? = null

    fun checkByCreateLocalServerSocket(uniqueMsg: String?, callback: VirtualCheckCallback?): Boolean {
        // After a successful bind, later calls return false at once without checking again. A
        // failed bind leaves the field null, so the check can be run again.
        if (localServerSocket != null) return false
        return try {
            localServerSocket = LocalServerSocket(uniqueMsg)
            false
        } catch (e: IOException) {
            callback?.findSuspect()
            true
        }
    }
}
