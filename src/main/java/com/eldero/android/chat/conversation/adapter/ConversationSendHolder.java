/*
 * Binds one outgoing chat message row. setData first hides every content section and shows the
 * timestamp. It then shows and fills the views for the message type: text, image, voice, video,
 * card, forwarded record, reply, file or schedule. After that it sets the send status, read label,
 * avatar and long-press popups. Text-like types go through showContent, which sizes bubbles for
 * bracket-token content and, for ding messages, builds a recipient line with read counts. Voice
 * playback keeps one MediaPlayer and its flags in the holder; the play/pause, seek-bar and release
 * methods share them, and so does a background thread that copies the playback position into the
 * seek bar.
 */
package com.eldero.android.chat.conversation.adapter;

import androidx.viewbinding.ViewBinding;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.eldero.android.base.BaseHolder;
import com.eldero.android.chat.R;
import com.eldero.android.chat.config.ChatConfig;
import com.eldero.android.chat.conversation.ConversationActivity;
import com.eldero.android.chat.conversation.ConversationModel;
import com.eldero.android.chat.conversation.bean.Conversation;
import com.eldero.android.chat.conversation.bean.Extras;
import com.eldero.android.chat.databinding.ItemChatSendTextBinding;
import com.eldero.android.chat.groupunread.GroupUnReadDialog;
import com.eldero.android.chat.message.MessageFragment;
import com.eldero.android.chat.user.UserInfoBean;
import com.eldero.android.chat.widget.ConversationPopup;
import com.eldero.android.complat.DensityUtils;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.complat.ScreenUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.TimeUtils;
import com.eldero.android.emoji.EmojiconHandler;
import com.eldero.android.loader.ImageLoader;
import com.eldero.android.schedule.config.ScheduleConfig;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import datetime.DateUtils;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ConversationSendHolder extends BaseHolder<Conversation, ViewBinding> {

    /**
     * The constructor casts the given binding, so this holder works only with
     * ItemChatSendTextBinding; every view access below goes through this field.
     */
    public ItemChatSendTextBinding binding;
    /**
     * Created on the first play tap and set back to null by releaseAudio or a failed setup, so
     * null means "no player yet" to playOrPauseAudio.
     */
    private MediaPlayer player;
    /**
     * Set when playback starts or resumes and cleared on pause, completion, release and rewind.
     * The seek bar reads it to decide whether to resume after a drag and whether to refresh the
     * time label.
     */
    private boolean isPlaying;
    /**
     * Stays false until the prepared callback fires; playOrPauseAudio ignores taps on a player
     * that exists but is not prepared yet.
     */
    private boolean isPrepared;
    /**
     * When true, every long-press handler consumes the press without opening the popup.
     */
    private boolean showMulitSelect = false;
    private final UserInfoBean userInfo;
    private ConversationPopup.OnPopupItemClickLisenter onPopupItemClickLisenter;
    /**
     * Last whole second written to the voice label by the seek-bar listener. It is reset to 1000
     * before each start so the first progress tick differs from it and refreshes the label.
     */
    private int progressNoTemp = 1000;
    /**
     * Checked first by getFileType; a match yields type 2, which shows both the preview and editor
     * buttons.
     */
    private String[] editorArr = {"xlsx", "xls", "doc", "docx", "ppt", "pptx", "pdf",};
    /**
     * Holds every editor extension plus txt and xml; those two alone yield type 1, preview only.
     */
    private String[] previewArr = {"xlsx", "xls", "doc", "docx", "ppt", "pptx", "pdf", "txt", "xml"};

    public ConversationSendHolder(ViewBinding view, UserInfoBean userInfo) {
        super(view);
        this.userInfo = userInfo;
        this.binding = (ItemChatSendTextBinding)view;
    }

    /**
     * Takes the text after the last dot; with no dot, lastIndexOf gives -1 and the whole name is
     * compared. Matching is exact and case-sensitive, so "report.PDF" returns 0. Examples:
     * "a.docx" gives 2, "notes.txt" gives 1, "photo.png" gives 0.
     */
    private int getFileType(String fileName) {
        String extName = fileName.substring(fileName.lastIndexOf(".") + 1);
        if (inFileList(editorArr, extName)) {
            return 2;
        } else if (inFileList(previewArr, extName)) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Reads the duration query parameter of the content URI as seconds, possibly fractional; a
     * missing or unparsable value becomes 0. Example: duration=12.5 gives 12500 ms as the seek bar
     * maximum and the label "00:12".
     */
    private void setDuration(Conversation data) {
        Uri uri = Uri.parse(data.getContent());
        String duration = uri.getQueryParameter("duration");
        float time = 0;
        try {
            time = StringUtils.isEmpty(duration) ? 0 : Float.parseFloat(duration);
        } catch (NumberFormatException e) {
            e.printStackTrace();

        }
        int t = (int) (time * 1000);
        binding.voiceSb.setMax(t);
        setVoiceDuration(t);
    }

    /**
     * Reads the pixel size from the content URI query, using the thumbnail sizes for long images.
     * It sizes the image view and the video frame in dp, with the width capped at 70% of the
     * screen.
     */
    private void setImageSize(String content) {
        if (StringUtils.isEmpty(content)) return;
        Uri uri = Uri.parse(content);
        String width, height;
        if (content.contains("longGraph=1")) {
            width = uri.getQueryParameter("thumbnailWidth");
            height = uri.getQueryParameter("thumbnailHeight");
        } else {
            width = uri.getQueryParameter("width");
            height = uri.getQueryParameter("height");
        }
        // Keeps only the part of a value before its first "?", so the parse below sees just the
        // leading number.
        if (!StringUtils.isEmpty(width) && width.contains("?")) {
            width = width.substring(0, width.indexOf("?"));
        }
        if (!StringUtils.isEmpty(height) && height.contains("?")) {
            height = height.substring(0, height.indexOf("?"));
        }
        int w = 0, h = 0, lWidth = 0, lHeight = 0;
        try {
            // Non-positive or unparsable sizes both end as 0.
            w = StringUtils.isEmpty(width) ? 0 : (Integer.parseInt(width) > 0) ? Integer.parseInt(width) : 0;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        try {
            h = StringUtils.isEmpty(height) ? 0 : (Integer.parseInt(height) > 0) ? Integer.parseInt(height) : 0;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // An unknown size falls back to 160×160, which the rules below halve to 80×80 dp, and
        // gives the video frame a solid placeholder background color.
        if (w == 0 || h == 0) {
            binding.videoFl.setBackgroundColor(Color.parseColor("#E8E8E8"));
            w = 160;
            h = 160;
        }
        // Large sides are scaled so the longer one becomes 160 and small images are halved.
        // Examples: 1080×720 gives 160×106; 200×300 gives 100×150; 100×2000 gives 8×160.
        if (w >= h && w / 2 >= 160) {
            lWidth = 160;
            lHeight = (h * 160) / w;
        } else if (w < h && h / 2 > 160) {
            lHeight = 160;
            lWidth = (w * 160) / h;
        } else {
            lWidth = w / 2;
            lHeight = h / 2;
        }
        // 最小宽高处理
        if (lHeight < 40) {
            // Scales the width up by the same ratio as the height; Math.max keeps a zero height
            // from causing a division by zero.
            lWidth = (lWidth * 40) / Math.max(lHeight, 1);
            lHeight = 40;
        }
        if (lWidth < 40) {
            // Example: 8×160 from a 100×2000 image becomes 40 wide and 160*40/8 = 800 tall.
            lHeight = (lHeight * 40) / Math.max(lWidth, 1);
            lWidth = 40;
        }
        // 设置宽高
        ViewGroup.LayoutParams imageLayoutParams = binding.ivContent.getLayoutParams();
        // The width is the smaller of the dp size in pixels and 70% of the screen width; the
        // height uses the dp value alone.
        imageLayoutParams.width = Math.min(DensityUtils.dp2px(lWidth), (int) (ScreenUtils.getScreenWidth() * 0.7));
        imageLayoutParams.height = DensityUtils.dp2px(lHeight);
        ViewGroup.LayoutParams videoLayoutParams = binding.videoFl.getLayoutParams();
        videoLayoutParams.width = Math.min(DensityUtils.dp2px(lWidth), (int) (ScreenUtils.getScreenWidth() * 0.7));
        videoLayoutParams.height = DensityUtils.dp2px(lHeight);
    }

    /**
     * Takes milliseconds, drops the remainder to whole seconds and formats two-digit minutes and
     * seconds: 75400 ms gives "01:15". Minutes are not folded into hours, so 3725000 ms gives
     * "62:05".
     */
    private void setVoiceDuration(int duration) {
        duration = duration / 1000;
        DecimalFormat df = new DecimalFormat("00");
        String time = df.format(duration / 60) + ":" + df.format(duration % 60);
        binding.voiceTv.setText(time);
    }

    /**
     * Builds a new player for the content URI and prepares it asynchronously. Playback starts in
     * the prepared callback, so the first tap both loads and plays.
     */
    private void initAudio(Conversation data) {
        try {
            // Resets the label tracker and the prepared flag so a re-created player starts from a
            // clean state.
            progressNoTemp = 1000;
            isPrepared = false;
            player = new MediaPlayer();
            player.setDataSource(binding.getRoot().getContext(), Uri.parse(data.getContent()));
            player.prepareAsync();
            player.setOnPreparedListener((mp) -> {
                isPrepared = true;
                isPlaying = true;
                player.start();
                setProgress();
                binding.voiceIv.setImageResource(R.drawable.ic_voice_pause);
            });
            // On completion the player is kept and isPrepared stays true, so the next tap calls
            // start() on it, which plays again from the beginning.
            player.setOnCompletionListener((mp) -> {
                isPlaying = false;
                binding.voiceSb.setProgress(0);
                binding.voiceIv.setImageResource(R.drawable.ic_voice_play);
            });
        } catch (IOException e) {
            e.printStackTrace();
            player.release();
            player = null;
        }
    }

    /**
     * Each start or resume launches a new thread running updateProgressLoop; that thread ends once
     * the player stops playing or is nulled.
     */
    private void setProgress() {
        new Thread(this::updateProgressLoop).start();
    }

    /**
     * Clearing isPlaying stops the seek-bar listener from rewriting the label. Nulling the player
     * makes the next play tap build a new one and ends the progress loop.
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
     * Covers four cases. With no player it calls initAudio, which plays once prepared. While
     * playing it pauses and shows the play icon. When paused and prepared it resumes from the
     * current position and restarts the progress thread. A tap during preparation does nothing.
     */
    public void playOrPauseAudio(Conversation data) {
        if (player != null) {
            if (player.isPlaying()) {
                isPlaying = false;
                player.pause();
                binding.voiceIv.setImageResource(R.drawable.ic_voice_play);
            } else {
                if (!isPrepared) {
                    return;
                }
                progressNoTemp = 1000;
                isPlaying = true;
                player.start();
                setProgress();
                binding.voiceIv.setImageResource(R.drawable.ic_voice_pause);
            }
        } else {
            initAudio(data);
        }
    }

    /**
     * Rewinds to the start and pauses, resetting the seek bar and icon but keeping the prepared
     * player, so a later tap plays from zero. It needs a non-null player and blocks the calling
     * thread for 100 ms between the seek and the pause.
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
     * Hides the time header when this message was created less than 300000 ms (five minutes) after
     * pre: four minutes apart hides it, exactly five shows it. setData always makes the header
     * visible, so this takes effect only after setData; pre must be non-null.
     */
    public void setCreateTime(Conversation data, Conversation pre) {
        if (data.getCreateTime() - pre.getCreateTime() < 5 * 60 * 1000) {
            binding.tvSendtime.setVisibility(View.GONE);
        } else {
            binding.tvSendtime.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Serves the text-like types. Empty content returns at once, leaving the text section hidden
     * as setData set it.
     */
    private void showContent(Conversation data) {
        if (StringUtils.isEmpty(data.getContent())) return;
        // Both patterns match runs of bracketed tokens made of CJK ideographs, letters or digits,
        // and matches() needs the whole content to be such a run. The 1–3 pattern is tried first,
        // so exactly three tokens get the fixed large size and only four or more reach the second
        // branch.
        Pattern emojiMPattern = Pattern.compile("^(\\[+[\\u4E00-\\u9FA5A-Za-z0-9]+\\]+){1,3}");
        Matcher emojiMatcher = emojiMPattern.matcher(data.getContent());
        Pattern emojiLPattern = Pattern.compile("^(\\[+[\\u4E00-\\u9FA5A-Za-z0-9]+\\]+){3,}");
        Matcher emojiLMatcher = emojiLPattern.matcher(data.getContent());
        binding.llContent.setVisibility(View.VISIBLE);
        binding.tvContent.setAtMsgs("", data.getReadIds());
        ConstraintLayout.LayoutParams la = (ConstraintLayout.LayoutParams) binding.llContent.getLayoutParams();

        // Ding messages (ding 1 or 2) get a reply strip 70% of the screen wide that carries their
        // read text, and the plain unread label is hidden.
        if (data.getDing() == 1 || data.getDing() == 2) {
            binding.unreadTv.setVisibility(View.GONE);
            binding.ivDingTip.setVisibility(View.VISIBLE);
            binding.rlReplyDing.setVisibility(View.VISIBLE);
            binding.rlReplyDing.getLayoutParams().width = (int) ((double) ScreenUtils.getScreenWidth() * 0.7);

            if (data.getChatType() == 2) {
                binding.tvReplyDingContent.setVisibility(View.VISIBLE);
                binding.tvReplyDingContent2.setVisibility(View.GONE);

                // 如果需要不显示已读未读的情况
                boolean isUnRead = data.getChatType() == 2 && userInfo != null && !StringUtils.isEmpty(data.getFrom()) && !StringUtils.isEmpty(data.getTo()) && data.getFrom().equals(userInfo.getUuid()) && data.getFrom().equals(data.getTo());
                if (data.getUnReadNum() == 0 || isUnRead) {
                    binding.tvReplyDingContent.setText("对方已读");
                } else {
                    SpannableString spanString = new SpannableString("对方未读");
                    // The span covers all four characters, so the whole label takes the color.
                    spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#108EE9")), 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    binding.tvReplyDingContent.setText(spanString);
                }
            } else {
                binding.tvReplyDingContent.setVisibility(View.GONE);
                binding.tvReplyDingContent2.setVisibility(View.VISIBLE);
                binding.tvReplyDingContent2.setAtMsgs("", data.getReadIds(), data.getExtras().getJoinUserIds());
                if (data.getExtras() != null) {
                    List<String> joinUserIds = data.getExtras().getJoinUserIds();
                    List<String> userNames = data.getExtras().getUserNames();
                    // Builds a recipient string: a prefix, then for each recipient a JSON object
                    // with userName and userId followed by "_@@_". The trailing "@_" is then cut,
                    // so two recipients give prefix + {A} + "_@@_" + {B} + "_@". It is built only
                    // when both lists are non-empty and of equal length.
                    SpannableStringBuilder builder = new SpannableStringBuilder("发给@_");
                    if (joinUserIds != null && userNames != null && joinUserIds.size() > 0 && joinUserIds.size() == userNames.size()) {
                        // Up to five recipients are listed in full, with no read count. With six
                        // or more, the first five are listed, then the total and a read summary.
                        if (joinUserIds.size() < 6) {
                            for (int i = 0; i < joinUserIds.size(); i++) {
                                String userId = joinUserIds.get(i);
                                String userName = userNames.get(i);
                                JSONObject entity = new JSONObject();
                                entity.put("userName", userName);
                                entity.put("userId", userId);
                                builder.append(entity.toJSONString()).append("_@@_");
                            }
                            if (builder.toString().endsWith("@@_")) {
                                builder = new SpannableStringBuilder(builder.subSequence(0, builder.length() - 2));
                            }
                        } else {
                            for (int i = 0; i < 5; i++) {
                                String userId = joinUserIds.get(i);
                                String userName = userNames.get(i);
                                JSONObject entity = new JSONObject();
                                entity.put("userName", userName);
                                entity.put("userId", userId);
                                builder.append(entity.toJSONString()).append("_@@_");
                            }
                            if (builder.toString().endsWith("@@_")) {
                                builder = new SpannableStringBuilder(builder.subSequence(0, builder.length() - 2));
                            }

                            builder.append("等").append(String.valueOf(joinUserIds.size())).append("人,");

                            // Counts recipients whose id appears in readIds. Example: 8 recipients
                            // with 3 in readIds gives "5人未读". If all 8 are in readIds, the "全部已读"
                            // text is appended instead.
                            int readCount = 0;
                            if (data.getReadIds() != null && data.getReadIds().size() > 0) {
                                for (int i = 0; i < joinUserIds.size(); i++) {
                                    if (data.getReadIds().contains(joinUserIds.get(i))) {
                                        readCount += 1;
                                    }
                                }
                            }
                            int unReadCount = joinUserIds.size() - readCount;
                            if (unReadCount > 0) {
                                String unReadCountText = unReadCount + "人未读";
                                SpannableString spanString = new SpannableString(unReadCountText);
                                spanString.setSpan(new ClickableSpan() {
                                    @Override
                                    public void onClick(@NonNull View view) {
                                        if (1 == data.getChatType()) {
                                            // The unread count opens the unread dialog for this
                                            // group id and message id only when chatType is 1;
                                            // updateDrawState below recolors the span and removes
                                            // its underline.
                                            new GroupUnReadDialog.Builder(itemView.getContext()).setGroupId(data.getGroupId()).setMsgId(data.getId()).create().show();
                                        }
                                    }

                                    @Override
                                    public void updateDrawState(@NonNull TextPaint ds) {
                                        super.updateDrawState(ds);
                                        ds.setColor(Color.parseColor("#0089FF"));
                                        ds.setUnderlineText(false);
                                    }
                                }, 0, unReadCountText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                builder.append(spanString);
                            } else {
                                builder.append("全部已读");
                            }
                        }
                        binding.tvReplyDingContent2.setText(builder);
                    }
                }
            }
            // Ding bubbles get a top and left margin; the non-ding branch sets topMargin back to 0
            // so a reused row does not keep it.
            la.topMargin = 15;
            la.leftMargin = 8;
            binding.tvContent.setEmojiconSize(DensityUtils.dp2px(24));
            binding.llContent.setBackgroundResource(R.drawable.bg_sky_ra4);
            binding.tvContent.setPadding(DensityUtils.dp2px(12), DensityUtils.dp2px(9), DensityUtils.dp2px(12), DensityUtils.dp2px(9));
        } else {
            binding.ivDingTip.setVisibility(View.GONE);
            binding.rlReplyDing.setVisibility(View.GONE);
            binding.tvReplyDingContent.setVisibility(View.GONE);
            binding.tvReplyDingContent2.setVisibility(View.GONE);
            la.topMargin = 0;
            if (emojiMatcher.matches()) {
                // Content of one to three tokens is drawn at 50 dp with a transparent background
                // and no side padding.
                binding.tvContent.setEmojiconSize(DensityUtils.dp2px(50));
                binding.llContent.setBackgroundColor(Color.TRANSPARENT);
                binding.tvContent.setPadding(0, DensityUtils.dp2px(9), 0, DensityUtils.dp2px(9));
            } else if (emojiLMatcher.matches()) {
                // 8个emoji
                double p = (ScreenUtils.getScreenWidth() * 0.7 - DensityUtils.dp2px(12 * 2)) / (double) 8;
                // Divides the 70% text width, less 12 dp padding on each side, into eight equal
                // cells. On a 1080 px screen at density 3 that is (756 − 72) / 8 = 85 px per
                // token.
                binding.tvContent.setEmojiconSize((int) p);
                binding.llContent.setBackgroundResource(R.drawable.bg_sky_ra4);
                binding.tvContent.setPadding(DensityUtils.dp2px(12), DensityUtils.dp2px(9), DensityUtils.dp2px(12), DensityUtils.dp2px(9));
            } else {
                binding.tvContent.setEmojiconSize(DensityUtils.dp2px(24));
                binding.llContent.setBackgroundResource(R.drawable.bg_sky_ra4);
                binding.tvContent.setPadding(DensityUtils.dp2px(12), DensityUtils.dp2px(9), DensityUtils.dp2px(12), DensityUtils.dp2px(9));
            }
        }

        // Reapplies the changed margins, then sets the width to wrap content, which undoes the
        // fixed 70% width that the reply type puts on the same view.
        binding.llContent.setLayoutParams(la);
        binding.llContent.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Text is limited to 70% of the screen width, the same width the token-size calculation
        // above divides.
        binding.tvContent.setMaxWidth((int) (ScreenUtils.getScreenWidth() * 0.7));
        // One-shot pre-draw listener: it removes itself on its first call, which comes after
        // layout, when the line count and line bounds are known.
        binding.tvContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                binding.tvContent.getViewTreeObserver().removeOnPreDrawListener(this);
                // Passes the 1–3 token regex, so a multi-line message whose last line is only such
                // tokens gets a larger bottom padding.
                return applyLastLinePadding(emojiMatcher.pattern().pattern());
            }
        });
        // Meeting messages append topic, time and a join link built from the configured meeting
        // URL, the live id and the current user id. Live-stream messages append a stream link
        // instead, and all other content is shown trimmed.
        if (data.getExtras() != null && !StringUtils.isEmpty(data.getExtras().getLiveId())) {
            StringBuilder builder = new StringBuilder(data.getContent()).append("\n主题：").append(data.getExtras().getLiveName()).append("\n时间：").append(data.getExtras().getTime()).append("\n入会链接：").append(ChatConfig.WEB_MEETING_URL).append(data.getExtras().getLiveId()).append("&userId=").append(userInfo.getUserId());
            binding.tvContent.setText(builder);
        } else if (data.getExtras() != null && data.getExtras().getLiveInfo() != null && !StringUtils.isEmpty(data.getExtras().getLiveInfo().getLiveId())) {
            StringBuilder builder = new StringBuilder(data.getContent()).append("\n直播地址：").append(MessageFragment.livingUrl).append("#/liveIn?liveId=").append(data.getExtras().getLiveInfo().getLiveId()).append("&userId=").append(userInfo.getUserId()).append("&from=group&nav=noshow");
            binding.tvContent.setText(builder);
        } else {
            binding.tvContent.setText(StringUtils.isEmpty(data.getContent()) ? "" : data.getContent().trim());
        }
        // Joins the confirming users' names with a full-width comma, with none after the last, and
        // passes the result with the confirm icon resource to EmojiconHandler.set_img. With no
        // confirmations the list is hidden; the reply type repeats these steps.
        if (data.getConfirmInfoList() != null && data.getConfirmInfoList().size() > 0) {
            binding.tvConfrimList.setVisibility(View.VISIBLE);
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < data.getConfirmInfoList().size(); i++) {
                if (i == data.getConfirmInfoList().size() - 1) {
                    builder.append(data.getConfirmInfoList().get(i).getUserName());
                } else {
                    builder.append(data.getConfirmInfoList().get(i).getUserName());
                    builder.append("，");
                }
            }
            CharSequence c = EmojiconHandler.set_img(binding.getRoot().getContext(), builder.toString(), R.drawable.ic_confirm_send);
            binding.tvConfrimList.setText(c);
        } else {
            binding.tvConfrimList.setVisibility(View.GONE);
        }
    }

    /**
     * Only stored here. The long-press handlers read it when pressed, so a change applies to rows
     * already bound without rebinding.
     */
    public void setShowMulitSelect(boolean showMulitSelect) {
        this.showMulitSelect = showMulitSelect;
    }

    /**
     * Picks the unit by 1024 steps, adds 0.0005 and formats with one decimal. Examples: 1536 gives
     * "1.5KB", 5242880 gives "5.0MB", and negatives give an empty string. The default locale
     * decides the decimal separator.
     */
    @SuppressLint("DefaultLocale")
    private static String byte2FitMemorySize(long byteNum) {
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
     * Exact, case-sensitive membership test over the array wrapped as a list.
     */
    public static boolean inFileList(String[] arr, String str) {
        return Arrays.asList(arr).contains(str);
    }

    /**
     * Every section starts hidden and the timestamp visible because the holder is reused across
     * messages of different types; each case then reveals only its own views.
     */
    @Override
    public void setData(Conversation data, int position) {
        binding.tvDisplayName.setVisibility(View.GONE);
        binding.jmuiFailSendIv.setVisibility(View.GONE);
        binding.jmuiSendingIv.setVisibility(View.GONE);
        binding.ivDingTip.setVisibility(View.GONE);
        binding.rlReplyDing.setVisibility(View.GONE);
        binding.llContent.setVisibility(View.GONE);
        binding.rlReply.setVisibility(View.GONE);
        binding.ivContent.setVisibility(View.GONE);
        binding.tvConfrimList.setVisibility(View.GONE);
        binding.voiceLl.setVisibility(View.GONE);
        binding.videoFl.setVisibility(View.GONE);
        binding.include.getRoot().setVisibility(View.GONE);
        binding.llForward.setVisibility(View.GONE);
        binding.rlFile.setVisibility(View.GONE);
        binding.includeSchedule.getRoot().setVisibility(View.GONE);
        binding.tvSendtime.setVisibility(View.VISIBLE);
        binding.tvSendtime.setText(TimeUtils.formatDate6(data.getCreateTime()));
        binding.tvLongChart.setVisibility(View.GONE);

        // An unsent message shows the sending indicator and a sent one that failed shows the
        // failure icon; a successful message shows neither.
        if (!data.isSent()) {
            binding.jmuiSendingIv.setVisibility(View.VISIBLE);
        } else if (!data.isSuccess()) {
            binding.jmuiFailSendIv.setVisibility(View.VISIBLE);
        }

        switch (data.getMsgType()) {
            case 0: // text
                showContent(data);
                break;
            case 1: // image
                // longGraph=1 in the content marks a long image: it shows the long-image label and
                // makes setImageSize use the thumbnail sizes.
                if (!StringUtils.isEmpty(data.getContent()) && data.getContent().contains("longGraph=1")) {
                    binding.tvLongChart.setVisibility(View.VISIBLE);
                } else {
                    binding.tvLongChart.setVisibility(View.GONE);
                }
                binding.ivContent.setVisibility(View.VISIBLE);
                // The size is set before loading so the view has its final bounds. The image is
                // center-cropped with 8 dp rounded corners and falls back to a default image on
                // error.
                setImageSize(data.getContent());
                Glide.with(binding.ivContent).load(data.getContent()).apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DensityUtils.dp2px(8)))).error(R.drawable.load_default_image).into(binding.ivContent);
                break;
            case 2://voice
                binding.voiceLl.setVisibility(View.VISIBLE);
                // Re-set on every bind; the callbacks read the holder's current player and flags
                // when they fire.
                binding.voiceSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // progress / 1000 is already integer division, so pro is the whole second.
                        // The label is rewritten only when that second changes during playback,
                        // and a progress of 0 never updates it.
                        int pro = (int) Math.floor(progress / 1000);
                        if (progressNoTemp != pro && isPlaying) {
                            progressNoTemp = pro;
                            if (progress > 0) {
                                setVoiceDuration(progress);
                            }
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                        if (player != null) {
                            // Pausing while the thumb is dragged makes player.isPlaying() false,
                            // which ends the progress loop so it no longer moves the bar under the
                            // finger.
                            player.pause();
                        }
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        if (player != null) {
                            // Seeks to the dropped thumb position in ms. Playback resumes and a
                            // new progress thread starts only if it had been playing, because
                            // isPlaying stays true during the drag.
                            player.seekTo(seekBar.getProgress());
                        }
                        if (player != null && isPlaying) {
                            player.start();
                            setProgress();
                        }
                    }
                });
                // Sets the seek bar maximum and the initial label from the duration query
                // parameter.
                setDuration(data);
                break;
            case 3://video
                // Video rows use the same sizing and Glide load as images, plus the video frame
                // view sized to match.
                binding.ivContent.setVisibility(View.VISIBLE);
                binding.videoFl.setVisibility(View.VISIBLE);
                setImageSize(data.getContent());
                Glide.with(binding.ivContent).load(data.getContent()).apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DensityUtils.dp2px(8)))).error(R.drawable.load_default_image).into(binding.ivContent);

                break;
            case 4://card
                // The content is a JSON object read for name, type and icon; if parsing throws,
                // schema stays null and the card stays hidden.
                JSONObject schema = null;
                try {
                    schema = JSON.parseObject(data.getContent());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (schema != null) {
                    binding.include.getRoot().setVisibility(View.VISIBLE);
                    binding.include.arrowRightIv.setVisibility(View.VISIBLE);
                    binding.include.nameTv.setText(schema.getString("name"));
                    // Type "user" shows the id-card icon with one label; any other type hides the
                    // icon and uses the other label.
                    if ("user".equals(schema.getString("type"))) {
                        binding.include.iidcardIv.setVisibility(View.VISIBLE);
                        binding.include.iidcardTv.setText("名片");
                    } else {
                        binding.include.iidcardIv.setVisibility(View.GONE);
                        binding.include.iidcardTv.setText("群名片");
                    }
                    new ImageLoader.Builder().load(schema.getString("icon")).roundedCorners(4).error(R.drawable.ic_default_avatar).into(binding.include.avatarIv).show();
                }
                break;
            case 5:
                showContent(data);
                break;
            case 8:
                // Forwarded-record rows are 70% of the screen wide. The title is a fixed group
                // text when the extras chatType is 1, and otherwise joins the two party names.
                // Nothing is filled unless the extras and both names are present.
                binding.llForward.setVisibility(View.VISIBLE);
                binding.llForward.getLayoutParams().width = (int) ((double) ScreenUtils.getScreenWidth() * 0.7);
                if (data.getExtras() != null && data.getExtras().getFromName() != null && data.getExtras().getToName() != null) {
                    if (data.getExtras().getChatType() == 1) {
                        binding.tvForwardTitle.setText("群聊的聊天记录");
                    } else {
                        binding.tvForwardTitle.setText(data.getExtras().getFromName() + "和" + data.getExtras().getToName() + "的聊天记录");
                    }
                    binding.tvForwardContent.setLinksDefault(true);
                    binding.tvForwardContent.setText(data.getExtras().getShowContent());
                }
                break;
            case 9://reply
                // Reply rows fix the content bubble at 70% of the screen width and always use the
                // normal bubble style, without the token sizing of showContent.
                binding.rlReply.setVisibility(View.VISIBLE);
                binding.llContent.setVisibility(View.VISIBLE);
                binding.llContent.getLayoutParams().width = (int) ((double) ScreenUtils.getScreenWidth() * 0.7);
                binding.llContent.setBackgroundResource(R.drawable.bg_sky_ra4);
                binding.tvContent.setAtMsgs("", data.getReadIds());
                binding.tvContent.setEmojiconSize(DensityUtils.dp2px(24));
                binding.tvContent.setPadding(DensityUtils.dp2px(12), DensityUtils.dp2px(9), DensityUtils.dp2px(12), DensityUtils.dp2px(9));
                binding.tvContent.setText(StringUtils.isEmpty(data.getContent()) ? "" : data.getContent().trim());
                if (data.getExtras() != null) {
                    // The quoted sender name gets a trailing colon.
                    binding.tvReplyName.setText(data.getExtras().getReplyName() + ":");
                    binding.tvReplyContent.setLinksDefault(true);
                    binding.tvReplyContent.setText(data.getExtras().getReplyContent());
                }
                if (data.getConfirmInfoList() != null && data.getConfirmInfoList().size() > 0) {
                    binding.tvConfrimList.setVisibility(View.VISIBLE);
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < data.getConfirmInfoList().size(); i++) {
                        if (i == data.getConfirmInfoList().size() - 1) {
                            builder.append(data.getConfirmInfoList().get(i).getUserName());
                        } else {
                            builder.append(data.getConfirmInfoList().get(i).getUserName());
                            builder.append("，");
                        }
                    }
                    CharSequence c = EmojiconHandler.set_img(binding.getRoot().getContext(), builder.toString(), R.drawable.ic_confirm_send);
                    binding.tvConfrimList.setText(c);
                } else {
                    binding.tvConfrimList.setVisibility(View.GONE);
                }
                break;
            case 10://file
                binding.rlFile.setVisibility(View.VISIBLE);
                binding.rlFile.getLayoutParams().width = (int) ((double) ScreenUtils.getScreenWidth() * 0.7);
                String content = data.getContent();
                // A null content ends setData here, before the read label, avatar and long-press
                // handlers below are set for this bind.
                if (content == null) return;
                Uri uri = Uri.parse(content);
                // File name and size come from the content URI query; an unparsable size leaves
                // the length text as it was.
                String fileName = uri.getQueryParameter("fileName");
                String fileSize = uri.getQueryParameter("fileSize");
                binding.tvFileName.setText(fileName);
                if (!StringUtils.isEmpty(fileSize)) {
                    try {
                        binding.tvFileLength.setText(byte2FitMemorySize(Long.parseLong(fileSize)));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                // Type 0 hides the action buttons, 1 shows preview only and 2 shows preview and
                // editor. With no file name, button visibility is left as it was.
                if (!StringUtils.isEmpty(fileName)) {
                    int fileType = getFileType(fileName);
                    if (0 == fileType) {
                        binding.btnFileLl.setVisibility(View.GONE);
                    } else if (1 == fileType) {
                        binding.btnFileLl.setVisibility(View.VISIBLE);
                        binding.tvEditorLl.setVisibility(View.GONE);
                    } else if (2 == fileType) {
                        binding.btnFileLl.setVisibility(View.VISIBLE);
                        binding.tvEditorLl.setVisibility(View.VISIBLE);
                    }
                }
                String fileState = data.getFileState();
                int expireDayNum = data.getExpireDayNum();
                // fileState "1" or "2" dims the row to half opacity and hides the buttons,
                // overriding the choice made above. "0" shows the days left, or hides the state
                // line when expireDayNum is negative.
                switch (fileState) {
                    case "1":
                        //已删除
                        binding.llFileState.setVisibility(View.VISIBLE);
                        binding.tvFileExpireDay.setVisibility(View.GONE);
                        binding.tvFileStateOrExpireDayNum.setText("已删除");
                        binding.fileRl.setAlpha(0.5f);
                        binding.btnFileLl.setVisibility(View.GONE);
                        break;
                    case "2":
                        //已过期
                        binding.llFileState.setVisibility(View.VISIBLE);
                        binding.tvFileExpireDay.setVisibility(View.GONE);
                        binding.tvFileStateOrExpireDayNum.setText("已过期");
                        binding.fileRl.setAlpha(0.5f);
                        binding.btnFileLl.setVisibility(View.GONE);
                        break;
                    case "0":
                        //未过期
                        if (expireDayNum >= 0) {
                            // Example: expireDayNum 3 shows "3" before the expiry suffix, and 0
                            // still shows "0".
                            binding.llFileState.setVisibility(View.VISIBLE);
                            binding.tvFileStateOrExpireDayNum.setText(String.valueOf(expireDayNum));
                            binding.tvFileExpireDay.setVisibility(View.VISIBLE);
                            binding.tvFileExpireDay.setText("天后过期");
                        } else {
                            binding.llFileState.setVisibility(View.GONE);
                            binding.tvFileExpireDay.setVisibility(View.GONE);
                        }
                        binding.fileRl.setAlpha(1);
                        break;
                    default:
                        binding.llFileState.setVisibility(View.GONE);
                        break;
                }
                // The file icon is chosen from the file name.
                ConversationModel.setFileTypeImg(binding.ivFileType, fileName);
                break;
            case 16://日程
                Extras e = data.getExtras();
                if (e != null && !StringUtils.isEmpty(e.getContent()) && e.getContent().contains("\n")) {
                    String[] contents = e.getContent().split("\\n");
                    binding.includeSchedule.tvScheduleTitle.setText(contents[0]);
                    String str = contents[1].substring(0, 10);
                    Date date = DateUtils.parseDate(str, "yyyy-MM-dd");
                    binding.includeSchedule.tvScheduleTime.setText(DateUtils.formatDate("MM月dd日 E", date) + " " + contents[1].substring(10));
                    if (contents.length >= 4) {
                        binding.includeSchedule.tvSchedulePlace.setVisibility(View.VISIBLE);
                        binding.includeSchedule.tvSchedulePlace.setText(contents[3]);
                    } else {
                        binding.includeSchedule.tvSchedulePlace.setVisibility(View.GONE);
                    }
                    binding.includeSchedule.getRoot().setVisibility(View.VISIBLE);
                    binding.includeSchedule.getRoot().getLayoutParams().width = (int) ((double) ScreenUtils.getScreenWidth() * 0.75);
                    // The click passes the raw yyyy-MM-dd string to the schedule page, not the
                    // reformatted one.
                    binding.includeSchedule.getRoot().setOnClickListener((v) -> {
                        openInternalMatterPage(e, str, v);
                    });
                }
                break;
            case 21:
                showContent(data);
                break;
            default:
                break;
        }
        boolean isUnRead;
        // The read label shows for every message except two kinds. Ding messages carry their read
        // state in the reply strip. The other is a message the current user sent to themself,
        // judged against the static ConversationActivity.toid.
        isUnRead = data.getDing() == 1 || data.getDing() == 2;
        boolean isOlnyMine = data.getChatType() == 2 && userInfo != null && !StringUtils.isEmpty(data.getFrom()) && !StringUtils.isEmpty(ConversationActivity.toid) && data.getFrom().equals(userInfo.getUuid()) && data.getFrom().equals(ConversationActivity.toid);
        if (!isOlnyMine && !isUnRead) {
            binding.unreadTv.setVisibility(View.VISIBLE);
        } else {
            binding.unreadTv.setVisibility(View.GONE);
        }
        // Text is set only for successful messages. With zero or fewer unread it shows the read
        // text in one color, in group form for chatType 1. Otherwise it uses a second color, with
        // the count for chatType 1 and a plain unread word for others.
        if (data.getUnReadNum() <= 0 && data.isSuccess()) {
            binding.unreadTv.setTextColor(Color.parseColor("#BDBEBF"));
            binding.unreadTv.setText(data.getChatType() == 1 ? "全部已读" : "已读");
        } else if (data.isSuccess()) {
            String unReadText = data.getUnReadNum() + "人未读";
            binding.unreadTv.setTextColor(Color.parseColor("#0078EF"));
            binding.unreadTv.setText(data.getChatType() == 1 ? unReadText : "未读");
        }
        // The sender name shows only for chatType 1; the top of setData hid it for all other chat
        // types.
        if (data.getChatType() == 1) {
            binding.tvDisplayName.setText(userInfo == null ? "" : userInfo.getName());
            binding.tvDisplayName.setVisibility(View.VISIBLE);
        }
        // The avatar always comes from the stored "ownerIcon" preference, whatever the message.
        new ImageLoader.Builder().load(SPUtils.init().getString("ownerIcon", "")).roundedCorners(6).error(R.drawable.ic_default_avatar).into(binding.jmuiAvatarIv).show();
        // Each handler returns true, so the press is consumed even in multi-select mode, where no
        // popup opens. The handlers capture this bind's data and position.
        binding.llContent.setOnLongClickListener((View v) -> {
            if (showMulitSelect) return true;
            onPopupOption(data, position, v);
            return true;
        });
        // Child views forward to their container's performLongClick, so the popup is anchored on
        // the container rather than the child.
        binding.tvContent.setOnLongClickListener((View v) -> {
            if (showMulitSelect) return true;
            binding.llContent.performLongClick();
            return true;
        });
        binding.ivContent.setOnLongClickListener((View v) -> {
            if (showMulitSelect) return true;
            onPopupOption(data, position, v);
            return true;
        });
        binding.voiceLl.setOnLongClickListener((View v) -> {
            if (showMulitSelect) return true;
            onPopupOption(data, position, v);
            return true;
        });
        binding.include.getRoot().setOnLongClickListener((View v) -> {
            if (showMulitSelect) return true;
            onPopupOption(data, position, v);
            return true;
        });
        binding.llForward.setOnLongClickListener((View v) -> {
            if (showMulitSelect) return true;
            onPopupOption(data, position, v);
            return true;
        });
        binding.tvForwardContent.setOnLongClickListener((View v) -> {
            return binding.llForward.performLongClick();
        });
        binding.rlFile.setOnLongClickListener((View v) -> {
            if (showMulitSelect) return true;
            onPopupOption(data, position, v);
            return true;
        });
        binding.fileRl.setOnLongClickListener((View v) -> {
            return binding.rlFile.performLongClick();
        });
        binding.tvFilePreview.setOnLongClickListener((View v) -> {
            return binding.rlFile.performLongClick();
        });
        binding.tvFileEditor.setOnLongClickListener((View v) -> {
            return binding.rlFile.performLongClick();
        });
    }


    /**
     * Opens the web schedule page through ARouter with a URL built from the schedule base URL, the
     * schedule id and the date string.
     */
    private static void openInternalMatterPage(Extras e, String time, View v) {
        // 跳转到前端日程详情页面
        ARouter.getInstance().build("/chat/InternalMatterActivity").withString("url", ScheduleConfig.SCHEDULE_URL + "#/pages/viewSchedule/index?scheduleId=" + e.getScheduleId() + "&time=" + time).navigation();
    }

    /**
     * Runs on the thread started by setProgress, writing the current position in ms into the seek
     * bar for as long as the player exists and is playing. Any exception is printed and ends the
     * loop.
     */
    private void updateProgressLoop() {
        try {
            while (player != null && player.isPlaying()) {
                binding.voiceSb.setProgress(player.getCurrentPosition());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For text of more than one line, takes the last line's characters from the layout. If that
     * whole line matches rex, the bottom padding rises to 18 dp. It always returns true, so the
     * pending draw goes ahead.
     */
    private boolean applyLastLinePadding(String rex) {
        int lineCount = binding.tvContent.getLineCount();
        if (lineCount > 1) {
            String text = binding.tvContent.getText().toString();
            Layout layout = binding.tvContent.getLayout();
            int lastLineStart = layout.getLineStart(lineCount - 1);
            int lastLineEnd = layout.getLineEnd(lineCount - 1);
            String lastLineText = text.substring(lastLineStart, lastLineEnd);
            Pattern pt = Pattern.compile(rex);
            Matcher mc = pt.matcher(lastLineText);
            if (mc.matches()) {
                binding.tvContent.setPadding(DensityUtils.dp2px(12), DensityUtils.dp2px(9), DensityUtils.dp2px(12), DensityUtils.dp2px(18));
            }
        }
        return true;
    }

    /**
     * Copy is offered for types 0, 5 and 9, and the last flag needs type 0 or 5 that is not a
     * ding. Resend is blocked for deleted ("1") or expired ("2") files, and type 8 turns off one
     * more option. The popup gets the listener stored by setOnPopupItemClickListener.
     */
    private void onPopupOption(Conversation data, int position, View view) {
        boolean canCopy = data.getMsgType() == 0 || data.getMsgType() == 5 || data.getMsgType() == 9;
        boolean textType = data.getMsgType() == 0 || data.getMsgType() == 5;
        boolean dingType = data.getDing() == 1 || data.getDing() == 2;
        boolean canResend = !"1".equals(data.getFileState()) && !"2".equals(data.getFileState());
        ConversationPopup popup = new ConversationPopup(binding.getRoot().getContext(), view, canCopy, true, canResend, true, data.getMsgType() != 8, textType && !dingType);
        popup.setOnPopupItemClickListener(onPopupItemClickLisenter);
        popup.setData(data, position);
    }

    /**
     * Must be set before any long press, because each popup reads the stored listener when it is
     * created.
     */
    public void setOnPopupItemClickListener(ConversationPopup.OnPopupItemClickLisenter listener) {
        this.onPopupItemClickLisenter = listener;
    }
}
