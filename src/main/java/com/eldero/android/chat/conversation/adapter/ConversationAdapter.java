/*
 * Backs a chat message list: getItemViewType sorts each Conversation in mInfos into one of four
 * row kinds, and getBinding and getHolder turn that kind into a layout and a holder.
 * onBindViewHolder fills the row and wires its clicks. Those clicks open screens and dialogs, or
 * call the listener callbacks the host sets. While showMultiSelect is on, most taps on receive and
 * send rows become rbSelect.performClick, whose handler keeps selectedList and each item's
 * selected flag in step and caps the selection at 50. The load, append and refresh methods keep
 * the list ordered by createTime. curHolder and posTemp track voice playback so that starting a
 * clip first tells the previous holder.
 */
package com.eldero.android.chat.conversation.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.eldero.android.base.BaseHolder;
import com.eldero.android.base.BaseRecyclerViewAdapter;
import com.eldero.android.chat.R;
import com.eldero.android.chat.conversation.ConversationActivity;
import com.eldero.android.chat.conversation.bean.Conversation;
import com.eldero.android.chat.databinding.ItemChatMessageTextBinding;
import com.eldero.android.chat.databinding.ItemChatNoticeTextBinding;
import com.eldero.android.chat.databinding.ItemChatReceiveTextBinding;
import com.eldero.android.chat.databinding.ItemChatSendTextBinding;
import com.eldero.android.chat.forwarddetail.ForwardDetailActivity;
import com.eldero.android.chat.groupunread.GroupUnReadDialog;
import com.eldero.android.chat.mainpage.MainPageActivity;
import com.eldero.android.chat.user.UserInfoBean;
import com.eldero.android.chat.utils.AnimationUtils;
import com.eldero.android.chat.widget.ConversationPopup;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.widget.dialog.JmDialog;
import com.luck.picture.lib.config.PictureSelectionConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;


/**
 * The base adapter supplies mInfos. getBinding and getHolder share one mapping: type 0 is receive,
 * 1 is send, 2 is message, and any other value is notice. So a binding reaches the holder that
 * expects its layout when both calls get the same type.
 */
public class ConversationAdapter extends BaseRecyclerViewAdapter<Conversation, ViewBinding> {

    /**
     * Set only by notifyRefresh. Send and message holders take the value current when they are
     * created, and intentPhotoBrowseActivity reads its name for the gallery title.
     */
    private UserInfoBean mUserInfo;
    /**
     * Used for the file-state dialogs and the photo viewer transition. Row click handlers use the
     * activity taken from the row's own context instead.
     */
    private Activity mActivity;
    /**
     * Every holder passed to onBindViewHolder is appended here, so a recycled holder can be listed
     * more than once. destroy walks this list to release audio.
     */
    private final List<BaseHolder<Conversation, ViewBinding>> holderList = new ArrayList<>();
    /**
     * Holder that last started playback through runPlayAudio. playAudio calls onChangeAudio on it
     * when a different holder starts a clip.
     */
    private BaseHolder<Conversation, ViewBinding> curHolder;
    /**
     * Read by the click lambdas when they fire, not when they are bound, so toggling it changes
     * tap behaviour at once. Checkbox visibility only follows on rebind, which notifyMulitSelect
     * triggers.
     */
    public boolean showMultiSelect = false;
    /**
     * Holds the same Conversation objects that are in mInfos. Unchecking removes by
     * List.remove(Object), which relies on Conversation's equals.
     */
    public List<Conversation> selectedList = new ArrayList<>();

    /**
     * Click callbacks supplied by the host through the setters below. Each is checked for null
     * where it is used, except the popup listener, which is passed to holders as is.
     */
    private ConversationPopup.OnPopupItemClickLisenter onPopupItemClickListener;
    private OnFileClickListener onFileClickListener;
    private OnGroupIdCardClickListener onGroupIdCardClickListener;
    private OnLongAvatarClickListener onLongAvatarClickListener;
    private OnPlayAudioListener onPlayAudioListener;
    private OnSendFailListener onSendFailListener;
    private OnReEditClickListener onReEditClickListener;

    /**
     * Adapter position of the row whose voice icon was tapped last, or -1 before any tap.
     * playAudio uses it to rebind the previous row when playback moves.
     */
    public int posTemp = -1;


    public ConversationAdapter(Activity activity) {
        mActivity = activity;

    }

    @Override
    public ViewBinding getBinding(LayoutInflater inflater, ViewGroup parent, int viewType) {

        ViewBinding viewBinding;
        // Type 0 inflates the receive layout, 1 the send layout and 2 the message layout. Every
        // other value, including 3 for rows with an empty speaker, gets the notice layout.
        if (viewType == 0) {
            viewBinding = ItemChatReceiveTextBinding.inflate(inflater, parent, false);
        } else if (viewType == 1) {
            viewBinding = ItemChatSendTextBinding.inflate(inflater, parent, false);
        } else if (viewType==2) {
            viewBinding= ItemChatMessageTextBinding.inflate(inflater, parent, false);
        } else {
            viewBinding = ItemChatNoticeTextBinding.inflate(inflater, parent, false);
        }
        return viewBinding;
    }

    @Override
    public BaseHolder<Conversation, ViewBinding> getHolder(ViewBinding binding, int viewType) {
        // The send and message holders receive mUserInfo here, while receive and notice holders
        // need only the binding.
        BaseHolder<Conversation, ViewBinding> holder;
        if (viewType == 0) {
            holder = new ConversationReceiveHolder(binding);
        } else if (viewType == 1) {
            holder = new ConversationSendHolder(binding, mUserInfo);
        } else if (viewType == 2) {
            holder = new ConversationMessageHolder(binding, mUserInfo);
        } else {
            holder = new ConversationNoticeHolder(binding);
        }
        return holder;
    }

    /**
     * The view type comes from speaker and msgType, and withdrawn messages always become type 2.
     * For example, speaker "server" with isWithdraw 0 and msgType 1 gives 0. Speaker "customer"
     * with msgType 22 gives 2. An empty speaker with msgType 1 gives 3.
     */
    @Override
    public int getItemViewType(int position) {
        Conversation conversation = mInfos.get(position);
        // A null entry still gets a row of type 2 instead of failing here.
        if (null == conversation) {
            return 2;
        }else {
            // "server" rows are received and "customer" rows are sent. The msgType lists differ
            // between them, so types 7, 17 and 18 become type 2 only on the server side.
            if ("server".equals(conversation.getSpeaker())) {
                // 撤回消息及部分类型的消息按类型 2 显示
                if (conversation.getIsWithdraw() != 0 || conversation.getMsgType() == 7
                || conversation.getMsgType() == 20 || conversation.getMsgType() == 17 ||
                        conversation.getMsgType() == 18 || conversation.getMsgType() == 22 || conversation.getMsgType() == 23) {
                    return 2;
                }
                return 0;
            } else if ("customer".equals(conversation.getSpeaker())) {
                // 撤回消息及部分类型的消息按类型 2 显示
                if (conversation.getIsWithdraw() != 0 || conversation.getMsgType() == 20 ||
                        conversation.getMsgType() == 22 || conversation.getMsgType() == 23) {
                    return 2;
                }
                return 1;
            } else {
                // For any other speaker, msgType 22 and 23 go to type 2 first. An empty speaker
                // then gives the notice type. A non-empty unknown speaker falls through to the
                // final return of 2.
                if (conversation.getMsgType() == 22 || conversation.getMsgType() == 23) {
                    return 2;
                }
                if (StringUtils.isEmpty(conversation.getSpeaker())) {
                    return  3;
                }
            }
        }
        return 2;
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onBindViewHolder(BaseHolder<Conversation, ViewBinding> holder, int position) {
        holderList.add(holder);

        // Requires the row to be inflated with an Activity context; the cast throws otherwise.
        // Click handlers use this activity to start screens.
        Activity activity = (Activity) holder.itemView.getContext();
        final Conversation conversation = mInfos.get(position);
        // The holder fills its views first. The adapter then applies flicker, selection and click
        // wiring on top, which overrides anything the holder set on the same views.
        holder.setData(conversation, position);
        if (holder instanceof ConversationReceiveHolder) {
            ConversationReceiveHolder receiveHolder = (ConversationReceiveHolder) holder;
            // The flicker end callback hides the view and clears the model's flag, so a later
            // rebind of the same message does not replay the animation.
            if (conversation.isShowFlicker()) {
                receiveHolder.binding.flickerView.setVisibility(View.VISIBLE);
                AnimationUtils.flicker(receiveHolder.binding.flickerView,
                        () -> hideReceiveFlicker(receiveHolder, conversation));
            } else {
                receiveHolder.binding.flickerView.setVisibility(View.GONE);
            }

            receiveHolder.setOnPopupItemClickListener(onPopupItemClickListener);
            // The receive row passes its predecessor so the holder can compare the two create
            // times. Position 0 has no predecessor and skips the call.
            if (position >= 1) {
                receiveHolder.setCreateTime(conversation, mInfos.get(position - 1));
            }
            receiveHolder.setShowMulitSelect(showMultiSelect);
            // The checkbox shows only when multi-select is on and the message allows selection.
            // Its checked state always comes from the model, because holders are recycled.
            receiveHolder.binding.rbSelect.setVisibility(showMultiSelect && conversation.isShowCheckBox() ? View.VISIBLE : View.GONE);
            receiveHolder.binding.rbSelect.setChecked(mInfos.get(position).isSelected());
            // When onClick runs, the checkbox has already toggled, so isChecked is the new state.
            // getLayoutPosition is read at click time because the row may have moved since
            // binding. For example, with 50 items selected, checking a 51st shows the limit
            // dialog, unchecks the box and changes neither list.
            receiveHolder.binding.rbSelect.setOnClickListener(v -> {
                if (receiveHolder.binding.rbSelect.isChecked()) {
                    if (selectedList.size() == 50) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(holder.itemView.getContext());
                        builder.setMessage("聊天消息最多选择50条");
                        builder.setPositiveButton("确定", null);
                        builder.show();
                        receiveHolder.binding.rbSelect.setChecked(false);
                        return;
                    }
                    selectedList.add(mInfos.get(receiveHolder.getLayoutPosition()));
                } else {
                    selectedList.remove(mInfos.get(receiveHolder.getLayoutPosition()));
                }
                // Writes the final checkbox state back to the model, which keeps mInfos in step
                // with selectedList for the next bind.
                mInfos.get(receiveHolder.getLayoutPosition()).setSelected(receiveHolder.binding.rbSelect.isChecked());
            });

            // In multi-select the forward card only toggles selection. Otherwise it opens the
            // forward detail only when there is at least one forward id.
            receiveHolder.binding.llForward.setOnClickListener(v -> {
                if (showMultiSelect) {
                    receiveHolder.binding.rbSelect.performClick();
                    return;
                }
                if (conversation.getExtras() != null && conversation.getExtras().getForwardIds().size() > 0) {
                    // The forward ids are serialised and re-parsed through fastjson to produce a
                    // JSON array string for ForwardDetailActivity, together with the shown title,
                    // chat type and msgId.
                    JSON jsonArray = JSON.parseArray(JSON.toJSONString(conversation.getExtras().getForwardIds()));
                    ForwardDetailActivity.start(activity, receiveHolder.binding.tvForwardTitle.getText().toString(), jsonArray.toJSONString(), conversation.getExtras().getChatType(),conversation.getMsgId());
                }
            });
            receiveHolder.binding.tvForwardContent.setOnClickListener(v -> onReceiveForwardClick(receiveHolder, v));
            // A tap on the row background does something only in multi-select mode, where it
            // toggles the checkbox.
            holder.itemView.setOnClickListener(v -> {
                if (showMultiSelect) {
                    receiveHolder.binding.rbSelect.performClick();
                }
            });
            receiveHolder.binding.jmuiAvatarIv.setOnClickListener(v -> {
                if (showMultiSelect) {
                    receiveHolder.binding.rbSelect.performClick();
                    return;
                }
                // In chat type 1 the avatar opens the sender's page (from). Otherwise it opens the
                // peer's page (to). Nothing happens when the chosen id is empty.
                if (1 == conversation.getChatType() && !StringUtils.isEmpty(conversation.getFrom())) {
                    MainPageActivity.intentActivity(activity, conversation.getFrom(), 13);
                } else {
                    if (!StringUtils.isEmpty(conversation.getTo())) {
                        MainPageActivity.intentActivity(activity, conversation.getTo(), 13);
                    }
                }
            });
            //头像长按
            receiveHolder.binding.jmuiAvatarIv.setOnLongClickListener(v -> {
                // The long press is always consumed by returning true, so it never falls through
                // to a plain click. In multi-select it does nothing.
                if (showMultiSelect) {
                    return true;
                }
                if (onLongAvatarClickListener != null) {
                    onLongAvatarClickListener.onLongClick(conversation);
                }
                return true;

            });
            //named card详情
            receiveHolder.binding.include.getRoot().setOnClickListener(v -> {
                if (showMultiSelect) {
                    receiveHolder.binding.rbSelect.performClick();
                    return;
                }
                // The card content is parsed as a JSON object with type, id and name fields. A
                // "group" card goes to the listener with isSend false, and any other card opens a
                // user page. Any exception, such as malformed content, is caught and only printed.
                try {
                    JSONObject jsonObject = JSON.parseObject(conversation.getContent());
                    if ("group".equals(jsonObject.getString("type"))) {
                        if (onGroupIdCardClickListener != null) {
                            onGroupIdCardClickListener.onGroupIdCardClick(jsonObject.getString("id"), jsonObject.getString("name"), false);
                        }
                    } else {
                        MainPageActivity.intentActivity(activity, jsonObject.getString("id"), 13);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            //语音播放
            receiveHolder.binding.voiceIv.setOnClickListener(view -> {
                // Playback goes through playAudio, which stops the previous clip and delays the
                // new one.
                if(showMultiSelect){
                    receiveHolder.binding.rbSelect.performClick();
                }else {
                    playAudio(holder, conversation);
                }

            });

            //图片预览
            receiveHolder.binding.ivContent.setOnClickListener(v -> onReceivePhotoClick(receiveHolder, conversation, v));
            //文件预览
            receiveHolder.binding.fileRl.setOnClickListener(v -> {
                // File state is checked before multi-select. So a deleted ("1") or expired ("2")
                // file shows its dialog even while selecting, instead of toggling the checkbox.
                if ("1".equals(conversation.getFileState())) {
                    showDeletedDialog();
                } else if ("2".equals(conversation.getFileState())) {
                    showExpiredDialog();
                } else {
                    if (showMultiSelect) {
                        receiveHolder.binding.rbSelect.performClick();
                    } else {
                        if (onFileClickListener != null) {
                            onFileClickListener.onFileClick(conversation.getContent(), conversation.getId(), conversation.getChatType());
                        }
                    }
                }
            });
            // The preview label repeats the fileRl click, so it gets the same file-state and
            // multi-select handling.
            receiveHolder.binding.tvFilePreview.setOnClickListener(view -> onReceiveFileRowClick(receiveHolder,view));
            //文件点开是编辑
            receiveHolder.binding.tvFileEditor.setOnClickListener(v -> onReceiveFileEditClick(receiveHolder,conversation,v));

        } else if (holder instanceof ConversationSendHolder) {
            ConversationSendHolder sendHolder = (ConversationSendHolder) holder;
            if (conversation.isShowFlicker()) {
                sendHolder.binding.flickerView.setVisibility(View.VISIBLE);
                AnimationUtils.flicker(sendHolder.binding.flickerView,
                        () -> hideSendFlicker(sendHolder, conversation));
            } else {
                sendHolder.binding.flickerView.setVisibility(View.GONE);
            }
            sendHolder.setOnPopupItemClickListener(onPopupItemClickListener);
            // Send rows compare their create time with the previous item only from position 2 on.
            if (position > 1) {
                sendHolder.setCreateTime(mInfos.get(position), mInfos.get(position - 1));
            }
            sendHolder.setShowMulitSelect(showMultiSelect);
            sendHolder.binding.rbSelect.setVisibility(showMultiSelect && conversation.isShowCheckBox() ? View.VISIBLE : View.GONE);
            // Reads the bound conversation's flag, which is the same object as
            // mInfos.get(position).
            sendHolder.binding.rbSelect.setChecked(conversation.isSelected());
            sendHolder.binding.rbSelect.setOnClickListener(v -> {
                onSendSelectClick(sendHolder,holder ,v);
            });
            sendHolder.binding.llForward.setOnClickListener(v -> {
                    onSendForwardDetailClick(sendHolder,conversation,activity,v);
            });
            sendHolder.binding.tvForwardContent.setOnClickListener(v -> {
                onSendForwardClick(sendHolder,v);
            });
            holder.itemView.setOnClickListener(v -> {
                onSendMultiSelectClick(sendHolder,v );
            });
            sendHolder.binding.jmuiAvatarIv.setOnClickListener(v -> {
                onSendAvatarClick(sendHolder,activity,v);
            });
            //named card详情
            sendHolder.binding.include.getRoot().setOnClickListener(v -> {
                // Same card handling as the receive side, except that group cards report isSend
                // true and user cards open the page without the extra 13 argument.
                if (showMultiSelect) {
                    sendHolder.binding.rbSelect.performClick();
                    return;
                }
                try {
                    JSONObject jsonObject = JSON.parseObject(conversation.getContent());
                    if ("group".equals(jsonObject.getString("type"))) {
                        if (onGroupIdCardClickListener != null) {
                            onGroupIdCardClickListener.onGroupIdCardClick(jsonObject.getString("id"), jsonObject.getString("name"), true);
                        }
                    } else {
                        MainPageActivity.intentActivity(activity, jsonObject.getString("id"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            sendHolder.binding.unreadTv.setOnClickListener(v -> {
                if (showMultiSelect) {
                    sendHolder.binding.rbSelect.performClick();
                    return;
                }
                // The unread count opens a dialog only for chat type 1, built from the group id
                // and the message id.
                if (1 == conversation.getChatType()) {
                    new GroupUnReadDialog.Builder(activity).setGroupId(
                            conversation.getGroupId()).setMsgId(conversation.getId()).create().show();
                }
            });
            //语音播放
            sendHolder.binding.voiceIv.setOnClickListener(view -> {
                onSendAudioClick(sendHolder,conversation,view);

            });
            //图片预览
            sendHolder.binding.ivContent.setOnClickListener(v -> {
                onSendImageClick(sendHolder,conversation,v);
            });

            //信息发送失败请重新点击
            sendHolder.binding.jmuiFailSendIv.setOnClickListener(view ->{
                onSendFailClick(sendHolder,conversation,view);
            } );
            //文件点击
            sendHolder.binding.fileRl.setOnClickListener(v -> {
                // Same order of checks as the receive file row; the static onSendFileClick repeats
                // it.
                if ("1".equals(conversation.getFileState())) {
                    showDeletedDialog();
                } else if ("2".equals(conversation.getFileState())) {
                    showExpiredDialog();
                } else {
                    if (showMultiSelect) {
                        sendHolder.binding.rbSelect.performClick();
                    } else {
                        if (onFileClickListener != null) {
                            onFileClickListener.onFileClick(conversation.getContent(), conversation.getId(), conversation.getChatType());
                        }
                    }
                }
            });
            //进入文件预览
            sendHolder.binding.tvFilePreview.setOnClickListener(view -> {
                onSendFileRowClick(sendHolder,view);
            });
            //文件点开是编辑
             sendHolder.binding.tvFileEditor.setOnClickListener(v -> {
                 onSendFileEditClick(sendHolder,conversation,v);
            });
        } else if(holder instanceof ConversationMessageHolder) {
            ConversationMessageHolder messageHolder = (ConversationMessageHolder) holder;
            // Message rows only need the re-edit listener and the time comparison; they get no
            // selection or media wiring.
            messageHolder.setOnReEditClickListener(onReEditClickListener);
            if (position > 1) {
                messageHolder.setCreateTime(conversation, mInfos.get(position - 1));
            }
        } else if (holder instanceof ConversationNoticeHolder) {
            ConversationNoticeHolder noticeHolder=(ConversationNoticeHolder) holder;
            if (position > 1) {
                // Notice rows only compare create times. Like send and message rows, they skip
                // positions 0 and 1.
                noticeHolder.setCreateTime(mInfos.get(position), mInfos.get(position - 1));
            }
        }
    }

    private static void onDeletedDialogConfirm(int type,String json,String data) {

    }
    private static void onExpiredDialogConfirm(int type,String json,String data) {

    }
    private void showDeletedDialog(){
        // Both file-state dialogs use mActivity rather than the row's context, so they need the
        // constructor's activity to still be showing.
        new JmDialog.Builder(mActivity)
                .setTitle("提示")
                .setMessage("文件已被删除")
                .setPositiveButton("确定", ConversationAdapter::onDeletedDialogConfirm)
                .create().show();
    }

    private void showExpiredDialog(){
        new JmDialog.Builder(mActivity)
                .setTitle("提示")
                .setMessage("文件已过期")
                .setPositiveButton("确定", ConversationAdapter::onExpiredDialogConfirm)
                .create().show();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void notifyMore(List<Conversation> list) {
        //聊天会话 插入到头部
        Collections.sort(list, ConversationAdapter::compareForNotifyMore);
        mInfos.addAll(0, list);
        notifyDataSetChanged();
    }

    public void addMore(List<Conversation> list) {
        //插入到尾部
        Collections.sort(list, ConversationAdapter::compareForAddMore);
        mInfos.addAll(list);
        notifyItemRangeInserted(mInfos.size() - list.size(), list.size());
    }


    @SuppressLint("NotifyDataSetChanged")
    public void notifyData() {
        // Sorts the whole backing list in place by createTime, oldest first, then rebinds every
        // row.
        Collections.sort(mInfos, ConversationAdapter::compareForNotifyData);
        notifyDataSetChanged();
    }

    public void notifyMore(Conversation conversation) {
        // Appends a single message without sorting, so the caller must pass one at least as new as
        // the current last item to keep the order.
        mInfos.add(conversation);
        notifyItemInserted(getItemCount());
    }

    public void clear() {
        mInfos.clear();
        notifyDataSetChanged();
    }

    public void notifyRefresh(List<Conversation> infos, UserInfoBean userInfo){
        // Keeps the caller's list object itself, not a copy, so the sort in notifyData reorders
        // the caller's list too. It also stores the user profile for holders created after this
        // point.
        this.mInfos= infos;
        this.mUserInfo=userInfo;
        notifyData();
    }

    public void notifyMulitSelect(boolean showMultiSelect,int position) {
        // Turning multi-select on pre-selects the long-pressed item, so position must be valid.
        // Turning it off empties selectedList and clears every item's flag, and the full refresh
        // then shows or hides all checkboxes.
        this.showMultiSelect = showMultiSelect;
        if(showMultiSelect){
            mInfos.get(position).setSelected(true);
            selectedList.add(mInfos.get(position));
        }else {
            selectedList.clear();
            for (Conversation conversation:mInfos){
                conversation.setSelected(false);
            }
        }
        notifyDataSetChanged();
    }

    public List<Conversation> getSelectedList() {
        // Sorts the live selection list in place, oldest first, and returns it, not a copy.
        Collections.sort(selectedList, ConversationAdapter::compareForSelection);
        return selectedList;
    }

    public void destroy() {
        // Only receive and send holders own audio. The list is cleared afterwards, but no notify
        // is sent, so the adapter is not expected to be shown again.
        for (BaseHolder<Conversation, ViewBinding> holder : holderList) {
            if (holder instanceof ConversationReceiveHolder) {
                ((ConversationReceiveHolder) holder).releaseAudio();
            } else if (holder instanceof ConversationSendHolder) {
                ((ConversationSendHolder) holder).releaseAudio();
            }
        }
        mInfos.clear();
    }

    public void setOnPopupItemClickListener(ConversationPopup.OnPopupItemClickLisenter onPopupItemClickListener) {
        this.onPopupItemClickListener = onPopupItemClickListener;
    }

    public void setOnGroupIdCardClickListener(OnGroupIdCardClickListener onGroupIdCardClickListener) {
        this.onGroupIdCardClickListener = onGroupIdCardClickListener;
    }

    public void setOnLongAvatarClickListener(OnLongAvatarClickListener onLongAvatarClickListener) {
        this.onLongAvatarClickListener = onLongAvatarClickListener;
    }

    public void setOnPlayAudioListener(OnPlayAudioListener onPlayAudioListener) {
        this.onPlayAudioListener = onPlayAudioListener;
    }

    public void setOnFileClickListener(OnFileClickListener onFileClickListener) {
        this.onFileClickListener = onFileClickListener;
    }

    public  void  setOnSendFailListener(OnSendFailListener onSendFailListener){
        this.onSendFailListener=onSendFailListener;
    }

    public void setOnReEditClickListener(OnReEditClickListener onReEditClickListener) {
        this.onReEditClickListener = onReEditClickListener;
    }

    private void intentPhotoBrowseActivity(final Conversation conversation,int id) {
        // The viewer title name comes from the extras' sendName when extras exist. The icon is the
        // peer's toicon, or the stored "ownerIcon" preference when the message was sent by this
        // side ("customer").
        String name = "";
        if(conversation.getExtras() != null){
            name = conversation.getExtras().getSendName();
        }
        String icon = conversation.getToicon();
        if ("customer".equals(conversation.getSpeaker())) {
            icon = SPUtils.init().getString("ownerIcon", "");
        }
        // msgType 3 opens the video browser with the content as its URL. msgType 1 opens the image
        // gallery, and any other type does nothing.
        if (conversation.getMsgType() == 3) {
            ARouter.getInstance().build("/photobrowse/VideoBrowseActivity").withString("videoUrl", conversation.getContent()).withString("name",
                    name).withString("icon", icon).navigation();
        } else if (conversation.getMsgType() == 1) {
            if (StringUtils.isEmpty(conversation.getContent())) {
                return;
            }
            String currentItemUrl;
            // GIF URLs are used as is. Otherwise "preview" is inserted before the first ".jpg", so
            // "a/b.jpg" becomes "a/bpreview.jpg". Other extensions are left unchanged.
            if (conversation.getContent().contains(".gif")) {
                currentItemUrl = conversation.getContent();
            } else {
                StringBuilder builder = new StringBuilder(conversation.getContent());
                if (conversation.getContent().contains(".jpg")) {
                    builder.insert(builder.indexOf(".jpg"), "preview");
                }
                currentItemUrl = builder.toString();
            }

            // Builds the gallery from every non-withdrawn image message in list order, with the
            // same URL rewrite. This lets the tapped message's rewritten URL be matched exactly.
            // urlsChat stays index-aligned with urls.
            ArrayList<String> urls = new ArrayList<>();
            ArrayList<Conversation> urlsChat = new ArrayList<>();
            for (Conversation chat : mInfos) {
                if (chat.getMsgType() == 1 && chat.getIsWithdraw() == 0) {
                    if (chat.getContent().contains(".gif")) {
                        urls.add(chat.getContent());
                    } else {
                        StringBuilder builder = new StringBuilder(chat.getContent());
                        if (chat.getContent().contains(".jpg")) {
                            builder.insert(builder.indexOf(".jpg"), "preview");
                        }
                        urls.add(builder.toString());
                    }
                    urlsChat.add(chat);
                }
            }

            // The start index is the first URL equal to the tapped one. For example, in [x, y, z]
            // tapping y gives 1. With no match the loop ends at urls.size().
            int currentPosition = 0;
            for (String s : urls) {
                if (s.equals(currentItemUrl)) {
                    break;
                }
                currentPosition++;
            }
            final Bundle picBundle = new Bundle();
            picBundle.putStringArrayList("PIC_IMGS", urls);
            picBundle.putInt("CUR_POSITION", currentPosition);
            // Chat type and peer name come from static fields on ConversationActivity, so they
            // reflect whichever conversation set them last.
            picBundle.putInt("chatType", ConversationActivity.chatType);
            picBundle.putString("fromto", mUserInfo.getName() + "和" + ConversationActivity.toname + "的聊天记录");
            picBundle.putParcelableArrayList("CONVER_ENTITY", urlsChat);
            ARouter.getInstance().build("/chat/PhotoViewActivity")
                .withBundle("picBundle", picBundle)
                .navigation();
            // Applies the picture library's preview enter animation to the transition started by
            // the navigation above.
            mActivity.overridePendingTransition(PictureSelectionConfig.windowAnimationStyle.activityPreviewEnterAnimation,
                R.anim.picture_anim_fade_in);
        }
    }

    /**
     * Returns -1 when the first item is older, 1 when it is newer and 0 when equal. The other
     * three comparators behave the same way.
     */
    private static int compareForAddMore(Conversation conversation, Conversation conversation2) {
        // Explicit comparisons avoid the overflow that subtracting two times could cause. Equal
        // times return 0, and Collections.sort is stable, so messages with the same createTime
        // keep their relative order.
        int c= 0;
        if (conversation2.getCreateTime() > conversation.getCreateTime()) {
            c= -1;
        } else if (conversation2.getCreateTime() < conversation.getCreateTime()) {
            c= 1;
        }
        return c;
    }
    private static int compareForSelection(Conversation conversation, Conversation conversation2) {
        int c= 0;
        if (conversation2.getCreateTime() > conversation.getCreateTime()) {
            c= -1;
        } else if (conversation2.getCreateTime() < conversation.getCreateTime()) {
            c= 1;
        }
        return c;
    }
    private static int compareForNotifyData(Conversation conversation, Conversation conversation2) {
        int c = 0;
        if (conversation2.getCreateTime() > conversation.getCreateTime()) {
            c = -1;
        } else if (conversation2.getCreateTime() < conversation.getCreateTime()) {
            c = 1;
        }
        return c;
    }
    private static int compareForNotifyMore(Conversation conversation, Conversation conversation2) {
        int c = 0;
        if (conversation2.getCreateTime() > conversation.getCreateTime()) {
            c = -1;
        } else if (conversation2.getCreateTime() < conversation.getCreateTime()) {
            c = 1;
        }
        return c;
    }

    private void onReceiveFileEditClick(ConversationReceiveHolder receiveHolder, Conversation conversation,View view){
        // In multi-select the edit action toggles selection. Otherwise it calls onFileEditClick
        // with the same arguments that onFileClick receives.
        if (showMultiSelect) {
            receiveHolder.binding.rbSelect.performClick();
        } else {
            if (onFileClickListener != null) {
                onFileClickListener.onFileEditClick(conversation.getContent(), conversation.getId(), conversation.getChatType());
            }
        }
    }

    private void onReceivePhotoClick(ConversationReceiveHolder receiveHolder, Conversation conversation, View view){
        // Receive images open the viewer through intentPhotoBrowseActivity, which ignores the
        // second argument when building the gallery.
        if(showMultiSelect){
            receiveHolder.binding.rbSelect.performClick();
        }else {
            intentPhotoBrowseActivity(conversation,0);
        }
    }

    private static void  onReceiveFileRowClick(ConversationReceiveHolder receiveHolder,View view){
            // Forwards to the file row so that its state and multi-select checks apply.
            receiveHolder.binding.fileRl.performClick();
    }
    private void  onSendFileEditClick(ConversationSendHolder sendHolder,Conversation conversation,View view ){
        if (showMultiSelect) {
            sendHolder.binding.rbSelect.performClick();
        } else {
            if(onFileClickListener!=null){
                onFileClickListener.onFileEditClick(conversation.getContent(), conversation.getId(), conversation.getChatType());
            }
        }
    }

    private static void onSendFileRowClick(ConversationSendHolder sendHolder,View view){
        sendHolder.binding.fileRl.performClick();
    }

    private   void onSendSelectClick(ConversationSendHolder sendHolder,BaseHolder holder,View view){
        // Same selection rules as the receive checkbox: the new checked state is read, the
        // selection is capped at 50, and the position is resolved when the click fires.
        if (sendHolder.binding.rbSelect.isChecked()) {
            if (selectedList.size() == 50) {
                AlertDialog.Builder builder = new AlertDialog.Builder(holder.itemView.getContext());
                builder.setMessage("聊天消息最多选择50条");
                builder.setPositiveButton("确定", null);
                builder.show();
                sendHolder.binding.rbSelect.setChecked(false);
                return;
            }
            selectedList.add(mInfos.get(sendHolder.getLayoutPosition()));
        } else {
            selectedList.remove(mInfos.get(sendHolder.getLayoutPosition()));
        }
        mInfos.get(sendHolder.getLayoutPosition()).setSelected(sendHolder.binding.rbSelect.isChecked());
    }

    public void onSendFailClick(ConversationSendHolder sendHolder,Conversation conversation,View view){
        // In multi-select the failure icon only toggles selection. Otherwise the host gets the
        // conversation to retry.
        if (showMultiSelect) {
            sendHolder.binding.rbSelect.performClick();
            return;
        }
        if (onSendFailListener != null) {
            onSendFailListener.onSendFail(conversation);
        }
    }

    private void runPlayAudio(BaseHolder holder, Conversation conversation){
       // Toggles playback on the holder, marks the clip as read, tells the host, and then records
       // the holder as current. The next playAudio call on a different holder will therefore stop
       // this one.
       if(holder instanceof  ConversationReceiveHolder){
           ((ConversationReceiveHolder) holder).playOrPauseAudio(conversation);
       }else if( (holder instanceof ConversationSendHolder)){
           ((ConversationSendHolder)holder).playOrPauseAudio(conversation);
       }
        //标记语音已读
      conversation.setAudioRead(true);
        if(onPlayAudioListener!=null){
            onPlayAudioListener.onPlayAudio(conversation);
        }
        curHolder=holder;
    }

    //停止上一条语音后延迟播放当前语音
    private  void playAudio(BaseHolder<Conversation, ViewBinding> holder, Conversation conversation) {
        // If playback moves to a different row, that previous row is rebound so its voice views
        // reset. Position 0 is not rebound, because the check requires posTemp > 0.
        if(posTemp>0&&posTemp!=holder.getAdapterPosition()){
            notifyItemChanged(posTemp);
        }
        posTemp=holder.getAdapterPosition();
        // Only a different, earlier holder is told to change audio. Tapping the same holder again
        // goes straight to playOrPauseAudio, which toggles it.
        if (holder != curHolder && curHolder != null) {
            if (curHolder instanceof  ConversationReceiveHolder) {
                ((ConversationReceiveHolder)curHolder).onChangeAudio();
            }else if((curHolder instanceof ConversationSendHolder)) {
                ((ConversationSendHolder)curHolder).onChangeAudio();
            }
        }
        // The handler is bound to the calling thread's looper, here the UI thread. runPlayAudio
        // runs 500 ms later, after the previous clip has been told to stop.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                runPlayAudio(holder, conversation);
            }
        }, 500);

    }
    private  void onSendAudioClick(ConversationSendHolder sendHolder, Conversation conversation, View view) {
            // Send-side voice taps follow the same rule as receive ones: selection in
            // multi-select, otherwise the delayed playback in playAudio.
            if(showMultiSelect){
                sendHolder.binding.rbSelect.performClick();
            }else {
                playAudio(sendHolder, conversation);
            }
    }
    private void onSendAvatarClick(ConversationSendHolder sendHolder,Activity activity,View view){
        // The own avatar opens the main page with no user id, unlike receive avatars, which pass
        // an id and 13.
        if (showMultiSelect) {
            sendHolder.binding.rbSelect.performClick();
        } else {
            MainPageActivity.intentActivity(activity);
        }

    }
    private  static void hideSendFlicker(ConversationSendHolder sendHolder, Conversation conversation){
        // Called when the flicker animation ends. It hides the view and clears the model flag so
        // rebinding does not replay the flicker.
        sendHolder.binding.flickerView.setVisibility(View.GONE);
        conversation.setShowFlicker(false);
    }
    private  static void hideReceiveFlicker(ConversationReceiveHolder receiveHolder,Conversation conversation){
        receiveHolder.binding.flickerView.setVisibility(View.GONE);
        conversation.setShowFlicker(false);
    }
    private  void  onSendImageClick(ConversationSendHolder sendHolder, Conversation conversation, View view){
        // Send-side images open the same gallery as receive ones, which is built from all image
        // messages in the list.
        if (showMultiSelect) {
            sendHolder.binding.rbSelect.performClick();
        } else {
            intentPhotoBrowseActivity(conversation, 1);
        }
    }
    public void  onSendMultiSelectClick(ConversationSendHolder sendHolder, View view){
        // A tap on the send row background only acts in multi-select mode.
        if (showMultiSelect) {
            sendHolder.binding.rbSelect.performClick();
        }
    }
    public static void  onSendForwardClick(ConversationSendHolder sendHolder, View view){
        // The forward text repeats the forward card click, so multi-select and the forward-id
        // checks still apply.
        sendHolder.binding.llForward.performClick();
    }
    private void  onSendForwardDetailClick(ConversationSendHolder sendHolder,Conversation conversation,Activity activity, View view){
        if (showMultiSelect) {
            sendHolder.binding.rbSelect.performClick();
            return;
        }
        // Same forward-detail rules as the receive side: nothing opens unless extras exist and
        // list at least one forward id.
        if (conversation.getExtras() != null && conversation.getExtras().getForwardIds().size() > 0) {
            JSON jsonArray = JSON.parseArray(JSON.toJSONString(conversation.getExtras().getForwardIds()));
            ForwardDetailActivity.start(activity, sendHolder.binding.tvForwardTitle.getText().toString(),
                    jsonArray.toJSONString(), conversation.getExtras().getChatType(),conversation.getMsgId());
        }
    }
    private static void onReceiveForwardClick(ConversationReceiveHolder receiveHolder,View view){
        // The receive forward text also repeats its card click.
        receiveHolder.binding.llForward.performClick();
    }

    /**
     * Both callbacks get the raw message content, the message id and the chat type. They differ
     * only in whether the file is opened or edited.
     */
    public interface OnFileClickListener {
        void onFileClick(String content, String id, int chatType);
        void onFileEditClick(String content,String id,int chatType);
    }

    public interface OnGroupIdCardClickListener {
        /**
         * isSend is true when the card was tapped in a send row and false in a receive row.
         */
        void onGroupIdCardClick(String id, String name, boolean isSend);
    }

    public interface OnLongAvatarClickListener {
        void onLongClick(Conversation conversation);
    }

    public interface OnPlayAudioListener {
        /**
         * Called after the clip is marked read, so the host can persist the read state.
         */
        void onPlayAudio(Conversation conversation);
    }
    //发送失败时的监听
    public  interface OnSendFailListener{
        void onSendFail(Conversation conversation);
    }

    //重新编辑的监听
    public interface OnReEditClickListener{
       /**
        * Set on message rows, which decide when each callback fires.
        */
       void onReEditClick(String content);
       void onLiveDetailClick(String detailUrl);
    }

    /** The send-side file row click: a deleted or expired file shows its dialog, else the file opens. */
    public static void onSendFileClick(View view, ConversationAdapter adapter, ConversationSendHolder sendHolder, Conversation conversation) {
        // Works from outside an instance by taking the adapter explicitly. The checks run in the
        // same order as the inline handler, so file state takes priority over multi-select.
        if ("1".equals(conversation.getFileState())) {
            adapter.showDeletedDialog();
        } else if ("2".equals(conversation.getFileState())) {
            adapter.showExpiredDialog();
        } else if (adapter.showMultiSelect) {
            sendHolder.binding.rbSelect.performClick();
        } else if (adapter.onFileClickListener != null) {
            adapter.onFileClickListener.onFileClick(conversation.getContent(), conversation.getId(), conversation.getChatType());
        }
    }
}
