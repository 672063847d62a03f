package app.dispatch2

import android.view.View
import android.widget.Button

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment

import app.worklog.ProjectClickListener
import app.worklog.SaveClickListener
import clicks.ClickCallback
import com.cjt2325.cameralibrary.CameraActivity
import com.ixlevik.android.worklog.R
import com.ixlevik.android.worklog.pages.EditWorkLogActivity
import com.eldero.android.base.BaseDelegateAdapter
import com.eldero.android.base.BaseRecyclerViewAdapter
import com.eldero.android.chat.contact.detail.ContactDetailActivity
import com.eldero.android.chat.contactselect.ContactSelectedActivity
import com.eldero.android.chat.contactselect.ContactSelectedActivity2
import com.eldero.android.chat.conversation.adapter.ConversationAdapter
import com.eldero.android.chat.ding.DingNoticeDialogActivity
import com.eldero.android.chat.forwarddetail.ForwardDetailActivity
import com.eldero.android.chat.friendselect.FriendSelectActivity
import com.eldero.android.chat.group.detail.GroupDetailActivity
import com.eldero.android.chat.group.member.DingGroupMemberActivity
import com.eldero.android.chat.group.member.GroupMemberActivity
import com.eldero.android.chat.group.member.adapter.GroupContactAdapter
import com.eldero.android.chat.group.member.bean.GroupMember
import com.eldero.android.chat.group.mine.fragment.GroupJionedFragment
import com.eldero.android.chat.internalmatter.InternalMatterActivity
import com.eldero.android.chat.live.LiveBean
import com.eldero.android.chat.live.LiveListActivity
import com.eldero.android.chat.message.bean.Message
import com.eldero.android.chat.mine.MineFragment
import com.eldero.android.chat.myfriend.bean.Contact
import com.eldero.android.chat.myfriend.bean.Organization
import com.eldero.android.chat.search.fragment.SearchForwardAllFragment
import com.eldero.android.chat.selectcontact.MyGroupActivity
import com.eldero.android.chat.selectcontact.MyGroupContactActivity
import com.eldero.android.chat.selectcontact.SelectContactActivity
import com.eldero.android.chat.ui.file.setting.FileSettingActivity
import com.eldero.android.chat.utils.TakePhotoUtils
import com.eldero.android.chat.widget.recorder.RecorderButton
import com.eldero.android.chat.widget.supertv.SuperTextView
import com.eldero.android.complat.RxEventMsg
import com.eldero.android.guosuweidev.permissionx.request.InvisibleFragment
import com.eldero.android.jssdk.notification.NotificationPlugin
import com.eldero.android.photobrowse.PhotoBrowseActivity
import com.eldero.android.photobrowse.VideoBrowseActivity
import com.eldero.android.suspend.SuspendActivity
import com.eldero.android.widget.JmTopBar
import com.eldero.android.widget.dialog.JmBottomSheetDialog
import com.eldero.android.widget.dialog.JmDialog
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import consumers.ViewCallback
import function.Mapper
import hooks.ClickHook
import picker.CustomLayoutListener
import recorder.ResultCallback
import refreshapi.RefreshHost
import refreshlistener.RefreshCallback
import sqlite.SqlDatabase

import java.io.File

import org.apache.cordova.CallbackContext

/**
 * 单方法回调合并类:kind 选择处理分支,target 为处理方。
 */
class ClickRouter(@JvmField val kind: Int, @JvmField val target: Any) :
    CaptureHooks.Listener, Mapper, ClickCallback, ClickHook, CustomLayoutListener,
    JmDialog.Builder.OnPositiveListener,
    BaseRecyclerViewAdapter.OnItemClickListener<Any?>,
    JmBottomSheetDialog.Builder.OnItemClickListener,
    ConversationAdapter.OnGroupIdCardClickListener,
    BaseDelegateAdapter.OnItemClickListener<Any?>,
    GroupContactAdapter.OnRemoveContactListener,
    RefreshCallback,
    JmTopBar.OnLeftClickListener,
    SuperTextView.OnSuperTextViewClickListener,
    ViewCallback, ResultCallback,
    ActivityResultCallback<Any?> {

    /**
     * Wires the buttons of a custom picker layout to the activity. Both ids must exist in the view
     * and be Buttons, otherwise the cast throws.
     */
    override fun customLayout(view: View) {
        val activity = target as EditWorkLogActivity
        val submitButton: View = view.findViewById<View>(R.id.btnSubmit) as Button
        val cancelButton: View = view.findViewById<View>(R.id.btnCancel) as Button
        // Submit and cancel get different listener classes, each bound to the same activity with
        // its own code.
        submitButton.setOnClickListener(SaveClickListener(activity, 4))
        cancelButton.setOnClickListener(ProjectClickListener(activity, 3))
    }

    /**
     * Kind 23 is the Fragment variant of the permission result. Any unlisted kind goes to
     * SuspendActivity with a Boolean.
     */
    override fun accept(value: Any?) {
        when (kind) {
            18 -> SearchForwardAllFragment.onRxEvent(target as SearchForwardAllFragment, value as RxEventMsg?)
            19 -> MyGroupActivity.onRxEvent(target as MyGroupActivity, value as RxEventMsg?)
            20 -> MyGroupContactActivity.onRxEvent(target as MyGroupContactActivity, value as RxEventMsg?)
            23 -> TakePhotoUtils.onFragmentPermissionResult(target as Fragment, value as Boolean?)
            else -> SuspendActivity.onPermissionResult(target as SuspendActivity, value as Boolean?)
        }
    }

    override fun apply(value: Any?): Any? {
        // The value must be a SqlDatabase or null, and the call's result is returned unchanged.
        return androidx.room.o_2.b(target as androidx.room.o_2, value as SqlDatabase?)
    }

    override fun onActivityResult(result: Any?) {
        // This callback takes an ActivityResult, whereas the same interface in CallbackRouter
        // carries a Boolean.
        InvisibleFragment.onActivityResultReceived(target as InvisibleFragment, result as ActivityResult?)
    }

    override fun onClick() {
        when (kind) {
            // Kind 2 finishes the activity directly, skipping back-press handling. The fallback
            // assumes a VideoBrowseActivity.
            2 -> (target as CameraActivity).finish()
            15 -> InternalMatterActivity.onTopBarLeftClick(target as InternalMatterActivity)
            21 -> (target as SelectContactActivity).onBackPressed()
            22 -> FileSettingActivity.onTopBarLeftClick(target as FileSettingActivity)
            27 -> (target as PhotoBrowseActivity).onBackPressed()
            else -> (target as VideoBrowseActivity).onBackPressed()
        }
    }

    override fun onClickListener(view: SuperTextView?) {
        MineFragment.onSuperTextViewClick(target as MineFragment, view)
    }

    override fun onGroupIdCardClick(groupId: String?, title: String?, flag: Boolean) {
        ForwardDetailActivity.onGroupIdCardClick(target as ForwardDetailActivity, groupId, title, flag)
    }

    /**
     * Any unlisted kind reaches LiveListActivity and expects a LiveBean item.
     */
    override fun onItemClick(item: Any?, position: Int) {
        when (kind) {
            6 -> ContactSelectedActivity.onOrganizationClick(target as ContactSelectedActivity, item as Organization?, position)
            7 -> ContactSelectedActivity2.onOrganizationSelected(target as ContactSelectedActivity2, item as Organization?, position)
            10 -> FriendSelectActivity.onMessageClick(target as FriendSelectActivity, item as Message?, position)
            12 -> DingGroupMemberActivity.onMemberClick(target as DingGroupMemberActivity, item as GroupMember?, position)
            else -> LiveListActivity.onLiveClick(target as LiveListActivity, item as LiveBean?, position)
        }
    }

    override fun onRefresh(refreshLayout: RefreshHost) {
        // Assumes the refresh host is a SmartRefreshLayout; any other host throws
        // ClassCastException.
        GroupJionedFragment.onRefreshGroups(target as GroupJionedFragment, refreshLayout as SmartRefreshLayout)
    }

    override fun onRemove(contact: Contact?, position: Int) {
        GroupMemberActivity.onRemoveContact(target as GroupMemberActivity, contact, position)
    }

    override fun onResult(file: File?) {
        RecorderButton.onRecordResult(target as RecorderButton, file)
    }

    /**
     * In the fallback the target is a CallbackContext, and the dialog result goes to
     * NotificationPlugin.
     */
    override fun onClick(index: Int, text: String?, input: String?) {
        when (kind) {
            5 -> ContactDetailActivity.onDialogPositive(target as ContactDetailActivity, index, text, input)
            11 -> GroupDetailActivity.onDialogPositive(target as GroupDetailActivity, index, text, input)
            else -> NotificationPlugin.onDialogPositive(target as CallbackContext, index, text, input)
        }
    }

    override fun onItemClick(text: String?, position: Int) {
        // Every kind goes to the same handler, so kind is not consulted here.
        DingNoticeDialogActivity.onSheetItemClick(target as DingNoticeDialogActivity, text, position)
    }
}
