/*
 * Ties memory-trim callbacks and connectivity state to a request manager that is held only weakly.
 * Component callbacks are registered in the constructor, and trim levels are forwarded to the
 * manager's memory cache. Connectivity comes from a real ManagerConnectivityWatcher only when
 * enabled, when the service exists, when ACCESS_NETWORK_STATE is granted and when construction
 * does not throw; otherwise an AppUtils2 that always reports online is used. Once the manager has
 * been garbage-collected, a memory, configuration or connectivity callback triggers release.
 */
package app.util

import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import androidx.core.content.ContextCompat
import connectivity.ConnectivityWatcher
import connectivity.ManagerConnectivityWatcher
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import requests.RequestManager

class ComponentMemoryMonitor(
    requestManager: RequestManager,
    @JvmField val context: Context,
    isNetworkObserverEnabled: Boolean
) : ComponentCallbacks2, ConnectivityWatcher.Listener {

    /**
     * A weak reference, so this monitor does not keep the request manager alive.
     */
    @JvmField
    val requestManager = WeakReference(requestManager)

    @JvmField
    val connectivityMonitor: ConnectivityWatcher =
        if (isNetworkObserverEnabled) {
            val manager = ContextCompat.getSystemService(context, ConnectivityManager::class.java)
            if (manager != null &&
                ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_NETWORK_STATE") == 0
            ) {
                try {
                    ManagerConnectivityWatcher(manager, this)
                } catch (e: Exception) {
                    AppUtils2()
                }
            } else {
                AppUtils2()
            }
        } else {
            AppUtils2()
        }

    /**
     * Read once at construction and then updated by onConnectivityChanged. It is volatile so
     * readers on other threads see those writes.
     */
    @Volatile @JvmField var isOnline: Boolean = connectivityMonitor.isOnline()

    @JvmField
    val isShutdown = AtomicBoolean(false)

    init {
        context.registerComponentCallbacks(this)
    }

    override fun onConnectivityChanged(isOnline: Boolean) {
        if (this.requestManager.get() == null) release()
        else this.isOnline = isOnline
    }

    fun release() {
        // getAndSet makes the unregister and shutdown run only once, even if several callbacks
        // call release.
        if (!isShutdown.getAndSet(true)) {
            context.unregisterComponentCallbacks(this)
            connectivityMonitor.shutdown()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        if (this.requestManager.get() == null) release()
    }

    override fun onLowMemory() {
        // Low memory is treated as the highest trim level.
        onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE)
    }

    override fun onTrimMemory(level: Int) {
        val requestManager = this.requestManager.get()
        if (requestManager == null) {
            release()
        } else {
            requestManager.memoryCache?.value?.trimMemory(level)
        }
    }
}
