/*
 * Serves many screens with one View.OnClickListener. Each instance holds an integer kind and a
 * target object; onClick casts the target to the type that kind expects and calls that type's
 * handler, usually with the clicked view. Pairing a kind with a target of another type throws
 * ClassCastException only when the click happens. Kinds 0 and 1 call onBackPressed and ignore the
 * view.
 */
package app.worklog;

import android.view.View;

import com.ixlevik.android.worklog.pages.WorkChoiceProjectActivity;
import com.ixlevik.android.worklog.pages.WorkChoiceTaskActivity;
import com.ixlevik.android.worklog.widget.WorkLogView;
import com.eldero.android.chat.addfriend.AddFriendActivity;
import com.eldero.android.chat.contact.detail.ContactDetailActivity;
import com.eldero.android.chat.contactselect.ContactSelectedActivity;
import com.eldero.android.chat.conversation.adapter.ConversationAdapter;
import com.eldero.android.chat.conversation.adapter.ConversationNoticeHolder;
import com.eldero.android.chat.conversation.adapter.ConversationSendHolder;
import com.eldero.android.chat.ding.DingNoticeDialogFragment;
import com.eldero.android.chat.group.detail.GroupDetailActivity;
import com.eldero.android.chat.group.member.DingGroupMemberActivity;
import com.eldero.android.chat.internalmatter.InternalMatterNoActivity;
import com.eldero.android.chat.main.MainActivity;
import com.eldero.android.chat.photo.PhotoViewActivity;
import com.eldero.android.chat.schedule.ScheduleConflictActivity;
import com.eldero.android.chat.search.SearchForwardActivity;
import com.eldero.android.chat.selectcontact.OrganizeContactActivity;
import com.eldero.android.chat.selectcontact.SelectContactActivity;
import com.eldero.android.chat.widget.ReportDialog;
import com.eldero.android.chat.workbench.adapter.WBTitleAdapter;
import com.eldero.android.jlive.live.LiveActivity;
import com.eldero.android.jssdk.intent.WebviewActivity;
import com.eldero.android.jssdk.intent.WebviewFragment;
import com.eldero.android.photobrowse.widget.TopToolBar;
import com.eldero.android.schedule.ui.ScheduleMainActivity;
import com.eldero.android.schedule.widget.ConflictScheduleView;
import com.eldero.android.widget.choose_image.MultiImageSelectorActivity;
import com.eldero.android.widget.dialog.JmBottomSheetDialog;

public final class ViewClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Kinds 14, 24 and 25 and any value outside 0 to 26 have no
     * case of their own and reach the default branch.
     */
    public final int kind;
    /**
     * The object the handler acts on. Its runtime type must match the cast in the branch for kind;
     * e.g. kind 2 needs a WorkLogView and kind 23 a TopToolBar.
     */
    public final Object target;

    public ViewClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // Routes the click to the handler selected by kind, passing target along.
    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: ((WorkChoiceProjectActivity) target).onBackPressed(); break;
            case 1: ((WorkChoiceTaskActivity) target).onBackPressed(); break;
            case 2: WorkLogView.onViewClick((WorkLogView) target, v); break;
            case 3: AddFriendActivity.onMyQrCodeClick((AddFriendActivity) target, v); break;
            case 4: ContactDetailActivity.startContactSelect((ContactDetailActivity) target, v); break;
            case 5: ContactSelectedActivity.onConfirmClick((ContactSelectedActivity) target, v); break;
            // Kind 6 casts the target to ConversationSendHolder, not ConversationAdapter, and
            // passes it to the static ConversationAdapter.onSendForwardClick.
            case 6: ConversationAdapter.onSendForwardClick((ConversationSendHolder) target, v); break;
            case 7: ConversationNoticeHolder.triggerSeeDetail((ConversationNoticeHolder) target, v); break;
            case 8: DingNoticeDialogFragment.onRapidClick((DingNoticeDialogFragment) target, v); break;
            case 9: GroupDetailActivity.openGroupMembers((GroupDetailActivity) target, v); break;
            case 10: DingGroupMemberActivity.onConfirmClick((DingGroupMemberActivity) target, v); break;
            // Kinds 11, 12, 15, 20, 22 and 23 call an instance method on the target, while most
            // other kinds pass the target to a static method; both forms receive the clicked view.
            case 11: ((InternalMatterNoActivity) target).handleFileAction(v); break;
            case 12: ((MainActivity) target).onAttachSideClick(v); break;
            case 13: PhotoViewActivity.onBackClicked((PhotoViewActivity) target, v); break;
            case 15: ((SearchForwardActivity) target).handleOtherPage(v); break;
            case 16: OrganizeContactActivity.openGroupMembers((OrganizeContactActivity) target, v); break;
            case 17: SelectContactActivity.onConfirmClick((SelectContactActivity) target, v); break;
            // Kind 18 casts to ReportDialog but calls the static handler on its nested Builder
            // class.
            case 18: ReportDialog.Builder.handleClose((ReportDialog) target, v); break;
            case 19: WBTitleAdapter.dispatchMoreClick((WBTitleAdapter) target, v); break;
            case 20: ((LiveActivity) target).handleSwitchCameraClick(v); break;
            case 21: WebviewActivity.onRefreshClicked((WebviewActivity) target, v); break;
            case 22: ((WebviewFragment) target).reloadPage(v); break;
            case 23: ((TopToolBar) target).notifyLeftClick(v); break;
            case 26: MultiImageSelectorActivity.onViewClick((MultiImageSelectorActivity) target, v); break;
            // Every unmatched kind lands here, so its target must be a JmBottomSheetDialog; e.g.
            // new ViewClickListener(14, x) needs x to be one, or the click throws
            // ClassCastException.
            default: JmBottomSheetDialog.Builder.onViewClick((JmBottomSheetDialog) target, v); break;
        }
    }
}
