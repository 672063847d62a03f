/*
 * One object implements many listener and callback interfaces, so a single instance can be
 * registered wherever one of them is expected. Each callback casts target, and often its
 * arguments, to the types the chosen path needs, then forwards to a static handler on the owning
 * screen or calls onBackPressed on it. Only accept, the no-argument onClick, the Any? onItemClick
 * and the three-argument onClick switch on kind; every other callback ignores kind and always uses
 * one fixed path. A kind paired with a target of the wrong type fails with a cast exception when
 * the callback fires.
 */
package app.dispatch2

import android.app.Activity
import com.eldero.android.base.BaseDelegateAdapter
import com.eldero.android.base.BaseRecyclerViewAdapter
import com.eldero.android.chat.advancedset.AdvancedSetActivity
import com.eldero.android.chat.contact.ContactFragment
import com.eldero.android.chat.contactfriend.ContactFriendActivity
import com.eldero.android.chat.contactfriend.adapter.ContactFriendListAdapter
import com.eldero.android.chat.contactselect.ContactSelectedActivity2
import com.eldero.android.chat.friendselect.FriendSelectActivity
import com.eldero.android.chat.group.GroupCenterActivity
import com.eldero.android.chat.group.detail.GroupDetailActivity
import com.eldero.android.chat.group.member.GroupMemberActivity2
import com.eldero.android.chat.group.mine.bean.Group
import com.eldero.android.chat.group.mine.fragment.GroupCreatedFragment
import com.eldero.android.chat.groupselect.GroupSelectActivity
import com.eldero.android.chat.mainpage.MainPageActivity
import com.eldero.android.chat.mainpage.bean.UserPage
import com.eldero.android.chat.myfriend.MyFriendActivity
import com.eldero.android.chat.myfriend.bean.Contact
import com.eldero.android.chat.myfriend.bean.Organization
import com.eldero.android.chat.newfriend.NewFriendActivity
import com.eldero.android.chat.search.fragment.SearchListFragment
import com.eldero.android.chat.selectcontact.MyGroupActivity
import com.eldero.android.chat.selectcontact.MyGroupContactActivity
import com.eldero.android.chat.selectcontact.SelectContactActivity
import com.eldero.android.chat.utils.TakePhotoUtils
import com.eldero.android.chat.widget.supertv.SuperTextView
import com.eldero.android.complat.RxEventMsg
import com.eldero.android.photobrowse.PhotoBrowseActivity
import com.eldero.android.product.AgreeDialog
import com.eldero.android.product.splash.SplashActivity
import com.eldero.android.widget.JmTopBar
import com.eldero.android.widget.dialog.JmBottomSheetDialog
import com.eldero.android.widget.dialog.JmDialog
import io.reactivex.functions.Consumer

/**
 * Shared listener that forwards each callback to [target]; [kind] selects the branch.
 */
class ListenerDispatcher2(
    val kind: Int,
    val target: Any?
) : JmDialog.Builder.OnPositiveListener
, BaseDelegateAdapter.OnItemClickListener<Any?>, ContactFriendListAdapter.OnAddListener, JmTopBar.OnLeftClickListener
, Consumer<Any?>, BaseRecyclerViewAdapter.OnItemClickListener<Any?>, SuperTextView.OnSuperTextViewClickListener
, JmBottomSheetDialog.Builder.OnItemClickListener, AgreeDialog.Builder.OnNegativeListener {
    // Any kind without its own branch goes to TakePhotoUtils.
    override fun accept(o: Any?)
    {
        // For example, kind 14 with a GroupSelectActivity target passes the event, cast to
        // RxEventMsg, to GroupSelectActivity.onRxEvent. Kind 3 has no branch, so it falls to the
        // else path, which needs an Activity target and a Boolean event.
        when (kind) {
            10->{
                // The function type's parameter and return types are erased at runtime, so this
                // cast only checks that target is a one-argument function.
                @Suppress("UNCHECKED_CAST")
                GroupDetailActivity.invokeCallback(o, target as ((Any?) -> Unit)?)
            }

            14->{
                // The nullable casts let a null target or event through to the handler, while a
                // value of another type throws at the cast.
                GroupSelectActivity.onRxEvent(target as GroupSelectActivity?, o as RxEventMsg?)
            }

            19->{
                SearchListFragment.onRxEvent(target as SearchListFragment?, o as RxEventMsg?)
            }

            22->{
                SelectContactActivity.onRxEvent(target as SelectContactActivity?, o as RxEventMsg?)
            }

            else -> TakePhotoUtils.onTakePhotoPermission(target as Activity?, o as Boolean?)
        }
    }

    // kind is not read here, so any instance added as an add listener forwards to
    // ContactFriendActivity.
    override fun onAdd(page: UserPage?, i: Int) {
        ContactFriendActivity.onAddFriend(target as ContactFriendActivity?, page, i)
    }

    // Any kind without its own branch goes to MyGroupActivity.
    override fun onClick() {
        // Unlike the nullable casts elsewhere, these casts are non-null, so a null target throws
        // before onBackPressed is reached.
        when (kind) {
            8->{
                (target as FriendSelectActivity).onBackPressed()
            }
            9->{
                (target as GroupCenterActivity).onBackPressed()
            }
            12->{
                (target as GroupMemberActivity2).onBackPressed()
            }
            18->{
                (target as NewFriendActivity).onBackPressed()
            }
            else -> {
                (target as MyGroupActivity).onBackPressed()
            }
        }
    }

    override fun onClickListener(superTextView: SuperTextView?) {
        MainPageActivity.onSuperTextClick(target as MainPageActivity?, superTextView)
    }

    // Both adapter item-click interfaces have an Any? data parameter, so this single override
    // serves both of them.
    override fun onItemClick(data: Any?, position: Int) {
        when (kind) {
            5->{
                ContactFragment.onListItemClick(target as ContactFragment?, data as String?, position)
            }
            7->{
                ContactSelectedActivity2.onListItemClick(target as ContactSelectedActivity2?, data as Contact?, position)
            }
            13->{
                GroupCreatedFragment.onListItemClick(target as GroupCreatedFragment?, data as Group?, position)
            }
            17->{
                MyFriendActivity.onListItemClick(target as MyFriendActivity?, data as Organization?, position)
            }
            else -> {
                // In the fallback branch data must be a Boolean or null; a String or other value
                // throws here.
                MyGroupContactActivity.onListItemClick(target as MyGroupContactActivity?, data as Boolean?, position)
            }
        }
    }

    // This ignores kind and always forwards to SplashActivity.
    override fun onClick(idx: Int, num: String?) {
        SplashActivity.onDisagreeClick(target as SplashActivity?, idx, num)
    }

    // This overload is separate from the Any? one because its data parameter is typed String?; it
    // ignores kind.
    override fun onItemClick(data: String?, position: Int) {
        PhotoBrowseActivity.onListItemClick(target as PhotoBrowseActivity?, data, position)
    }

    // Any kind without its own branch goes to GroupDetailActivity.
    override fun onClick(idx: Int, path: String?, type: String?) {
        // Kind 4 goes to AdvancedSetActivity; every other value, including ones that other methods
        // treat as their own kinds, goes to GroupDetailActivity.
        when (kind) {
            4->{
                AdvancedSetActivity.onDialogPositive(target as AdvancedSetActivity?, idx, path, type)
            }
            else -> {
                GroupDetailActivity.onDialogPositive(target as GroupDetailActivity?, idx, path, type)
            }
        }
    }
}
