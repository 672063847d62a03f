/*
 * A single Runnable type serves many deferred tasks, and kind picks which work run performs on
 * target. Each branch casts target to the type that branch expects and either calls one method on
 * it, cancels a future, releases resources, or hands off to a static helper. Kind 11 builds and
 * starts an audio device switch, and kind 1 tears down a surface holder under its lock.
 */
package app.dispatch2

import android.content.Context
import android.media.AudioManager
import android.view.Surface
import asyncfuture.AsyncResult
import audio.AudioRouteManager
import audioswitch.AudioDeviceSwitch
import capture.PendingCapture
import capture.ProcessingSurfaceHolder
import captureimpl.DeferredAction
import com.ixlevik.android.worklog.widget.WorkLogView
import com.eldero.android.chat.conversation.ConversationActivity
import com.eldero.android.chat.forwarddetail.ForwardDetailAdapter
import com.eldero.android.chat.main.MainActivity
import org.apache.cordova.CoreAndroid
import java.util.Collections
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Shared runnable that runs the task on [target] selected by [kind].
 */
class TaskRunnable(
    val kind: Int,
    val target: Any?
) : Runnable {
    override fun run() {
        when (kind) {
            0->{
                (target as DeferredAction).perform()
            }
            1->{
                val holder = target as ProcessingSurfaceHolder
                // The lock together with the released flag makes teardown happen once: a second
                // run, or a concurrent one, sees released set and skips closing the reader and
                // surfaces again.
                synchronized(holder.lock) {
                    if (!holder.released) {
                        holder.reader.close()
                        holder.inputSurface.release()
                        holder.outputSurface.close()
                        holder.released = true
                    }
                }
            }
            // Passing true to cancel allows the task to be interrupted if it is already running.
            2->{
                (target as PendingCapture).future.cancel(true)
            }
            3->{
                (target as Surface).release()
            }
            4->{
                (target as AsyncResult<*>).cancel(true)
            }
            5->{
                val context = target as Context?
                val unit = TimeUnit.MILLISECONDS
                val queue = LinkedBlockingQueue<Runnable>()
                // A new executor is created on every run; with a core size of 0 and a keep-alive
                // of 0, its single worker thread exits once the queued task finishes.
                ThreadPoolExecutor(0, 1, 0L, unit, queue).execute(androidx.appcompat.widget.y1_2(5, context))
            }
            6->{
                // Always ends with a NullPointerException
                target as androidx.room.l_2
                Collections.emptyList<Any>()
                throw NullPointerException()
            }
            7->{
                (target as WorkLogView).refreshView()
            }
            8->{
                ConversationActivity.runPosted(target as ConversationActivity?)
            }
            9->{
                ForwardDetailAdapter.DetailHolder.runPosted(target as ForwardDetailAdapter.DetailHolder?)
            }
            10->{
                MainActivity.runPosted(target as MainActivity?)
            }
            11->{
                val manager = target as AudioRouteManager
                val focusListener: AudioManager.OnAudioFocusChangeListener = AudioRouteManager.defaultFocusListener.value
                val preferredDevices = manager.preferredDevices
                // Preferred devices on the manager win; only when they are null are the lazily
                // created defaults used. The listener below follows the same rule.
                val devices = if (preferredDevices == null) AudioRouteManager.defaultDevices.value else preferredDevices
                val audioSwitch = AudioDeviceSwitch(manager.context, focusListener, devices)
                manager.audioSwitch = audioSwitch
                var listener = manager.deviceListener
                if (listener == null) {
                    listener = AudioRouteManager.defaultListener.value
                }
                audioSwitch.deviceListener = listener
                // The device manager starts, and state becomes 1, only when the state's ordinal is
                // 2; any other ordinal just logs the redundant-start message.
                if (EnumOrdinals.ordinal(audioSwitch.state) != 2) {
                    audioSwitch.logger.d("AudioSwitch",
                            "Redundant start() invocation while already in the started or activated state")
                } else {
                    audioSwitch.deviceManager.start(audioSwitch)
                    audioSwitch.state = 1
                }
                // update is called in both cases, whether the switch was just started or had
                // already been started.
                audioSwitch.update()
            }
            else -> {
                // Every kind without a branch of its own, including 12 and higher, is passed here
                // with target cast to CoreAndroid.
                CoreAndroid.c(target as CoreAndroid?)
            }
        }
    }
}
