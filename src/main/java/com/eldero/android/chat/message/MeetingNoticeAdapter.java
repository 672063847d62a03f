/*
 * Shows one banner row announcing a meeting in progress, which the user can tap to join or close.
 * notifyShow stores the title and makes the banner visible, notifyHide hides it, and both rebind
 * the single row. A tap goes to the registered OnAcceptMeetingListener after a fast-double-click
 * check.
 */
package com.eldero.android.chat.message;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eldero.android.base.BaseDelegateAdapter;
import com.eldero.android.base.BaseHolder;
import com.eldero.android.chat.databinding.MeetingNoticeItemBinding;
import com.eldero.android.complat.StringUtils;
import com.luck.picture.lib.tools.DoubleUtils;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

public class MeetingNoticeAdapter extends BaseDelegateAdapter<String, MeetingNoticeItemBinding> {

    /**
     * Read on each bind to set the banner's visibility; it stays false until notifyShow is called.
     */
    private boolean isShow;
    private String liveName;
    private OnAcceptMeetingListener mListener;

    public MeetingNoticeAdapter() {
        super(new SingleLayoutHelper());
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void notifyHide() {
        isShow = false;
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void notifyShow(String title) {
        this.liveName = title;
        isShow = true;
        notifyDataSetChanged();
    }

    public void setOnAcceptMeetingListener(OnAcceptMeetingListener listener) {
        this.mListener = listener;
    }

    @Override
    public MeetingNoticeItemBinding getBinding(LayoutInflater inflaterx, ViewGroup parent, int viewType) {
        return MeetingNoticeItemBinding.inflate(inflaterx, parent, false);
    }

    @Override
    public BaseHolder<String, MeetingNoticeItemBinding> getHolder(MeetingNoticeItemBinding binding, int viewType) {
        return new MeetingNoticeHolder(binding);
    }

    @Override
    public void onBindViewHolder(BaseHolder<String, MeetingNoticeItemBinding> holder, int position) {
        holder.setData(liveName, position);
        // Runs after setData, so on a rebind the visibility always follows isShow, which also
        // undoes an earlier tap on the close icon.
        holder.binding.llRemind.setVisibility(isShow ? View.VISIBLE : View.GONE);
        holder.binding.llRemind.setOnClickListener(view -> forwardAcceptClick(view));
    }

    private void forwardAcceptClick(View v) {
        // When DoubleUtils reports a fast repeat tap, the click is ignored, so the listener is not
        // called twice in quick succession.
        if (DoubleUtils.isFastDoubleClick()) return;
        if (mListener != null) {
            mListener.onAccept();
        }
    }

    public static class MeetingNoticeHolder extends BaseHolder<String, MeetingNoticeItemBinding> {
        public MeetingNoticeHolder(MeetingNoticeItemBinding binding) {
            super(binding);
        }

        @Override
        public void setData(String liveName, int position) {
            // The close icon only hides the view and leaves isShow true, so the next rebind shows
            // the banner again.
            binding.ivRemindClose.setOnClickListener(view -> binding.llRemind.setVisibility(View.GONE));
            // With an empty or null title the text keeps what it last showed; the close listener
            // above is already set by then.
            if (StringUtils.isEmpty(liveName)) return;
            // Titles longer than 10 characters are cut to their first 10 plus "...", so a
            // 12-character name loses its last 2, while a 10-character name is shown whole.
            String liveNameShow = liveName.length() > 10 ? liveName.substring(0, 10) + "..." : liveName;
            binding.tvMeetingNotice.setText("[" + liveNameShow + "]" + "正在进行，点击加入");
        }

    }

    public interface OnAcceptMeetingListener {
        void onAccept();
    }
}
