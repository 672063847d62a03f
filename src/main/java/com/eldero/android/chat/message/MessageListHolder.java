package com.eldero.android.chat.message;

import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.eldero.android.base.BaseHolder;
import com.eldero.android.chat.R;
import com.eldero.android.chat.databinding.ItemListMessageBinding;
import com.eldero.android.chat.message.bean.Message;
import com.eldero.android.chat.utils.ContentUtil;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.TimeUtils;
import com.eldero.android.loader.ImageLoader;

/**
 * Binds one conversation row. Holders are recycled, so each call must set or reset every view it
 * can change.
 */
public class MessageListHolder extends BaseHolder<Message, ItemListMessageBinding> {

    public MessageListHolder(ItemListMessageBinding binding) {
        super(binding);
    }

    @Override
    public void setData(Message data, int position) {
        // Hide the tag, badge and mute marker first. The branches below only turn them on, so a
        // recycled row must not keep them from an earlier item.
        binding.unreadTv.setVisibility(View.GONE);
        binding.unreadNumBadgeview.setVisibility(View.GONE);
        binding.llDonotDisturb.setVisibility(View.GONE);

        // chatType 0 is a system notice, 1 a group and 2 a person. Case 3 sets avatar and name
        // only when a name is present, and any other value leaves both as they were.
        switch (data.getChatType()) {
            case 0:  //系统消息
                new ImageLoader.Builder().load(R.drawable.ic_eldero_notice).roundedCorners(8).error(R.drawable.ic_default_avatar).into(binding.avatarIv).show();
                binding.nameTv.setText("工作通知");
                break;
            case 2: //人
                new ImageLoader.Builder().load(data.getIcon()).roundedCorners(8).error(R.drawable.ic_default_avatar).into(binding.avatarIv).show();
                String showName = data.getName();
                // A non-empty remark is shown instead of the name. The exception is a name equal
                // to MessageFragment.realName, which shows as "我（name)".
                if (!StringUtils.isEmpty(data.getRemark())) {
                    showName = data.getRemark();
                }

                String name = data.getName();
                if (!StringUtils.isEmpty(name) && name.equals(MessageFragment.realName)) {
                    binding.nameTv.setText("我（" + name + ")");
                } else {
                    binding.nameTv.setText(showName);
                }
                // A draft tag takes priority. The read or unread tag is only set when there is no
                // draft.
                if (!StringUtils.isEmpty(data.getDraft())) {
                    binding.unreadTv.setVisibility(View.VISIBLE);
                    binding.unreadTv.setTextColor(Color.parseColor("#EF7D00"));
                    binding.unreadTv.setText("[草稿] ");
                } else {
                    setIsRead(data);
                }
                break;
            case 1: //群
                new ImageLoader.Builder().load(data.getGroupIcon()).roundedCorners(8).error(R.drawable.ic_default_avatar).into(binding.avatarIv).show();
                binding.nameTv.setText(data.getGroupName());
                if (!StringUtils.isEmpty(data.getDraft())) {
                    binding.unreadTv.setVisibility(View.VISIBLE);
                    binding.unreadTv.setTextColor(Color.parseColor("#EF7D00"));
                    binding.unreadTv.setText("[草稿] ");
                } else {
                    // hasNotify 1 means someone mentioned me and 2 means everyone was mentioned. A
                    // withdrawn message shows neither tag.
                    if (data.getHasNotify() == 1 && data.getIsWithdraw() == 0) {
                        binding.unreadTv.setVisibility(View.VISIBLE);
                        binding.unreadTv.setTextColor(Color.parseColor("#EF7D00"));
                        binding.unreadTv.setText("[有人@我] ");
                    } else if (data.getHasNotify() == 2 && data.getIsWithdraw() == 0) {
                        binding.unreadTv.setVisibility(View.VISIBLE);
                        binding.unreadTv.setTextColor(Color.parseColor("#EF7D00"));
                        binding.unreadTv.setText("[@所有人] ");
                    } else {
                        binding.unreadTv.setVisibility(View.GONE);
                    }
                }
                break;
            case 3:
                if (data.getName() != null) {
                    new ImageLoader.Builder().load(data.getIcon()).roundedCorners(8).error(R.drawable.ic_default_avatar).into(binding.avatarIv).show();
                    binding.nameTv.setText(data.getName());
                }
                break;
        }
        binding.timeTv.setText(TimeUtils.formatDate5(data.getTime()));

        // This is true only for hasNotify 1 or 2 on a message that is not withdrawn. It then hides
        // the special-focus label even when relation is 2 with unread messages.
        boolean hasAtNotify = false;
        if (data.getHasNotify() == 1 || data.getHasNotify() == 2) {
            hasAtNotify = data.getIsWithdraw() == 0;
        }

        boolean haveOpen = data.getRelation() == 2 && data.getUnReadNum() > 0;

        binding.specialFocusTv.setVisibility((haveOpen && !hasAtNotify) ? View.VISIBLE : View.GONE);
        binding.livingTv.setVisibility(data.getLiving() == 1 ? View.VISIBLE : View.GONE);

        binding.contentTv.setLinksDefault(true);
        binding.contentTv.setText(getContent(data));
        // 是否免打扰
        if (data.getIsDisturb() != null && "1".equals(data.getIsDisturb())) {
            binding.llDonotDisturb.setVisibility(View.VISIBLE);
            binding.unreadNumBadgeview.setVisibility(View.GONE);
            binding.unreadTipsTv.setVisibility(data.getUnReadNum() > 0 ? View.VISIBLE : View.GONE);
        } else {
            binding.llDonotDisturb.setVisibility(View.GONE);
            // With zero unread the badge stays hidden from the reset above. The count is capped,
            // so 150 shows "99+".
            if (data.getUnReadNum() > 0) {
                binding.unreadNumBadgeview.setVisibility(View.VISIBLE);
                binding.unreadNumBadgeview.getBadge().setBadgeText(data.getUnReadNum() > 99 ? "99+" : String.valueOf(data.getUnReadNum()));
            }
        }

        // 是否置顶
        if (data.getTopMessage() == 1) {
            binding.ivStick.setVisibility(View.VISIBLE);
            binding.totopTv.setText("取消置顶");
        } else {
            binding.ivStick.setVisibility(View.GONE);
            binding.totopTv.setText("置顶");
        }
    }

    /**
     * Read-state tag for one-to-one chats. It is hidden for withdrawn messages, when ding is 0 or
     * more, or when the content is empty. isRead 0 shows blue [未读], 1 shows grey [已读], and any
     * other value hides it.
     */
    private void setIsRead(Message data) {
        if (data.getIsWithdraw() != 0) {
            binding.unreadTv.setVisibility(View.GONE);
        } else {
            if (data.getDing() < 0 && !StringUtils.isEmpty(data.getContent())) {
                switch (data.getIsRead()) {
                    case 0:
                        binding.unreadTv.setVisibility(View.VISIBLE);
                        binding.unreadTv.setTextColor(Color.parseColor("#108EE9"));
                        binding.unreadTv.setText("[未读] ");
                        break;
                    case 1:
                        binding.unreadTv.setVisibility(View.VISIBLE);
                        binding.unreadTv.setTextColor(Color.parseColor("#999999"));
                        binding.unreadTv.setText("[已读] ");
                        break;
                    default:
                        binding.unreadTv.setVisibility(View.GONE);
                        break;
                }
            } else {
                binding.unreadTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the one-line preview. A draft comes first, then withdrawal text, then the sender
     * prefix and type text. An unlisted msgType leaves only the sender prefix, or an empty string.
     */
    private SpannableStringBuilder getContent(Message data) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        //首先判断是否有草稿
        if (!StringUtils.isEmpty(data.getDraft())) {
            // Newlines become spaces so the preview stays on a single line.
            return stringBuilder.append(data.getDraft().replaceAll("\\n", " "));
        }

        //判断是否是撤回
        if (data.getIsWithdraw() == 1) {
            return stringBuilder.append("你撤回了一条消息");
        } else if (data.getIsWithdraw() == 2) {
            // With no withdraw name the text starts directly with "撤回了一条消息".
            String withdrawName = StringUtils.isEmpty(data.getWithdrawName()) ? "" : data.getWithdrawName();
            return stringBuilder.append(withdrawName).append("撤回了一条消息");
        }
        if (!StringUtils.isEmpty(data.getSendName())) {
            stringBuilder.append(data.getSendName()).append("：");
        }
        switch (data.getMsgType()) {
            case 0://文本
            case 5:
            case 9:
                if (!StringUtils.isEmpty(data.getContent())) {
                    //处理紧急消息置顶显示
                    if ((data.getDing() == 1 || data.getDing() == 2) && data.getIsWithdraw() == 0) {
                        binding.unreadTv.setTextColor(Color.parseColor("#0078EF"));
                        // 创建一个前景色为蓝色的Span
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#0078EF"));
                        //设置字符串
                        SpannableStringBuilder ss = new SpannableStringBuilder("[叮]");
                        //设置SpannableString字符串的文字颜色
                        ss.setSpan(colorSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        String content = ContentUtil.changeContent(data.getContent().replaceAll("\\n", " "), false);
                        stringBuilder.append(ss).append(content);
                    } else {
                        String content = ContentUtil.changeContent(data.getContent().replaceAll("\\n", " "), false);
                        stringBuilder.append(content);
                    }
                }
                break;
            case 1: //图片
                stringBuilder.append("[图片] ");
                break;
            case 2: //语音
                stringBuilder.append("[语音] ");
                break;
            case 3: //视频
                stringBuilder.append("[视频] ");
                break;
            case 4: //名片
                stringBuilder.append("[分享名片] ");
                break;
            case 10: //文件
                if (!StringUtils.isEmpty(data.getContent())) {
                    String content = ContentUtil.changeContent(data.getContent().replaceAll("\\n", " "), false);
                    if (!StringUtils.isEmpty(content)) {
                        // The content is parsed as a URI and only its fileName query parameter is
                        // shown. For example "a b.pdf" becomes "[a_b.pdf]". With no fileName, only
                        // the sender prefix remains.
                        String fileName = Uri.parse(content).getQueryParameter("fileName");
                        if (!StringUtils.isEmpty(fileName)) {
                            fileName = fileName.replace(" ", "_");
                            stringBuilder.append("[").append(fileName).append("]");
                        }
                    }
                }
                break;
            case 16: // 日程
                stringBuilder.append("[日程] ");
                break;
            case 8: // 聊天记录
                stringBuilder.append("[聊天记录] ");
                break;
            // These types show their converted content text as it is, with no bracket label.
            case 21:
            case 22:
            case 23:
            case 26:
            case 27:
                if (!StringUtils.isEmpty(data.getContent())) {
                    String content = ContentUtil.changeContent(data.getContent().replaceAll("\\n", " "), false);
                    stringBuilder.append(content);
                }
                break;
        }

        return stringBuilder;
    }
}
