/*
 * Ties the views of the item_chat_receive_text layout to typed, final fields so callers can reach
 * each child without their own lookups. Callers usually start with inflate, which inflates the
 * layout, optionally adds it to a parent, and hands the root to bind. Callers who already have an
 * inflated view call bind directly. bind looks up every required id under the root in a fixed
 * order and wraps two included sub-layouts in their own binding classes. It then passes all
 * results to the private constructor, so a built instance never holds a null view. If any id is
 * absent, bind throws a NullPointerException naming that id.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.chat.R;
import com.eldero.android.emoji.EmojiconTextView;
import com.eldero.android.widget.round.JmRoundImageView;
import com.eldero.android.widget.round.JmRoundLinearLayout;
import com.eldero.android.widget.round.JmRoundRelativeLayout;
import com.eldero.android.widget.round.JmRoundTextView;

/**
 * Each instance belongs to one inflated row view and holds references only; it keeps no state
 * besides the views handed to the constructor.
 */
public final class ItemChatReceiveTextBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot. It is the same object that bind received, cast to
     * ConstraintLayout, so it is the outermost view of the row.
     */
    private final ConstraintLayout rootView;

    /**
     * Every public view field below is final and assigned once in the constructor. Because bind
     * returns early with an exception on any failed lookup, none of these fields is ever null on a
     * built instance.
     */
    public final LinearLayout btnFileLl;

    public final View confirmDivier;

    public final RelativeLayout fileRl;

    public final View flickerView;

    /**
     * Holds a nested binding rather than a raw View. bind finds the view with id include and
     * passes it to IncludeSendIidCardBinding.bind, so that class's own fields reach the children
     * of the included layout.
     */
    public final IncludeSendIidCardBinding include;

    /**
     * Same pattern as include: built from the view with id include_schedule through
     * IncludeScheduleNoticeBinding.bind.
     */
    public final IncludeScheduleNoticeBinding includeSchedule;

    public final ImageView ivContent;

    public final ImageView ivDingTip;

    public final ImageView ivDuplicateTip;

    public final ImageView ivFileType;

    public final ImageView jmuiAvatarIv;

    public final LinearLayout llChatItem;

    public final LinearLayout llContent;

    public final LinearLayout llFileState;

    /**
     * Typed as the custom JmRoundLinearLayout rather than LinearLayout. If the layout declares a
     * different class under ll_forward, the cast in bind fails with a ClassCastException rather
     * than a NullPointerException.
     */
    public final JmRoundLinearLayout llForward;

    public final AppCompatCheckBox rbSelect;

    public final RelativeLayout rlConfirm;

    public final RelativeLayout rlConfirmReceive;

    public final RelativeLayout rlContent;

    public final JmRoundRelativeLayout rlFile;

    public final RelativeLayout rlReply;

    public final TextView tvConfirmReply;

    public final JmRoundTextView tvConfrimList;

    /**
     * EmojiconTextView, not a plain TextView. The layout must declare that class under tv_content,
     * or the lookup in bind fails on the cast. The same holds for tvForwardContent and
     * tvReplyContent.
     */
    public final EmojiconTextView tvContent;

    public final TextView tvDisplayName;

    public final LinearLayout tvEditorLl;

    public final TextView tvFileEditor;

    public final TextView tvFileExpireDay;

    public final TextView tvFileLength;

    public final View tvFileLineVertical;

    public final LinearLayout tvFileLl;

    public final TextView tvFileName;

    public final TextView tvFilePreview;

    public final TextView tvFileStateOrExpireDayNum;

    public final EmojiconTextView tvForwardContent;

    public final TextView tvForwardTitle;

    public final TextView tvLongChart;

    public final EmojiconTextView tvReplyContent;

    public final TextView tvReplyName;

    public final JmRoundTextView tvSendtime;

    public final View verticalDivier;

    public final JmRoundRelativeLayout videoFl;

    public final JmRoundImageView videoPaly;

    public final ImageView voiceIv;

    public final LinearLayout voiceLl;

    public final JmRoundImageView voiceReadIv;

    /**
     * Declared as SeekBar, so the view under voice_sb must be a SeekBar or a subclass of it.
     */
    public final SeekBar voiceSb;

    public final TextView voiceTv;

    /**
     * Private, so bind is the only way to create an instance. Each argument has already passed a
     * null check there, and the argument order must match the order of the fields it fills.
     */
    private ItemChatReceiveTextBinding(ConstraintLayout rootView, LinearLayout btnFileLl,
            View confirmDivier, RelativeLayout fileRl, View flickerView,
            IncludeSendIidCardBinding include, IncludeScheduleNoticeBinding includeSchedule,
            ImageView ivContent, ImageView ivDingTip, ImageView ivDuplicateTip,
            ImageView ivFileType, ImageView jmuiAvatarIv, LinearLayout llChatItem,
            LinearLayout llContent, LinearLayout llFileState,
            JmRoundLinearLayout llForward, AppCompatCheckBox rbSelect,
            RelativeLayout rlConfirm, RelativeLayout rlConfirmReceive,
            RelativeLayout rlContent, JmRoundRelativeLayout rlFile,
            RelativeLayout rlReply, TextView tvConfirmReply,
            JmRoundTextView tvConfrimList, EmojiconTextView tvContent,
            TextView tvDisplayName, LinearLayout tvEditorLl, TextView tvFileEditor,
            TextView tvFileExpireDay, TextView tvFileLength,
            View tvFileLineVertical, LinearLayout tvFileLl, TextView tvFileName,
            TextView tvFilePreview, TextView tvFileStateOrExpireDayNum,
            EmojiconTextView tvForwardContent, TextView tvForwardTitle,
            TextView tvLongChart, EmojiconTextView tvReplyContent,
            TextView tvReplyName, JmRoundTextView tvSendtime, View verticalDivier,
            JmRoundRelativeLayout videoFl, JmRoundImageView videoPaly,
            ImageView voiceIv, LinearLayout voiceLl, JmRoundImageView voiceReadIv,
            SeekBar voiceSb, TextView voiceTv) {
        // Plain assignments with no checks of their own; correctness relies entirely on bind
        // having validated every argument first.
        this.rootView = rootView;
        this.btnFileLl = btnFileLl;
        this.confirmDivier = confirmDivier;
        this.fileRl = fileRl;
        this.flickerView = flickerView;
        this.include = include;
        this.includeSchedule = includeSchedule;
        this.ivContent = ivContent;
        this.ivDingTip = ivDingTip;
        this.ivDuplicateTip = ivDuplicateTip;
        this.ivFileType = ivFileType;
        this.jmuiAvatarIv = jmuiAvatarIv;
        this.llChatItem = llChatItem;
        this.llContent = llContent;
        this.llFileState = llFileState;
        this.llForward = llForward;
        this.rbSelect = rbSelect;
        this.rlConfirm = rlConfirm;
        this.rlConfirmReceive = rlConfirmReceive;
        this.rlContent = rlContent;
        this.rlFile = rlFile;
        this.rlReply = rlReply;
        this.tvConfirmReply = tvConfirmReply;
        this.tvConfrimList = tvConfrimList;
        this.tvContent = tvContent;
        this.tvDisplayName = tvDisplayName;
        this.tvEditorLl = tvEditorLl;
        this.tvFileEditor = tvFileEditor;
        this.tvFileExpireDay = tvFileExpireDay;
        this.tvFileLength = tvFileLength;
        this.tvFileLineVertical = tvFileLineVertical;
        this.tvFileLl = tvFileLl;
        this.tvFileName = tvFileName;
        this.tvFilePreview = tvFilePreview;
        this.tvFileStateOrExpireDayNum = tvFileStateOrExpireDayNum;
        this.tvForwardContent = tvForwardContent;
        this.tvForwardTitle = tvForwardTitle;
        this.tvLongChart = tvLongChart;
        this.tvReplyContent = tvReplyContent;
        this.tvReplyName = tvReplyName;
        this.tvSendtime = tvSendtime;
        this.verticalDivier = verticalDivier;
        this.videoFl = videoFl;
        this.videoPaly = videoPaly;
        this.voiceIv = voiceIv;
        this.voiceLl = voiceLl;
        this.voiceReadIv = voiceReadIv;
        this.voiceSb = voiceSb;
        this.voiceTv = voiceTv;
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout, so callers get the layout type
     * without casting.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching. Layout parameters declared on the root tag
     * are then not resolved against any parent container, which matters when the row goes into a
     * list whose parent is only known later.
     */
    public static ItemChatReceiveTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, or the addView call below throws. When
     * it is false, parent may be null and only serves to resolve the root's layout parameters.
     */
    public static ItemChatReceiveTextBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Always passes false as the attach flag even when the caller asked to attach. This way
        // the inflater returns the layout's own root, not the parent, and bind receives the row
        // view itself.
        View root = inflater.inflate(R.layout.item_chat_receive_text, parent, false);
        if (attachToParent) {
            // Attaching is done by hand after inflation, adding the row as the last child of
            // parent, before any views are bound.
            parent.addView(root);
        }
        // The same bind path serves both inflate overloads, so lookups and the missing-id check
        // happen in one place.
        return bind(root);
    }

    /**
     * Walks the required ids in a fixed sequence. Each lookup stores its id in id before
     * searching, so a failed search leaves that id behind for the error message. The first missing
     * id ends the walk; later ids are not checked. For example, if tv_content is absent, every
     * lookup up to tv_confrim_list succeeds, id becomes R.id.tv_content, and the exception names
     * tv_content.
     */
    public static ItemChatReceiveTextBinding bind(View rootView) {
        // Declared outside the labeled block so its last value survives the break and can be
        // turned into a resource name after the block.
        int id;
        // A labeled block, not a loop. Each break missingId jumps straight past the closing brace
        // to the exception code, skipping the return statement. Falling through to the end of the
        // block is impossible, because its last statement returns.
        missingId: {
            id = R.id.btn_file_ll;
            // findChildViewById searches the views below rootView and returns null when nothing
            // with that id is found. Its result is cast to the declared local type, so a view of
            // the wrong class raises a ClassCastException here rather than returning null.
            LinearLayout btnFileLl = ViewBindings.findChildViewById(rootView, id);
            if (btnFileLl == null) {
                break missingId;
            }

            id = R.id.confirm_divier;
            View confirmDivier = ViewBindings.findChildViewById(rootView, id);
            if (confirmDivier == null) {
                break missingId;
            }

            id = R.id.file_rl;
            RelativeLayout fileRl = ViewBindings.findChildViewById(rootView, id);
            if (fileRl == null) {
                break missingId;
            }

            id = R.id.flicker_view;
            View flickerView = ViewBindings.findChildViewById(rootView, id);
            if (flickerView == null) {
                break missingId;
            }

            id = R.id.include;
            // Looked up as a plain View because it is only a container for the included layout.
            // Its typed children come from the nested binding built next.
            View include = ViewBindings.findChildViewById(rootView, id);
            if (include == null) {
                break missingId;
            }
            // IncludeSendIidCardBinding.bind runs its own checks on the included sub-tree. A
            // missing id there surfaces from that call, so the outer id is not the one reported.
            IncludeSendIidCardBinding binding_include = IncludeSendIidCardBinding.bind(include);

            id = R.id.include_schedule;
            // Checked before building the second nested binding, following the same two-step
            // pattern as include: null check first, then nested bind.
            View includeSchedule = ViewBindings.findChildViewById(rootView, id);
            if (includeSchedule == null) {
                break missingId;
            }
            // Like the earlier nested bind, this may fail inside IncludeScheduleNoticeBinding with
            // an id belonging to the included layout.
            IncludeScheduleNoticeBinding binding_includeSchedule = IncludeScheduleNoticeBinding.bind(includeSchedule);

            id = R.id.iv_content;
            ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
            if (ivContent == null) {
                break missingId;
            }

            id = R.id.iv_ding_tip;
            ImageView ivDingTip = ViewBindings.findChildViewById(rootView, id);
            if (ivDingTip == null) {
                break missingId;
            }

            id = R.id.iv_duplicate_tip;
            ImageView ivDuplicateTip = ViewBindings.findChildViewById(rootView, id);
            if (ivDuplicateTip == null) {
                break missingId;
            }

            id = R.id.iv_file_type;
            ImageView ivFileType = ViewBindings.findChildViewById(rootView, id);
            if (ivFileType == null) {
                break missingId;
            }

            id = R.id.jmui_avatar_iv;
            ImageView jmuiAvatarIv = ViewBindings.findChildViewById(rootView, id);
            if (jmuiAvatarIv == null) {
                break missingId;
            }

            id = R.id.ll_chat_item;
            LinearLayout llChatItem = ViewBindings.findChildViewById(rootView, id);
            if (llChatItem == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.ll_file_state;
            LinearLayout llFileState = ViewBindings.findChildViewById(rootView, id);
            if (llFileState == null) {
                break missingId;
            }

            id = R.id.ll_forward;
            // One of several lookups whose declared type is a custom widget class. The null check
            // covers only absence; a type mismatch surfaces as a cast failure on this line.
            JmRoundLinearLayout llForward = ViewBindings.findChildViewById(rootView, id);
            if (llForward == null) {
                break missingId;
            }

            id = R.id.rb_select;
            AppCompatCheckBox rbSelect = ViewBindings.findChildViewById(rootView, id);
            if (rbSelect == null) {
                break missingId;
            }

            id = R.id.rl_confirm;
            RelativeLayout rlConfirm = ViewBindings.findChildViewById(rootView, id);
            if (rlConfirm == null) {
                break missingId;
            }

            id = R.id.rl_confirm_receive;
            RelativeLayout rlConfirmReceive = ViewBindings.findChildViewById(rootView, id);
            if (rlConfirmReceive == null) {
                break missingId;
            }

            id = R.id.rl_content;
            RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
            if (rlContent == null) {
                break missingId;
            }

            id = R.id.rl_file;
            JmRoundRelativeLayout rlFile = ViewBindings.findChildViewById(rootView, id);
            if (rlFile == null) {
                break missingId;
            }

            id = R.id.rl_reply;
            RelativeLayout rlReply = ViewBindings.findChildViewById(rootView, id);
            if (rlReply == null) {
                break missingId;
            }

            id = R.id.tv_confirm_reply;
            TextView tvConfirmReply = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirmReply == null) {
                break missingId;
            }

            id = R.id.tv_confrim_list;
            // The id spelling here must match the layout resource exactly. A rename in the layout
            // breaks compilation, since the id constant would no longer exist.
            JmRoundTextView tvConfrimList = ViewBindings.findChildViewById(rootView, id);
            if (tvConfrimList == null) {
                break missingId;
            }

            id = R.id.tv_content;
            EmojiconTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_display_name;
            TextView tvDisplayName = ViewBindings.findChildViewById(rootView, id);
            if (tvDisplayName == null) {
                break missingId;
            }

            id = R.id.tv_editor_ll;
            LinearLayout tvEditorLl = ViewBindings.findChildViewById(rootView, id);
            if (tvEditorLl == null) {
                break missingId;
            }

            id = R.id.tv_file_editor;
            TextView tvFileEditor = ViewBindings.findChildViewById(rootView, id);
            if (tvFileEditor == null) {
                break missingId;
            }

            id = R.id.tv_file_expire_day;
            TextView tvFileExpireDay = ViewBindings.findChildViewById(rootView, id);
            if (tvFileExpireDay == null) {
                break missingId;
            }

            id = R.id.tv_file_length;
            TextView tvFileLength = ViewBindings.findChildViewById(rootView, id);
            if (tvFileLength == null) {
                break missingId;
            }

            id = R.id.tv_file_line_vertical;
            View tvFileLineVertical = ViewBindings.findChildViewById(rootView, id);
            if (tvFileLineVertical == null) {
                break missingId;
            }

            id = R.id.tv_file_ll;
            LinearLayout tvFileLl = ViewBindings.findChildViewById(rootView, id);
            if (tvFileLl == null) {
                break missingId;
            }

            id = R.id.tv_file_name;
            TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
            if (tvFileName == null) {
                break missingId;
            }

            id = R.id.tv_file_preview;
            TextView tvFilePreview = ViewBindings.findChildViewById(rootView, id);
            if (tvFilePreview == null) {
                break missingId;
            }

            id = R.id.tv_file_state_or_expire_day_num;
            TextView tvFileStateOrExpireDayNum = ViewBindings.findChildViewById(rootView, id);
            if (tvFileStateOrExpireDayNum == null) {
                break missingId;
            }

            id = R.id.tv_forward_content;
            EmojiconTextView tvForwardContent = ViewBindings.findChildViewById(rootView, id);
            if (tvForwardContent == null) {
                break missingId;
            }

            id = R.id.tv_forward_title;
            TextView tvForwardTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvForwardTitle == null) {
                break missingId;
            }

            id = R.id.tv_long_chart;
            TextView tvLongChart = ViewBindings.findChildViewById(rootView, id);
            if (tvLongChart == null) {
                break missingId;
            }

            id = R.id.tv_reply_content;
            EmojiconTextView tvReplyContent = ViewBindings.findChildViewById(rootView, id);
            if (tvReplyContent == null) {
                break missingId;
            }

            id = R.id.tv_reply_name;
            TextView tvReplyName = ViewBindings.findChildViewById(rootView, id);
            if (tvReplyName == null) {
                break missingId;
            }

            id = R.id.tv_sendtime;
            // From here to voice_tv the pattern is unchanged. Each remaining id must exist under
            // rootView for bind to return.
            JmRoundTextView tvSendtime = ViewBindings.findChildViewById(rootView, id);
            if (tvSendtime == null) {
                break missingId;
            }

            id = R.id.vertical_divier;
            View verticalDivier = ViewBindings.findChildViewById(rootView, id);
            if (verticalDivier == null) {
                break missingId;
            }

            id = R.id.video_fl;
            JmRoundRelativeLayout videoFl = ViewBindings.findChildViewById(rootView, id);
            if (videoFl == null) {
                break missingId;
            }

            id = R.id.video_paly;
            JmRoundImageView videoPaly = ViewBindings.findChildViewById(rootView, id);
            if (videoPaly == null) {
                break missingId;
            }

            id = R.id.voice_iv;
            ImageView voiceIv = ViewBindings.findChildViewById(rootView, id);
            if (voiceIv == null) {
                break missingId;
            }

            id = R.id.voice_ll;
            LinearLayout voiceLl = ViewBindings.findChildViewById(rootView, id);
            if (voiceLl == null) {
                break missingId;
            }

            id = R.id.voice_read_iv;
            JmRoundImageView voiceReadIv = ViewBindings.findChildViewById(rootView, id);
            if (voiceReadIv == null) {
                break missingId;
            }

            id = R.id.voice_sb;
            // The lookup only confirms that the view exists; it leaves range and progress
            // untouched.
            SeekBar voiceSb = ViewBindings.findChildViewById(rootView, id);
            if (voiceSb == null) {
                break missingId;
            }

            id = R.id.voice_tv;
            // The final required lookup. Passing this check means all ids in the sequence were
            // found, so control reaches the return below.
            TextView voiceTv = ViewBindings.findChildViewById(rootView, id);
            if (voiceTv == null) {
                break missingId;
            }

            // The cast of rootView to ConstraintLayout happens only after every child lookup
            // succeeded. A root of another class therefore passes all the id checks and then fails
            // here with a ClassCastException. The argument order mirrors the constructor's
            // parameter list, including the two nested bindings in the include positions.
            return new ItemChatReceiveTextBinding((ConstraintLayout) rootView, btnFileLl, confirmDivier, fileRl,
                    flickerView, binding_include, binding_includeSchedule, ivContent, ivDingTip, ivDuplicateTip,
                    ivFileType, jmuiAvatarIv, llChatItem, llContent, llFileState, llForward, rbSelect, rlConfirm, rlConfirmReceive,
                    rlContent, rlFile, rlReply, tvConfirmReply, tvConfrimList, tvContent, tvDisplayName, tvEditorLl, tvFileEditor,
                    tvFileExpireDay, tvFileLength, tvFileLineVertical, tvFileLl, tvFileName, tvFilePreview, tvFileStateOrExpireDayNum,
                    tvForwardContent, tvForwardTitle, tvLongChart, tvReplyContent, tvReplyName, tvSendtime, verticalDivier, videoFl,
                    videoPaly, voiceIv, voiceLl, voiceReadIv, voiceSb, voiceTv);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // resource name, such as the package, type and entry of the missing view. An id unknown to
        // the resources would throw from this call instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Uses NullPointerException because the failure is a required view that came back null.
        // The message carries the resolved resource name, so the missing id can be matched against
        // the layout file.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
