/*
 * Mirrors the WebSocket manager's connection state into LiveData. A caller invokes
 * getConnectStatus, which reads the manager's raw state value and publishes the matching
 * ConnectState through the private mutable source. Observers watch connectState, which re-emits
 * every value set on that source.
 */
package com.eldero.android.chat.ui.worknotice

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.eldero.android.chat.ui.workbench.ConnectState
import com.eldero.android.platform.architecture.ui.state.StateHolder
import com.eldero.android.websocket.WebSocketHandler
import com.eldero.android.websocket.WebSocketManager
import androidx.lifecycle.MutableLiveData

class WorkNoticeStateHolder : StateHolder() {

    companion object {
        private const val TAG = "WorkNoticeStateHolder"
    }

    private val manager: WebSocketManager = WebSocketHandler.getDefault()

    private val _connectState = MutableLiveData<ConnectState>()
    /**
     * switchMap wraps each new value in a one-shot liveData builder that emits it unchanged.
     * Observers therefore see the same sequence of states as the private source.
     */
    val connectState: LiveData<ConnectState> = _connectState.switchMap {
        liveData {
            emit(it)
        }
    }


    /**
     * 获取webSocket连接状态
     */
    fun getConnectStatus() {
        // The manager's raw state is compared with each enum constant's value. If it matches none
        // of the three, nothing is posted and observers keep the last state.
        when (manager.connectState) {
            ConnectState.CONNECTED.value -> { // 已连接
                _connectState.value = ConnectState.CONNECTED
            }
            ConnectState.CONNECTING.value -> { // 连接中
                _connectState.value = ConnectState.CONNECTING
            }
            ConnectState.UNCONNECTED.value -> { // 未连接
                _connectState.value = ConnectState.UNCONNECTED
            }
        }
    }
}
