/*
 * Sealed intent type for the top toolbar, whose one case requests all sites, with a pop-window
 * flag and an optional site list defaulting to null.
 */
package com.eldero.android.chat.domain.intent.workbench

import androidx.annotation.Keep

import com.eldero.android.chat.data.bean.response.jmportal.FindAllSiteResponse

@Keep
sealed class TopToolbarIntent {
    @Keep
    data class RequestAllSite(val showPopWindow: Boolean, val response: List<FindAllSiteResponse.SiteSortBean>? = null) : TopToolbarIntent()

}
