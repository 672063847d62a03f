/*
 * Routes callbacks from adapters, top bars, dialogs, a refresh layout and RxJava to handlers
 * chosen by selector, in the same way as MultiCallback but over a different set of interfaces.
 * Each override casts the target, and sometimes its argument, to the type of the chosen branch and
 * forwards to that type's handler. Several overrides ignore selector and always use a single type.
 * The creator must pair each selector with a target of the matching type, because a non-null
 * mismatch throws ClassCastException at the cast and any unlisted selector reaches the else
 * branch.
 */
package app.dispatch2


import com.eldero.android.base.BaseDelegateAdapter
import com.eldero.android.base.BaseRecyclerViewAdapter
import com.eldero.android.chat.addfriend.AddFriendActivity
import com.eldero.android.chat.advancedset.AdvancedSetActivity
import com.eldero.android.chat.blacklist.BlackList
import com.eldero.android.chat.blacklist.BlackListActivity
import com.eldero.android.chat.blacklist.BlackListAdapter
import com.eldero.android.chat.contact.ContactFragment
import com.eldero.android.chat.contact.detail.ContactDetailActivity
import com.eldero.android.chat.contactfriend.ContactFriendActivity
import com.eldero.android.chat.contactselect.ContactSelectedActivity
import com.eldero.android.chat.contactselect.ContactSelectedActivity2
import com.eldero.android.chat.contactselect.adapter.UcenterGroupListAdapter2
import com.eldero.android.chat.group.member.GroupMemberActivity
import com.eldero.android.chat.group.member.adapter.GroupMemberAdapter
import com.eldero.android.chat.group.member.bean.GroupMember
import com.eldero.android.chat.group.mine.GroupMineModel
import com.eldero.android.chat.groupapply.GroupApplyActivity
import com.eldero.android.chat.mainpage.MainPageActivity
import com.eldero.android.chat.mine.MinePresenter
import com.eldero.android.chat.myfriend.MyFriendActivity
import com.eldero.android.chat.myfriend.bean.Contact
import com.eldero.android.chat.myfriend.bean.Organization
import com.eldero.android.chat.newfriend.NewFriendActivity
import com.eldero.android.chat.photo.PhotoViewActivity
import com.eldero.android.chat.search.detail.SearchDetailActivity
import com.eldero.android.chat.search.fragment.SearchForwardAllFragment
import com.eldero.android.chat.selectcontact.OrganizeContactActivity
import com.eldero.android.chat.selectcontact.SearchContactFragment
import com.eldero.android.chat.selectcontact.SelectContactActivity
import com.eldero.android.chat.widget.optionadd.Option
import com.eldero.android.chat.widget.optionadd.OptionAddDialog
import com.eldero.android.chat.widget.supertv.SuperTextView
import com.eldero.android.complat.RxEventMsg
import com.eldero.android.widget.JmTopBar
import com.eldero.android.widget.dialog.JmBottomSheetDialog
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Consumer

// Shared listener; [selector] picks which target and handler a call is routed to.
class MultiListener(
    @JvmField val selector: Int,
    @JvmField val target: Any?
) : JmTopBar.OnLeftClickListener, BlackListAdapter.OnItemRemoveListener, OptionAddDialog.Builder.OnItemClickListener, BaseDelegateAdapter.OnItemClickListener<Any?>, UcenterGroupListAdapter2.OnItemSelectListener, GroupMemberAdapter.OnRemoveContactListener, ObservableOnSubscribe<Any?>, Consumer<Any?>, SuperTextView.OnSuperTextViewClickListener,
    JmBottomSheetDialog.Builder.OnItemClickListener, OnLoadMoreListener, BaseRecyclerViewAdapter.OnItemClickListener<Any?> {

    /**
     * Selector 14 emits through GroupMineModel.emitGroups with the target cast to a list. Every
     * other selector treats the target as a MinePresenter and calls MinePresenter.emitData.
     */
    override fun subscribe(a_: ObservableEmitter<Any?>) {
        when(selector){
            14 -> {
                GroupMineModel.emitGroups(
                    target as List<Nothing>?, a_
                )
            }
            else -> {
                MinePresenter.emitData(
                    target as MinePresenter?, a_
                )
            }
        }
    }

    /**
     * Selector 9 calls the static ContactDetailActivity.goBack instead of onBackPressed. Unknown
     * selectors fall to MyFriendActivity, so a target of any other non-null type fails at that
     * cast.
     */
    override fun onClick() {
        when (selector) {
            5 -> (target as AddFriendActivity).onBackPressed()
            6 -> (target as AdvancedSetActivity).onBackPressed()
            9 -> ContactDetailActivity.goBack(
                target as ContactDetailActivity?
            )
            10 -> (target as ContactFriendActivity).onBackPressed()
            15 -> (target as GroupApplyActivity).onBackPressed()
            else -> (target as MyFriendActivity).onBackPressed()
        }
    }

    /**
     * This ignores selector and always forwards to BlackListActivity.onItemRemove.
     */
    override fun onItemRemove(item: BlackList?, position: Int) {
        BlackListActivity.onItemRemove(target as BlackListActivity?, item, position)
    }

    /**
     * The onItemClick overloads taking (Option?, Int) and (String?, Int) come from different
     * interfaces and are chosen by argument type. Neither of them reads selector.
     */
    override fun onItemClick(item: Option?, position: Int) {
        ContactFragment.onItemClick(target as ContactFragment?, item, position)
    }

    /**
     * This always routes to PhotoViewActivity, passing the label and index unchanged.
     */
    override fun onItemClick(label: String?, index: Int) {
        PhotoViewActivity.onItemClick(target as PhotoViewActivity?, label, index)
    }

    /**
     * This ignores selector and always forwards to ContactSelectedActivity2.onItemSelected.
     */
    override fun onItemSelected(item: Organization?, position: Int) {
        ContactSelectedActivity2.onItemSelected(target as ContactSelectedActivity2?, item, position)
    }

    /**
     * This ignores selector and always forwards to GroupMemberActivity.onRemove.
     */
    override fun onRemove(bean: GroupMember?, position: Int) {
        GroupMemberActivity.onRemove(target as GroupMemberActivity?, bean, position)
    }

    /**
     * Every selector treats the target as NewFriendActivity.
     */
    override fun accept(data: Any?) {
        NewFriendActivity.onSuccess(
            target as NewFriendActivity?, data as RxEventMsg?
        )
    }

    /**
     * Selector 23 goes to SearchDetailActivity. Every other value, including unknown ones, goes to
     * SearchContactFragment.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        when (selector) {
            23 -> SearchDetailActivity.onLoadMore(
                target as SearchDetailActivity?, refreshLayout
            )
            else -> SearchContactFragment.onLoadMore(
                target as SearchContactFragment?, refreshLayout
            )
        }
    }

    /**
     * This ignores selector; the clicked view is passed to MainPageActivity unchanged.
     */
    override fun onClickListener(view: SuperTextView?) {
        MainPageActivity.onClickListener(target as MainPageActivity?, view)
    }

    /**
     * content is cast per selector: Contact, String, Organization, or Contact in the fallback. A
     * non-null mismatch throws ClassCastException.
     */
    override fun onItemClick(content: Any?, position: Int) {
        // Selector 11 and the fallback both cast content to Contact but deliver it to different
        // activities, so only the selector decides which one receives the click.
        when (selector) {
            11 -> ContactSelectedActivity.onItemClick(
                target as ContactSelectedActivity?, content as Contact?, position
            )
            24 -> SearchForwardAllFragment.onItemClick(
                target as SearchForwardAllFragment?, content as String?, position
            )
            25 -> OrganizeContactActivity.onItemClick(
                target as OrganizeContactActivity?, content as Organization?, position
            )
            else -> SelectContactActivity.onItemClick(
                target as SelectContactActivity?, content as Contact?, position
            )
        }
    }
}
