/*
 * Runs one deferred action chosen by tag, with target as the receiver and arg as the payload. Both
 * are cast only when run executes, so a mismatched pairing fails then with ClassCastException, not
 * at construction. Most branches forward to a wrapped callback or a static helper, so that work
 * happens on whichever thread executes this runnable. Tag 5 holds the real logic: on a camera
 * state result, it resets the stream state to IDLE and either starts or cancels a stream-start
 * future chain kept on the observer.
 */
package app.dispatch2

import android.content.Context
import android.graphics.Typeface
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.util.Size

import androidx.camera.view.PreviewView
import androidx.fragment.app.Fragment

import com.eldero.android.app.router.impl.ActivityResultRouterResult
import com.eldero.android.app.router.impl.BiCallback
import com.eldero.android.app.router.impl.RouterUtil
import com.eldero.android.chat.message.MessagePresenter
import com.eldero.android.widget.VersionUpdateView

import java.util.ArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Future

import org.apache.cordova.NativeToJsMessageQueue
import org.webrtc.EglRenderer
import org.webrtc.VideoFrame
import org.webrtc.VideoSource

import app.dispatch3.Logger
import app.dispatch3.ProcessingReader
import app.dispatch3.SurfaceRequest
import calendarview.CalendarLayout
import camera2.DeviceCallbacks
import camera2.SessionCallbacks
import camerafutures.FutureChain
import camerafutures.Futures
import cameraimpl.CameraStatus
import cameraimpl.Dispatcher
import cameraimpl.ReaderProxy
import cameraimpl.StateObservable
import datetime.LocalDate
import fontcompat.FontLoader
import futures.FutureAdapter
import streamflow.StreamFlowCallback
import streamflow.StreamReadyFunction
import streamflow.StreamStartResolver

/**
 * A runnable for many call sites; [tag] selects the work done with [target] and [arg].
 */
class TaggedRunnable(
    val tag: Int,
    val target: Any?,
    val arg: Any?,
) : Runnable {
    override fun run() {
        val input = arg
        val subject = target
        when (tag) {
            // Tag 0 just runs the pending call's dispatch.
            0 -> (subject as Dispatcher.PendingCall).dispatch()
            1 -> {
                val callback = subject as SessionCallbacks.ExecutorStateCallback
                val session = input as CameraCaptureSession
                // Forwards onActive to the wrapped callback, so the original callback runs on the
                // thread executing this runnable.
                callback.wrappedCallback.onActive(session)
            }

            2 -> {
                val callback = subject as DeviceCallbacks.ExecutorStateCallback
                val device = input as CameraDevice
                callback.wrappedCallback.onDisconnected(device)
            }

            4 -> {
                val listener = subject as ProcessingReader.ForwardingListener
                (input as ReaderProxy.OnAvailableListener).onAvailable(listener.owner)
            }

            5 -> {
                val wrapper = subject as StateObservable.ObserverWrapper
                val result = input as StateObservable.Result
                // The active flag is read at run time, so a result queued before the wrapper was
                // deactivated is dropped.
                if (wrapper.active.get()) {
                    val error = result.error
                    val idle = PreviewView.StreamState.IDLE
                    val observer = wrapper.observer
                    // A null error takes the value path; any error takes the else path below,
                    // which cancels the chain and resets to IDLE.
                    if (error == null) {
                        if (error != null) {
                            throw IllegalStateException("Result contains an error. Does not contain a value.")
                        }
                        val streamObserver = observer as androidx.camera.view.a_2
                        val state = result.value as CameraStatus.State
                        // Closing, closed, releasing and released states take the else branch,
                        // which stops any running chain.
                        if (state != CameraStatus.State.CLOSING && state != CameraStatus.State.CLOSED &&
                            state != CameraStatus.State.RELEASING && state != CameraStatus.State.RELEASED
                        ) {
                            // Open-type states start a chain only while f is false. For example, a
                            // first OPEN starts it, a second OPEN does nothing, and a later
                            // CLOSING cancels it and clears f.
                            if ((state == CameraStatus.State.OPENING || state == CameraStatus.State.OPEN ||
                                    state == CameraStatus.State.PENDING_OPEN) && !streamObserver.f
                            ) {
                                streamObserver.a(idle)
                                // The same list goes to the resolver and to the final callback, so
                                // both work on one collection.
                                val callbacks = ArrayList<Any?>()
                                val cameraInfo = streamObserver.a
                                // The chain runs resolver future, then StreamReadyFunction, then
                                // TaggedTransform tag 2, with each stage given the same third
                                // argument.
                                val flow = Futures.transform(
                                    FutureChain.from(
                                        FutureAdapter.getFuture(StreamStartResolver(streamObserver, cameraInfo, callbacks))
                                    ).transformAsync(StreamReadyFunction(streamObserver), androidx.activity.t_2.x()),
                                    TaggedTransform(2, streamObserver),
                                    androidx.activity.t_2.x(),
                                )
                                // Keeping the chain on the observer lets the close and error paths
                                // cancel it later.
                                streamObserver.e = flow
                                Futures.addCallback(
                                    flow,
                                    StreamFlowCallback(streamObserver, callbacks, cameraInfo),
                                    androidx.activity.t_2.x(),
                                )
                                // Set only after the chain is built and its callback attached.
                                streamObserver.f = true
                            }
                        } else {
                            streamObserver.a(idle)
                            if (streamObserver.f) {
                                streamObserver.f = false
                                val flow: Future<*>? = streamObserver.e
                                if (flow != null) {
                                    // cancel(false) does not interrupt a stage that is already
                                    // running.
                                    flow.cancel(false)
                                    streamObserver.e = null
                                }
                            }
                        }
                    } else {
                        // On an error, any pending chain is cancelled before the state is reset to
                        // IDLE; f is left unchanged here.
                        val streamObserver = observer as androidx.camera.view.a_2
                        val flow: Future<*>? = streamObserver.e
                        if (flow != null) {
                            flow.cancel(false)
                            streamObserver.e = null
                        }
                        streamObserver.a(idle)
                    }
                }
            }

            6 -> {
                val implementation = subject as androidx.camera.view.d_2
                val request = input as SurfaceRequest
                val callback = implementation.f
                callback.a()
                // The request and its resolution are stored on the callback before checking b().
                callback.b = request
                val size: Size = request.resolution
                callback.a = size
                callback.d = false
                if (!callback.b()) {
                    Logger.debug("SurfaceViewImpl", "Wait for new Surface creation.")
                    // When b() is false the surface holder is sized to the request, e.g. a
                    // 1280×720 request gives setFixedSize(1280, 720).
                    implementation.e.holder.setFixedSize(size.width, size.height)
                }
            }

            7 -> (subject as FontLoader.ReplyCallback).onTypefaceReady(input as Typeface?)
            8 -> {
                val queue = subject as androidx.lifecycle.j_2
                val runnable = input as Runnable
                // offer returns false instead of blocking when the queue refuses the runnable,
                // which is turned into an exception here.
                if (!queue.d.offer(runnable)) {
                    throw IllegalStateException("cannot enqueue any more runnables")
                }
                // a() is called only after the runnable is queued.
                queue.a()
            }

            9 -> {
                val layout = subject as CalendarLayout
                val date = input as LocalDate
                // The month calendar's y is recomputed for the given date.
                layout.monthCalendar.y = layout.getMonthCalendarY(date)
            }

            10 -> RouterUtil.deliverResult(subject as BiCallback, input as ActivityResultRouterResult?)
            11 -> MessagePresenter.handleConnectStatus(subject as MessagePresenter, input as Fragment?)
            12 -> VersionUpdateView.showUpdateDialog(subject as VersionUpdateView, input as Context?)
            13 -> NativeToJsMessageQueue.OnlineEventsBridgeMode.a(
                subject as NativeToJsMessageQueue.OnlineEventsBridgeMode,
                input as NativeToJsMessageQueue?,
            )

            // Tag 14 passes the latch to EglRenderer.d; any unlisted tag falls to VideoSource.b
            // with a VideoFrame.
            14 -> EglRenderer.d(subject as EglRenderer, input as CountDownLatch?)
            else -> VideoSource.b(subject as VideoSource, input as VideoFrame?)
        }
    }
}
