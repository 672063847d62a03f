package app.dispatch2

import android.view.View
import android.widget.Button

import app.worklog.WorkLogActionListener
import app.worklog.WorkLogClickListener

import com.ixlevik.android.worklog.R
import com.ixlevik.android.worklog.pages.EditWorkLogActivity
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
import com.eldero.android.chat.main.MainActivity
import com.eldero.android.chat.mainpage.MainPageActivity
import com.eldero.android.chat.mine.MinePresenter
import com.eldero.android.chat.myfriend.MyFriendActivity
import com.eldero.android.chat.myfriend.bean.Contact
import com.eldero.android.chat.myfriend.bean.Organization
import com.eldero.android.chat.newfriend.NewFriendActivity
import com.eldero.android.chat.photo.PhotoViewActivity
import com.eldero.android.chat.search.SearchForwardActivity
import com.eldero.android.chat.search.detail.SearchDetailActivity
import com.eldero.android.chat.search.fragment.SearchForwardAllFragment
import com.eldero.android.chat.selectcontact.OrganizeContactActivity
import com.eldero.android.chat.selectcontact.SearchContactFragment
import com.eldero.android.chat.selectcontact.SelectContactActivity
import com.eldero.android.chat.widget.keyboardxhs.EmojiBean
import com.eldero.android.chat.widget.keyboardxhs.KeyboardXhsView
import com.eldero.android.chat.widget.optionadd.Option
import com.eldero.android.chat.widget.optionadd.OptionAddDialog
import com.eldero.android.chat.widget.supertv.SuperTextView
import com.eldero.android.chat.workbench.adapter.WBNoticeAdapter
import com.eldero.android.complat.RxEventMsg
import com.eldero.android.widget.JmTopBar
import com.eldero.android.widget.dialog.JmBottomSheetDialog
import com.youth.banner.listener.OnBannerListener

import app.dispatch2.e_2
import app.dispatch2.l1_2
import app.dispatch2.o_2

// Shared listener; [selector] picks which target and handler a call is routed to.
class MultiListener(
    @JvmField val selector: Int,
    @JvmField val target: Any?
) : p1.b_2.c_2, v.i0_2.g_2.b_2, p5.a_2, fa.h_2.b_2, JmTopBar.OnLeftClickListener, BlackListAdapter.OnItemRemoveListener, OptionAddDialog.Builder.OnItemClickListener, BaseDelegateAdapter.OnItemClickListener<Any?>, UcenterGroupListAdapter2.OnItemSelectListener, GroupMemberAdapter.OnRemoveContactListener, ke.o_2, oe.f_2, SuperTextView.OnSuperTextViewClickListener,
    JmBottomSheetDialog.Builder.OnItemClickListener, SearchForwardAllFragment.OnMoreClickListener, jc.e_2, BaseRecyclerViewAdapter.OnItemClickListener<Any?>, OnBannerListener {

    /**
     * Selector 0 schedules e_2(1, session, n) on session.c and returns right away. The work runs
     * later on that executor.
     */
    override fun c(n: p1.b_2.a_2): String {
        when (selector) {
            0 -> {
                val session = target as o_2
                session.c.execute(e_2(1, session, n))
                return "updateSessionConfigAsync"
            }
            else -> {
                val session = target as l1_2
                synchronized(session.a) {
                    // Precondition: n is still unset. A second call on the same session finds n
                    // already set.
                    a4.e_2.v("Release completer expected to be null", session.n == null)
                    // The check and the assignment share the session.a lock, so two concurrent
                    // callers cannot both see n as null.
                    session.n = n
                    return "Release[session=$session]"
                }
            }
        }
    }

    /**
     * Selector 14 treats the target as a list of groups. Every other value goes to MinePresenter.
     */
    override fun d(a_: we.a0_2.a_2) {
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
     * Selector 9 goes through ContactDetailActivity.goBack instead of onBackPressed. All unlisted
     * selectors fall to MyFriendActivity.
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

    override fun onItemRemove(item: BlackList?, position: Int) {
        BlackListActivity.onItemRemove(target as BlackListActivity?, item, position)
    }

    override fun onItemClick(item: Option?, position: Int) {
        ContactFragment.onItemClick(target as ContactFragment?, item, position)
    }

    override fun onItemClick(label: String?, index: Int) {
        PhotoViewActivity.onItemClick(target as PhotoViewActivity?, label, index)
    }

    override fun onItemSelected(item: Organization?, position: Int) {
        ContactSelectedActivity2.onItemSelected(target as ContactSelectedActivity2?, item, position)
    }

    override fun onRemove(bean: GroupMember?, position: Int) {
        GroupMemberActivity.onRemove(target as GroupMemberActivity?, bean, position)
    }

    /**
     * Only 16 is matched. Any other selector treats the target as NewFriendActivity.
     */
    override fun accept(data: Any?) {
        when (selector) {
            16 -> MainActivity.handleRxEvents(
                target as MainActivity?, data as RxEventMsg?
            )
            else -> NewFriendActivity.onSuccess(
                target as NewFriendActivity?, data as RxEventMsg?
            )
        }
    }

    /**
     * Only 23 is matched. Any other selector goes to SearchContactFragment.
     */
    override fun onLoadMore(refreshLayout: hc.f_2) {
        when (selector) {
            23 -> SearchDetailActivity.onLoadMore(
                target as SearchDetailActivity?, refreshLayout
            )
            else -> SearchContactFragment.onLoadMore(
                target as SearchContactFragment?, refreshLayout
            )
        }
    }

    override fun onClickListener(view: SuperTextView?) {
        MainPageActivity.onClickListener(target as MainPageActivity?, view)
    }

    override fun OnBannerClick(data: Any?, position: Int) {
        WBNoticeAdapter.onBannerClick(target as WBNoticeAdapter?, data, position)
    }

    override fun onMoreClick(menu: String?, position: Int) {
        SearchForwardActivity.onMoreClick(
            target as SearchForwardActivity?, menu, position
        )
    }

    /**
     * content is cast per selector: Contact, String, Organization, or EmojiBean in the fallback. A
     * non-null mismatch throws ClassCastException.
     */
    override fun onItemClick(content: Any?, position: Int) {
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
            27 -> SelectContactActivity.onItemClick(
                target as SelectContactActivity?, content as Contact?, position
            )
            else -> KeyboardXhsView
                .dialogItemClick(
                    target as KeyboardXhsView?, content as EmojiBean?, position
                )
        }
    }

    /**
     * The view must contain btnSubmit and btnCancel. If either is missing, findViewById returns
     * null and the cast to Button fails.
     */
    override fun a(view: View) {
        val activity = target as EditWorkLogActivity
        val submitButton = view.findViewById<View>(R.id.btnSubmit) as Button
        val cancelButton = view.findViewById<View>(R.id.btnCancel) as Button
        // The numbers 1 and 4 select the handler inside each listener. Both listeners act on the
        // same activity.
        submitButton.setOnClickListener(WorkLogClickListener(activity, 1))
        cancelButton.setOnClickListener(WorkLogActionListener(activity, 4))
    }
}
