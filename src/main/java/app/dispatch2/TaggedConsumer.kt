/*
 * Adapts many listener interfaces onto one object, which forwards each callback to a handler
 * chosen by its integer tag. Each override casts target, and usually the callback's value, to the
 * types that the tag implies. It then calls a static handler or acts on the target directly. The
 * object holds only the tag and target, fixed at construction, so a caller must pair each tag with
 * a target of the matching class. A mismatch is not caught early; it fails with ClassCastException
 * only when the callback fires.
 */
package app.dispatch2

import android.widget.TextView

import com.ixlevik.android.worklog.R
import com.eldero.android.base.BaseActivity
import com.eldero.android.base.BaseDelegateAdapter
import com.eldero.android.base.BaseRecyclerViewAdapter
import com.eldero.android.chat.addfriend.AddFriendActivity
import com.eldero.android.chat.contactselect.ContactSelectedActivity
import com.eldero.android.chat.group.detail.GroupDetailActivity
import com.eldero.android.chat.group.detail.GroupModifyNameActivity
import com.eldero.android.chat.group.member.GroupMemberActivity
import com.eldero.android.chat.group.mine.fragment.GroupCreatedFragment
import com.eldero.android.chat.groupselect.GroupSelectActivity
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
import com.eldero.android.jssdk.device.LocationCheckPlugin
import com.eldero.android.jssdk.notification.NotificationPlugin
import com.eldero.android.widget.JmStatusView
import com.eldero.android.widget.JmTopBar
import com.eldero.android.widget.dialog.JmBottomSheetDialog
import com.eldero.android.widget.dialog.JmDialog
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.tbruyelle.rxpermissions2.Permission
import io.reactivex.functions.Consumer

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
    JmBottomSheetDialog.Builder.OnItemClickListener,
    TaskChoiceAdapter.OnItemClickListener,
    Consumer<Any?>,
    JmStatusView.OnRefreshListener,
    JmDialog.Builder.OnPositiveListener,
    JmTopBar.OnLeftClickListener,
    OnRefreshListener,
    BaseDelegateAdapter.OnItemClickListener<Any?>,
    BaseRecyclerViewAdapter.OnItemClickListener<Any?>,
    JmDialog.Builder.OnNegativeListener
{
    // Tags outside the listed ones fall to the LocationCheckPlugin branch, so an instance made with any
    // other unlisted tag throws ClassCastException at that cast. The value casts are nullable, so
    // a null value reaches the handler unchanged.
    override fun accept(value: Any?) {
        // Each case fixes both the target's class and the value's type, e.g. tag 16 expects a
        // MinePresenter target and a Boolean value for the cache-clear result.
        when (tag) {
            5 -> AddFriendActivity.onCameraPermission(target as AddFriendActivity, value as Permission?)
            10 -> GroupMemberActivity.handleInviteMembers(target as GroupMemberActivity, value as RxEventMsg?)
            16 -> MinePresenter.clearCacheDone(target as MinePresenter, value as Boolean?)
            18 -> PhotoViewActivity.onDownloadPermissionResult(target as PhotoViewActivity, value as Boolean?)
            20 -> SearchListFragment.reloadSearchOnEvent(target as SearchListFragment, value as RxEventMsg?)
            23 -> SelectContactActivity.reloadRecentUsers(target as SelectContactActivity, value as RxEventMsg?)
            else -> LocationCheckPlugin.handlePermissionResult(target as LocationCheckPlugin, value as Permission?)
        }
    }

    // Tag 9 casts to GroupModifyNameActivity and any other tag casts to GroupSelectActivity; both
    // are held as BaseActivity so one back-press call serves either.
    override fun onClick() {
        val activity: BaseActivity<*, *> = when (tag) {
            9 -> target as GroupModifyNameActivity
            else -> target as GroupSelectActivity
        }
        // Going through onBackPressed rather than finish keeps any back handling that the activity
        // defines.
        activity.onBackPressed()
    }

    // Tags 17, 19 and 21 pick their targets; every other tag falls through to
    // MyGroupContactActivity with a Contact item.
    override fun onItemClick(item: Any?, position: Int) {
        when (tag) {
            17 -> MyFriendActivity.onContactClicked(target as MyFriendActivity, item as Contact?, position)
            // The item here is cast to String?, unlike the Contact and GroupRemark items in the
            // other cases.
            19 -> SearchAllFragment.invokeMoreClick(target as SearchAllFragment, item as String?, position)
            21 -> MyGroupActivity.onGroupItemClick(target as MyGroupActivity, item as GroupRemark?, position)
            else -> MyGroupContactActivity.handleContactClick(target as MyGroupContactActivity, item as Contact?, position)
        }
    }

    // The tag is ignored; a status-view refresh always goes to ContactSelectedActivity.
    override fun onRefresh() {
        ContactSelectedActivity.onStatusRefresh(target as ContactSelectedActivity)
    }

    // Tags 8 and 15 go to group-quit and relieve confirmations; any other tag expects the target
    // to be a Cordova CallbackContext itself, not a plugin or activity.
    override fun onClick(which: Int, text: String?, extra: String?) {
        when (tag) {
            8 -> GroupDetailActivity.quitGroupConfirmed(target as GroupDetailActivity, which, text, extra)
            15 -> MainPageMoreActivity.onRelieveConfirmed(target as MainPageMoreActivity, which, text, extra)
            else -> NotificationPlugin.sendPromptAnswer(target as CallbackContext, which, text, extra)
        }
    }

    // The when has only an else branch, so every tag treats target as a TextView that shows the
    // picked string.
    override fun onItemClick(item: String?, position: Int) {
        when (tag) {
            else -> {
                val view = target as TextView
                view.text = item
                val resources = view.resources
                // A null theme makes getColor resolve the color resource without theme attributes.
                view.setTextColor(resources.getColor(R.color.color_333333, null))
            }
        }
    }

    // Tag 4: a task row of WorkChoiceTaskActivity returns its index to the log form (506/516).
    override fun onItemClick(position: Int) {
        val activity = target as WorkChoiceTaskActivity
        // setResult must come before finish so the caller receives code 516; picking the third row
        // sends "mhoicedPoi" = 2.
        activity.setResult(516, Intent().putExtra("mhoicedPoi", position))
        activity.finish()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The tag is ignored, and the layout is cast to SmartRefreshLayout before being passed to
        // GroupCreatedFragment.
        GroupCreatedFragment.onPullRefresh(target as GroupCreatedFragment, refreshLayout as SmartRefreshLayout)
    }
}
