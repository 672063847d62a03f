/*
 * Implements every WebRTC SdpObserver callback with an empty body, so subclasses override only the
 * create or set results they handle.
 */
package com.eldero.android.jmeeting.observer

import org.webrtc.SdpObserver
import org.webrtc.SessionDescription

open class MeetingSdpObserver : SdpObserver {
    override fun onCreateSuccess(description: SessionDescription) {

    }

    override fun onSetSuccess() {

    }

    override fun onCreateFailure(error: String?) {

    }

    override fun onSetFailure(error: String?) {

    }
}
