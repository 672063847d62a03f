/*
 * Exposes a Weex JS method that subscribes to RxBus events named refreshPendingCountForWeex and
 * forwards each event's content both as an instance event and to the JS callback. The callback is
 * kept alive, so it can fire once per event. The subscription lives in one field, which each JS
 * call replaces and which is disposed when the activity is destroyed.
 */
package com.eldero.android.weex.workbench

import android.annotation.SuppressLint
import com.eldero.android.complat.JLog
import com.eldero.android.complat.RxBus
import com.eldero.android.weex.WeexCallback
import com.eldero.android.weex.WeexModule
import com.taobao.weex.annotation.JSMethod
import com.taobao.weex.bridge.JSCallback
import io.reactivex.disposables.Disposable

@SuppressLint("CheckResult")
class WorkBenchModule : WeexModule() {

    private var pendingCountDisposable: Disposable? = null

    @JSMethod
    fun refreshPendingCountForTab(callback: JSCallback) {
        // Each call replaces the previous subscription, so every later event under this name reaches the
        // instance as an event and the latest kept-alive callback once.
        pendingCountDisposable?.dispose()
        pendingCountDisposable = RxBus.getInstace().toObservable("refreshPendingCountForWeex").subscribe{
            JLog.iTag(TAG, "refreshPendingCountForWeex = ${it.content}")
            val params = mutableMapOf<String, Any?>(
                "message" to it.content
            )
            mWXSDKInstance.fireEvent(TAG, "refreshPendingCountForWeex", params)
            WeexCallback.successAndKeepAlive(callback, it.content.toString())
        }
    }

    override fun onActivityDestroy() {
        // Disposing before super stops bus events from reaching the instance once destruction
        // begins.
        pendingCountDisposable?.dispose()
        super.onActivityDestroy()
    }

    companion object {
        private const val TAG = "WorkBenchModule"
    }
}
