package com.eldero.android.jmeeting.listener

import de.o_2

interface IServiceCallback {
    /**
     * Type is a plain String, not an enum, so unexpected values can arrive.
     */
    fun audioDeviceChange(type: String)
    fun participantChange()
    fun participantLeave(entity: o_2)
    fun setMute()
    fun invite()
    fun leave()
    fun close()
}
