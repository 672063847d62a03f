/*
 * Sealed intent type for work notices: one case fetches notices by service id and message type
 * with an optional url, another re-logs in a user.
 */
package com.eldero.android.chat.domain.intent.worknotice

import androidx.annotation.Keep

@Keep
sealed class WorkNoticeIntent {
    @Keep
    data class GetWorkNotice(val serviceId: String, val messageType: String, val url: String? = null) : WorkNoticeIntent()

    @Keep
    data class ReLogin(val userId: String) : WorkNoticeIntent()

}
