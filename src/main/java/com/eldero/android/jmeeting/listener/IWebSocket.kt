/*
 * Contract for a signaling socket: connect for a room and user, publish audio and video state,
 * handle incoming messages, close.
 */
package com.eldero.android.jmeeting.listener

import org.json.JSONException

interface IWebSocket {
    //连接信令服务器
    fun connect(wss: String, roomId: String, myId: String)
    //发布音视频状态
    @Throws(JSONException::class)
    fun sendPublish(audioOpen:Boolean, videoOpen:Boolean)
    //处理信息
    fun handleMessage(message: String?)
    //断开连接
    fun close()
}
