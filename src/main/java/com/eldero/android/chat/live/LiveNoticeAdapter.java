/*
 * Shows a single banner row in a vlayout-based list that announces a live session by name and lets
 * the user accept or dismiss it. Callers drive it through notifyShow and notifyHide, which change
 * the shared isShow and liveName state and rebind the row. Tapping the banner forwards to the
 * registered OnAcceptLiveListener, while the close icon stores the openLive preference as false
 * and hides the banner view.
 */
package com.eldero.android.chat.live;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eldero.android.base.BaseDelegateAdapter;
import com.eldero.android.base.BaseHolder;
import com.eldero.android.chat.databinding.LiveNoticeItemBinding;
import com.eldero.android.complat.SPUtils;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

public class LiveNoticeAdapter extends BaseDelegateAdapter<String, LiveNoticeItemBinding> {

    /**
     * Receives the accept tap; it may stay null, in which case taps on the banner do nothing.
     */
    private OnAcceptLiveListener mListener;

    /**
     * Starts false, so the banner row is bound hidden until notifyShow runs.
     */
    private boolean isShow;
    private String liveName;

    public LiveNoticeAdapter() {
        super(new SingleLayoutHelper());
    }

    private void acceptLive(View view){
        if(mListener != null){
            mListener.onAccept();
        }
    }

    /**
     * The row always exists; visibility, not item count, decides whether the banner appears.
     */
    @Override
    public int getItemCount() {
        return 1;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void notifyHide(){
        isShow = false;
        notifyDataSetChanged();
    }

    /**
     * Sets the name before the flag so the rebind triggered by notifyDataSetChanged shows the new
     * text, not the previous one.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void notifyShow(String name){
        liveName = name;
        isShow = true;
        notifyDataSetChanged();
    }

    public void setOnAcceptLiveListener(OnAcceptLiveListener listener){
        mListener = listener;
    }

    public interface OnAcceptLiveListener{
        void onAccept();
    }

    @Override
    public LiveNoticeItemBinding getBinding(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return LiveNoticeItemBinding.inflate(inflater, parent, false);
    }

    @Override
    public BaseHolder<String, LiveNoticeItemBinding> getHolder(LiveNoticeItemBinding binding, int type) {
        return new LiveNoticeHolder(binding);
    }

    public static class LiveNoticeHolder extends BaseHolder<String, LiveNoticeItemBinding> {

        public LiveNoticeHolder(LiveNoticeItemBinding binding) {
            super(binding);
        }

        @Override
        public void setData(String data, int position) {

            // Hides the view directly without touching the adapter's isShow, so the next bind
            // applies isShow again.
            binding.ivRemindClose.setOnClickListener(v->{
                SPUtils.init().putBoolean("openLive", false);
                binding.llRemind.setVisibility(View.GONE);
            });

        }
    }

    @Override
    public void onBindViewHolder(BaseHolder<String, LiveNoticeItemBinding> holder, int position) {
        holder.setData(liveName, position);

        holder.binding.llRemind.setVisibility(isShow ? View.VISIBLE : View.GONE);
        holder.binding.llRemind.setOnClickListener(this::acceptLive);
        holder.binding.tvLiveNotice.setText(liveName);
    }

}
