/*
 * Carries a numeric kind and one untyped payload as a Runnable; run() casts the payload to the
 * type the chosen branch needs and performs one deferred action with it. The branches are
 * unrelated: app locale setup, collapsing a toolbar's expanded action view, delivering a Lottie
 * result or error, a SideSheetBehavior step, relaying out a view, stopping the wrapper held by a
 * yd.c_2, and several forwards to static helpers. Kind 16 is handled in onRunStop. A kind without
 * its own branch, such as 4 or 8, goes to the final SurfaceTextureHelper.b call.
 */
package app.dispatch

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.appcompat.widget.Toolbar
import androidx.core.view.z_2
import b4.e0_2
import b4.i0_2
import cn.jzvd.JZMediaSystem
import com.google.android.material.sidesheet.SideSheetBehavior
import com.ixlevik.android.worklog.widget.WorkLogView
import com.eldero.android.chat.internalmatter.InternalMatterActivity
import com.eldero.android.chat.internalmatter.InternalMatterNoActivity
import com.eldero.android.chat.main.MainActivity
import com.eldero.android.jmeeting.widget.dialog.MeetingNoticeDialog
import com.eldero.android.jmeeting.widget.dialog.`MeetingNoticeDialog$animateDown$1`
import com.eldero.android.schedule.widget.ConflictScheduleView
import app.dispatch.d_2
import app.dispatch.p_2
import java.lang.ref.WeakReference
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.LinkedHashSet
import org.apache.cordova.CordovaWebViewImpl
import org.apache.cordova.NativeToJsMessageQueue
import org.webrtc.JavaI420Buffer
import org.webrtc.SurfaceTextureHelper
import app.dispatch2.b0_2
import app.dispatch2.f2_2
import app.dispatch3.b1_2

/** Runs one of several posted actions, chosen by [kind], on [payload]. */
class DispatchTask(
    val kind: Int,
    val payload: Any?,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val context = payload as Context
                // On API 33 and above, when the locales metadata holder service is not yet
                // enabled, app locales are written once if needed and the service is then enabled,
                // so later runs skip this block.
                if (Build.VERSION.SDK_INT >= 33) {
                    val componentName = ComponentName(
                        context,
                        "androidx.appcompat.app.AppLocalesMetadataHolderService"
                    )
                    val enabled =
                        context.packageManager.getComponentEnabledSetting(componentName)
                    if (enabled != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                        // info comes from the first live delegate's locale service when e2.c_2.a()
                        // is true, otherwise from d_2.c; both paths fall back to e2.i_2.b.
                        val info: e2.i_2 =
                            if (e2.c_2.a()) {
                                // Locale service of the first delegate that still has a context
                                var manager: Any? = null
                                val delegates = d_2.g.a_2()
                                while (delegates.hasNext()) {
                                    // Cleared weak references and delegates without a context are
                                    // skipped; the loop stops at the first delegate with a
                                    // non-null context, even if its locale service lookup returns
                                    // null.
                                    val delegate = (delegates.next() as WeakReference<*>).get() as d_2? ?: continue
                                    val delegateContext = delegate.f()
                                    if (delegateContext != null) {
                                        manager = delegateContext.getSystemService("locale")
                                        break
                                    }
                                }
                                if (manager != null) {
                                    e2.i_2(
                                        e2.l_2(
                                            d_2.b_2.a(manager)
                                        )
                                    )
                                } else {
                                    e2.i_2.b
                                }
                            } else {
                                d_2.c ?: e2.i_2.b
                            }

                        // Only when info.a is empty is the value from p_2.b(context) written
                        // through the locale service, so locales already present are left
                        // untouched.
                        if (info.a.isEmpty()) {
                            val systemLocaleTag =
                                p_2.b(context)
                            val localeManager = context.getSystemService("locale")
                            if (localeManager != null) {
                                d_2.b_2.b(
                                    localeManager,
                                    d_2.a_2.a(systemLocaleTag)
                                )
                            }
                        }

                        // DONT_KILL_APP keeps the process running while the component state
                        // changes; once the component is enabled, the check above fails on later
                        // runs, so this work happens once.
                        context.packageManager.setComponentEnabledSetting(
                            componentName,
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP
                        )
                    }
                }

                // d_2.f is set to true on every run of this kind, whatever the API level or
                // component state.
                d_2.f = true
            }

            1 -> {
                val toolbar = payload as Toolbar
                val actionMenuView = toolbar.M
                // Both lookups are null-safe, so a toolbar without a menu view or without an
                // expanded view does nothing.
                val expandedActionView = actionMenuView?.b
                expandedActionView?.collapseActionView()
            }

            2 -> {
                // Each element must be an f2_2, and each one is passed to m on the object its own
                // b() returns.
                val seen = payload as LinkedHashSet<*>
                seen.forEach { value ->
                    value as f2_2
                    value.b().m(value)
                }
            }

            3 -> {
                val player = payload as b1_2
                player.d()
            }

            5 -> {
                val pnc = payload as androidx.room.j_2
                // f is cleared and h.b() is called while holding pnc's monitor, so other code
                // synchronized on the same object sees both steps together.
                synchronized(pnc) {
                    pnc.f = false
                    pnc.h.b()
                }
            }

            6 -> {
                JZMediaSystem.a(payload as JZMediaSystem?)
            }

            7 -> {
                val task = payload as i0_2
                val result = task.d
                // A null d means nothing is delivered; a non-null value a goes to task.b,
                // otherwise error b goes to the failure listeners.
                if (result != null) {
                    val value = result.a
                    if (value != null) {
                        task.b(value)
                    } else {
                        val exception = result.b
                        synchronized(task) {
                            // Listeners are copied under the task's monitor before iterating; with
                            // none registered, the error is only logged.
                            val listeners: MutableList<e0_2> = ArrayList(task.b)
                            if (listeners.isEmpty()) {
                                n4.c_2.c("Lottie encountered an error but no failure listener was added:", exception)
                            } else {
                                listeners.forEach { it.onResult(exception) }
                            }
                        }
                    }
                }
            }

            9 -> {
                val r = payload as SideSheetBehavior.c_2
                // b is reset first; if the drag helper's g() returns true, r.a(r.a) runs again,
                // otherwise state 2 on the behavior leads to s(r.a).
                r.b = false
                val sheetBh = r.`this$0`
                val viewDragHelper = sheetBh.i
                if (viewDragHelper != null && viewDragHelper.g()) {
                    r.a(r.a)
                } else if (sheetBh.h == 2) {
                    sheetBh.s(r.a)
                }
            }

            10 -> {
                val workLogView = payload as WorkLogView
                workLogView.m(workLogView.getEditView())
                workLogView.requestLayout()
            }

            11 -> {
                InternalMatterActivity.D(payload as InternalMatterActivity?)
            }

            12 -> {
                InternalMatterNoActivity.z(payload as InternalMatterNoActivity?)
            }

            13 -> {
                MainActivity.V(payload as String?)
            }

            14 -> {
                `MeetingNoticeDialog$animateDown$1`.a(payload as MeetingNoticeDialog?)
            }

            15 -> {
                ConflictScheduleView.b(payload as ConflictScheduleView?)
            }

            16 -> onRunStop()

            17 -> {
                CordovaWebViewImpl.EngineClient.a(payload as CordovaWebViewImpl.EngineClient?)
            }

            18 -> {
                NativeToJsMessageQueue.OnlineEventsBridgeMode.b(payload as NativeToJsMessageQueue.OnlineEventsBridgeMode?)
            }

            19 -> {
                JavaI420Buffer.a(payload as ByteBuffer?)
            }

            else -> {
                // Kinds 4, 8 and any value above 19 arrive here.
                SurfaceTextureHelper.b(payload as SurfaceTextureHelper?)
            }
        }
    }

    /**
     * Switches on b0_2.c(wrapper.b_4): results 0 and 1 stop the camera device, clear a_5 and set
     * b_4 to 3, and result 1 may first restore the adapter's saved audio settings. Result 2 only
     * logs a redundant stop.
     */
    private fun onRunStop() {
        val manager = payload as yd.c_2
        // Without a wrapper the method returns at once, and manager.d is left null.
        val wrapper = manager.d ?: return
        val corePair =
            wrapper.b_4
        when (b0_2.c(corePair)) {
            0,
            -> {
                val cameraDevice =
                    wrapper.c
                cameraDevice.stop()
                wrapper.a_5 = null
                wrapper.b_4 = 3
            }

            1,
            -> {
                val corePairBrk =
                    wrapper.b_4
                // The state is read again here; only if it is still 1 does the audio restore run.
                if (b0_2.c(corePairBrk) == 1) {
                    wrapper.g()
                    val adapter =
                        wrapper.i
                    val mode = adapter.a
                    val isSpeakerMuted =
                        adapter.b
                    val manager = adapter.g
                    // The audio manager's mode and microphone mute flag are written back from the
                    // adapter's saved a and b.
                    manager.mode = mode

                    manager.isMicrophoneMute = isSpeakerMuted

                    adapter.b(adapter.c)

                    val sdkVersion = Build.VERSION.SDK_INT
                    // From API 26, the saved request d, when present, is passed with the manager
                    // to z_2.s; on older levels abandonAudioFocus is called with adapter.j.
                    if (sdkVersion >= 26) {
                        val audioFocusRequest = adapter.d
                        if (audioFocusRequest != null) {
                            z_2.s(manager, audioFocusRequest)
                        }
                    } else {
                        manager.abandonAudioFocus(adapter.j)
                    }

                    // This 1 is overwritten by 3 in the stop steps that follow.
                    wrapper.b_4 = 1
                }

                val cameraDevice =
                    wrapper.c
                cameraDevice.stop()
                wrapper.a_5 = null
                wrapper.b_4 = 3
            }

            2,
            -> {
                wrapper.h.d("AudioSwitch", "Redundant stop() invocation while already in the stopped state")
            }
        }
        // manager.d is cleared for every handled state, so a later run of kind 16 returns early at
        // the null check.
        manager.d = null
    }
}
