/*
 * Holds audio, video and all-mute flags together with an integer position.
 */
package com.eldero.android.jmeeting.bean

import androidx.annotation.Keep

@Keep
data class MeetingStatusBean(var audioOpen : Boolean, var videoOpen: Boolean, var allMute: Boolean, var position: Int)
