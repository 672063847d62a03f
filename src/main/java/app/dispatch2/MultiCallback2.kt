package app.dispatch2

import android.content.Context
import asyncfuture.AsyncResult
import callbackfuture.CallbackFuture
import capture.CaptureLog
import capture.FutureCanceller
import capture.ImageArrivalListener
import capture.PictureResultCallback
import capture.RequestResultFunction
import capture.StageBundles
import capture.StillImageCapture
import captureimpl.CaptureRequestSpec
import com.ixlevik.android.worklog.pages.EditWorkLogActivity
import com.ixlevik.android.worklog.pages.WorkChoiceServiceActivity
import com.ixlevik.android.worklog.worklogui.EditWorkLogContentBinding
import com.eldero.android.base.BaseRecyclerViewAdapter
import com.eldero.android.chat.conversation.adapter.ConversationAdapter
import com.eldero.android.chat.conversation.adapter.ConversationReceiveHolder
import com.eldero.android.chat.conversation.bean.Conversation
import com.eldero.android.chat.utils.AnimationUtils
import com.eldero.android.chat.utils.updateUtil
import com.eldero.android.chat.widget.ForceExitDialog
import com.eldero.android.chat.widget.optionadd.Option
import com.eldero.android.chat.widget.optionadd.OptionAddDialog
import com.eldero.android.complat.SpannableUtils
import com.eldero.android.weex.notification.NotificationModule
import com.eldero.android.widget.dialog.JmBottomSheetDialog
import com.eldero.android.widget.dialog.JmDialog
import com.taobao.weex.bridge.JSCallback
import futureutil.FutureUtils
import futureutil.ImmediateResult
import quirks.DeviceQuirkList
import quirks.RotationQuirk
import java.util.Collections

/**
 * Shared callback that forwards each callback to [target] and [arg]; [kind] selects the branch.
 */
class MultiCallback2(
        val kind: Int,
        val target: Any?,
        val arg: Any?
) : CallbackFuture.Resolver<Any?>,
    SpannableUtils.OnClickListener,
    AnimationUtils.FilckerListener,
    ForceExitDialog.Builder.OnPositiveListener,
    BaseRecyclerViewAdapter.OnItemClickListener<Any?>,
    JmDialog.Builder.OnPositiveListener {
    /**
     * With kind 0 this only attaches the completer to the request builder and returns a label. Any
     * other kind runs the whole picture sequence on a StillImageCapture, and the completer is
     * settled later by the image listener and the result callback.
     */
    override fun attachCompleter(completer: CallbackFuture.Completer<Any?>): String {
        when (kind) {
            0->{
                // This cast only checks the type, so a wrong target fails here with
                // ClassCastException before the callback is added.
                target as CapturePipeline.StillCaptureTask
                val builder = arg as CaptureRequestSpec.Builder
                builder.addCallback(CompleterCaptureCallback(completer))
                return "submitStillCapture"
            }
        }
        val capture = target as StillImageCapture
        arg as StillImageCapture.PictureRequest?
        capture.imageReader.setImageListener(ImageArrivalListener(completer), androidx.activity.t_2.U())
        // The check and the set run under one lock so that concurrent calls cannot both store a
        // flash mode. A value that is already set is kept.
        synchronized(capture.lockedFlashMode) {
            if (capture.lockedFlashMode.get() == null) {
                capture.lockedFlashMode.set(capture.flashMode())
            }
        }
        CaptureLog.debug("ImageCapture", "issueTakePicture")
        val requests = ArrayList<CaptureRequestSpec>()
        // Builds one capture request per stage, or a failed result when the stages can't be handled
        val captureFuture: AsyncResult<*> = run {
            val bundle = capture.resolveBundle(StageBundles.single())
            val tagKey: String?
            if (capture.processingReader != null) {
                // Several stages need a CaptureProcessor when a processing reader exists, but one
                // stage passes without it. A bundle that is not a ListBundle fails the cast with
                // ClassCastException.
                if (capture.captureProcessor == null && (bundle as StageBundles.ListBundle).stages.size > 1) {
                    return@run ImmediateResult.Failed<Any?>(
                        IllegalArgumentException("No CaptureProcessor can be found to process the images captured for multiple CaptureStages.")
                    )
                }
                // For example, three stages against a maxStageCount of 2 yields a failed result,
                // and no request is submitted.
                if ((bundle as StageBundles.ListBundle).stages.size > capture.maxStageCount) {
                    return@run ImmediateResult.Failed<Any?>(
                        IllegalArgumentException(
                            "ImageCapture has CaptureStages > Max CaptureStage size"
                        )
                    )
                }
                // The bundle goes to the reader before the requests are built, so the tag key read
                // next belongs to this bundle.
                capture.processingReader.setBundle(bundle)
                tagKey = capture.processingReader.tagKey
            } else {
                // Without a processing reader only one stage is accepted. An empty stage list
                // passes this check and the loop then builds no requests.
                if ((bundle as StageBundles.ListBundle).stages.size > 1) {
                    return@run ImmediateResult.Failed<Any?>(
                        IllegalArgumentException(
                            "ImageCapture have no CaptureProcess set with CaptureBundle size > 1."
                        )
                    )
                }
                tagKey = null
            }
            // Each stage gets its own request. Session options come first, then the rotation and
            // quality values, then the stage's own options.
            for (stage in (bundle as StageBundles.ListBundle).stages) {
                val builder = CaptureRequestSpec.Builder()
                val requestSpec = capture.requestSpec
                builder.templateType = requestSpec.templateType
                builder.addOptions(requestSpec.options)
                // The session's callback list is wrapped read-only, so the builder cannot change
                // it through this reference.
                builder.addCallbacks(Collections.unmodifiableList(capture.sessionBuilder.captureCallbacks))
                builder.surfaces.add(capture.surface)
                // Rotation 0 is written only when no RotationQuirk entry is registered.
                if (DeviceQuirkList.QUIRKS.get(RotationQuirk::class.java) == null) {
                    builder.options.insert(CaptureRequestSpec.ROTATION_OPTION, 0)
                }
                builder.options.insert(CaptureRequestSpec.QUALITY_OPTION, 0)
                builder.addOptions(stage.requestSpec().options)
                // A tag is added only when the processing reader supplied a key.
                if (tagKey != null) {
                    stage.id()
                    builder.tags.map.put(tagKey, 0)
                }
                builder.addCallback(capture.metadataCallback)
                requests.add(builder.build())
            }
            // Early failures return before this point, so a rejected bundle never reaches
            // cameraControl.
            FutureUtils.transform(
                capture.cameraControl().submitRequests(capture.captureMode, capture.flashType, requests),
                RequestResultFunction(0),
                androidx.activity.t_2.x()
            )
        }
        // The result or failure is handed to the completer on the capture's sequential executor.
        FutureUtils.addCallback(captureFuture, PictureResultCallback(capture, completer), capture.sequentialExecutor)
        // Cancelling the completer's future cancels captureFuture. When there is no cancellation
        // future, the two are not linked.
        val canceller = FutureCanceller(0, captureFuture)
        val executor = androidx.activity.t_2.x()
        val cancellationFuture = completer.cancellationFuture
        if (cancellationFuture != null) {
            cancellationFuture.addListener(canceller, executor)
        }
        return "takePictureInternal"
    }

    override fun onAnimationEnd() {
        ConversationAdapter.onFlickerEnd(target as ConversationReceiveHolder?, arg as Conversation?)
    }

    override fun onClick(id: Int) {
        target as EditWorkLogActivity
        arg as EditWorkLogContentBinding
        WorkChoiceServiceActivity.start(
            target,
            arg.etContent2.text.toString(),
            708
        )
    }

    override fun onItemClick(data: Any?, position: Int) {
        when (kind) {
            5->{
                OptionAddDialog.Builder.onListItemClick(target as OptionAddDialog.Builder?, arg as OptionAddDialog?, data as Option?, position)
            }
            else -> JmBottomSheetDialog.Builder.onListItemClick(target as JmBottomSheetDialog.Builder?, arg as JmBottomSheetDialog?, data as String?, position)
        }
    }

    override fun onClick(idx: Int, path: String?, type: String?) {
        when (kind) {
            4->{
                updateUtil.onDialogPositive(target as String?, arg as Context?, idx, path, type)
            }
            else -> NotificationModule.onDialogPositive(target as NotificationModule?, arg as JSCallback?, idx, path, type)
        }
    }
}
