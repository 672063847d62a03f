package app.dispatch2

import com.eldero.android.ijkplayer.widget.PlayerView
import com.eldero.android.jssdk.device.GetLocationPlugin

// Shared runnable; [selector] picks which target and task is run.
class SwitchRunnable(
    @JvmField val selector: Int,
    @JvmField val target: Any?
) : Runnable {
    /**
     * Any selector not listed, including values out of range, runs GetLocationPlugin.stopLocater.
     */
    override fun run(
    ) {
        when (selector) {
            8 -> PlayerView.runDelayedTask(
                target as PlayerView?
            )
            else -> GetLocationPlugin.stopLocater(
                target as GetLocationPlugin?
            )
        }
    }
}
