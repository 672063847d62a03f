package app.dispatch2

import android.app.Activity
import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputContentInfo
import android.widget.Button
import callbackfuture.CallbackFuture
import com.ixlevik.android.worklog.R
import com.ixlevik.android.worklog.pages.EditWorkLogActivity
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
import com.eldero.android.chat.internalmatter.InternalMatterActivity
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
import com.eldero.android.chat.ui.file.setting.fragment.EditFileDialog
import com.eldero.android.chat.ui.worknotice.WorkNoticeActivity
import com.eldero.android.chat.utils.TakePhotoUtils
import com.eldero.android.chat.widget.supertv.SuperTextView
import com.eldero.android.complat.RxEventMsg
import com.eldero.android.jssdk.camera.ChooseImagePlugin
import com.eldero.android.photobrowse.PhotoBrowseActivity
import com.eldero.android.product.AgreeDialog
import com.eldero.android.product.splash.SplashActivity
import com.eldero.android.widget.JmTopBar
import com.eldero.android.widget.dialog.JmBottomSheetDialog
import com.eldero.android.widget.dialog.JmDialog
import dialogs.ViewInitializer
import functions.Mapper
import inputcontent.ContentCommitListener
import inputcontent.ContentInfoWrapper
import rxfunctions.EventConsumer
import sqlite.SqlDatabase
import worklogactions.EditLogActionListener
import worklogactions.EditLogClickListener

/**
 * Shared listener that forwards each callback to [target]; [kind] selects the branch.
 */
class ListenerDispatcher2(
    val kind: Int,
    val target: Any?
) : CallbackFuture.Resolver<Any?>, ContentCommitListener, Mapper<Any?, Any?>, ViewInitializer, JmDialog.Builder.OnPositiveListener
, BaseDelegateAdapter.OnItemClickListener<Any?>, ContactFriendListAdapter.OnAddListener, JmTopBar.OnLeftClickListener
, EventConsumer<Any?>, BaseRecyclerViewAdapter.OnItemClickListener<Any?>, SuperTextView.OnSuperTextViewClickListener
, JmBottomSheetDialog.Builder.OnItemClickListener, AgreeDialog.Builder.OnNegativeListener {
    // The lookups are cast to Button, so a missing or differently typed view throws here.
    override fun initView(view: View) {
        target as EditWorkLogActivity
        val btnSubmit = view.findViewById<View>(R.id.btnSubmit) as Button
        val btnCancel = view.findViewById<View>(R.id.btnCancel) as Button
        btnSubmit.setOnClickListener(EditLogClickListener(target, 5))
        btnCancel.setOnClickListener(EditLogActionListener(target, 2))
    }

    // Any kind without its own branch goes to ChooseImagePlugin.
    override fun accept(o: Any?)
    {
        when (kind) {
            10->{
                @Suppress("UNCHECKED_CAST")
                GroupDetailActivity.invokeCallback(o, target as ((Any?) -> Unit)?)
            }

            14->{
                GroupSelectActivity.onRxEvent(target as GroupSelectActivity?, o as RxEventMsg?)
            }

            15->{
                InternalMatterActivity.onPermissionResult(target as InternalMatterActivity?, o as Boolean?)
            }

            19->{
                SearchListFragment.onRxEvent(target as SearchListFragment?, o as RxEventMsg?)
            }

            22->{
                SelectContactActivity.onRxEvent(target as SelectContactActivity?, o as RxEventMsg?)
            }

            25->{
                TakePhotoUtils.onPermissionResult(target as Activity?, o as Boolean?)
            }

            else -> ChooseImagePlugin.onPermissionResult(target as ChooseImagePlugin?, o as Boolean?)
        }
    }

    // The SQL text comes from target, and the result is always null.
    override fun apply(o: Any?): Any? {
        val sql = target as String?
        (o as SqlDatabase).execSQL(sql)
        return null
    }

    // A false return means the content was refused, either because the permission request threw or
    // because the final call did not return null.
    override fun onCommitContent(
        inputContentInfo: ContentInfoWrapper,
        i: Int,
        bundle: Bundle?,
    ): Boolean {
        val view = target as View?
        var tmpBundle = bundle
        val sdk = Build.VERSION.SDK_INT
        // Flag 1 asks for read permission on the content URI before it is handed on
        if (sdk >= 25 && (i and 1) != 0) {
            try {
                inputContentInfo.impl.requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            // The platform object is carried in the extras under the androidx key, so the receiver
            // can reach it.
            val info = inputContentInfo.impl.unwrap() as InputContentInfo?
            if (tmpBundle == null) {
                tmpBundle = Bundle()
            } else{
                // The caller's bundle is copied, so adding the content info never changes the
                // original.
                tmpBundle = Bundle(tmpBundle)
            }
            tmpBundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info)
        }
        val description = inputContentInfo.impl.description()
        val impl = inputContentInfo.impl
        // The clip holds one item made from the content URI, with the content's own description.
        val data = ClipData(description, ClipData.Item(impl.contentUri()))
        // SDK 31 and later uses a different builder. Both receive the same clip and source value.
        val builder: androidx.core.view.j_2.b_2 = if (sdk >= 31) {
            androidx.core.view.j_2.a_2(data, 2)
        } else {
            androidx.core.view.j_2.c_2(data, 2)
        }
        builder.a(impl.linkUri())
        builder.setExtras(tmpBundle)
        // The result is true only when this call returns null.
        return androidx.core.view.x0_2.k(view, builder.build()) == null
    }

    // The completer is stored on the listener, and the string only labels the future.
    override fun attachCompleter(completer: CallbackFuture.Completer<Any?>): String {
        (target as CapturePipeline.ResultListener).completer = completer
        return "waitFor3AResult"
    }

    override fun onAdd(page: UserPage?, i: Int) {
        ContactFriendActivity.onAddFriend(target as ContactFriendActivity?, page, i)
    }

    // Any kind without its own branch goes to WorkNoticeActivity.
    override fun onClick() {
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
            20->{
                (target as MyGroupActivity).onBackPressed()
            }
            else -> {
                WorkNoticeActivity.onTopBarLeftClick(target as WorkNoticeActivity?)
            }
        }
    }

    override fun onClickListener(superTextView: SuperTextView?) {
        MainPageActivity.onSuperTextClick(target as MainPageActivity?, superTextView)
    }

    // Any kind without its own branch goes to MyGroupContactActivity with data cast to Boolean.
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
                MyGroupContactActivity.onListItemClick(target as MyGroupContactActivity?, data as Boolean?, position)
            }
        }
    }

    override fun onClick(idx: Int, num: String?) {
        SplashActivity.onDisagreeClick(target as SplashActivity?, idx, num)
    }

    override fun onItemClick(data: String?, position: Int) {
        PhotoBrowseActivity.onListItemClick(target as PhotoBrowseActivity?, data, position)
    }

    // Any kind without its own branch goes to EditFileDialog.
    override fun onClick(idx: Int, path: String?, type: String?) {
        when (kind) {
            4->{
                AdvancedSetActivity.onDialogPositive(target as AdvancedSetActivity?, idx, path, type)
            }
            11->{
                GroupDetailActivity.onDialogPositive(target as GroupDetailActivity?, idx, path, type)
            }
            else -> {
                EditFileDialog.onDialogPositive(target as EditFileDialog?, idx, path, type)
            }
        }
    }
}
