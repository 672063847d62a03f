/*
 * Dispatches a click to one of ten handlers by the action code, casting its two untyped arguments
 * to the types that branch requires. Unlike MultiActionClickListener, the action comes first in
 * the constructor. Branches 0 and 1 open the completion percent picker for the to-do or DMS log
 * layout. Every other branch hands both arguments and the clicked view to a static handler in
 * another class.
 */
package app.worklog

import android.app.DatePickerDialog
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixlevik.android.worklog.pages.EditWorkLogActivity
import com.eldero.android.base.BaseHolder
import com.eldero.android.chat.atselect.AtSelectedListAdapter
import com.eldero.android.chat.mainpage.MainPageActivity
import com.eldero.android.chat.mainpage.bean.UserPage
import com.eldero.android.chat.schedule.ScheduleConflictActivity
import com.eldero.android.chat.widget.ChooseForwardModeDialog
import com.eldero.android.chat.widget.ForwardDialog
import com.eldero.android.schedule.adapter.SearchItemAdapter
import com.luck.picture.lib.PictureExternalPreviewActivity
import com.luck.picture.lib.dialog.PictureCustomDialog
import com.youth.banner.adapter.BannerAdapter
import com.ixlevik.android.worklog.databinding.ListJToDoWorkLogBinding
import com.ixlevik.android.worklog.databinding.ListDmsWorkLogBinding

class MultiViewClickListener(
    private val action: Int,
    private val arg1: Any,
    private val arg2: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        // An unknown code is never ignored: any action above 8, or below 0, runs the last branch
        // and its casts.
        when (action) {
            0 -> (arg1 as EditWorkLogActivity).showCompletionPicker((arg2 as ListJToDoWorkLogBinding).tvChoosePercent)
            1 -> (arg1 as EditWorkLogActivity).showCompletionPicker((arg2 as ListDmsWorkLogBinding).tvChoosePercent)
            2 -> AtSelectedListAdapter.handleRemoveClick(arg1 as AtSelectedListAdapter, arg2 as BaseHolder, view)
            3 -> MainPageActivity.openMyIidCard(arg1 as MainPageActivity, arg2 as UserPage, view)
            // Here the first argument is the dialog and the second is the activity, the reverse of
            // the neighbouring branches.
            4 -> ScheduleConflictActivity.onDateConfirm(arg1 as DatePickerDialog, arg2 as ScheduleConflictActivity, view)
            5 -> ChooseForwardModeDialog.Builder.onMergeClick(arg1 as ChooseForwardModeDialog.Builder, arg2 as ChooseForwardModeDialog, view)
            6 -> ForwardDialog.Builder.onNegativeClick(arg1 as ForwardDialog.Builder, arg2 as ForwardDialog, view)
            7 -> SearchItemAdapter.onItemClick(arg1 as SearchItemAdapter, arg2 as RecyclerView.ViewHolder, view)
            8 -> PictureExternalPreviewActivity.B(arg1 as PictureExternalPreviewActivity, arg2 as PictureCustomDialog, view)
            else -> BannerAdapter.a(arg1 as BannerAdapter, arg2 as RecyclerView.ViewHolder, view)
        }
    }
}
