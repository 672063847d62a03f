package app.dispatch2

import android.app.Activity
import android.hardware.camera2.CaptureRequest
import android.widget.TextView

import androidx.activity.result.ActivityResultCallback
import androidx.camera.view.PreviewView

import camera2opts.Camera2Options
import cameracore.CameraOperationException
import cameraimpl.CaptureSettings
import cameraimpl.ImmutableOptions
import cameraimpl.MutableOptions
import cameraimpl.OptionKey
import com.ixlevik.android.worklog.R
import com.ixlevik.android.worklog.pages.WorkChoiceServiceActivity
import com.eldero.android.base.BaseDelegateAdapter
import com.eldero.android.base.BaseRecyclerViewAdapter
import com.eldero.android.chat.ChatLifecycleHandler
import com.eldero.android.chat.addfriend.AddFriend
import com.eldero.android.chat.addfriend.AddFriendActivity
import com.eldero.android.chat.contactfriend.ContactFriendActivity
import com.eldero.android.chat.contactselect.ContactSelectedActivity2
import com.eldero.android.chat.ding.DingNoticeDialogFragment
import com.eldero.android.chat.friendselect.FriendSelectActivity
import com.eldero.android.chat.group.mine.GroupMineModel
import com.eldero.android.chat.main.MainActivity
import com.eldero.android.chat.main.MeetingBridgeActivity
import com.eldero.android.chat.mainpage.MainPageActivity
import com.eldero.android.chat.message.MessageModel
import com.eldero.android.chat.mine.MinePresenter
import com.eldero.android.chat.myfriend.MyFriendActivity
import com.eldero.android.chat.myfriend.bean.Contact
import com.eldero.android.chat.myfriend.bean.Organization
import com.eldero.android.chat.photo.PhotoViewActivity
import com.eldero.android.chat.search.bean.Search
import com.eldero.android.chat.search.fragment.SearchListFragment
import com.eldero.android.chat.selectcontact.MyGroupContactActivity
import com.eldero.android.chat.selectcontact.OrganizeContactActivity
import com.eldero.android.chat.selectcontact.SearchContactFragment
import com.eldero.android.chat.selectcontact.SelectContactActivity
import com.eldero.android.chat.utils.TakePhotoUtils
import com.eldero.android.chat.widget.ForwardDialog
import com.eldero.android.complat.RxEventMsg
import com.eldero.android.guosuweidev.permissionx.request.InvisibleFragment
import com.eldero.android.ijkplayer.widget.PlayerView
import com.eldero.android.jssdk.camera.ChooseImagePlugin
import com.eldero.android.jssdk.notification.NotificationPlugin
import com.eldero.android.jssdk.upload.UploadPlugin
import com.eldero.android.product.ChatApplication
import com.eldero.android.widget.JmStatusView
import com.eldero.android.widget.JmTopBar
import com.eldero.android.widget.dialog.JmBottomSheetDialog
import consumers.ViewCallback
import dates.formatDate
import dates.toCalendar
import emitters.CreateEmitter
import function.Mapper
import futurelib.PendingFuture
import futures.FutureBridge
import futureutil.FutureChains
import picker.OnDateSelectedListener
import sources.ItemEventListener

import java.util.Calendar
import java.util.Collections
import java.util.Date

import org.apache.cordova.CallbackContext

/**
 * 单方法回调合并类:kind 选择处理分支,target 为处理方。
 */
class CallbackRouter(@JvmField val kind: Int, @JvmField val target: Any) :
    FutureBridge.Attacher, Mapper, OnDateSelectedListener, JmBottomSheetDialog.Builder.OnItemClickListener,
    BaseRecyclerViewAdapter.OnItemClickListener<Any?>, ViewCallback, BaseDelegateAdapter.OnItemClickListener<Any?>,
    ForwardDialog.Builder.OnForwardDetailListener, ItemEventListener, JmTopBar.OnLeftClickListener,
    JmStatusView.OnRefreshListener, ActivityResultCallback<Any?>, ChatLifecycleHandler.OnForegroundListener {

    /**
     * Shows the picked time on the target, which must be a TextView or the cast throws
     * ClassCastException.
     */
    override fun onDateSelected(date: Date) {
        val textView = target as TextView
        val calendar = date.toCalendar()
        // The minute field is multiplied by 10 before being set back, so a picked minute of 3
        // becomes 30 and shows as "HH:30". Calendar is lenient by default, so a value of 6 gives
        // 60, which rolls into the next hour.
        calendar.set(
            calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
            calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE) * 10, calendar.get(Calendar.SECOND)
        )
        val time = calendar.time
        textView.text = formatDate("HH:mm", time)
        val resources = textView.resources
        // A null theme resolves the color without theme attributes; this two-argument overload
        // needs API 23.
        textView.setTextColor(resources.getColor(R.color.color_333333, null))
    }

    /**
     * Any kind not listed falls to the UploadPlugin branch, so a mismatched target fails there on
     * the cast rather than being ignored.
     */
    override fun accept(value: Any?) {
        when (kind) {
            6 -> ContactFriendActivity.onPermissionResult(target as ContactFriendActivity, value as Boolean?)
            11 -> MainActivity.onPermissionResult(target as MainActivity, value as Boolean?)
            12 -> MeetingBridgeActivity.onRxEvent(target as MeetingBridgeActivity, value as RxEventMsg?)
            15 -> MinePresenter.handleResult(target as MinePresenter, value as String?)
            21 -> SearchContactFragment.onRxEvent(target as SearchContactFragment, value as RxEventMsg?)
            // Kind 23 casts to Activity here, while ClickRouter uses the same number for a
            // Fragment. Kind numbers only mean something within one router and one method.
            23 -> TakePhotoUtils.onActivityPermissionResult(target as Activity, value as Boolean?)
            else -> UploadPlugin.onPermissionResult(target as UploadPlugin, value as Boolean?)
        }
    }

    /**
     * Ignores the input, reports STREAMING and always returns null.
     */
    override fun apply(value: Any?): Any? {
        val observer = target as androidx.camera.view.a_2
        observer.a(PreviewView.StreamState.STREAMING)
        return null
    }

    override fun onActivityResult(result: Any?) {
        InvisibleFragment.onPermissionResult(target as InvisibleFragment, result as Boolean?)
    }

    /**
     * Kind 0 fires auto-exposure precapture. Every other kind links the target future to
     * completion.
     */
    override fun attach(completion: FutureBridge.Completion): String {
        when (kind) {
            0 -> {
                val step = target as CapturePipeline.AePreCaptureStep
                val focusControl = step.control.focusControl
                // When the camera is inactive, no request is sent and completion fails at once,
                // but the step is still marked triggered below.
                if (!focusControl.isActive) {
                    completion.fail(CameraOperationException("Camera is not active."))
                } else {
                    val builder = CaptureSettings.Builder()
                    builder.templateType = focusControl.template
                    builder.useRepeatingSurface = true
                    val options = MutableOptions.create()
                    val key = CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER
                    // 1 is CONTROL_AE_PRECAPTURE_TRIGGER_START in the camera2 API.
                    val trigger = 1
                    // The fixed prefix plus the key name gives
                    // "camera2.captureRequest.option.android.control.aePrecaptureTrigger".
                    val optionId = "camera2.captureRequest.option." + key.name
                    options.insertOption(OptionKey(optionId, Any::class.java, key), trigger)
                    builder.addImplementationOptions(Camera2Options(ImmutableOptions.from(options)))
                    // Completion is handed to the capture callback instead of being settled here,
                    // so this path returns before the request finishes.
                    builder.addCaptureCallback(CompleterCaptureCallback(completion))
                    focusControl.cameraControl.submitCaptureRequests(Collections.singletonList(builder.build()))
                }
                // Runs on both paths, including the failure above.
                step.stepState.triggered = true
                return "AePreCapture"
            }
            else -> {
                val future = target as PendingFuture
                // The returned label embeds the future's own string form, e.g.
                // "nonCancellationPropagating[<future>]".
                FutureChains.propagate(false, future, completion, androidx.activity.t_2.x())
                return "nonCancellationPropagating[$future]"
            }
        }
    }

    override fun emitTo(sink: CreateEmitter.Sink) {
        when (kind) {
            // Kind 10 treats the target as a String, and every other kind treats it as a List;
            // either may be null.
            10 -> GroupMineModel.emitGroups(target as String?, sink)
            else -> MessageModel.emitMessages(target as List<*>?, sink)
        }
    }

    override fun intentForwardDetail() {
        FriendSelectActivity.openForwardDetail(target as FriendSelectActivity)
    }

    override fun onClick() {
        when (kind) {
            13 -> MainPageActivity.onTopBarLeftClick(target as MainPageActivity)
            // Kind 17 and the fallback go through onBackPressed, while kind 13 calls the page's
            // own handler.
            17 -> (target as PhotoViewActivity).onBackPressed()
            else -> (target as MyGroupContactActivity).onBackPressed()
        }
    }

    override fun onForeground(foreground: Boolean) {
        ChatApplication.onForegroundChanged(target as ChatApplication, foreground)
    }

    override fun onItemClick(item: Any?, position: Int) {
        when (kind) {
            5 -> AddFriendActivity.onFriendItemClick(target as AddFriendActivity, item as AddFriend?, position)
            7 -> ContactSelectedActivity2.onOrganizationClick(target as ContactSelectedActivity2, item as Organization?, position)
            16 -> MyFriendActivity.onOrganizationClick(target as MyFriendActivity, item as Organization?, position)
            18 -> SearchListFragment.onSearchItemClick(target as SearchListFragment, item as Search?, position)
            else -> OrganizeContactActivity.onContactClick(target as OrganizeContactActivity, item as Contact?, position)
        }
    }

    override fun onRefresh() {
        SelectContactActivity.onStatusRefresh(target as SelectContactActivity)
    }

    override fun onItemClick(text: String?, position: Int) {
        when (kind) {
            4 -> WorkChoiceServiceActivity.onSheetItemClick(target as WorkChoiceServiceActivity, position)
            8 -> DingNoticeDialogFragment.onSheetItemClick(target as DingNoticeDialogFragment, text, position)
            25 -> PlayerView.onSheetItemClick(target as PlayerView, text, position)
            26 -> ChooseImagePlugin.onSheetItemClick(target as ChooseImagePlugin, text, position)
            else -> NotificationPlugin.onSheetItemClick(target as CallbackContext, text, position)
        }
    }
}
