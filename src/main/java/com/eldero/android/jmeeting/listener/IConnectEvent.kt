package com.eldero.android.jmeeting.listener

/**
 * 基本服务连接状态监听
 */
interface IConnectEvent {
    //成功
    fun onSuccess()
    // 失败
    fun onFailed(msg: String)
}
