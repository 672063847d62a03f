/*
 * Routes callbacks from many listener interfaces to one handler each: an instance holds an integer
 * kind and an untyped target. Each overridden method either calls one fixed handler or switches on
 * kind to choose the handler and the types that target and arguments are cast to. The caller must
 * pair kind and target correctly, because every method casts target without checking, and a
 * mismatch throws ClassCastException only when the callback fires. Several methods ignore kind
 * entirely, so the same instance answers whichever interface it was registered under.
 */
package app.dispatch2

import android.app.Activity
import android.view.View
import android.widget.TextView


import com.ixlevik.android.worklog.R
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
import com.eldero.android.chat.mainpage.MainPageActivity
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
import com.eldero.android.jssdk.notification.NotificationPlugin
import com.eldero.android.product.ChatApplication
import com.eldero.android.widget.JmStatusView
import com.eldero.android.widget.JmTopBar
import com.eldero.android.widget.dialog.JmBottomSheetDialog
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.ixlevik.android.worklog.extensions.format
import com.ixlevik.android.worklog.extensions.toCalendar
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Consumer

import java.util.Calendar
import java.util.Date

import org.apache.cordova.CallbackContext

/**
 * 单方法回调合并类:kind 选择处理分支,target 为处理方。
 */
class CallbackRouter(@JvmField val kind: Int, @JvmField val target: Any) :
    OnTimeSelectListener, JmBottomSheetDialog.Builder.OnItemClickListener,
    BaseRecyclerViewAdapter.OnItemClickListener<Any?>, Consumer<Any?>, BaseDelegateAdapter.OnItemClickListener<Any?>,
    ForwardDialog.Builder.OnForwardDetailListener, ObservableOnSubscribe<Any?>, JmTopBar.OnLeftClickListener,
    JmStatusView.OnRefreshListener, ChatLifecycleHandler.OnForegroundListener {

    /**
     * Writes the picked time as HH:mm into the target TextView and switches it to the dark text
     * colour; the View argument is not used.
     */
    override fun onTimeSelect(date: Date, v: View?) {
        val textView = target as TextView
        val calendar = date.toCalendar()
        // Rebuilds the calendar with the minute field multiplied by ten and every other field
        // kept, so a picked minute of 3 becomes 30; with the default lenient Calendar, a minute of
        // 7 becomes 70, which rolls over to ten past the next hour.
        calendar.set(
            calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
            calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE) * 10, calendar.get(Calendar.SECOND)
        )
        // Reading time makes the calendar recompute from the fields just set, so any rolled-over
        // hour appears in the formatted text.
        val time = calendar.time
        textView.text = time.format("HH:mm")
        val resources = textView.resources
        // The two-argument getColor with a null theme needs API 23 or later.
        textView.setTextColor(resources.getColor(R.color.color_333333, null))
    }

    /**
     * Any kind not listed falls to the TakePhotoUtils branch, so a mismatched target fails there on
     * the cast rather than being ignored.
     */
    override fun accept(value: Any?) {
        // Values are cast to nullable types, so a null emission reaches the handler as null; only
        // a non-null value of the wrong type fails the cast.
        when (kind) {
            6 -> ContactFriendActivity.onPermissionResult(target as ContactFriendActivity, value as Boolean?)
            15 -> MinePresenter.handleResult(target as MinePresenter, value as String?)
            21 -> SearchContactFragment.onRxEvent(target as SearchContactFragment, value as com.eldero.android.complat.RxEventMsg?)
            else -> TakePhotoUtils.onChooseVideoPermission(target as Activity, value as Boolean?)
        }
    }

    /**
     * The emitter goes straight to GroupMineModel, which decides what to emit and when; kind is
     * never checked here.
     */
    override fun subscribe(sink: ObservableEmitter<Any?>) {
        // Kind 10 treats the target as a String, which may be null.
        GroupMineModel.emitGroups(target as String?, sink)
    }

    /**
     * The forward dialog's detail request always goes to FriendSelectActivity, whatever the kind.
     */
    override fun intentForwardDetail() {
        FriendSelectActivity.openForwardDetail(target as FriendSelectActivity)
    }

    /**
     * Left-click on the top bar either calls MainPageActivity's handler or backs out of the
     * screen, and the target's type must match the kind.
     */
    override fun onClick() {
        when (kind) {
            13 -> MainPageActivity.onTopBarLeftClick(target as MainPageActivity)
            17 -> (target as PhotoViewActivity).onBackPressed()
            else -> (target as MyGroupContactActivity).onBackPressed()
        }
    }

    /**
     * Foreground changes always go to ChatApplication, whatever the kind.
     */
    override fun onForegroundChanged(foreground: Boolean) {
        ChatApplication.onForegroundChanged(target as ChatApplication, foreground)
    }

    /**
     * This (item, position) override serves both the BaseRecyclerViewAdapter and
     * BaseDelegateAdapter click interfaces, so the same kind mapping applies whichever adapter
     * calls it. The fallback treats the item as a Contact.
     */
    override fun onItemClick(item: Any?, position: Int) {
        when (kind) {
            5 -> AddFriendActivity.onFriendItemClick(target as AddFriendActivity, item as AddFriend?, position)
            7 -> ContactSelectedActivity2.onOrganizationClick(target as ContactSelectedActivity2, item as Organization?, position)
            16 -> MyFriendActivity.onOrganizationClick(target as MyFriendActivity, item as Organization?, position)
            18 -> SearchListFragment.onSearchItemClick(target as SearchListFragment, item as Search?, position)
            else -> OrganizeContactActivity.onContactClick(target as OrganizeContactActivity, item as Contact?, position)
        }
    }

    /**
     * A status-view refresh always reloads SelectContactActivity.
     */
    override fun onRefresh() {
        SelectContactActivity.onStatusRefresh(target as SelectContactActivity)
    }

    /**
     * For a bottom-sheet choice, kind 8 goes to the Ding notice dialog. Any other kind treats the
     * target as a Cordova CallbackContext and hands the chosen text and index to
     * NotificationPlugin with it.
     */
    override fun onItemClick(text: String?, position: Int) {
        when (kind) {
            8 -> DingNoticeDialogFragment.onSheetItemClick(target as DingNoticeDialogFragment, text, position)
            else -> NotificationPlugin.sendActionSheetResult(target as CallbackContext, text, position)
        }
    }
}
