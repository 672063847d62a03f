/*
 * Models a paged file-list response that kotlinx.serialization decodes, so fields missing from the
 * payload fall back to their defaults. Each list entry wraps a Data record, and selected is the
 * only field that can be changed after decoding.
 */
package com.eldero.android.chat.data.bean.response

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class FileListResponse(
    val pageNo: Int = 0,
    val pageSize: Int = 0,
    val totalCount: Int = 0,
    val totalPage: Int = 0,
    val searchText: String? = null,
    val sortField: String? = null,
    val sortOrder: String? = null,
    val outParams: OutParams? = null,
    val list: List<FileItem>? = null
) {
    /**
     * Defaults to -1 when the payload has no expireTime.
     */
    @Keep @Serializable data class OutParams(val expireTime: Int = -1)
    /**
     * data has no default, so an entry without it fails to decode.
     */
    @Keep @Serializable data class FileItem(
        val docId: Int = 0,
        val data: Data,
        val pkValue: String = "",
        val groupCount: Int = 0,
        val groupValue: String? = null,
        val score: String? = null,
        val groupData: List<String>? = emptyList(),
        val similarRate: Int = 0,
        val tableName: String? = null,
        var selected: Boolean = false
    ) {
        /**
         * fileState is kept as a string and falls back to "0" when absent.
         */
        @Keep @Serializable data class Data(
            val fileState: String = "0",
            val expireDayNum: Int = -1,
            val createTime: String? = null,
            val extra: String? = null,
            val fromId: String? = null,
            val messageContent: String = ""
        )
    }
}
