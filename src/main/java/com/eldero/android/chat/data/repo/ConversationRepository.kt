/*
 * Clears stored conversations by calling deleteAll on the conversation accessor from DbUtils.
 */
package com.eldero.android.chat.data.repo

import com.eldero.android.chat.utils.DbUtils

object ConversationRepository {
  private const val TAG = "ConversationRepository"

  fun deleteConversation() {
    DbUtils.getInstance().conversation().deleteAll()
  }

}
