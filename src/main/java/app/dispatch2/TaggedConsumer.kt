package app.dispatch2

import android.content.Context
import android.widget.TextView

import androidx.activity.result.ActivityResultCallback

import com.ixlevik.android.worklog.R
import com.ixlevik.android.worklog.pages.EditWorkLogActivity
import com.eldero.android.base.BaseActivity
import com.eldero.android.base.BaseDelegateAdapter
import com.eldero.android.base.BaseRecyclerViewAdapter
import com.eldero.android.chat.addfriend.AddFriendActivity
import com.eldero.android.chat.contactselect.ContactSelectedActivity
import com.eldero.android.chat.conversation.ConversationPresenter
import com.eldero.android.chat.group.detail.GroupDetailActivity
import com.eldero.android.chat.group.detail.GroupModifyNameActivity
import com.eldero.android.chat.group.member.GroupMemberActivity
import com.eldero.android.chat.group.mine.fragment.GroupCreatedFragment
import com.eldero.android.chat.groupselect.GroupSelectActivity
import com.eldero.android.chat.login.LoginActivity
import com.eldero.android.chat.main.weexdebug.AttachSideOnClick
import com.eldero.android.chat.mainpagemore.MainPageMoreActivity
import com.eldero.android.chat.message.bean.GroupRemark
import com.eldero.android.chat.mine.MinePresenter
import com.eldero.android.chat.myfriend.MyFriendActivity
import com.eldero.android.chat.myfriend.bean.Contact
import com.eldero.android.chat.photo.PhotoViewActivity
import com.eldero.android.chat.search.fragment.SearchAllFragment
import com.eldero.android.chat.search.fragment.SearchListFragment
import com.eldero.android.chat.selectcontact.MyGroupActivity
import com.eldero.android.chat.selectcontact.MyGroupContactActivity
import com.eldero.android.chat.selectcontact.SelectContactActivity
import com.eldero.android.complat.RxEventMsg
import com.eldero.android.guosuweidev.permissionx.request.InvisibleFragment
import com.eldero.android.ijkplayer.widget.PlayerView
import com.eldero.android.jssdk.camera.ChooseImagePlugin
import com.eldero.android.jssdk.device.LocationCheckPlugin
import com.eldero.android.jssdk.notification.NotificationPlugin
import com.eldero.android.jssdk.video.VideoPlugin
import com.eldero.android.widget.JmStatusView
import com.eldero.android.widget.JmTopBar
import com.eldero.android.widget.dialog.JmBottomSheetDialog
import com.eldero.android.widget.dialog.JmDialog
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import camera2.CameraTask
import futures.FutureAdapter
import interop.Camera2Control
import refreshlayout.RefreshLayout
import refreshlistener.OnPullRefreshListener
import rxfunctions.ViewCallback
import rxpermission.Permission
import app.calendar.TaskChoiceAdapter
import android.content.Intent
import com.ixlevik.android.worklog.pages.WorkChoiceTaskActivity

import org.apache.cordova.CallbackContext

/**
 * One listener object for many call sites; [tag] selects which handler runs on [target].
 */
class TaggedConsumer(
    val tag: Int,
    val target: Any?,
) :
    FutureAdapter.Resolver,
    JmBottomSheetDialog.Builder.OnItemClickListener,
    TaskChoiceAdapter.OnItemClickListener,
    ViewCallback,
    JmStatusView.OnRefreshListener,
    JmDialog.Builder.OnPositiveListener,
    JmTopBar.OnLeftClickListener,
    OnPullRefreshListener,
    BaseDelegateAdapter.OnItemClickListener<Any?>,
    BaseRecyclerViewAdapter.OnItemClickListener<Any?>,
    ActivityResultCallback<Any?>,
    JmDialog.Builder.OnNegativeListener
{
    // Tags outside the listed ones fall to the VideoPlugin branch, so an instance made with any
    // other unlisted tag throws ClassCastException at that cast. The value casts are nullable, so
    // a null value reaches the handler unchanged.
    override fun accept(value: Any?) {
        when (tag) {
            5 -> AddFriendActivity.onCameraPermission(target as AddFriendActivity, value as Permission?)
            7 -> ConversationPresenter.updateRemarkMap(target as ConversationPresenter, value as Map<*, *>?)
            10 -> GroupMemberActivity.handleInviteMembers(target as GroupMemberActivity, value as RxEventMsg?)
            13 -> LoginActivity.handleCameraPermission(target as LoginActivity, value as Permission?)
            14 -> AttachSideOnClick.startCaptureIfGranted(target as Context, value as Boolean?)
            16 -> MinePresenter.clearCacheDone(target as MinePresenter, value as Boolean?)
            18 -> PhotoViewActivity.onDownloadPermissionResult(target as PhotoViewActivity, value as Boolean?)
            20 -> SearchListFragment.reloadSearchOnEvent(target as SearchListFragment, value as RxEventMsg?)
            23 -> SelectContactActivity.reloadRecentUsers(target as SelectContactActivity, value as RxEventMsg?)
            27 -> LocationCheckPlugin.handlePermissionResult(target as LocationCheckPlugin, value as Permission?)
            else -> VideoPlugin.dispatchTakeVideo(target as VideoPlugin, value as Boolean?)
        }
    }

    // This ignores the tag, so every instance used as an activity result callback must hold an
    // InvisibleFragment.
    override fun onActivityResult(result: Any?) {
        InvisibleFragment.onPermissionResult(target as InvisibleFragment, result as Boolean?)
    }

    // Returns a label for the completer. Tag 0 turns the torch on and passes the completer along.
    // Every other tag must hold a Camera2Control.
    override fun nameFor(completer: FutureAdapter.Completer): String = when (tag) {
        0 -> {
            (target as CapturePipeline.TorchTask).cameraControl.torchControl.enableTorchInternal(completer, true)
            "TorchOn"
        }

        else -> {
            // The work is queued on the control's executor, so the label returns at once and the
            // completer is finished later on that executor.
            val control = target as Camera2Control
            control.executor.execute(CameraTask(2, control, completer))
            "clearCaptureRequestOptions"
        }
    }

    // Both branches only check the target's type before the shared back press. Any tag other than
    // 9 needs a GroupSelectActivity.
    override fun onClick() {
        val activity: BaseActivity = when (tag) {
            9 -> target as GroupModifyNameActivity
            else -> target as GroupSelectActivity
        }
        activity.onBackPressed()
    }

    // The item cast depends on the tag. A null item is passed on, and the position is passed
    // through unchanged.
    override fun onItemClick(item: Any?, position: Int) {
        when (tag) {
            17 -> MyFriendActivity.onContactClicked(target as MyFriendActivity, item as Contact?, position)
            19 -> SearchAllFragment.invokeMoreClick(target as SearchAllFragment, item as String?, position)
            21 -> MyGroupActivity.onGroupItemClick(target as MyGroupActivity, item as GroupRemark?, position)
            else -> MyGroupContactActivity.handleContactClick(target as MyGroupContactActivity, item as Contact?, position)
        }
    }

    // This ignores the tag, so the target must be a ContactSelectedActivity.
    override fun onRefresh() {
        ContactSelectedActivity.onStatusRefresh(target as ContactSelectedActivity)
    }

    // The fallback target is a CallbackContext, not the plugin itself. The prompt answer goes
    // straight to that context.
    override fun onClick(which: Int, text: String?, extra: String?) {
        when (tag) {
            8 -> GroupDetailActivity.quitGroupConfirmed(target as GroupDetailActivity, which, text, extra)
            15 -> MainPageMoreActivity.onRelieveConfirmed(target as MainPageMoreActivity, which, text, extra)
            else -> NotificationPlugin.sendPromptAnswer(target as CallbackContext, which, text, extra)
        }
    }

    // Tag 2 writes the chosen text into the TextView and then switches it to the selected text
    // colour.
    override fun onItemClick(item: String?, position: Int) {
        when (tag) {
            2 -> {
                val view = target as TextView
                view.text = item
                val resources = view.resources
                // With a null theme, the colour is resolved without theme attributes. This
                // overload needs API 23 or later.
                view.setTextColor(resources.getColor(R.color.color_333333, null))
            }

            3 -> EditWorkLogActivity.showSelectTypeDialog(target as EditWorkLogActivity, item, position)

            25 -> PlayerView.onSheetItemClick(target as PlayerView, item, position)

            else -> ChooseImagePlugin.handleImageResult(target as ChooseImagePlugin, item, position)
        }
    }

    // Tag 4: a task row of WorkChoiceTaskActivity returns its index to the log form (506/516).
    override fun onItemClick(position: Int) {
        val activity = target as WorkChoiceTaskActivity
        activity.setResult(516, Intent().putExtra("mhoicedPoi", position))
        activity.finish()
    }

    // Any RefreshLayout that is not a SmartRefreshLayout throws ClassCastException here.
    override fun onRefresh(refreshLayout: RefreshLayout) {
        GroupCreatedFragment.onPullRefresh(target as GroupCreatedFragment, refreshLayout as SmartRefreshLayout)
    }
}
