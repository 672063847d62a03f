/*
 * Funnels dialog, list, refresh, top-bar, text-view, Rx and activity-result callbacks to handlers,
 * with the integer kind given at construction choosing the branch and target as the receiving
 * object. Methods with a when block pick the handler and cast types by kind and send every
 * unlisted kind to one fallback. The other methods call a single handler whatever the kind. The
 * caller must pair kind and target correctly, since each cast is unchecked until the callback runs
 * and a wrong pairing throws ClassCastException at that point. Most argument casts are to nullable
 * types, so null values pass through to the handlers.
 */
package app.dispatch2


import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment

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
import com.eldero.android.chat.utils.TakePhotoUtils
import com.eldero.android.chat.widget.supertv.SuperTextView
import com.eldero.android.complat.RxEventMsg
import com.eldero.android.guosuweidev.permissionx.request.InvisibleFragment
import com.eldero.android.jssdk.notification.NotificationPlugin
import com.eldero.android.photobrowse.PhotoBrowseActivity
import com.eldero.android.photobrowse.VideoBrowseActivity
import com.eldero.android.widget.JmTopBar
import com.eldero.android.widget.dialog.JmBottomSheetDialog
import com.eldero.android.widget.dialog.JmDialog
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import io.reactivex.functions.Consumer


import org.apache.cordova.CallbackContext

/**
 * 单方法回调合并类:kind 选择处理分支,target 为处理方。
 */
class ClickRouter(@JvmField val kind: Int, @JvmField val target: Any) :
    JmDialog.Builder.OnPositiveListener,
    BaseRecyclerViewAdapter.OnItemClickListener<Any?>,
    JmBottomSheetDialog.Builder.OnItemClickListener,
    ConversationAdapter.OnGroupIdCardClickListener,
    BaseDelegateAdapter.OnItemClickListener<Any?>,
    GroupContactAdapter.OnRemoveContactListener,
    OnRefreshListener,
    JmTopBar.OnLeftClickListener,
    SuperTextView.OnSuperTextViewClickListener,
    Consumer<Any?>,
    ActivityResultCallback<Any?> {

    /**
     * Kind 23 is the Fragment variant of the permission result, and any unlisted kind goes there.
     */
    override fun accept(value: Any?) {
        // Kinds 18 to 20 all forward an RxEventMsg and differ only in the receiving screen; a null
        // value reaches them as null.
        when (kind) {
            18 -> SearchForwardAllFragment.onRxEvent(target as SearchForwardAllFragment, value as RxEventMsg?)
            19 -> MyGroupActivity.onRxEvent(target as MyGroupActivity, value as RxEventMsg?)
            20 -> MyGroupContactActivity.onRxEvent(target as MyGroupContactActivity, value as RxEventMsg?)
            else -> TakePhotoUtils.onTakeVideosPermissionFragment(target as Fragment, value as Boolean?)
        }
    }

    /**
     * The result is passed to InvisibleFragment for every kind. Because of the cast, this instance
     * fits only launchers whose output is an ActivityResult or null.
     */
    override fun onActivityResult(result: Any?) {
        InvisibleFragment.onActivityResultReceived(target as InvisibleFragment, result as ActivityResult?)
    }

    /**
     * A left-click on the top bar closes the screen with onBackPressed, so the target must be the
     * activity type that its kind expects.
     */
    override fun onClick() {
        when (kind) {
            // The fallback assumes a VideoBrowseActivity.
            21 -> (target as SelectContactActivity).onBackPressed()
            27 -> (target as PhotoBrowseActivity).onBackPressed()
            else -> (target as VideoBrowseActivity).onBackPressed()
        }
    }

    /**
     * Every SuperTextView click, including one with a null view, goes to MineFragment's handler.
     */
    override fun onClickListener(view: SuperTextView?) {
        MineFragment.onSuperTextViewClick(target as MineFragment, view)
    }

    /**
     * Group ID card taps always go to ForwardDetailActivity, with the group ID, title and flag
     * passed through unchanged.
     */
    override fun onGroupIdCardClick(groupId: String?, title: String?, flag: Boolean) {
        ForwardDetailActivity.onGroupIdCardClick(target as ForwardDetailActivity, groupId, title, flag)
    }

    /**
     * Kinds 6 and 7 both take an Organization but call different handlers on two different
     * contact-select activities. Kind 10 expects a Message, kind 12 a GroupMember, and any other
     * kind a LiveBean for LiveListActivity.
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

    /**
     * The layout is cast to SmartRefreshLayout, so any other RefreshLayout implementation throws
     * here.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        GroupJionedFragment.onRefreshGroups(target as GroupJionedFragment, refreshLayout as SmartRefreshLayout)
    }

    /**
     * Removal from the group contact list always goes to GroupMemberActivity, with the contact and
     * its row position.
     */
    override fun onRemove(contact: Contact?, position: Int) {
        GroupMemberActivity.onRemoveContact(target as GroupMemberActivity, contact, position)
    }

    /**
     * For the positive button, kinds 5 and 11 go to the two detail activities. Any other kind
     * sends the index, text and input to NotificationPlugin, with the target cast to a
     * CallbackContext.
     */
    override fun onClick(index: Int, text: String?, input: String?) {
        when (kind) {
            5 -> ContactDetailActivity.onDialogPositive(target as ContactDetailActivity, index, text, input)
            11 -> GroupDetailActivity.onDialogPositive(target as GroupDetailActivity, index, text, input)
            else -> NotificationPlugin.sendConfirmIndex(target as CallbackContext, index, text, input)
        }
    }

    /**
     * Bottom-sheet clicks always go to DingNoticeDialogActivity, unlike CallbackRouter's version,
     * which branches on kind.
     */
    override fun onItemClick(text: String?, position: Int) {
        DingNoticeDialogActivity.onSheetItemClick(target as DingNoticeDialogActivity, text, position)
    }
}
