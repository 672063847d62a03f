/*
 * Builds the text for one chat list row that shows status lines: withdrawn-message notices, read
 * notices, plain notices, a live-detail link and group membership events. setData checks the
 * withdraw flag first and then the message type. Any other type goes to parserGropMsgNew, which
 * decodes the content as JSON and passes it to removeOrQuit or inviteMemberNew to build spans.
 * Other users' names become ClickableSpans that open MainPageActivity for that user's id, while
 * the current user from the UserInfoBean is written as "你". Re-edit and live-detail taps go to the
 * listener stored by setOnReEditClickListener.
 */
package com.eldero.android.chat.conversation.adapter;

import com.alibaba.fastjson.JSON;
import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.base.BaseHolder;
import com.eldero.android.chat.conversation.bean.ChatMsgData;
import com.eldero.android.chat.conversation.bean.ChatMsgUser;
import com.eldero.android.chat.conversation.bean.Conversation;
import com.eldero.android.chat.databinding.ItemChatMessageTextBinding;
import com.eldero.android.chat.mainpage.MainPageActivity;
import com.eldero.android.chat.user.UserInfoBean;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.TimeUtils;

import java.util.List;

public class ConversationMessageHolder extends BaseHolder<Conversation, ViewBinding> {

    /**
     * Binding for the text row; the constructor casts to it, so passing any other ViewBinding type
     * throws ClassCastException.
     */
    public ItemChatMessageTextBinding binding;
    /**
     * The signed-in user; its name is matched for read notices and its uuid is matched for group
     * events, so the viewer's own entries render as "你".
     */
    private final UserInfoBean userInfoBean;

    public ConversationMessageHolder(ViewBinding itemBinding, UserInfoBean userInfoBean) {
        super(itemBinding);
        this.binding = (ItemChatMessageTextBinding) itemBinding;
        this.userInfoBean = userInfoBean;
    }

    /**
     * Hides the send-time label when this message came less than five minutes (300000 ms) after
     * the previous one. For example, a 240000 ms gap is hidden and a 360000 ms gap is shown; a
     * negative gap is also below the limit, so the label is hidden.
     */
    public void setCreateTime(Conversation currentMessage, Conversation previousMessage) {
        long timePoor = currentMessage.getCreateTime() - previousMessage.getCreateTime();
        if (timePoor < 5 * 60 * 1000L) {
            binding.tvSendtime.setVisibility(View.GONE);
        } else {
            binding.tvSendtime.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setData(Conversation data, int position) {
        // The time text is set on every bind, even when setCreateTime has hidden the label.
        binding.tvSendtime.setText(TimeUtils.formatDate6(data.getCreateTime()));
        // Withdraw flag 1 is checked before any message type, so a withdrawn message never reaches
        // the type branches below.
        if (data.getIsWithdraw() == 1) {
            SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
            spanBuilder.append("你撤回了一条消息 ");
            // Only message types 0 and 5 get the re-edit link; other withdrawn types show the
            // notice alone.
            if (data.getMsgType() == 0 || data.getMsgType() == 5) {
                SpannableString spanString = new SpannableString("重新编辑");
                // The span covers indexes 0 to 4 of its own four-character string. It reads the
                // listener when tapped, not when bound, so a listener set after binding still
                // works.
                spanString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (getOnReEditClickListener(ConversationMessageHolder.this) != null) {
                            // Hands back the withdrawn message's content so it can be edited
                            // again.
                            getOnReEditClickListener(ConversationMessageHolder.this).onReEditClick(data.getContent());
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        // Link color with no underline; the same styling is used for every
                        // clickable span in this holder.
                        ds.setColor(Color.parseColor("#0078EF"));
                        ds.setUnderlineText(false);
                    }
                }, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanBuilder.append(spanString);
            }
            // LinkMovementMethod lets the ClickableSpan receive taps. The transparent highlight
            // stops the tapped text from being tinted.
            binding.chatMessageTv.setHighlightColor(Color.TRANSPARENT);
            binding.chatMessageTv.setMovementMethod(LinkMovementMethod.getInstance());
            binding.chatMessageTv.setText(spanBuilder);
        } else if (data.getIsWithdraw() == 2) {
            // Flag 2 shows the withdrawing user's name in quotes, with no link.
            String msgInfo = "“" + data.getWithdrawName() + "”撤回了一条消息";
            binding.chatMessageTv.setText(msgInfo);
        } else if (data.getMsgType() == 20) {
            // The empty defaults keep the text buildable when extras or either user is absent. In
            // that case the name part is just left blank.
            String readUserName = "";
            String sendUserName = "";
            if (data.getExtras() != null) {
                if (data.getExtras().getReadUser() != null) {
                    readUserName = data.getExtras().getReadUser().getName();
                }
                if (data.getExtras().getSendUser() != null) {
                    sendUserName = data.getExtras().getSendUser().getName();
                }
            }
            // Names are compared with the signed-in user's name, not an id. Either side that
            // matches is shown as "你", for example "你已读了张三的叮".
            if (readUserName.equals(userInfoBean.getName())) {
                readUserName = "你";
            }
            if (sendUserName.equals(userInfoBean.getName())) {
                sendUserName = "你";
            }
            SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
            spanBuilder.append(readUserName + "已读了" + sendUserName + "的叮");
            binding.chatMessageTv.setText(spanBuilder);
        } else if (data.getMsgType() == 22) {
            SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
            spanBuilder.append(data.getContent());
            binding.chatMessageTv.setText(spanBuilder);
        } else if (data.getMsgType() == 23) {
            SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
            spanBuilder.append(data.getContent());
            SpannableString spanString = new SpannableString("查看详情");
            // Unlike the re-edit link, this span calls onLiveDetailClick, and only when extras,
            // live info and a non-empty live id are all present. Otherwise the tap does nothing.
            spanString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (getOnReEditClickListener(ConversationMessageHolder.this) != null) {
                        if (data != null) {
                            if (data.getExtras() != null) {
                                if (data.getExtras().getLiveInfo() != null) {
                                    if (!StringUtils.isEmpty(data.getExtras().getLiveInfo().getLiveId())) {
                                        getOnReEditClickListener(ConversationMessageHolder.this).onLiveDetailClick(data.getExtras().getLiveInfo().getLiveId());
                                    }
                                }
                            }
                        }
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#0078EF"));
                    ds.setUnderlineText(false);
                }
            }, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanBuilder.append(spanString);
            binding.chatMessageTv.setHighlightColor(Color.TRANSPARENT);
            binding.chatMessageTv.setMovementMethod(LinkMovementMethod.getInstance());
            binding.chatMessageTv.setText(spanBuilder);
        } else {
            // Empty content leaves the text view as it is. The movement method is set so that the
            // spans built by parserGropMsgNew can be tapped.
            if (!StringUtils.isEmpty(data.getContent())) {
                binding.chatMessageTv.setMovementMethod(LinkMovementMethod.getInstance());
                binding.chatMessageTv.setText(parserGropMsgNew(data.getContent(), userInfoBean.getUuid(), data.getMsgType()));
            }
        }
    }

    /**
     * Returns the raw content unchanged when the JSON type matches none of the four group events.
     * It also returns the raw content when parsing or span building throws, because the catch
     * below covers both calls.
     */
    public CharSequence parserGropMsgNew(String content, String uuid, int msgType) {
        CharSequence name = content;
        try {
            ChatMsgData chatMsgData = JSON.parseObject(content, ChatMsgData.class);
            if ("新增群成员".equals(chatMsgData.getType())) {
                return inviteMemberNew(chatMsgData, uuid);
            }

            if ("移出群聊".equals(chatMsgData.getType())) {
                return removeOrQuit(chatMsgData, uuid, "已被管理员移出群聊", msgType);
            }

            if ("退出群聊".equals(chatMsgData.getType())) {
                return removeOrQuit(chatMsgData, uuid, "已退出群聊", msgType);
            }

            if ("解散群聊".equals(chatMsgData.getType())) {
                // The dissolve event needs no user data, so it returns a fixed string.
                return "该群已被群主解散";
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * Joins the affected users' names with "、" and appends msg. An empty or null user list gives
     * an empty result, with no msg at all.
     */
    private CharSequence removeOrQuit(ChatMsgData chatMsgData, String uuid, String msg, int msgType) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        List<ChatMsgUser> users = chatMsgData.getUser();
        if (users == null || users.size() == 0) {
            return builder;
        }

        StringBuilder userTextBuilder = new StringBuilder();
        String imUserId = "";
        // Null entries are skipped entirely, separator included. A user matching uuid becomes "你";
        // any other user shows their real name, or the user name when the real name is empty.
        for (int i = 0; i < users.size(); i++) {
            if (users.get(i) != null) {
                if (uuid.equals(users.get(i).getImUserId())) {
                    userTextBuilder.append("你");
                } else {
                    String imRealName = users.get(i).getImRealName();
                    if (StringUtils.isEmpty(imRealName)) {
                        imRealName = users.get(i).getImUserName();
                    }
                    userTextBuilder.append(imRealName);
                    // Only the last non-self user's id is kept, so one link covers the whole name
                    // list. For example, users [self, B, C] give "你、B、C" linked to C.
                    imUserId = users.get(i).getImUserId();
                }
                if (i < users.size() - 1) {
                    userTextBuilder.append("、");
                }
            }
        }
        // Message type 18 gets the names as plain text; every other type makes the whole joined
        // text a single link.
        if (msgType == 18) {
            builder.append(userTextBuilder);
        } else {
            SpannableStringBuilder coltext = new SpannableStringBuilder(userTextBuilder.toString());
            String finalImUserId = imUserId;
            coltext.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // The root view's context is cast to Activity, so the row must be attached
                    // inside an Activity.
                    MainPageActivity.intentActivity((Activity) binding.getRoot().getContext(), finalImUserId, 13);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#0078EF"));
                    ds.setUnderlineText(false);
                }
            }, 0, userTextBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(coltext);
        }
        builder.append(msg);
        return builder;
    }

    /**
     * Builds "<inviter>邀请<names>加入群聊". The inviter becomes "你邀请" when it is the viewer. When the
     * inviter's name is "系统管理员", the text becomes "欢迎<names>加入本群" instead. An empty user list
     * returns an empty builder.
     */
    private CharSequence inviteMemberNew(ChatMsgData chatMsgData, String uuid) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        List<ChatMsgUser> users = chatMsgData.getUser();
        ChatMsgUser operation = chatMsgData.getOperation();
        if (users == null || users.size() == 0) {
            return builder;
        }

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#0078EF"));
        String operationName = "";
        if (uuid.equals(operation.getImUserId())) {
            builder.append("你邀请");
        } else {
            operationName = operation.getImRealName();
            // Same display rule as for the users: real name first, user name as fallback.
            if (StringUtils.isEmpty(operationName)) {
                operationName = operation.getImUserName();
            }
            if ("系统管理员".equals(operationName)) {
                builder.append("欢迎");
            } else {
                // The inviter's name is a link to the inviter's own id.
                SpannableStringBuilder coltext = new SpannableStringBuilder(operationName);
                coltext.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        MainPageActivity.intentActivity((Activity) binding.getRoot().getContext(), operation.getImUserId(), 13);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor("#0078EF"));
                        ds.setUnderlineText(false);
                    }
                }, 0, operationName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(coltext);
                builder.append("邀请");
            }
        }

        StringBuilder userTextBuilder = new StringBuilder();
        // Ids are stored at each user's list index, and the name links later look them up by split
        // position. The two match when no entry is null. The viewer's slot stays null.
        String[] userIds = new String[users.size()];
        String[] userNames = new String[users.size()];
        int index = -1;
        for (int i = 0; i < users.size(); i++) {
            if (users.get(i) != null) {
                if (uuid.equals(users.get(i).getImUserId())) {
                    // index is only tested against -1 later, as a flag that the viewer is among
                    // the invited users.
                    index = userTextBuilder.length();
                    userTextBuilder.append("你");
                } else {
                    String userName = users.get(i).getImRealName();
                    if (StringUtils.isEmpty(userName)) {
                        userName = users.get(i).getImUserName();
                    }
                    userTextBuilder.append(userName);
                    userIds[i] = users.get(i).getImUserId();
                }
                // Stops after the tenth name when there are more than ten. The break comes before
                // the separator, so the list does not end in "、".
                if (i == 9 && users.size() > 10) {
                    break;
                }
                if (i < users.size() - 1) {
                    userTextBuilder.append("、");
                    userIds[i] = users.get(i).getImUserId();
                }

            }
        }

        SpannableStringBuilder coltext = new SpannableStringBuilder(userTextBuilder.toString());
        if (index != -1) {
            // Splits the joined names back apart so each name gets its own span. A name that
            // itself contains "、" would split into extra parts and shift the id lookup.
            String[] names = userTextBuilder.toString().split("、");
            for (int y = 0; y < names.length; y++) {
                String naemStr = names[y];
                // The viewer's "你" is appended as plain text with its separator; every other name
                // becomes a link.
                if ("你".equals(naemStr)) {
                    if (y != names.length - 1) {
                        builder.append(naemStr + "、");
                    } else {
                        builder.append(naemStr);
                    }
                } else {
                    // The separator is put inside the span, so it is tinted and tappable together
                    // with the name before it.
                    if (names.length > 1 && y != names.length - 1) {
                        naemStr = naemStr + "、";
                    }
                    coltext = new SpannableStringBuilder(naemStr);
                    // 设置可点击状态
                    int finalY = y;
                    coltext.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            MainPageActivity.intentActivity((Activity) binding.getRoot().getContext(), userIds[finalY], 13);
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(Color.parseColor("#0078EF"));
                            ds.setUnderlineText(false);
                        }
                    }, 0, naemStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(coltext);
                }
            }
        } else {

            // The viewer is not among the invited users, so every name becomes a link.
            String[] names = userTextBuilder.toString().split("、");
            for (int y = 0; y < names.length; y++) {
                String naemStr = names[y];
                if (names.length > 1 && y != names.length - 1) {
                    naemStr = naemStr + "、";
                }
                coltext = new SpannableStringBuilder(naemStr);
                // 设置可点击状态
                int finalY = y;
                coltext.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        MainPageActivity.intentActivity((Activity) binding.getRoot().getContext(), userIds[finalY], 13);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor("#0078EF"));
                        ds.setUnderlineText(false);
                    }
                }, 0, naemStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(coltext);
            }
        }

        // For example, 12 users show the first ten names followed by "等12人".
        if (users.size() > 10) {
            builder.append("等").append(String.valueOf(users.size())).append("人");
        }
        // The closing text follows the same "系统管理员" check as the opening, so "欢迎" always pairs
        // with "加入本群".
        if ("系统管理员".equals(operationName)) {
            builder.append("加入本群");
        } else {
            builder.append("加入群聊");
        }
        return builder;
    }

    /**
     * Set by whoever creates the holder and read only by the span click handlers. It stays null
     * until set, and the handlers check for null before using it.
     */
    private ConversationAdapter.OnReEditClickListener onReEditClickListener;

    public void setOnReEditClickListener(ConversationAdapter.OnReEditClickListener onReEditClickListener) {
        this.onReEditClickListener = onReEditClickListener;
    }

    /**
     * A static accessor that takes the holder, so the anonymous spans can read the field through
     * ConversationMessageHolder.this.
     */
    public static ConversationAdapter.OnReEditClickListener getOnReEditClickListener(ConversationMessageHolder conversationMessageHolder) {
        return conversationMessageHolder.onReEditClickListener;
    }
}
