/*
 * Maps a click to an action on a single target object chosen by kind. Three branches act directly
 * on work-log screens, closing the service-choice or log activity through a back press or
 * reloading the log view. The remaining branches pass the target and the clicked view to handlers
 * on chat, schedule, search and widget classes.
 */
package app.worklog

import android.view.View
import com.ixlevik.android.worklog.pages.WorkChoiceServiceActivity
import com.ixlevik.android.worklog.pages.WorkLogActivity
import com.ixlevik.android.worklog.widget.WorkLogView
import com.eldero.android.chat.atselect.AtSelectActivity
import com.eldero.android.chat.forwarddetail.ForwardDetailAdapter
import com.eldero.android.chat.group.create.GroupCreateActivity
import com.eldero.android.chat.group.detail.GroupDetailActivity
import com.eldero.android.chat.login.authpc.AuthLoginActivity
import com.eldero.android.chat.mainpage.MainPageActivity
import com.eldero.android.chat.mainpagemore.MainPageMoreActivity
import com.eldero.android.chat.mine.MineFragment
import com.eldero.android.chat.myiidcard.MyiidCardActivity
import com.eldero.android.chat.search.SearchActivity
import com.eldero.android.chat.search.detail.SearchDetailActivity
import com.eldero.android.chat.widget.keyboardxhs.KeyboardXhsView
import com.eldero.android.schedule.ui.ScheduleSearchActivity
import com.eldero.android.widget.JmTopBar
import com.eldero.android.widget.dialog.JmWheelDialog

/**
 * The runtime type of target must match the class cast in the branch for kind; otherwise the click
 * throws a ClassCastException.
 */
class ViewActionClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        // This when is a statement with no else, so kind 17, any negative kind and any kind above
        // 18 match nothing and the click does nothing.
        when (kind) {
            0 -> {
                val activity = target as WorkChoiceServiceActivity
                activity.onBackPressed()
            }
            1 -> {
                val activity = target as WorkLogActivity
                activity.onBackPressed()
            }
            2 -> {
                val view = target as WorkLogView
                view.reload()
            }
            // Most branches from here call a function through the target's class name, passing the
            // instance and the view. Kinds 7, 12 and 14 instead call a method on the instance with
            // the view.
            3 -> AtSelectActivity.forwardMultipleClick(
                target as AtSelectActivity, v
            )
            4 -> ForwardDetailAdapter.DetailHolder.performFileClick(
                target as ForwardDetailAdapter.DetailHolder, v
            )
            5 -> GroupCreateActivity.invokeChoosePhotoClick(
                target as GroupCreateActivity, v
            )
            6 -> GroupDetailActivity.onDissolveClick(
                target as GroupDetailActivity, v
            )
            7 -> (target as AuthLoginActivity).handleCloseClick(v)
            8 -> MainPageActivity.openScheduleConflict(
                target as MainPageActivity, v
            )
            9 -> MainPageMoreActivity.onBlackListClick(
                target as MainPageMoreActivity, v
            )
            10 -> MineFragment.qrCardClick(
                target as MineFragment, v
            )
            11 -> MyiidCardActivity.handleSendCardClick(
                target as MyiidCardActivity, v
            )
            12 -> (target as SearchActivity).onToSearchClick(v)
            13 -> SearchDetailActivity.onCancelClick(
                target as SearchDetailActivity, v
            )
            14 -> (target as KeyboardXhsView).toggleEmojiPanel(v)
            // Like kinds 0 and 1, kind 15 ignores the clicked view and only triggers a back press.
            15 -> (target as ScheduleSearchActivity).onBackPressed()
            16 -> JmTopBar.onTopBarClick(
                target as JmTopBar, v
            )
            // The cast here is to the dialog itself, while the handler is reached through its
            // Builder.
            18 -> JmWheelDialog.Builder.onDialogButtonClick(
                target as JmWheelDialog, v
            )
        }
    }
}
