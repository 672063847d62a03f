/*
 * Renders one received chat message into a row: setData first hides every message-kind section,
 * then shows and fills only the section chosen by the item's msgType, and finally sets the sender
 * name, avatar and long-press handlers. Long presses on a section pass through small helper
 * methods to onPopupOption, which builds a ConversationPopup wired to the listener given to
 * setOnPopupItemClickListener. While showMulitSelect is true, long presses and the confirm-bar
 * taps do nothing. Voice playback shares the player, isPlaying, isPrepared and progressNoTemp
 * fields between playOrPauseAudio, initAudio, the seek-bar listener and a background thread that
 * copies the playback position into the seek bar. setCreateTime has to run after setData, because
 * setData makes the time stamp visible again.
 */
package com.eldero.android.chat.conversation.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.eldero.android.base.BaseHolder;
import com.eldero.android.chat.R;
import com.eldero.android.chat.config.ChatConfig;
import com.eldero.android.chat.conversation.ConversationModel;
import com.eldero.android.chat.conversation.bean.Conversation;
import com.eldero.android.chat.conversation.bean.Extras;
import com.eldero.android.chat.databinding.ItemChatReceiveTextBinding;
import com.eldero.android.chat.message.MessageFragment;
import com.eldero.android.chat.user.UserInfoBean;
import com.eldero.android.chat.user.UserModel;
import com.eldero.android.chat.widget.ConversationPopup;
import com.eldero.android.complat.DensityUtils;
import com.eldero.android.complat.ScreenUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.TimeUtils;
import com.eldero.android.emoji.EmojiconHandler;
import com.eldero.android.loader.ImageLoader;
import com.eldero.android.schedule.config.ScheduleConfig;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import datetime.DateUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.bumptech.glide.request.RequestOptions;
import com.alibaba.android.arouter.launcher.ARouter;
/**
 * setData never touches the audio fields, so player state survives a rebind to another item, while
 * listener lambdas capture the item and position of the bind that created them.
 */
public class ConversationReceiveHolder extends BaseHolder<Conversation, ViewBinding> {
    /**
     * Holds the constructor argument cast to the text-row binding, so a binding of any other type
     * throws ClassCastException at construction.
     */
    public ItemChatReceiveTextBinding binding;
    /**
     * Null until the first playOrPauseAudio call creates one in initAudio, and null again after
     * releaseAudio.
     */
    private MediaPlayer player;
    /**
     * The holder's own playing flag. It is set on start and cleared on pause, completion and
     * release. The seek-bar listener reads it to decide whether to update the label and whether to
     * resume after a drag.
     */
    private boolean isPlaying;
    /**
     * False from the moment initAudio creates a player until its prepared callback fires;
     * playOrPauseAudio ignores resume requests in that window.
     */
    private boolean isPrepared;
    /**
     * Whole second last written to the voice label. It is reset to 1000 before each play, so the
     * first progress callback of any clip shorter than 1000 seconds differs from it and updates
     * the label.
     */
    private int progressNoTemp = 1000;
    /**
     * Read once in the constructor. When it is null, the mention handling and the confirm bar are
     * skipped for text and reply messages.
     */
    private final UserInfoBean userInfoBean;
    /**
     * Read at event time by every long-press helper and by the reply and confirm taps, so toggling
     * it takes effect without rebinding.
     */
    private boolean showMulitSelect = false;
    /**
     * May be null; the reply-case taps and onConversationClick check it before use.
     */
    private ConversationPopup.OnPopupItemClickLisenter onPopupItemClickLisenter;

    /**
     * The lambdas and onPopupOption read this field when an event fires, so setting it after
     * setData still reaches listeners that were bound earlier.
     */
    public void setOnPopupItemClickListener(ConversationPopup.OnPopupItemClickLisenter onPopupItemClickLisenter) {
        this.onPopupItemClickLisenter = onPopupItemClickLisenter;
    }

    public void setShowMulitSelect(boolean showMulitSelect) {
        this.showMulitSelect = showMulitSelect;
    }

    /**
     * Reads the current user once through a new UserModel; the holder keeps that result for its
     * whole lifetime.
     */
    public ConversationReceiveHolder(ViewBinding binding) {
        super(binding);
        this.binding = (ItemChatReceiveTextBinding) binding;
        UserModel userModel = new UserModel();
        userInfoBean = userModel.getUserInfo();
    }

    /**
     * Binding flow: reset all sections, render by msgType, then apply the name, avatar and
     * long-press handlers that are common to every type. Some early returns inside the switch skip
     * that common tail.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void setData(final Conversation item, int position) {
        // Every section starts hidden because a later call may carry a different msgType; without
        // this, a view shown for the previous item would stay visible.
        binding.tvDisplayName.setVisibility(View.GONE);// 群聊显示名称
        binding.llContent.setVisibility(View.GONE);// 文本消息 - 主体
        binding.ivDingTip.setVisibility(View.GONE);// 文本消息 - 提醒标识
        binding.rlReply.setVisibility(View.GONE);// 文本消息 - 回复内容
        binding.ivContent.setVisibility(View.GONE);// 图片消息
        binding.tvConfrimList.setVisibility(View.GONE);// 文本消息 - 名单
        binding.rlConfirm.setVisibility(View.GONE);// 文本消息 - 确认
        binding.voiceLl.setVisibility(View.GONE);// 语音消息
        binding.videoFl.setVisibility(View.GONE);// 视频消息
        binding.include.getRoot().setVisibility(View.GONE);   // 名片消息
        binding.llForward.setVisibility(View.GONE); // 转发消息
        binding.rlFile.setVisibility(View.GONE);   //文件
        // The time stamp is shown on every bind; setCreateTime may hide it afterwards.
        binding.tvSendtime.setVisibility(View.VISIBLE);
        binding.tvSendtime.setText(TimeUtils.formatDate6(item.getCreateTime()));

        binding.includeSchedule.getRoot().setVisibility(View.GONE); //日程

        binding.tvLongChart.setVisibility(View.GONE);   // 长图标识
        binding.ivDuplicateTip.setVisibility(View.GONE);

        // Types 0, 5 and 21 share the text rendering in showContent. Types not listed here leave
        // every section hidden, but the name, avatar and handlers below are still applied.
        switch (item.getMsgType()) {
            case 0:// 文本
            case 5:
            case 21:
                showContent(item, position);
                break;
            case 1:// 图片
                // The query marker longGraph=1 in the content URL turns on the long-image badge
                // and also makes setImageSize read the thumbnail dimensions instead of width and
                // height.
                if (item.getContent().contains("longGraph=1")) {
                    binding.tvLongChart.setVisibility(View.VISIBLE);
                } else {
                    binding.tvLongChart.setVisibility(View.GONE);
                }
                binding.ivContent.setVisibility(View.VISIBLE);
                // The box for ivContent and videoFl is sized from URL parameters before Glide
                // loads. Glide then centre-crops into that box with 8dp corners and falls back to
                // the default image on error.
                setImageSize(item.getContent());
                (Glide.with(binding.ivContent).load(item.getContent())
                        .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DensityUtils.dp2px(8))))
                        .error(R.drawable.load_default_image)).into(binding.ivContent);
                break;
            case 3: // 视频
                binding.ivContent.setVisibility(View.VISIBLE);
                binding.videoFl.setVisibility(View.VISIBLE);
                // A video reuses the image path: its content URL is loaded into ivContent as a
                // thumbnail, and videoFl is laid over it at the same size.
                setImageSize(item.getContent());
                (Glide.with(binding.ivContent).load(item.getContent())
                        .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DensityUtils.dp2px(8))))
                        .error(R.drawable.load_default_image)).into(binding.ivContent);
                break;
            case 2:// 语音
                binding.voiceLl.setVisibility(View.VISIBLE);
                // The unread marker stays visible until the item reports the audio as read; the
                // prepared callback in initAudio also hides it once playback starts.
                binding.voiceReadIv.setVisibility(item.isAudioRead() ? View.GONE : View.VISIBLE);
                // The listener is replaced on every bind. It reads the holder's fields, so it acts
                // on whatever player the holder currently owns.
                binding.voiceSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // progress is in milliseconds and integer division already truncates. For
                        // example, 2500 gives 2, so callbacks at 2500 and 2900 update the label
                        // once, and only while isPlaying is true.
                        int tempProgress = (int) Math.floor(progress / 1000);
                        if ((progressNoTemp != tempProgress) && isPlaying) {
                            progressNoTemp = tempProgress;
                            // A zero position is skipped so that a reset to 0 keeps the full
                            // duration that setDuration wrote into the label.
                            if (progress > 0) {
                                setVoiceDuration(progress);
                            }
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                        // Pauses during a drag without clearing isPlaying, so onStopTrackingTouch
                        // knows it should resume.
                        if (player != null) {
                            player.pause();
                        }
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        if (player != null) {
                            // The seek bar maximum is set in milliseconds by setDuration, so the
                            // progress value can be passed straight to seekTo.
                            player.seekTo(seekBar.getProgress());
                        }
                        if (player != null && isPlaying) {
                            // A new polling thread is needed because the previous one left its
                            // loop when the player paused.
                            player.start();
                            setProgress();
                        }
                    }
                });
                // Sets the seek-bar maximum and the label from the duration query parameter of the
                // content URL.
                setDuration(item);
                break;
            case 4:// 名片
                // Card content is JSON with name, type and icon keys. If parsing fails, dataJson
                // stays null and the card stays hidden.
                JSONObject dataJson = null;
                try {
                    dataJson = JSON.parseObject(item.getContent());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (dataJson != null) {
                    binding.include.getRoot().setVisibility(View.VISIBLE);
                    binding.include.arrowLeftIv.setVisibility(View.VISIBLE);
                    binding.include.nameTv.setText(dataJson.getString("name"));
                    // Only type "user" gets the personal-card label and icon; any other value,
                    // including a missing one, is labelled as a group card with the icon hidden.
                    if ("user".equals(dataJson.getString("type"))) {
                        binding.include.iidcardIv.setVisibility(View.VISIBLE);
                        binding.include.iidcardTv.setText("名片");
                    } else {
                        binding.include.iidcardIv.setVisibility(View.GONE);
                        binding.include.iidcardTv.setText("群名片");
                    }
                    new ImageLoader.Builder().load(dataJson.getString("icon")).roundedCorners(4)
                            .error(R.drawable.ic_default_avatar).into(binding.include.avatarIv).show();
                }
                break;
            case 9:// 回复
                // Without a current user, the mention and confirm logic is skipped but the reply
                // body below is still filled.
                if (userInfoBean != null) {
                    binding.tvContent.setAtMsgs(userInfoBean.getUuid(), null);
                    // An empty content returns at once, so the name, avatar and long-press
                    // handlers at the end of setData are not applied for this item.
                    if (StringUtils.isEmpty(item.getContent())) {
                        return;
                    }
                    // The confirm bar appears when the content carries the all-members marker, in
                    // boolean or string form, or the current user's uuid. The bubble is then
                    // widened to 70% of the screen to fit it.
                    if (item.getContent().contains("{\"all\":true}") || item.getContent().contains("{\"all\":\"true\"}")
                            || item.getContent().contains(userInfoBean.getUuid())) {
                        binding.rlConfirm.setVisibility(View.VISIBLE);
                        binding.llContent.getLayoutParams().width = (int) (ScreenUtils.getScreenWidth() * 0.7);

                        // 回复
                        binding.tvConfirmReply.setOnClickListener(view -> {
                            if (showMulitSelect) return;
                            if (onPopupItemClickLisenter != null) {
                                onPopupItemClickLisenter.onReply(item, position);
                            }
                        });
                        // 确认收到
                        binding.rlConfirmReceive.setOnClickListener(view -> {
                            if (showMulitSelect) return;
                            if (onPopupItemClickLisenter != null) {
                                String isConfirmed = "0";
                                // Sends "1" when the current user's id is already in the confirm
                                // list and "0" otherwise; the listener decides what to do with it.
                                if (item.getConfirmInfoList() != null && item.getConfirmInfoList().size() > 0) {
                                    for (int i = 0; i < item.getConfirmInfoList().size(); i++) {
                                        if (userInfoBean.getUuid().equals(item.getConfirmInfoList().get(i).getUserId())) {
                                            isConfirmed = "1";
                                            break;
                                        }
                                    }
                                }
                                onPopupItemClickLisenter.onConfirm(item, position, isConfirmed);
                            }
                        });
                    }
                }
                binding.rlReply.setVisibility(View.VISIBLE);
                binding.llContent.setVisibility(View.VISIBLE);
                // Reply bubbles always take 70% of the screen width, whether or not the confirm
                // bar is shown.
                binding.llContent.getLayoutParams().width = (int) (ScreenUtils.getScreenWidth() * 0.7);
                binding.llContent.setBackgroundResource(R.drawable.bg_white_ra4);
                binding.tvContent.setEmojiconSize(DensityUtils.dp2px(24));
                binding.tvContent.setPadding(DensityUtils.dp2px(12), DensityUtils.dp2px(9), DensityUtils.dp2px(12), DensityUtils.dp2px(9));
                binding.tvContent.setText(item.getContent().trim());// 内容
                if (item.getExtras() != null) {
                    // The quoted sender and text come from extras; the name gets a trailing colon.
                    binding.tvReplyName.setText(item.getExtras().getReplyName() + ":");
                    binding.tvReplyContent.setLinksDefault(true);
                    binding.tvReplyContent.setText(item.getExtras().getReplyContent());
                }

                // 已确认名单
                if (item.getConfirmInfoList() != null && item.getConfirmInfoList().size() > 0) {
                    binding.tvConfrimList.setVisibility(View.VISIBLE);
                    // Joins the names with a full-width comma and no trailing separator, so A, B,
                    // C becomes "A，B，C"; set_img then combines that text with the confirm icon.
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < item.getConfirmInfoList().size(); i++) {
                        if (i == item.getConfirmInfoList().size() - 1) {
                            sb.append(item.getConfirmInfoList().get(i).getUserName());
                        } else {
                            sb.append(item.getConfirmInfoList().get(i).getUserName());
                            sb.append("，");
                        }
                    }
                    CharSequence imgText = EmojiconHandler.set_img(binding.getRoot().getContext(), sb.toString(), R.drawable.ic_confirm_receive);
                    binding.tvConfrimList.setText(imgText);
                } else {
                    binding.tvConfrimList.setVisibility(View.GONE);
                }
                break;
            case 8:// 转发
                binding.llForward.setVisibility(View.VISIBLE);
                binding.llForward.getLayoutParams().width = (int) (ScreenUtils.getScreenWidth() * 0.7);
                // The title and preview are set only when extras and both names are present.
                if (item.getExtras() != null && item.getExtras().getFromName() != null && item.getExtras().getToName() != null) {
                    // chatType 1 gets the group-history title; any other chat type builds the
                    // title from the from-name and to-name.
                    if (item.getExtras().getChatType() == 1) {//群组
                        binding.tvForwardTitle.setText("群聊的聊天记录");
                    } else {//单聊
                        binding.tvForwardTitle.setText(item.getExtras().getFromName() + "和" + item.getExtras().getToName() + "的聊天记录");
                    }
                    binding.tvForwardContent.setLinksDefault(true);
                    binding.tvForwardContent.setText(item.getExtras().getShowContent());
                }
                break;
            case 10: // 文件
                binding.rlFile.setVisibility(View.VISIBLE);
                binding.rlFile.getLayoutParams().width = (int) (ScreenUtils.getScreenWidth() * 0.7);
                // File content is a URL whose query carries fileName and fileSize. A null content
                // returns after rlFile is already visible.
                String content = item.getContent();
                if (content == null) return;
                Uri uri = Uri.parse(content);
                String fileName = uri.getQueryParameter("fileName");
                String lengthStr = uri.getQueryParameter("fileSize");
                // getFileType returns 2 for editable files, 1 for preview-only files and 0 for
                // neither; this drives the visibility of the action buttons.
                int type = getFileType(fileName);
                binding.tvFileName.setText(fileName);
                // fileSize is a byte count shown through byte2FitMemorySize; a missing or
                // unparsable value leaves the length text unchanged.
                if (!StringUtils.isEmpty(lengthStr)) {
                    try {
                        binding.tvFileLength.setText(byte2FitMemorySize(Long.parseLong(lengthStr)));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                if (type == 0) {//文件格式既不支持预览又不支持编辑
                    binding.btnFileLl.setVisibility(View.GONE);
                } else if (type == 1) {//支持预览
                    binding.btnFileLl.setVisibility(View.VISIBLE);
                    binding.tvEditorLl.setVisibility(View.GONE);
                } else if (type == 2) {//支持编辑
                    binding.btnFileLl.setVisibility(View.VISIBLE);
                    binding.tvEditorLl.setVisibility(View.VISIBLE);
                }

                // The state strings follow the labels set below: "0" is active, "2" is expired,
                // "1" is deleted, and anything else hides the state row.
                String fileState = item.getFileState();
                int expireDayNum = item.getExpireDayNum();
                switch (fileState) {
                    case "0":
                        //未过期，展示剩余的天数
                        if (expireDayNum >= 0) {
                            binding.llFileState.setVisibility(View.VISIBLE);
                            binding.tvFileStateOrExpireDayNum.setText(String.valueOf(expireDayNum));
                            binding.tvFileExpireDay.setVisibility(View.VISIBLE);
                            binding.tvFileExpireDay.setText("天后过期");
                        } else {
                            binding.llFileState.setVisibility(View.GONE);
                            binding.tvFileExpireDay.setVisibility(View.GONE);
                        }
                        //重置已过期、已删除状态设置的透明度
                        binding.fileRl.setAlpha(1.0f);
                        break;
                    case "2":
                        binding.llFileState.setVisibility(View.VISIBLE);
                        binding.tvFileExpireDay.setVisibility(View.GONE);
                        binding.tvFileStateOrExpireDayNum.setText("已过期");
                        binding.fileRl.setAlpha(0.5f);
                        // Expired and deleted files lose the preview and edit buttons, overriding
                        // the choice made from the file type above.
                        binding.btnFileLl.setVisibility(View.GONE);
                        break;
                    case "1":
                        binding.llFileState.setVisibility(View.VISIBLE);
                        binding.tvFileExpireDay.setVisibility(View.GONE);
                        binding.tvFileStateOrExpireDayNum.setText("已删除");
                        binding.fileRl.setAlpha(0.5f);
                        binding.btnFileLl.setVisibility(View.GONE);
                        break;
                    default:
                        binding.llFileState.setVisibility(View.GONE);
                        break;
                }
                // Picks the file-type icon from the file name.
                ConversationModel.setFileTypeImg(binding.ivFileType, fileName);
                break;
            case 16:
                Extras extras = item.getExtras();
                // Schedule text is newline-separated: the title comes first, then a line whose
                // first ten characters are a yyyy-MM-dd date followed by the time, and an optional
                // fourth line holds the place.
                if (extras != null && !StringUtils.isEmpty(extras.getContent()) && extras.getContent().contains("\n")) {
                    String[] dates = extras.getContent().split("\\n");
                    binding.includeSchedule.tvScheduleTitle.setText(dates[0]);
                    String scheduleDate = dates[1].substring(0, 10);
                    Date date = DateUtils.parse(scheduleDate, "yyyy-MM-dd");
                    // The date part is reformatted as month, day and weekday, and the rest of the
                    // second line, such as the clock time, is appended unchanged.
                    binding.includeSchedule.tvScheduleTime.setText(DateUtils.format("MM月dd日 E", date) + " " + dates[1].substring(10));
                    // The place is shown only when at least four lines exist; the third line is
                    // never displayed here.
                    if (dates.length >= 4) {
                        binding.includeSchedule.tvSchedulePlace.setVisibility(View.VISIBLE);
                        binding.includeSchedule.tvSchedulePlace.setText(dates[3]);
                    } else {
                        binding.includeSchedule.tvSchedulePlace.setVisibility(View.GONE);
                    }
                    binding.includeSchedule.getRoot().setVisibility(View.VISIBLE);
                    // Schedule cards are sized to 75% of the screen width.
                    binding.includeSchedule.getRoot().getLayoutParams().width = (int) (ScreenUtils.getScreenWidth() * 0.75);
                    // A click opens the schedule detail with the card's scheduleId and the
                    // ten-character date.
                    binding.includeSchedule.getRoot().setOnClickListener(view -> openScheduleDetail(extras, scheduleDate, view));
                }
                break;
            default:
                break;
        }
        // Only group chats (chatType 1) show a sender name: the remark when it is non-empty, else
        // the name; type 21 shows the live anchor's name instead.
        if (item.getChatType() == 1) {
            binding.tvDisplayName.setVisibility(View.VISIBLE);
            if (item.getMsgType() != 21) {
                binding.tvDisplayName.setText(StringUtils.isEmpty(item.getRemark()) ? item.getName() : item.getRemark());
            } else {
                if (item.getExtras() != null && item.getExtras().getLiveInfo() != null) {
                    binding.tvDisplayName.setText(item.getExtras().getLiveInfo().getAnchorName());
                }
            }
        }
        // The avatar comes from the item's toicon with 6 rounded corners and the default avatar on
        // error.
        new ImageLoader.Builder().load(item.getToicon()).roundedCorners(6).error(R.drawable.ic_default_avatar).into(binding.jmuiAvatarIv).show();
        // Each listener captures this bind's item and position. Child views such as tvContent,
        // tvForwardContent, fileRl and the file buttons re-dispatch to their section, so the popup
        // anchors on the section view.
        binding.llContent.setOnLongClickListener(new ReceiveSendCopyLongClickListener(item, position));
        binding.tvContent.setOnLongClickListener(new HolderLongClickListener());
        binding.ivContent.setOnLongClickListener(new HolderConversationActionLongClickListener(item, position));
        binding.voiceLl.setOnLongClickListener(new ConversationLongClickListener(item, position));
        binding.include.getRoot().setOnLongClickListener(new HolderConversationLongClickListener(item, position));
        binding.llForward.setOnLongClickListener(new HolderConversationMenuLongClickListener(item, position));
        binding.tvForwardContent.setOnLongClickListener(new HolderLongClickListener2());
        binding.rlFile.setOnLongClickListener(new HolderConversationActionLongClickListener(item, position));
        // fileRl re-dispatches to rlFile, so the multi-select check and popup of rlFile apply.
        binding.fileRl.setOnLongClickListener(view -> binding.rlFile.performLongClick());
        binding.tvFilePreview.setOnLongClickListener(new BrowseLongClickListener());
        binding.tvFileEditor.setOnLongClickListener(new VideoBrowseLongClickListener());
    }

    /**
     * Routes to InternalMatterActivity with a url built from SCHEDULE_URL, a view-schedule hash
     * path, the scheduleId and the date string.
     */
    public static void openScheduleDetail(Extras extras, String scheduleDate, View view) {
        String scheduleId = extras.getScheduleId();
        ARouter.getInstance().build("/chat/InternalMatterActivity")
                .withString("url", ScheduleConfig.SCHEDULE_URL + "#/pages/viewSchedule/index?scheduleId=" + scheduleId + "&time=" + scheduleDate).navigation();
    }

    /**
     * Converts milliseconds to mm:ss with two-digit fields. For example, 75000 gives 75 seconds,
     * shown as "01:15"; minutes are not capped, so 3600 seconds shows "60:00".
     */
    private void setVoiceDuration(int temp) {
        int tempNum = temp / 1000;
        NumberFormat f = new DecimalFormat("00");
        String tempStr = f.format(tempNum / 60) + ":" + f.format(tempNum % 60);
        binding.voiceTv.setText(tempStr);
    }

    /**
     * Each call starts a new thread that runs until the player stops playing or becomes null; any
     * exception it throws is printed.
     */
    private void setProgress() {
        Thread thread = new Thread(() -> {
            try {
                updateProgressWhilePlaying();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        thread.start();
    }

    /**
     * Writes the current position in milliseconds to the seek bar on every pass; each write fires
     * onProgressChanged, which refreshes the label at most once per second.
     */
    private void updateProgressWhilePlaying() {
        while (player != null && player.isPlaying()) {
            binding.voiceSb.setProgress(player.getCurrentPosition());
        }
    }

    /**
     * The duration parameter is in seconds and may be fractional. For example, "12.5" becomes
     * 12500 ms and the label "00:12"; a missing or unparsable value gives 0, so both the maximum
     * and the label are zero.
     */
    private void setDuration(Conversation item) {
        float duration = 0;
        String audionString = Uri.parse(item.getContent()).getQueryParameter("duration");
        try {
            if (!StringUtils.isEmpty(audionString)) {
                duration = Float.parseFloat(audionString);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        int newdura = (int) (duration * 1000);
        binding.voiceSb.setMax(newdura);
        setVoiceDuration(newdura);
    }

    /**
     * Computes a display box in dp from the width and height in the media URL (the thumbnail ones
     * for long images), then applies it to both ivContent and videoFl.
     */
    private void setImageSize(String mediaId) {
        if (StringUtils.isEmpty(mediaId)) {
            return;
        }
        Uri uri = Uri.parse(mediaId);
        String width;
        String height;
        if (mediaId.contains("longGraph=1")) {
            width = uri.getQueryParameter("thumbnailWidth");
            height = uri.getQueryParameter("thumbnailHeight");
        } else {
            width = uri.getQueryParameter("width");
            height = uri.getQueryParameter("height");
        }
        // A value that contains '?' is cut before it, so only the leading digits are parsed.
        if (!StringUtils.isEmpty(width) && width.contains("?")) {
            width = width.substring(0, width.indexOf("?"));
        }
        if (!StringUtils.isEmpty(height) && height.contains("?")) {
            height = height.substring(0, height.indexOf("?"));
        }

        // A non-positive or unparsable dimension leaves 0, which triggers the fallback below.
        int w = 0;
        try {
            if (!StringUtils.isEmpty(width) && Integer.parseInt(width) > 0) {
                w = Integer.parseInt(width);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        int h = 0;
        try {
            if (!StringUtils.isEmpty(height) && Integer.parseInt(height) > 0) {
                h = Integer.parseInt(height);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // An unknown size becomes 160x160 with a grey videoFl background. That square then takes
        // the halving branch and ends up 80x80 dp.
        if (w == 0 || h == 0) {
            w = 160;
            h = 160;
            binding.videoFl.setBackgroundColor(Color.parseColor("#E8E8E8"));
        }
        int finalWidth;
        int finalHeight = 160;
        // Wide images whose half-width is at least 160 get width 160 with height scaled: 1200x800
        // gives 160x106. Tall images whose half-height is over 160 get height 160: 600x1200 gives
        // 80x160. Others are halved: 300x200 gives 150x100.
        if (w >= h && w / 2 >= 160) {
            finalWidth = 160;
            finalHeight = h * 160 / w;
        } else if (w < h && h / 2 > 160) {
            finalWidth = w * 160 / h;
        } else {
            finalWidth = w / 2;
            finalHeight = h / 2;
        }
        // Enforces a 40dp minimum while keeping the ratio: 160x20 becomes 320x40. Math.max avoids
        // division by zero when scaling rounded a side down to 0.
        if (finalHeight < 40) {
            finalWidth = finalWidth * 40 / Math.max(finalHeight, 1);
            finalHeight = 40;
        }
        if (finalWidth < 40) {
            finalHeight = finalHeight * 40 / Math.max(finalWidth, 1);
            finalWidth = 40;
        }
        ViewGroup.LayoutParams imageLayoutParams = binding.ivContent.getLayoutParams();
        // The width is capped at 70% of the screen in pixels; the height is not reduced along with
        // it, so a capped image changes its ratio.
        imageLayoutParams.width = Math.min(DensityUtils.dp2px(finalWidth), (int) (ScreenUtils.getScreenWidth() * 0.7));
        imageLayoutParams.height = DensityUtils.dp2px(finalHeight);
        ViewGroup.LayoutParams videoLayoutParams = binding.videoFl.getLayoutParams();
        videoLayoutParams.width = Math.min(DensityUtils.dp2px(finalWidth), (int) (ScreenUtils.getScreenWidth() * 0.7));
        videoLayoutParams.height = DensityUtils.dp2px(finalHeight);
    }

    /**
     * Acts as a toggle. A playing player is paused. A paused player is resumed only once it is
     * prepared. With no player yet, initAudio creates one, and it starts by itself when
     * preparation ends.
     */
    public void playOrPauseAudio(Conversation item) {
        if (player != null) {
            if (player.isPlaying()) {
                isPlaying = false;
                player.pause();
                binding.voiceIv.setImageResource(R.drawable.ic_voice_play);
            } else {
                if (!isPrepared) {
                    return;
                }
                // Resetting the counter makes the first progress callback after resume update the
                // label.
                progressNoTemp = 1000;
                isPlaying = true;
                player.start();
                setProgress();
                binding.voiceIv.setImageResource(R.drawable.ic_voice_pause);
            }
        } else {
            initAudio(item);
        }
    }

    /**
     * Rewinds to the start, waits 100 ms on the calling thread, pauses, and resets the seek bar
     * and icon while keeping the player. It expects initAudio to have created a player already.
     */
    public void onChangeAudio() {
        isPlaying = false;
        player.seekTo(0);
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        player.pause();
        binding.voiceSb.setProgress(0);
        binding.voiceIv.setImageResource(R.drawable.ic_voice_play);
    }

    /**
     * Builds a fresh player for the item's content URI and prepares it asynchronously. The
     * prepared callback marks the state, starts playback and polling, and hides the unread marker;
     * the completion callback resets the bar and icon.
     */
    private void initAudio(Conversation item) {
        try {
            progressNoTemp = 1000;
            isPrepared = false;
            player = new MediaPlayer();
            player.setDataSource(binding.getRoot().getContext(), Uri.parse(item.getContent()));
            // prepareAsync returns at once, so playback starts only from the prepared callback
            // registered next.
            player.prepareAsync();
            player.setOnPreparedListener(mediaPlayer -> {
                isPrepared = true;
                isPlaying = true;
                player.start();
                setProgress();
                binding.voiceIv.setImageResource(R.drawable.ic_voice_pause);
                binding.voiceReadIv.setVisibility(View.GONE);
            });
            player.setOnCompletionListener(mediaPlayer -> {
                isPlaying = false;
                binding.voiceSb.setProgress(0);
                binding.voiceIv.setImageResource(R.drawable.ic_voice_play);
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * After release the field is nulled, so the polling loop ends and the next playOrPauseAudio
     * builds a new player.
     */
    public void releaseAudio() {
        isPlaying = false;
        if (player != null) {
            player.pause();
            player.release();
            player = null;
        }
    }


    /**
     * Scales by powers of 1024 and prints one decimal after adding 0.0005. For example, 1536 gives
     * 1.5, shown as "1.5KB", and 500 gives "500.0B"; a negative count gives an empty string. The
     * decimal separator follows the default locale.
     */
    @SuppressLint("DefaultLocale")
    private static String byte2FitMemorySize(final long byteNum) {
        if (byteNum < 0) {
            return "";
        } else if (byteNum < 1024) {
            return String.format("%.1fB", (double) byteNum + 0.0005);
        } else if (byteNum < 1048576) {
            return String.format("%.1fKB", (double) byteNum / 1024 + 0.0005);
        } else if (byteNum < 1073741824) {
            return String.format("%.1fMB", (double) byteNum / 1048576 + 0.0005);
        } else {
            return String.format("%.1fGB", (double) byteNum / 1073741824 + 0.0005);
        }
    }

    /**
     * The suffix is the text after the last dot; with no dot, lastIndexOf gives -1, so the whole
     * name is used. Matching is case-sensitive, so "PDF" yields 0. The editor list is checked
     * first, and each of its entries is also in the preview list.
     */
    private int getFileType(String fileName) {
        String fileSuffix = fileName.substring(fileName.lastIndexOf(".") + 1);

        if (inFileList(editorArr, fileSuffix)) {
            return 2;
        } else if (inFileList(previewArr, fileSuffix)) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * These fields are assigned during construction, before any bind can call getFileType.
     */
    private String[] editorArr = {"xlsx", "xls", "doc", "docx", "ppt", "pptx", "pdf"};
    private String[] previewArr = {"xlsx", "xls", "doc", "docx", "ppt", "pptx", "pdf", "txt", "xml"};

    /**
     * 判断字符串是否在集合中存在
     *
     * @param strings 集合
     * @param key     字符串
     * @return true存在;false不存在
     */
    public static boolean inFileList(String[] strings, String key) {
        // Uses equals on each element, so the match is exact and case-sensitive.
        List<String> strList = Arrays.asList(strings);
        return strList.contains(key);
    }

    /**
     * Text rendering for types 0, 5 and 21: it handles mentions and the confirm bar, picks the
     * bubble style from the reminder flag and emoji-only content, builds the text with meeting or
     * live links, and fills the confirmed-name list.
     */
    private void showContent(Conversation item, int position) {
        if (StringUtils.isEmpty(item.getContent())) {
            return;
        }
        // Matches one to three bracketed tokens of CJK characters, ASCII letters or digits
        // spanning the whole content; "[a][b]" matches. Because p is checked first, p2 effectively
        // catches only four or more tokens.
        Pattern p = Pattern.compile("^(\\[+[\u4E00-\u9FA5A-Za-z0-9]+\\]+){1,3}");// 正则判断消息内容是否全是表情
        Matcher m = p.matcher(item.getContent());
        Pattern p2 = Pattern.compile("^(\\[+[\u4E00-\u9FA5A-Za-z0-9]+\\]+){3,}");// 正则判断消息内容是否全是表情
        Matcher m2 = p2.matcher(item.getContent());
        binding.llContent.setVisibility(View.VISIBLE);
        // Same mention and confirm-bar rule as the reply case; unaddressed messages shrink the
        // bubble to wrap its content.
        if (userInfoBean != null) {
            binding.tvContent.setAtMsgs(userInfoBean.getUuid(), null);
            if (!item.getContent().contains("{\"all\":true}") && !item.getContent().contains("{\"all\":\"true\"}")
                    && !item.getContent().contains(userInfoBean.getUuid())) {
                binding.llContent.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {// 展示确认、回复操作
                binding.rlConfirm.setVisibility(View.VISIBLE);
                binding.llContent.getLayoutParams().width = (int) (ScreenUtils.getScreenWidth() * 0.7);

                // 回复
                binding.tvConfirmReply.setOnClickListener(view -> {
                    if (showMulitSelect) return;
                    if (onPopupItemClickLisenter != null) {
                        onPopupItemClickLisenter.onReply(item, position);
                    }
                });
                // 确认收到
                binding.rlConfirmReceive.setOnClickListener(view -> {
                    if (showMulitSelect) return;
                    // Sends "1" when the current user's id is already in the confirm list and "0"
                    // otherwise.
                    String isConfirmed = "0";
                    if (item.getConfirmInfoList() != null && item.getConfirmInfoList().size() > 0) {
                        for (int i = 0; i < item.getConfirmInfoList().size(); i++) {
                            if (userInfoBean.getUuid().equals(item.getConfirmInfoList().get(i).getUserId())) {
                                isConfirmed = "1";
                                break;
                            }
                        }
                    }
                    onPopupItemClickLisenter.onConfirm(item, position, isConfirmed);
                });
            }
        }

        ConstraintLayout.LayoutParams layoutContentParams = (ConstraintLayout.LayoutParams) binding.llContent.getLayoutParams();
        // A ding value of 1 or 2 overrides the emoji sizing with the reminder style: the reminder
        // icon, 70% width and a 15-pixel top margin (raw pixels, not dp).
        if (item.getDing() == 1 || item.getDing() == 2) {
            binding.tvContent.setEmojiconSize(DensityUtils.dp2px(24));
            binding.llContent.setBackgroundResource(R.drawable.bg_white_ra4);
            binding.ivDingTip.setVisibility(View.VISIBLE);
            binding.llContent.getLayoutParams().width = (int) (ScreenUtils.getScreenWidth() * 0.7);
            layoutContentParams.topMargin = 15;
        } else {
            binding.ivDingTip.setVisibility(View.GONE);
            layoutContentParams.topMargin = 0;
            // One to three emoji-only tokens render at 50dp with a transparent background and no
            // side padding.
            if (m.matches()) {
                binding.tvContent.setEmojiconSize(DensityUtils.dp2px(50));
                binding.llContent.setBackgroundColor(0x00000000);
                binding.tvContent.setPadding(0, DensityUtils.dp2px(9), 0, DensityUtils.dp2px(9));
            } else if (m2.matches()) {
                // Sizes emojis so that eight fit in the bubble's inner width. For example, with a
                // 1080 px screen and dp2px(24) at 72, the size is (756 - 72) / 8, or 85 px.
                binding.tvContent.setEmojiconSize((int) ((ScreenUtils.getScreenWidth() * 0.7 - DensityUtils.dp2px(24)) / 8));
                binding.llContent.setBackgroundResource(R.drawable.bg_white_ra4);
                binding.tvContent.setPadding(DensityUtils.dp2px(12), DensityUtils.dp2px(9), DensityUtils.dp2px(12), DensityUtils.dp2px(9));
            } else {
                binding.tvContent.setEmojiconSize(DensityUtils.dp2px(24));
                binding.llContent.setBackgroundResource(R.drawable.bg_white_ra4);
                binding.tvContent.setPadding(DensityUtils.dp2px(12), DensityUtils.dp2px(9), DensityUtils.dp2px(12), DensityUtils.dp2px(9));
            }
        }

        // Setting the params again applies the changed top margin, which editing the object alone
        // would not trigger.
        binding.llContent.setLayoutParams(layoutContentParams);
        binding.tvContent.setMaxWidth((int) (ScreenUtils.getScreenWidth() * 0.7));
        // Adds a one-shot listener that runs after layout, when the line breaks are known, to
        // enlarge the bottom padding if the last line is only emojis.
        binding.tvContent.getViewTreeObserver().addOnPreDrawListener(new ReceiveHolderEmojiPreDrawListener());
        // Meeting messages append the subject, the time and a join link built from
        // WEB_MEETING_URL, the liveId and the user id; live messages append a live address
        // instead.
        if (item.getExtras() != null && !StringUtils.isEmpty(item.getExtras().getLiveId())) {
            StringBuilder stringBuilder = new StringBuilder(item.getContent());
            stringBuilder.append("\n主题：");
            stringBuilder.append(item.getExtras().getLiveName());
            stringBuilder.append("\n时间：");
            stringBuilder.append(item.getExtras().getTime());
            stringBuilder.append("\n入会链接：");
            stringBuilder.append(ChatConfig.WEB_MEETING_URL);
            stringBuilder.append(item.getExtras().getLiveId());
            stringBuilder.append("&userId=");
            stringBuilder.append(userInfoBean.getUserId());
            binding.tvContent.setText(stringBuilder);
        } else if (item.getExtras() != null && item.getExtras().getLiveInfo() != null && !StringUtils.isEmpty(item.getExtras().getLiveInfo().getLiveId())) {
            StringBuilder stringBuilder = new StringBuilder(item.getContent());
            stringBuilder.append("\n直播地址：");
            stringBuilder.append(MessageFragment.livingUrl);
            stringBuilder.append("#/liveIn?liveId=");
            stringBuilder.append(item.getExtras().getLiveInfo().getLiveId());
            stringBuilder.append("&userId=");
            stringBuilder.append(userInfoBean.getUserId());
            stringBuilder.append("&from=group&nav=noshow");
            binding.tvContent.setText(stringBuilder);
        } else {
            binding.tvContent.setText(StringUtils.isEmpty(item.getContent()) ? "" : item.getContent().trim());
        }
        // 已确认名单
        if (item.getConfirmInfoList() != null && item.getConfirmInfoList().size() > 0) {
            binding.tvConfrimList.setVisibility(View.VISIBLE);
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < item.getConfirmInfoList().size(); i++) {
                if (i == item.getConfirmInfoList().size() - 1) {
                    stringBuilder.append(item.getConfirmInfoList().get(i).getUserName());
                } else {
                    stringBuilder.append(item.getConfirmInfoList().get(i).getUserName());
                    stringBuilder.append("，");
                }
            }
            CharSequence imgText = EmojiconHandler.set_img(binding.getRoot().getContext(), stringBuilder.toString(), R.drawable.ic_confirm_receive);
            binding.tvConfrimList.setText(imgText);
        } else {
            binding.tvConfrimList.setVisibility(View.GONE);
        }
    }

    /**
     * Re-dispatches to llForward, so the forward card's captured item and its multi-select check
     * handle the press.
     */
    private boolean performForwardLongClick(View view) {
        return binding.llForward.performLongClick();
    }

    /**
     * The onLongClick helpers behave alike: in multi-select they consume the press without a
     * popup; otherwise they open the popup anchored on the pressed view. They always return true.
     */
    private boolean onLongClickForward(Conversation data, int position, View view) {
        if (showMulitSelect) {
            return true;
        }
        onPopupOption(data, position, view);
        return true;
    }

    private boolean onLongClickInclude(Conversation data, int position, View view) {
        if (showMulitSelect) {
            return true;
        }
        onPopupOption(data, position, view);
        return true;
    }

    private boolean onLongClickVoice(Conversation data, int position, View view) {
        if (showMulitSelect) {
            return true;
        }
        onPopupOption(data, position, view);
        return true;
    }

    private boolean onLongClickImage(Conversation data, int position, View view) {
        if (showMulitSelect) {
            return true;
        }
        onPopupOption(data, position, view);
        return true;
    }

    /**
     * Does not use its own view; it re-dispatches to llContent, so the popup anchors on the bubble
     * and uses the item captured there.
     */
    private boolean performContentLongClick(View view) {
        if (showMulitSelect) {
            return true;
        }
        binding.llContent.performLongClick();
        return true;
    }

    private boolean onLongClickReply(Conversation data, int position, View view) {
        if (showMulitSelect) {
            return true;
        }
        onPopupOption(data, position, view);
        return true;
    }

    /**
     * The multi-select check happens in the rlFile handler that receives this call.
     */
    private boolean performFileLongClickFromPreview(View view) {
        //此处调用点击文件条目实现长按事件
        return binding.rlFile.performLongClick();
    }

    private boolean performFileLongClickFromEditor(View v) {
        //此处调用点击文件条目实现长按事件
        return binding.rlFile.performLongClick();
    }

    /**
     * Derives the popup flags. Text actions apply to types 0, 9 and 5 only (not 21). File actions
     * are off for states "1" and "2", including for non-file types, and on for any other state
     * including null. Forwarded messages (type 8) set isChat to false. The other constructor flags
     * are fixed.
     */
    private void onPopupOption(Conversation data, int position, View view) {
        boolean hasText = data.getMsgType() == 0 || data.getMsgType() == 9 || data.getMsgType() == 5;

        boolean hasFile = true;
        String fileState = data.getFileState();
        if ("1".equals(fileState) || "2".equals(fileState)) {
            hasFile = false;
        }

        boolean isChat = true;
        if (data.getMsgType() == 8) {
            isChat = false;
        }

        ConversationPopup conversationPopup = new ConversationPopup(binding.getRoot().getContext(), view, hasText, false, hasFile, true, isChat, false);
        conversationPopup.setOnPopupItemClickListener(onPopupItemClickLisenter);
        conversationPopup.setData(data, position);
    }


    public void setCreateTime(Conversation thisChat, Conversation lastChat) {
        // Treats createTime as milliseconds. A gap under 300000 ms hides the stamp: 299999 hides
        // it and 300000 shows it. A negative gap also hides it.
        if (thisChat.getCreateTime() - lastChat.getCreateTime() < 5 * 60 * 1000) {
            binding.tvSendtime.setVisibility(View.GONE);
        } else {
            binding.tvSendtime.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 控制表情
     */
    class ReceiveHolderEmojiPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

        /**
         * The listener removes itself first so it runs once per registration. It then checks the
         * last line for exactly one, then exactly two, emoji tokens, and returns true so the draw
         * proceeds.
         */
        @Override
        public boolean onPreDraw() {
            binding.tvContent.getViewTreeObserver().removeOnPreDrawListener(this);
            adjustPaddingIfLastLineMatches("^(\\[+[\u4E00-\u9FA5A-Za-z0-9]+\\]+){1}");// 正则判断消息内容是否全是表情
            adjustPaddingIfLastLineMatches("^(\\[+[\u4E00-\u9FA5A-Za-z0-9]+\\]+){2}");// 正则判断消息内容是否全是表情
            return true;
        }
    }

    /**
     * 预览
     */
    class BrowseLongClickListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {
            return performFileLongClickFromPreview(view);
        }
    }

    /**
     * 编辑
     */
    class VideoBrowseLongClickListener implements View.OnLongClickListener {
        /**
         * This listener is attached to tvFileEditor.
         */
        @Override
        public boolean onLongClick(View view) {
            return performFileLongClickFromEditor(view);
        }
    }

    /**
     * Acts only on multi-line text. It takes the last line from the Layout's offsets and, on a
     * full match, raises the bottom padding from 9dp to 18dp. It always returns true.
     */
    private boolean adjustPaddingIfLastLineMatches(String expression) {
        int lineCount = binding.tvContent.getLineCount();
        if (lineCount > 1) {
            String content = binding.tvContent.getText().toString();
            Layout layout = binding.tvContent.getLayout();
            String lastLineText = content.substring(layout.getLineStart(lineCount - 1), layout.getLineEnd(lineCount - 1));
            Pattern pattern = Pattern.compile(expression);
            Matcher matcher = pattern.matcher(lastLineText);
            if (matcher.matches()) {
                binding.tvContent.setPadding(DensityUtils.dp2px(12), DensityUtils.dp2px(9), DensityUtils.dp2px(12), DensityUtils.dp2px(18));
            }
        }
        return true;
    }

    /**
     * 内容
     */
    class HolderLongClickListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {
            return performContentLongClick(view);
        }
    }

    /**
     * 转发
     */
    class HolderLongClickListener2 implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {
            return performForwardLongClick(view);
        }
    }

    /**
     * 文本消息主体
     */
    class ReceiveSendCopyLongClickListener implements View.OnLongClickListener {
        /**
         * A new instance is created on each setData, holding that bind's item and position for the
         * popup; the other listener classes below follow the same pattern.
         */
        private Conversation data;
        private int position;

        public ReceiveSendCopyLongClickListener(Conversation data, int position) {
            this.data = data;
            this.position = position;
        }

        @Override
        public boolean onLongClick(View view) {
            return onLongClickReply(data, position, view);
        }
    }

    /**
     * 语音
     */
    class ConversationLongClickListener implements View.OnLongClickListener {
        private Conversation data;
        private int position;

        public ConversationLongClickListener(Conversation data, int position) {
            this.data = data;
            this.position = position;
        }

        @Override
        public boolean onLongClick(View view) {
            return onLongClickVoice(data, position, view);
        }
    }

    /**
     * 名片
     */
    class HolderConversationLongClickListener implements View.OnLongClickListener {
        private Conversation data;
        private int position;

        public HolderConversationLongClickListener(Conversation data, int position) {
            this.data = data;
            this.position = position;
        }

        @Override
        public boolean onLongClick(View view) {
            return onLongClickInclude(data, position, view);
        }
    }

    /**
     * 图片、视频、文件
     */
    class HolderConversationActionLongClickListener implements View.OnLongClickListener {
        /**
         * Attached to both ivContent and rlFile, so image, video and file messages share this
         * popup path.
         */
        private Conversation data;
        private int position;

        public HolderConversationActionLongClickListener(Conversation data, int position) {
            this.data = data;
            this.position = position;
        }

        @Override
        public boolean onLongClick(View view) {
            return onLongClickImage(data, position, view);
        }
    }

    /**
     * 转发
     */
    class HolderConversationMenuLongClickListener implements View.OnLongClickListener {
        private Conversation data;
        private int position;

        public HolderConversationMenuLongClickListener(Conversation data, int position) {
            this.data = data;
            this.position = position;
        }

        @Override
        public boolean onLongClick(View view) {
            return onLongClickForward(data, position, view);
        }
    }

    // called by SearchResultClickListener: the reply button of the confirm bar
    public static void onConversationClick(ConversationReceiveHolder holder, Conversation item, int position, View view) {
        // In multi-select the reply tap is ignored, and a missing listener is tolerated.
        if (holder.showMulitSelect) return;
        if (holder.onPopupItemClickLisenter != null) {
            holder.onPopupItemClickLisenter.onReply(item, position);
        }
    }
}
