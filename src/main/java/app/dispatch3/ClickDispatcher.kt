/*
 * Adapts one object to many listener interfaces for chat, contact and picker screens, forwarding
 * each callback to a static handler or to a method on target. kind and target are fixed at
 * construction; accept, onItemClick, onLoadMore and the no-argument onClick switch on kind, while
 * the remaining callbacks ignore it and always use one handler. Each branch casts target and the
 * callback argument to the type its handler expects, so a kind paired with the wrong target fails
 * with a cast exception when the callback fires.
 */
package app.dispatch3

import android.app.Activity
import android.widget.TextView
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.ixlevik.android.worklog.R
import com.eldero.android.base.BaseDelegateAdapter
import com.eldero.android.base.BaseRecyclerViewAdapter
import com.eldero.android.chat.atselect.AtSelectActivity
import com.eldero.android.chat.blacklist.BlackListActivity
import com.eldero.android.chat.contact.detail.ContactDetailActivity
import com.eldero.android.chat.contactselect.ContactSelectedActivity
import com.eldero.android.chat.contactselect.ContactSelectedActivity2
import com.eldero.android.chat.contactselect.adapter.UcenterGroupListAdapter2
import com.eldero.android.chat.ding.DingNoticeDialogActivity
import com.eldero.android.chat.friendselect.FriendSelectActivity
import com.eldero.android.chat.friendverify.FriendVerifyActivity
import com.eldero.android.chat.group.detail.GroupDetailActivity
import com.eldero.android.chat.group.member.DingGroupMemberActivity
import com.eldero.android.chat.group.member.GroupMemberActivity
import com.eldero.android.chat.group.member.bean.GroupMember
import com.eldero.android.chat.group.mine.fragment.GroupJionedFragment
import com.eldero.android.chat.internalmatter.InternalMatterNoActivity
import com.eldero.android.chat.mainpage.MainPageActivity
import com.eldero.android.chat.mainpage.bean.MainPage
import com.eldero.android.chat.mine.MineFragment
import com.eldero.android.chat.myfriend.MyFriendActivity
import com.eldero.android.chat.myfriend.bean.Organization
import com.eldero.android.chat.search.bean.Search
import com.eldero.android.chat.search.bean.SearchDetailBean
import com.eldero.android.chat.search.detail.SearchDetailActivity
import com.eldero.android.chat.search.fragment.SearchForwardAllFragment
import com.eldero.android.chat.selectcontact.MyGroupActivity
import com.eldero.android.chat.selectcontact.OrganizeContactActivity
import com.eldero.android.chat.selectcontact.SearchContactFragment
import com.eldero.android.chat.selectcontact.SelectContactActivity
import com.eldero.android.chat.utils.TakePhotoUtils
import com.eldero.android.complat.RxEventMsg
import com.eldero.android.guosuweidev.permissionx.request.InvisibleFragment
import com.eldero.android.widget.JmTopBar
import com.eldero.android.widget.dialog.JmDialog
import com.ixlevik.android.worklog.extensions.format
import com.ixlevik.android.worklog.extensions.toCalendar
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import io.reactivex.functions.Consumer
import java.util.Calendar
import java.util.Date

/**
 * Casts written as T? let null through but throw on a non-null value of the wrong type; casts to a
 * non-null type also throw on null.
 */
class ClickDispatcher(val kind: Int, val target: Any?) : OnTimeSelectListener, Consumer<Any?>, OnLoadMoreListener, JmTopBar.OnLeftClickListener, BaseDelegateAdapter.OnItemClickListener<Any?>, BaseRecyclerViewAdapter.OnItemClickListener<Any?>, JmTopBar.OnRightClickListener, JmDialog.Builder.OnPositiveListener, UcenterGroupListAdapter2.OnItemSelectListener, ActivityResultCallback<ActivityResult> {
    override fun onTimeSelect(date: Date, v: View?) {
        (target as TextView).let { tv ->
            val cal = date.toCalendar().apply { set(get(Calendar.YEAR), get(Calendar.MONTH), get(Calendar.DATE), get(Calendar.HOUR_OF_DAY), (get(Calendar.MINUTE) * 10), get(Calendar.SECOND)) }
            // Only the hour and minute are shown, so the date and seconds set above never appear
            // in the text.
            tv.text = cal.time.format("HH:mm")
            // Applies the color resource without a theme, whatever color the view had before.
            tv.setTextColor(tv.resources.getColor(R.color.color_333333, null))
        }
    }
    override fun accept(p0: Any?) {
        // For kind 5 the cast only checks that target is a one-argument function; every unlisted
        // kind treats the value as a Boolean permission result for file choosing.
        when (kind) {
            5 -> ContactDetailActivity.deliverEvent(p0, target as ((Any?) -> Unit)?)
            8 -> DingNoticeDialogActivity.onDingNoticeReceived(target as DingNoticeDialogActivity?, p0 as RxEventMsg?)
            9 -> FriendSelectActivity.onInviteMembersEvent(target as FriendSelectActivity?, p0 as RxEventMsg?)
            14 -> GroupJionedFragment.onUpdateEvent(target as GroupJionedFragment?, p0 as RxEventMsg?)
            19 -> MyFriendActivity.onRelieveFriendEvent(target as MyFriendActivity?, p0 as RxEventMsg?)
            23 -> MyGroupActivity.onUpdateContactListEvent(target as MyGroupActivity?, p0 as RxEventMsg?)
            else -> TakePhotoUtils.onChooseFilePermission(target as Activity?, p0 as Boolean?)
        }
    }
    /**
     * Ignores kind: every instance forwards activity results to the fragment held in target.
     */
    override fun onActivityResult(result: ActivityResult) { InvisibleFragment.onActivityResultReceived(target as InvisibleFragment?, result) }
    /**
     * This three-argument onClick is the dialog confirm callback and, like onActivityResult,
     * ignores kind.
     */
    override fun onClick(index: Int, text: String?, value: String?) { MineFragment.onLogoutConfirmed(target as MineFragment?, index, text, value) }
    override fun onItemClick(item: Any?, position: Int) {
        // One override serves both adapter item-click interfaces, which share this signature; kind
        // decides how item is cast, for example kind 7 reads it as a Boolean select-all flag, and
        // every unlisted kind treats it as a MainPage.
        when (kind) {
            6 -> ContactSelectedActivity.onGroupAdded(target as ContactSelectedActivity?, item as Organization?, position)
            7 -> ContactSelectedActivity2.onAllSelectChanged(target as ContactSelectedActivity2?, item as Boolean?, position)
            12 -> DingGroupMemberActivity.onSearchItemClick(target as DingGroupMemberActivity?, item as GroupMember?, position)
            21 -> SearchDetailActivity.handleItemClick(target as SearchDetailActivity?, item as SearchDetailBean?, position)
            22 -> SearchForwardAllFragment.invokeSearchItemSelect(target as SearchForwardAllFragment?, item as Search?, position)
            25 -> SearchContactFragment.onSearchItemClicked(target as SearchContactFragment?, item as Search?, position)
            else -> SelectContactActivity.onMainPageSelected(target as SelectContactActivity?, item as MainPage?, position)
        }
    }
    /**
     * Organization selection ignores kind and always toggles through OrganizeContactActivity.
     */
    override fun onItemSelected(organization: Organization, position: Int) { OrganizeContactActivity.toggleOrganizationSelection(target as OrganizeContactActivity?, organization, position) }
    override fun onLoadMore(refreshlayout: RefreshLayout) {
        // Only kind 3 goes to AtSelectActivity; every other kind goes to GroupMemberActivity, so a
        // wrong kind shows up as a cast failure there unless target is null.
        when (kind) {
            3 -> AtSelectActivity.forwardLoadMore(target as AtSelectActivity?, refreshlayout)
            else -> GroupMemberActivity.handleLoadMore(target as GroupMemberActivity?, refreshlayout)
        }
    }
    /**
     * Kinds 4, 10 and 15 cast target to a non-null type and throw on null. The other branches
     * pass null through. Unlisted kinds go to MainPageActivity.openMoreActivity.
     */
    override fun onClick() {
        // This is the only no-argument override, so left and right top-bar clicks both land here
        // and kind alone picks the action.
        when (kind) {
            4 -> (target as BlackListActivity).onBackPressed()
            10 -> (target as FriendVerifyActivity).onBackPressed()
            // Kind 11 differs from 4, 10 and 15 by going through a static handler rather than
            // calling onBackPressed on target.
            11 -> GroupDetailActivity.onBackClick(target as GroupDetailActivity?)
            15 -> (target as InternalMatterNoActivity).onBackPressed()
            else -> MainPageActivity.openMoreActivity(target as MainPageActivity?)
        }
    }
}
