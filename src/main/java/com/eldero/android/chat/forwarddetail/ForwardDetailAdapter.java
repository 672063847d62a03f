/*
 * Shows a list of forwarded chat messages in a RecyclerView, one row per Chat, sorted oldest
 * first. notifyData replaces the list, sorts it and computes one header date that only the first
 * row shows. onBindViewHolder passes each Chat to a DetailHolder, which hides every content view
 * and then shows the ones for the message type: text, image, voice, video, contact card, file or
 * reply. Each holder has its own MediaPlayer for voice rows, and the adapter remembers the last
 * tapped holder so that playing one row pauses another. File, card and image taps go out through
 * the two listeners set on the adapter, a dialog, or ARouter navigation to the browse screens.
 */
package com.eldero.android.chat.forwarddetail;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.bumptech.glide.Glide;
import com.eldero.android.base.BaseHolder;
import com.eldero.android.base.BaseRecyclerViewAdapter;
import com.eldero.android.chat.R;
import com.eldero.android.chat.config.ChatConfig;
import com.eldero.android.chat.conversation.ConversationModel;
import com.eldero.android.chat.conversation.adapter.ConversationAdapter;
import com.eldero.android.chat.conversation.bean.Chat;
import com.eldero.android.chat.databinding.AdapterForwardDetailBinding;
import com.eldero.android.chat.mainpage.MainPageActivity;
import com.eldero.android.chat.message.MessageFragment;
import com.eldero.android.chat.user.UserInfoBean;
import com.eldero.android.chat.user.UserModel;
import com.eldero.android.complat.DensityUtils;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.complat.ScreenUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.TimeUtils;
import com.eldero.android.loader.ImageLoader;
import com.eldero.android.widget.dialog.JmDialog;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import com.alibaba.android.arouter.launcher.ARouter;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.bumptech.glide.request.RequestOptions;

public class ForwardDetailAdapter extends BaseRecyclerViewAdapter<Chat, AdapterForwardDetailBinding> {

    /**
     * Every holder passed to onBindViewHolder is appended here, and destroy walks this list to
     * release each holder's MediaPlayer. A recycled holder that is bound again is added again, so
     * it may appear more than once.
     */
    private final List<DetailHolder> holderList = new ArrayList<>();
    /**
     * Holder whose voice button was tapped most recently. The next tap on a different holder
     * pauses this one before the new one plays.
     */
    private DetailHolder curHolder;

    /**
     * Extensions that get both the preview and the edit buttons. Matching is exact and
     * case-sensitive against the text after the last dot of the file name, so "PDF" matches
     * nothing here.
     */
    private String[] editorArr = {"xlsx", "xls", "doc", "docx", "ppt", "pptx", "pdf"};
    /**
     * Extensions that get at least the preview button. getFileType checks editorArr first, so only
     * "txt" and "xml" end up as preview-only.
     */
    private String[] previewArr = {"xlsx", "xls", "doc", "docx", "ppt", "pptx", "pdf", "txt", "xml"};
    private ConversationAdapter.OnFileClickListener onFileClickListener;//文件点击事件
    private ConversationAdapter.OnGroupIdCardClickListener onGroupIdCardClickListener;//群名片点击事件

    /**
     * Read once when the adapter is built. Its userId is appended to the meeting and live links
     * shown for shared meeting and live text messages.
     */
    private final UserInfoBean userInfoBean;

    /**
     * Header date text shared by all rows. notifyData recomputes it, but only the row at position
     * 0 makes it visible.
     */
    private String topTime;

    /**
     * The current user's info is loaded here rather than per bind, because every shared-link row
     * needs the same userId.
     */
    public ForwardDetailAdapter() {
        UserModel model = new UserModel();
        this.userInfoBean = model.getUserInfo();
    }

    /**
     * Call this when the screen goes away. Every holder bound so far stops and frees its
     * MediaPlayer, and isPlaying is cleared.
     */
    public void destroy() {
        for (ForwardDetailAdapter.DetailHolder holder : holderList) {
            holder.releaseAudio();
        }
    }


    /**
     * Suppression is needed because the whole list is replaced and re-sorted, so no finer change
     * notification applies.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void notifyData(List<Chat> chats) {
        // A null or empty list returns early, leaving the current rows and header date as they
        // were instead of clearing them.
        if (chats == null || chats.size() == 0) {
            return;
        }
        mInfos.clear();
        mInfos.addAll(chats);
        // Sorting by time, ascending, makes index 0 the earliest and the last index the latest,
        // which the header range below relies on.
        Collections.sort(mInfos, ForwardDetailAdapter::compareByTime);

        long startTime = mInfos.get(0).getTime();
        long endTime = mInfos.get(mInfos.size() - 1).getTime();
        // 24 * 60 * 60 * 1000 is 86,400,000, one day in milliseconds. For example, messages
        // spanning 30 hours give "start - end", while a 2-hour span shows only the end date.
        if (endTime - startTime > 24 * 60 * 60 * 1000) {
            topTime = TimeUtils.formatDate3(startTime) + " - " + TimeUtils.formatDate3(endTime);
        } else {
            topTime = TimeUtils.formatDate3(endTime);
        }
        notifyDataSetChanged();
    }

    public void setOnFileClickListener(ConversationAdapter.OnFileClickListener listener) {
        this.onFileClickListener = listener;
    }

    public void setOnGroupIdCardClickListener(ConversationAdapter.OnGroupIdCardClickListener listener) {
        this.onGroupIdCardClickListener = listener;
    }

    @Override
    public AdapterForwardDetailBinding getBinding(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return AdapterForwardDetailBinding.inflate(inflater, parent, false);
    }

    @Override
    public BaseHolder<Chat, AdapterForwardDetailBinding> getHolder(AdapterForwardDetailBinding binding, int viewType) {
        return new DetailHolder(binding);
    }

    /**
     * Besides binding data, each bind sets a fresh voice click listener, because the holder is
     * reused for other positions.
     */
    @Override
    public void onBindViewHolder(BaseHolder<Chat, AdapterForwardDetailBinding> holder, int position) {
        DetailHolder detailHolder = (DetailHolder) holder;
        holderList.add(detailHolder);
        detailHolder.setData(mInfos.get(position), position);
        // The lambda captures this bind's position and reads mInfos at tap time, so the audio URL
        // comes from the Chat currently at that index.
        detailHolder.binding.voiceIv.setOnClickListener(v -> {
            // Tapping the same holder again skips this step, so playOrPauseAudio can toggle pause
            // and play on it.
            if (curHolder != null && curHolder != detailHolder) {
                curHolder.onChangeAudio();//切换其他item语音先暂停
            }
            detailHolder.playOrPauseAudio(mInfos.get(position).getContent());
            curHolder = detailHolder;
        });
    }

    /**
     * 按时间排序, 时间早的在前
     */
    private static int compareByTime(Chat chat1, Chat chat2) {
        return Long.compare(chat1.getTime(), chat2.getTime());
    }

    /**
     * Inner class, so it reads the adapter's mInfos, topTime, listeners and extension arrays
     * directly. Its player fields hold the audio state for this one row, and that state survives
     * rebinding to another message.
     */
    public class DetailHolder extends BaseHolder<Chat, AdapterForwardDetailBinding> {

        /**
         * Created lazily by initAudio on the first play tap, and set back to null by releaseAudio.
         */
        private MediaPlayer player;
        /**
         * URL the current player was built from. playOrPauseAudio compares it with the tapped URL
         * to decide whether the player can be reused.
         */
        private String playerUrl;
        /**
         * Tracks whether playback should continue. The seek bar uses it to decide whether to
         * resume after a drag.
         */
        private boolean isPlaying;
        /**
         * False from player creation until the async prepare callback fires. Until then, play taps
         * are ignored.
         */
        private boolean isPrepared;


        public DetailHolder(AdapterForwardDetailBinding binding) {
            super(binding);
        }

        @Override
        public void setData(Chat chat, int position) {
            /* 设置顶部时间显示 */
            binding.topTime.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            // Set on every row, but it shows only on row 0 because of the visibility line above.
            binding.tvTime.setText(topTime);

            // 头像
            new ImageLoader.Builder().load(chat.getIcon())
                    .roundedCorners(6).error(R.drawable.ic_default_avatar).into(binding.ivItemAvator)
                    .show();
            // 名字
            binding.tvItemName.setText(chat.getUsername());
            // 时间
            binding.tvItemTime.setText(TimeUtils.formatDate(chat.getTime(), "MM月dd日 HH:mm"));

            // Holders are recycled across message types, so every type-specific view is hidden
            // first. Each case below then shows only what it needs.
            binding.llContent.setVisibility(View.GONE);
            binding.rlReply.setVisibility(View.GONE);
            binding.tvContent.setVisibility(View.GONE);
            binding.ivContent.setVisibility(View.GONE);
            binding.videoFl.setVisibility(View.GONE);
            binding.voiceLl.setVisibility(View.GONE);
            /* 群名片 */
            binding.rlUserCard.setVisibility(View.GONE);
            // 文件
            binding.rlFile.setVisibility(View.GONE);
            binding.tvLongChart.setVisibility(View.GONE);

            // Types 0, 5 and 21 are text, 1 image, 2 voice, 3 video, 4 card, 9 reply and 10 file.
            // Any other type shows only the avatar, name and time.
            switch (chat.getMsgType()) {

                // 文本类消息
                case 0:
                case 5:
                case 21:
                    binding.llContent.setVisibility(View.VISIBLE);
                    binding.llContent.setBackgroundColor(Color.TRANSPARENT);
                    binding.tvContent.setVisibility(View.VISIBLE);
                    // Matches a whole message made of one to three bracketed tokens of CJK
                    // letters, Latin letters or digits, such as "[smile][ok]". The next pattern
                    // matches three or more tokens.
                    String onlyEmojiStrRegex = "^(\\[+[\\u4E00-\\u9FA5A-Za-z0-9]+\\]+){1,3}"; //1到3个emoji
                    String mostEmojiStrRegex = "^(\\[+[\\u4E00-\\u9FA5A-Za-z0-9]+\\]+){3,}"; // 3个及以上emoji
                    Pattern onlyEmojiPattern = Pattern.compile(onlyEmojiStrRegex);
                    Matcher onlyEmojiMatcher = onlyEmojiPattern.matcher(chat.getContent());
                    Pattern mostEmojiPattern = Pattern.compile(mostEmojiStrRegex);
                    Matcher mostEmojiMatcher = mostEmojiPattern.matcher(chat.getContent());
                    // Exactly three tokens match both patterns. Because this check comes first,
                    // three tokens get the 50dp size.
                    if (onlyEmojiMatcher.matches()) {
                        binding.tvContent.setEmojiconSize(DensityUtils.dp2px(50));//纯emoji放大
                    } else {
                        if (mostEmojiMatcher.matches()) {
                            //3个及以上按每行8个放大尺寸
                            int size = (int) ((ScreenUtils.getScreenWidth() * 0.75 - DensityUtils.dp2px(24)) / 8);
                            binding.tvContent.setEmojiconSize(size);

                        } else {
                            binding.tvContent.setEmojiconSize(DensityUtils.dp2px(24));
                        }
                    }

                    binding.tvContent.setMaxWidth((int)(ScreenUtils.getScreenWidth() * 0.75));

                    //最后一行换行处理
                    binding.tvContent.getViewTreeObserver().addOnPreDrawListener(new PreDrawEmojiListener(this));
                    // A liveId in the extras takes precedence over liveInfo, so a message with
                    // both is shown as a meeting share.
                    if (chat.getExtras() != null && !StringUtils.isEmpty(chat.getExtras().getLiveId())) {
                        // 分享会议
                        StringBuilder builder;
                        // Appends the topic, time and a join link made of
                        // ChatConfig.WEB_MEETING_URL, the liveId and the current user's id to the
                        // message text.
                        builder = new StringBuilder(chat.getContent()).append("\n主题：")
                                .append(chat.getExtras().getLiveName())
                                .append("\n时间：")
                                .append(chat.getExtras().getTime())
                                .append("\n入会链接：")
                                .append(ChatConfig.WEB_MEETING_URL)
                                .append(chat.getExtras().getLiveId())
                                .append("&userId=")
                                .append(userInfoBean.getUserId());
                        binding.tvContent.setText(builder);
                    } else if (chat.getExtras() != null && chat.getExtras().getLiveInfo() != null && !StringUtils.isEmpty(chat.getExtras().getLiveInfo().getLiveId())) {
                        // 分享直播
                        StringBuilder builder;
                        // Builds the live address from MessageFragment.livingUrl, a "#/liveIn"
                        // route with the liveId and userId, and fixed from and nav parameters.
                        builder = new StringBuilder(chat.getContent())
                                .append("\n直播地址：")
                                .append(MessageFragment.livingUrl)
                                .append("#/liveIn?liveId=")
                                .append(chat.getExtras().getLiveInfo().getLiveId())
                                .append("&userId=")
                                .append(userInfoBean.getUserId())
                                .append("&from=group&nav=noshow");//聊天界面形式
                        binding.tvContent.setText(builder);
                    } else {
                        // Plain text is trimmed, and empty or null content becomes an empty
                        // string.
                        binding.tvContent.setText(!StringUtils.isEmpty(chat.getContent()) ? chat.getContent().trim() : "");
                    }
                    break;

                // 图片
                case 1:
                    // Returning here also skips setting the image click listener at the end of
                    // setData, so an empty image row does not respond to taps.
                    if (StringUtils.isEmpty(chat.getContent())) {
                        return;
                    }
                    // The "longGraph=1" marker in the URL shows the long-image label, and
                    // setImageSize then reads the thumbnail dimensions instead of width and
                    // height.
                    if (chat.getContent().contains("longGraph=1")) {
                        binding.tvLongChart.setVisibility(View.VISIBLE);
                    } else {
                        binding.tvLongChart.setVisibility(View.GONE);
                    }
                    binding.ivContent.setVisibility(View.VISIBLE);
                    setImageSize(chat.getContent());
                    // Center-crops into the size that setImageSize just set, with 8dp rounded
                    // corners. A failed load shows the default image.
                    Glide
                            .with(binding.ivContent)
                            .load(chat.getContent())
                            .apply(new RequestOptions()
                                    .transform(new CenterCrop(), new RoundedCorners(DensityUtils.dp2px(8)))).error(R.drawable.load_default_image)
                            .into(
                                    binding.ivContent);
                    break;

                // 语音
                case 2:
                    binding.voiceLl.setVisibility(View.VISIBLE);
                    // A drag pauses the player, and releasing the thumb seeks to the chosen
                    // millisecond. Playback resumes and progress polling restarts only if
                    // isPlaying was true before the drag.
                    binding.voiceSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {
                            if (player != null) {
                                player.pause();
                            }
                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {
                            if (player != null) {
                                player.seekTo(seekBar.getProgress());
                            }
                            if ((player != null) && isPlaying) {
                                player.start();
                                setProgress();
                            }
                        }
                    });
                    // Only the duration label and seek bar maximum are set here. The player itself
                    // is created on the first tap.
                    setDuration(chat.getContent());
                    break;

                // 视频
                case 3:
                    // Video rows reuse the image view for the thumbnail and overlay videoFl. Both
                    // are sized by setImageSize and loaded from the content URL.
                    binding.ivContent.setVisibility(View.VISIBLE);
                    binding.videoFl.setVisibility(View.VISIBLE);
                    setImageSize(chat.getContent());
                    Glide
                            .with(binding.ivContent)
                            .load(chat.getContent())
                            .apply(new RequestOptions()
                                    .transform(new CenterCrop(), new RoundedCorners(DensityUtils.dp2px(8)))).error(R.drawable.load_default_image)
                            .into(
                                    binding.ivContent);
                    break;

                // 名片
                case 4:
                    /* 设置昵称, 群名和头像，区分群名片还是昵称名片 */
                    try {
                        // The content is parsed as JSON with name, type, icon and id keys. Parse
                        // failures are caught below and leave the card hidden.
                        JSONObject content = JSON.parseObject(chat.getContent());
                        if (content != null) {
                            binding.rlUserCard.getLayoutParams().width = (int) (ScreenUtils.getScreenWidth() * 0.75);
                            binding.rlUserCard.setVisibility(View.VISIBLE);
                            binding.nameTv.setText(content.getString("name"));
                            // Only type "user" shows the extra card icon and the personal-card
                            // label. Any other type, including a missing one, is labelled as a
                            // group card.
                            if ("user".equals(content.getString("type"))) {
                                binding.iidcardIv.setVisibility(View.VISIBLE);
                                binding.iidcardTv.setText("名片");
                            } else {
                                binding.iidcardIv.setVisibility(View.GONE);
                                binding.iidcardTv.setText("群名片");
                            }
                            new ImageLoader.Builder().load(content.getString("icon"))
                                    .roundedCorners(4).error(R.drawable.ic_default_avatar).into(binding.avatarIv)
                                    .show();
                            // The listener captures this parsed object, so the tap uses the id and
                            // type from this bind.
                            binding.rlUserCard.setOnClickListener(v -> handleUserCardClick(content, v));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                // 文件
                case 10:
                    binding.rlFile.setVisibility(View.VISIBLE);
                    binding.rlFile.getLayoutParams().width = (int) (ScreenUtils.getScreenWidth() * 0.75);
                    // The file URL carries the display data as query parameters: fileName and
                    // fileSize in bytes.
                    String uri = chat.getContent();
                    // A null URL returns before the click listeners are set, and also skips the
                    // image click listener at the end.
                    if (uri == null) return;
                    Uri u = Uri.parse(uri);
                    String fileName = u.getQueryParameter("fileName");
                    String fileSize = u.getQueryParameter("fileSize");
                    binding.tvFileName.setText(fileName);
                    if (!StringUtils.isEmpty(fileSize)) {
                        try {
                            // For example, a fileSize of 1536 shows "1.5KB". A non-numeric size
                            // leaves the previous text in the view.
                            binding.tvFileLength.setText(byte2FitMemorySize(Long.parseLong(fileSize)));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    //显示文件类型图标
                    ConversationModel.setFileTypeImg(binding.ivFileType, fileName);
                    binding.fileRl.setOnClickListener(v -> handleFileClick(chat, v));
                    // The preview button simply clicks fileRl, so preview goes through the same
                    // deleted and expired checks as tapping the file row.
                    binding.tvFilePreview.setOnClickListener(this::performFileClick);
                    binding.tvEditorLl.setOnClickListener(v -> handleFileEdit(chat, v));

                    //获取文件类型 0:其他 1:可预览 2:可预览和编辑
                    int fileType = getFileType(fileName);
                    if (fileType == 0) {
                        binding.btnFileLl.setVisibility(View.GONE);
                    } else if (fileType == 1) {
                        binding.btnFileLl.setVisibility(View.VISIBLE);
                        binding.tvEditorLl.setVisibility(View.GONE);
                    } else if (fileType == 2) {
                        binding.btnFileLl.setVisibility(View.VISIBLE);
                        binding.tvEditorLl.setVisibility(View.VISIBLE);
                    }
                    // State "0" is a live file, "1" deleted and "2" expired. Deleted and expired
                    // rows are dimmed to half alpha and lose their buttons, regardless of fileType
                    // above.
                    String fileState = chat.getFileState();
                    int expireDayNum = chat.getExpireDayNum();
                    switch (fileState) {
                        case "0":
                            // A negative expireDayNum hides the countdown. For example, 3 shows
                            // "3" followed by the days-until-expiry label.
                            if (expireDayNum >= 0) {
                                binding.llFileState.setVisibility(View.VISIBLE);
                                binding.tvFileStateOrExpireDayNum.setText(String.valueOf(expireDayNum));
                                binding.tvFileExpireDay.setVisibility(View.VISIBLE);
                                binding.tvFileExpireDay.setText("天后过期");
                            } else {
                                binding.llFileState.setVisibility(View.GONE);
                                binding.tvFileExpireDay.setVisibility(View.GONE);
                            }
                            // Alpha is restored explicitly because a recycled holder may have been
                            // dimmed by an earlier deleted or expired file.
                            binding.fileRl.setAlpha(1f);
                            break;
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
                        default:
                            binding.llFileState.setVisibility(View.GONE);
                            break;
                    }
                    break;
                // 回复
                case 9:
                    binding.llContent.setVisibility(View.VISIBLE);
                    binding.rlReply.setVisibility(View.VISIBLE);
                    binding.tvContent.setVisibility(View.VISIBLE);
                    // Reply rows use a fixed 75% screen-width white bubble with padding, unlike
                    // plain text rows, which only cap the maximum width.
                    binding.llContent.getLayoutParams().width = (int) (ScreenUtils.getScreenWidth() * 0.75);
                    binding.llContent.setBackgroundResource(R.drawable.bg_white_ra4);
                    binding.tvContent.setEmojiconSize(DensityUtils.dp2px(24));
                    binding.tvContent.setPadding(DensityUtils.dp2px(12), DensityUtils.dp2px(9), DensityUtils.dp2px(12), DensityUtils.dp2px(9));
                    binding.tvContent.setText(chat.getContent());
                    // With null extras, the quoted name and content keep whatever the reply views
                    // showed before.
                    if (chat.getExtras() != null) {
                        binding.tvReplyName.setText(chat.getExtras().getReplyName());
                        binding.tvReplyContent.setText(chat.getExtras().getReplyContent());
                    }
                    break;
                default:
                    break;
            }

            // Set on every row that reaches this point. handleImageClick acts only for image and
            // video types.
            binding.ivContent.setOnClickListener(v -> handleImageClick(chat, v));
        }

        /**
         * 设置图片和视频的显示尺寸
         */
        private void setImageSize(String url) {

            if (StringUtils.isEmpty(url)) {
                return;
            }
            Uri uri = Uri.parse(url);
            int maxWidth = 0;
            int maxHeight = 0;
            String widthStr, heightStr;
            if (url.contains("longGraph=1")) {
                widthStr = uri.getQueryParameter("thumbnailWidth");
                heightStr = uri.getQueryParameter("thumbnailHeight");
            } else {
                widthStr = uri.getQueryParameter("width");
                heightStr = uri.getQueryParameter("height");
            }
            // A dimension value that itself contains "?" is cut at that point, so "720?x" is read
            // as 720.
            if (!StringUtils.isEmpty(widthStr) && widthStr.contains("?")) {
                widthStr = widthStr.substring(0, widthStr.indexOf("?"));
            }
            if (!StringUtils.isEmpty(heightStr) && heightStr.contains("?")) {
                heightStr = heightStr.substring(0, heightStr.indexOf("?"));
            }
            // A missing, non-numeric or non-positive value leaves that dimension at 0.
            try {
                if (!StringUtils.isEmpty(widthStr) && Integer.parseInt(widthStr) > 0) {
                    maxWidth = Integer.parseInt(widthStr);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            try {
                if (!StringUtils.isEmpty(heightStr) && Integer.parseInt(heightStr) > 0) {
                    maxHeight = Integer.parseInt(heightStr);
                }

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            int defWidth;
            int defHeight = 160;
            // Landscape example: 1080x720 gives 160 wide and 720 * 160 / 1080 = 106 high. An image
            // no more than 320 on its long side falls to the last branch and is halved, so 100x300
            // becomes 50x150.
            if (maxWidth >= maxHeight && maxWidth / 2 >= 160) {
                defHeight = maxHeight * 160 / maxWidth;
                defWidth = 160;
            } else if (maxWidth < maxHeight && maxHeight / 2 > 160) {
                defWidth = maxWidth * 160 / maxHeight;
            } else {
                defWidth = maxWidth / 2;
                defHeight = maxHeight / 2;
            }
            // 最小边不小于40
            if (defHeight < 40) {
                defWidth = defHeight > 0 ? defWidth * 40 / defHeight : 40;
                defHeight = 40;
            }
            if (defWidth < 40) {
                if (defWidth > 0) {
                    defHeight = defHeight * 40 / defWidth;
                }
                defWidth = 40;
            }

            ViewGroup.LayoutParams layoutParams = binding.ivContent.getLayoutParams();
            // The defaults are in dp. The width is also capped at 70% of the screen width in
            // pixels, but the height is not reduced to match.
            layoutParams.width = Math.min(DensityUtils.dp2px(defWidth), (int) (ScreenUtils.getScreenWidth() * 0.7));
            layoutParams.height = DensityUtils.dp2px(defHeight);
            // The video overlay gets the same size so that it covers the thumbnail exactly.
            ViewGroup.LayoutParams layoutParams2 = binding.videoFl.getLayoutParams();
            layoutParams2.width = Math.min(DensityUtils.dp2px(defWidth), (int) (ScreenUtils.getScreenWidth() * 0.7));
            layoutParams2.height = DensityUtils.dp2px(defHeight);
        }


        /**
         * Starts a new thread each time playback starts or resumes. The loop in triggerSetProgress
         * ends once the player stops playing or is released.
         */
        private void setProgress() {
            new Thread(this::triggerSetProgress).start();
        }


        @SuppressLint("DefaultLocale")
        private String byte2FitMemorySize(long byteNum) {
            if (byteNum < 0) {
                return "shouldn't be less than zero!";
            } else if (byteNum < 1024) {
                String num = String.format("%.1fB", byteNum + 0.0005);
                if ("0.0B".equals(num)) {
                    return "";
                }
                return num;
            } else if (byteNum < 1048576) {
                return String.format("%.1fKB", (double) byteNum / 1024 + 0.0005);
            } else if (byteNum < 1073741824) {
                return String.format("%.1fMB", (double) byteNum / 1048576 + 0.0005);
            } else {
                return String.format("%.1fGB", (double) byteNum / 1073741824 + 0.0005);
            }
        }

        /**
         * 当最后一行内容匹配时，增大底部内边距
         */

        private boolean adjustLastLinePadding(String regex) {

            int lineCount = binding.tvContent.getLineCount();
            if (lineCount > 1) {
                String content = binding.tvContent.getText().toString();
                Layout layout = binding.tvContent.getLayout();
                String lastlineContent = content.substring(layout.getLineStart(lineCount - 1), layout.getLineEnd(lineCount - 1));
                Pattern pattern = Pattern.compile(regex);
                Matcher matcher = pattern.matcher(lastlineContent);
                if (matcher.matches()) {
                    binding.tvContent.setPadding(DensityUtils.dp2px(12), DensityUtils.dp2px(9), DensityUtils.dp2px(12), DensityUtils.dp2px(18));
                }
            }
            return true;

        }

        /**
         * 名片点击
         */
        private void handleUserCardClick(JSONObject content, View view) {
            //群名片
            if ("group".equals(content.getString("type"))) {
                if (onGroupIdCardClickListener != null) {
                    onGroupIdCardClickListener.onGroupIdCardClick(
                            content.getString("id"),
                            content.getString("name"),
                            true
                    );
                }
            } else {
                MainPageActivity.intentActivity((Activity) itemView.getContext(), content.getString("id"));
            }
        }

        /**
         * Static forwarder to the holder's private handler.
         */
        public static void onFileClick(DetailHolder target, Chat chat, View view) {
            target.handleFileClick(chat, view);
        }

        /**
         * Deleted or expired files show a notice dialog instead of reaching the listener.
         * Otherwise, the URL, message id and chat type go to onFileClickListener, if one is set.
         */
        private void handleFileClick(Chat chat, View view) {
            if ("1".equals(chat.getFileState())) {
                //已删除
                showDeletedDialog();
            } else if ("2".equals(chat.getFileState())) {
                //已过期
                showExpiredDialog();
            } else {
                if (onFileClickListener != null) {
                    onFileClickListener.onFileClick(chat.getContent(), chat.getMsgId(), chat.getChatType());
                }
            }
        }

        public static void performFileClick(DetailHolder target, View view) {
            target.performFileClick(view);
        }

        private void performFileClick(View view) {
            binding.fileRl.performClick();
        }

        public static void handleFileEdit(DetailHolder target, Chat chat, View view) {
            target.handleFileEdit(chat, view);
        }

        /**
         * No deleted or expired check here, but the edit button is hidden for those states during
         * bind.
         */
        private void handleFileEdit(Chat chat, View view) {
            if (onFileClickListener != null) {
                onFileClickListener.onFileEditClick(chat.getContent(), chat.getMsgId(), chat.getChatType());
            }
        }

        //已删除
        private void onDeletedConfirm(int which, String fileState, String txt) {


        }

        /**
         * The confirm callback does nothing, so the dialog only informs the user.
         */
        private void showDeletedDialog() {
            new JmDialog.Builder(binding.getRoot().getContext())
                    .setTitle("提示")
                    .setMessage("文件已被删除")
                    .setPositiveButton("确定", this::onDeletedConfirm).create().show();
        }

        //已过期
        private void onExpiredConfirm(int which, String fileState, String txt) {


        }

        private void showExpiredDialog() {
            new JmDialog.Builder(binding.getRoot().getContext())
                    .setTitle("提示")
                    .setMessage("文件已过期")
                    .setPositiveButton("确定", this::onExpiredConfirm).create().show();
        }

        /**
         * The view argument is unused. The target screen is chosen by message type.
         */
        private void handleImageClick(Chat chat, View view) {
            intentPhotoBrowseActivity(chat);
        }

        /**
         * 跳转图片和视频预览
         */
        private void intentPhotoBrowseActivity(Chat chat) {
            String icon = chat.getIcon();
            if ("customer".equals(chat.getSpeaker())) {
                icon = SPUtils.init().getString("ownerIcon", "");
            }
            if (chat.getMsgType() == 3) {
                ARouter.getInstance().build("/photobrowse/VideoBrowseActivity")
                        .withString("videoUrl", chat.getContent())
                        .withString("name", chat.getUsername())
                        .withString("icon", icon)
                        .navigation();
            } else if (chat.getMsgType() == 1) {
                if (StringUtils.isEmpty(chat.getContent())) {
                    return;
                }
                String curPosUrl;
                // GIF URLs are left as they are. Otherwise "preview" is inserted before the first
                // ".jpg", so "a/b.jpg" becomes "a/bpreview.jpg". The list below uses the same
                // rewrite, so the tapped URL can be found by equality.
                if (chat.getContent().contains(".gif")) {
                    curPosUrl = chat.getContent();
                } else {
                    StringBuilder builder = new StringBuilder(chat.getContent());
                    if (chat.getContent().contains(".jpg")) {
                        int index = builder.indexOf(".jpg");
                        curPosUrl = builder.insert(index, "preview").toString();
                    } else {
                        curPosUrl = builder.toString();
                    }
                }
                int curPos = 0;
                ArrayList<String> picImgs = new ArrayList<>();
                ArrayList<String> nameList = new ArrayList<>();
                ArrayList<String> iconList = new ArrayList<>();
                for (Chat msg : mInfos) {
                    if (msg.getMsgType() == 1 && msg.getIsWithdraw() == 0) {
                        if (msg.getContent().contains(".gif")) {
                            picImgs.add(msg.getContent());
                        } else {
                            StringBuilder builder = new StringBuilder(msg.getContent());
                            if (msg.getContent().contains(".jpg")) {
                                int j = builder.indexOf(".jpg");
                                picImgs.add(builder.insert(j, "preview").toString());
                            } else
                                picImgs.add(builder.toString());
                        }
                        nameList.add(msg.getUsername());
                        String iconUrl = msg.getIcon();
                        if ("customer".equals(msg.getSpeaker())) {
                            iconUrl = SPUtils.init().getString("ownerIcon", "");
                        }
                        iconList.add(iconUrl);
                    }
                }
                // Counts entries until the rewritten tapped URL matches. If none match, curPos
                // ends equal to the list size.
                for (String str : picImgs) {
                    if (str.equals(curPosUrl)) {
                        break;
                    } else {
                        curPos++;
                    }
                }
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("PIC_IMGS", picImgs);
                bundle.putInt("CUR_POSITION", curPos);
                bundle.putStringArrayList("NAME_LIST", nameList);
                bundle.putStringArrayList("ICON_LIST", iconList);
                bundle.putString("from", "ChatPage");
                ARouter.getInstance().build("/photobrowse/PhotoBrowseActivity")
                        .withBundle("picBundle", bundle).navigation();
            }
        }


        /**
         * The duration query parameter is in seconds, for example "65" gives a seek bar maximum of
         * 65000 ms and the label "01:05". A missing or bad value shows "00:00".
         */
        private void setDuration(final String uri) {
            Uri u = Uri.parse(uri);
            String durationStr = u.getQueryParameter("duration");
            float duration = 0;
            try {
                if (!StringUtils.isEmpty(durationStr)) {
                    duration = Float.parseFloat(durationStr);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            duration *= 1000;  //这里获取到的是秒数,转化为毫秒
            //锁定进度条最大值
            binding.voiceSb.setMax((int) duration);
            // The cast applies before the division, so 3.7 seconds (3700 ms) shows as 3 seconds.
            int audioDuration = (int) duration / 1000;
            //显示播放时间：秒-->分:秒；格式化数字为2位,不足补0
            DecimalFormat formatter = new DecimalFormat("00");
            String minute = formatter.format(audioDuration / 60);
            String second = formatter.format(audioDuration % 60);
            String durationMsg = minute + ":" + second;
            binding.voiceTv.setText(durationMsg);
        }


        /**
         * 根据文件扩展名获取文件类型
         */
        public int getFileType(String fileName) {
            // With no dot, lastIndexOf returns -1, so the whole name is treated as the extension.
            // For example, "report.docx" gives 2, "notes.txt" 1 and "a.zip" 0.
            String end = fileName.substring(fileName.lastIndexOf(".") + 1);
            int editorFile = 2, previewFile = 1, downFile = 0;
            if (inFileList(editorArr, end)) {
                return editorFile;
            } else if (inFileList(previewArr, end)) {
                return previewFile;
            } else {
                return downFile;
            }
        }


        /**
         * 判断文件拓展是否处于数组范围，返回boolean
         */
        public boolean inFileList(String[] strArr, String endStr) {
            List<String> list = Arrays.asList(strArr);
            return list.contains(endStr);
        }


        /**
         * Called on the previously tapped holder. It rewinds and pauses that player and resets its
         * seek bar and icon. It assumes that holder's player still exists.
         */
        public void onChangeAudio() {
            isPlaying = false;
            player.seekTo(0);
            try {
                // The short pause blocks the calling thread between the seek and the pause.
                Thread.sleep(100); //延时0.1秒
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            player.pause();
            binding.voiceSb.setProgress(0);
            binding.voiceIv.setImageResource(R.drawable.ic_voice_play);
        }

        public void playOrPauseAudio(String Url) {
            // The first tap creates the player, and playback starts from the prepared callback.
            // Later taps toggle pause and start on the same player unless the audio URL changed.
            if (player != null && (Url == null || !Url.equals(playerUrl))) {
                releaseAudio();
            }
            if (player != null) {
                if (player.isPlaying()) {
                    isPlaying = false;
                    player.pause(); // 暂停
                    binding.voiceIv.setImageResource(R.drawable.ic_voice_play);
                } else {
                    // A tap during async preparation is ignored. The prepared callback starts
                    // playback on its own.
                    if (!isPrepared) {
                        return;
                    }
                    isPlaying = true;
                    player.start();
                    setProgress();
                    binding.voiceIv.setImageResource(R.drawable.ic_voice_pause);
                }
            } else {
                playerUrl = Url;
                initAudio(Url);
            }
        }

        /**
         * Safe to call repeatedly. Once the player is null, only isPlaying is reset. isPrepared is
         * not reset here, but initAudio clears it.
         */
        public void releaseAudio() {
            isPlaying = false;
            if (player != null) {
                player.pause();// 停止播放
                player.release();// 释放资源
                player = null;
            }
        }


        /**
         * Playback begins only in the prepared callback. Completion resets the seek bar and icon
         * but keeps the player, so the next tap replays the same audio.
         */
        private void initAudio(String Url) {
            try {
                isPrepared = false;
                player = new MediaPlayer();// 创建MediaPlayer对象
                player.setDataSource(binding.getRoot().getContext(), Uri.parse(Url));// 设置数据源
                player.prepareAsync();//异步准备
                player.setOnPreparedListener(mediaPlayer -> {
                    isPrepared = true;
                    isPlaying = true;
                    player.start();// 播放
                    setProgress();
                    binding.voiceIv.setImageResource(R.drawable.ic_voice_pause);
                });
                player.setOnCompletionListener(mediaPlayer -> {
                    isPlaying = false;
                    binding.voiceSb.setProgress(0); //播放完成进度恢复为0
                    binding.voiceIv.setImageResource(R.drawable.ic_voice_play);
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        /**
         * Runs on the thread started by setProgress. It keeps copying the current position into
         * the seek bar while the player reports it is playing, and any exception only ends the
         * loop.
         */
        private void triggerSetProgress() {
            try {
                //播放期间持续更新进度条
                while (player != null && player.isPlaying()) {
                    // 设置SeekBar进度为音乐播放的进度
                    binding.voiceSb.setProgress(player.getCurrentPosition());// 当前播放进度
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 最后一行换行处理: once the text is laid out, a last line made only of emoji gets the larger
     * bottom padding.
     */
    static final class PreDrawEmojiListener implements android.view.ViewTreeObserver.OnPreDrawListener {
        private final DetailHolder holder;

        PreDrawEmojiListener(DetailHolder holder) {
            this.holder = holder;
        }

        @Override
        public boolean onPreDraw() {
            // Removing itself first means the padding check runs once per registration, on the
            // first pre-draw after the text is laid out.
            holder.binding.tvContent.getViewTreeObserver().removeOnPreDrawListener(this);
            // The regex matches a line made up entirely of one or more bracketed tokens.
            return holder.adjustLastLinePadding("(\\[+[\\u4E00-\\u9FA5A-Za-z0-9]+\\]+)+");
        }
    }
}
