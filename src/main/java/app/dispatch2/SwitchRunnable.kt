package app.dispatch2

import android.view.MotionEvent

import androidx.compose.ui.platform.AndroidComposeView

import cn.jzvd.JZMediaSystem
import cn.jzvd.JzvdStd

import com.eldero.android.chat.internalmatter.InternalMatterNoActivity
import com.eldero.android.ijkplayer.widget.PlayerView
import com.eldero.android.jmeeting.widget.dialog.MeetingCloseDialog
import com.eldero.android.jmeeting.widget.dialog.`MeetingCloseDialog$animateDown$set$1$1`
import com.eldero.android.jssdk.camera.ChooseImagePlugin
import com.eldero.android.jssdk.device.GetLocationPlugin
import com.eldero.android.jssdk.qrcode.QRCodePlugin
import com.eldero.android.schedule.widget.ConflictScheduleView
import com.eldero.android.weex.slider.WXSlider
import com.luck.picture.lib.PicturePlayAudioActivity

import app.dispatch2.d2_2
import app.dispatch2.l2_2

import java.util.Collections

// Shared runnable; [selector] picks which target and task is run.
class SwitchRunnable(
    @JvmField val selector: Int,
    @JvmField val target: Any?
) : Runnable {
    /**
     * Any selector not listed, including values out of range, runs PicturePlayAudioActivity.B.
     */
    override fun run(
    ) {
        when (selector) {
            0 -> {
                // b() is called on every element of e in iteration order. An empty collection does
                // nothing.
                for (surface in (target as d2_2).e) {
                    surface.b()
                }
            }
            3 -> {
                target as androidx.room.l_2
                Collections.emptyList<Any>()
                throw NullPointerException()
            }
            8 -> PlayerView.runDelayedTask(
                target as PlayerView?
            )
            12 -> QRCodePlugin.runDelayedTask(
                target as QRCodePlugin?
            )
            13 -> ConflictScheduleView.runDelayedTask(
                target as ConflictScheduleView?
            )
            14 -> WXSlider.clearTimer(
                target as WXSlider?
            )
            1 -> l2_2.x(
                target as l2_2?
            )
            5 -> JzvdStd.d(
                target as JzvdStd?
            )
            11 -> GetLocationPlugin.stopLocater(
                target as GetLocationPlugin?
            )
            2 -> {
                val view = target as AndroidComposeView
                // q is cleared before the checks, so it stays cleared even when they throw.
                view.q = false
                // A stored event is required here. If p is null, the !! throws
                // NullPointerException.
                val event: MotionEvent = view.p!!
                // 10 is MotionEvent.ACTION_HOVER_EXIT. Any other stored action is rejected before
                // r() runs.
                if (event.actionMasked != 10) {
                    throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.")
                }
                view.r(event)
            }
            6 -> (target as v8.g_2).t(
                true
            )
            9 -> `MeetingCloseDialog$animateDown$set$1$1`.runDelayedTask(
                target as MeetingCloseDialog?
            )
            7 -> InternalMatterNoActivity.downloadAttachment(
                target as InternalMatterNoActivity?
            )
            4 -> JZMediaSystem.i(
                target as JZMediaSystem?
            )
            10 -> ChooseImagePlugin.runDelayedTask(
                target as ChooseImagePlugin?
            )
            else -> PicturePlayAudioActivity.B(
                target as PicturePlayAudioActivity?
            )
        }
    }
}
