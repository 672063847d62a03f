/*
 * Callback for EmulatorCheck.readSysProperty. It is called once per check with a summary of the
 * build values and the suspicion count.
 */
package com.eldero.android.platform.protector.emulator

/**
 * Receives the device properties that the emulator check read.
 */
fun interface EmulatorCheckCallback {
    fun findEmulator(info: String?)
}
