/*
 * Copies the route extras onto InternalMatterActivity's fields by key name. A field keeps its
 * current value when the intent has no extras or lacks that key. InternalMatterActivity runs this
 * through ARouter.getInstance().inject(this) in onCreate after Cordova init, so the fields hold
 * their defaults until then.
 */
package com.eldero.android.chat.internalmatter

import com.alibaba.android.arouter.launcher.ARouter


import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

class `InternalMatterActivity$$ARouter$$Autowired` : ISyringe {

  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java) as SerializationService?
    var targetObj = target as InternalMatterActivity
    // getString with the current value as default leaves the field unchanged when the key is
    // missing.
    targetObj.title = if (targetObj.intent.extras == null) targetObj.title else targetObj.intent.extras!!.getString("title", targetObj.title)
    targetObj.url = if (targetObj.intent.extras == null) targetObj.url else targetObj.intent.extras!!.getString("url", targetObj.url)
    targetObj.filePath = if (targetObj.intent.extras == null) targetObj.filePath else targetObj.intent.extras!!.getString("filePath", targetObj.filePath)
    targetObj.from = if (targetObj.intent.extras == null) targetObj.from else targetObj.intent.extras!!.getString("from", targetObj.from)
    targetObj.topType = if (targetObj.intent.extras == null) targetObj.topType else targetObj.intent.extras!!.getString("topType", targetObj.topType)
    targetObj.isgoback = if (targetObj.intent.extras == null) targetObj.isgoback else targetObj.intent.extras!!.getString("isgoback", targetObj.isgoback)
    targetObj.msgId = if (targetObj.intent.extras == null) targetObj.msgId else targetObj.intent.extras!!.getString("msgId", targetObj.msgId)
    targetObj.chatType = if (targetObj.intent.extras == null) targetObj.chatType else targetObj.intent.extras!!.getString("chatType", targetObj.chatType)
    targetObj.redirectId = if (targetObj.intent.extras == null) targetObj.redirectId else targetObj.intent.extras!!.getString("redirectId", targetObj.redirectId)
    // The boolean is read straight from the intent; getBooleanExtra itself falls back to the
    // current value when there are no extras.
    targetObj.isHaveEdit = targetObj.intent.getBooleanExtra("isHaveEdit", targetObj.isHaveEdit)
  }
}
