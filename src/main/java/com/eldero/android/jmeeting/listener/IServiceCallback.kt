/*
 * Callback interface for meeting service events, one method per event.
 */
package com.eldero.android.jmeeting.listener

import io.livekit.android.room.participant.Participant

interface IServiceCallback {
    fun audioDeviceChange(type: String)
    fun participantChange()
    /**
     * Receives the LiveKit Participant that left.
     */
    fun participantLeave(entity: Participant)
    fun setMute()
    fun invite()
    fun leave()
    fun close()
}
