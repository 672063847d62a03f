/*
 * Fetches a group's details with a GET request that sends the given group id and user id as
 * groupId and myId.
 */
package com.eldero.android.chat.data.repo

import com.eldero.android.chat.data.bean.response.GroupDetailResponse
import com.eldero.android.chat.data.converter.JIMServerConverter
import com.eldero.android.chat.extension.netCoroutineScope
import com.eldero.android.platform.network.requestGet

object GroupRepository {
  private const val TAG = "GroupRepository"

  suspend fun requestGroupDetail(groupId: String?, userId: String?): GroupDetailResponse? {
    // await suspends until the request finishes; its parsed result, possibly null, is returned
    // unchanged.
    val response = netCoroutineScope {
      requestGet<GroupDetailResponse>("front/group/groupDetail") {
        param("groupId", groupId)
        param("myId", userId)
        setConverter(JIMServerConverter())
      }.await()
    }
    return response
  }

}
