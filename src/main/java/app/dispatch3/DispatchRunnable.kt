package app.dispatch3

import com.eldero.android.jssdk.device.GetLocationPlugin
import java.util.concurrent.CountDownLatch

/** Runnable that forwards to one of several targets, chosen by [kind]. */
class DispatchRunnable(val kind: Int, val target: Any?) : Runnable {
    /**
     * Each kind expects one target type. A mismatched target throws ClassCastException when the
     * runnable runs, not when it is built.
     */
    override fun run() {
        // Kind 13 casts to a non-null type, so a null target throws there. Any other kind
        // reaches GetLocationPlugin.invokeGetLocation, which passes null on.
        when (kind) {
            13 -> (target as CountDownLatch).countDown()
            else -> GetLocationPlugin.invokeGetLocation(target as GetLocationPlugin?)
        }
    }
}
