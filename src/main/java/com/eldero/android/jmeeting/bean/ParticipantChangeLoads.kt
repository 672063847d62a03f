/*
 * Carries an action name with selection, mirror and full-screen flags, all false by default.
 */
package com.eldero.android.jmeeting.bean

import androidx.annotation.Keep

@Keep
data class ParticipantChangeLoads(var action: String, var isSelected:Boolean = false, var isMirror:Boolean = false, var isFullScreen:Boolean = false)
