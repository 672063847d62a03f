/*
 * Shows the conversation list as swipeable rows in one linear section, each with surface, content,
 * to-top and delete targets. notifyList rebuilds the backing list from two lists, and
 * notifyRemoveChat removes and updates one row. onBindViewHolder wires each row's clicks to
 * forwarders that look up the Message at the bound position and hand it to the matching listener.
 */
package com.eldero.android.chat.message;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eldero.android.base.BaseDelegateAdapter;
import com.eldero.android.base.BaseHolder;
import com.eldero.android.chat.databinding.ItemListMessageBinding;
import com.eldero.android.chat.message.bean.Message;

import java.util.List;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

public class MessageListAdapter extends BaseDelegateAdapter<Message, ItemListMessageBinding> {

    private OnDeleteListener mOnDeleteListener;
    private ToTopListener mToTopListener;

    public MessageListAdapter() {
        super(new LinearLayoutHelper());
    }

    public void notifyList(List<Message> newTopList, List<Message> newDownList) {
        // Clears and refills the inherited list in place, so mInfos must already be a mutable
        // list; entries from newTopList come first, so top [A, B] and down [C] give [A, B, C].
        mInfos.clear();
        mInfos.addAll(newTopList);
        mInfos.addAll(newDownList);
        notifyDataSetChanged();
    }

    public void notifyRemoveChat(int position) {
        // An int argument removes by index; notifyItemRemoved then animates only that row instead
        // of redrawing the whole list.
        mInfos.remove(position);
        notifyItemRemoved(position);
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        this.mOnDeleteListener = listener;
    }

    public void setToTopListener(ToTopListener topListener) {
        this.mToTopListener = topListener;
    }

    @Override
    public ItemListMessageBinding getBinding(LayoutInflater inflaterx, ViewGroup parent, int viewType) {
        return ItemListMessageBinding.inflate(inflaterx, parent, false);
    }

    @Override
    public BaseHolder<Message, ItemListMessageBinding> getHolder(ItemListMessageBinding binding, int viewType) {
        return new MessageListHolder(binding);
    }

    @Override
    public void onBindViewHolder(BaseHolder<Message, ItemListMessageBinding> holder, int position) {
        holder.setData(mInfos.get(position), position);
        // Each lambda captures the position at bind time, and the forwarders read mInfos at that
        // position when the click happens.
        holder.binding.swipe.getSurfaceView().setOnClickListener(view -> forwardItemClick(position, view));
        holder.binding.totopTv.setOnClickListener(view -> forwardToTopClick(position, view));
        holder.binding.deleteTv.setOnClickListener(view -> forwardDeleteClick(position, view));
        holder.binding.contentTv.setOnClickListener(view -> forwardContentClick(position, view));
    }

    /**
     * Lets code outside the adapter trigger the same handling as a tap on a row's surface.
     */
    public static void onMessageItemClicked(MessageListAdapter adapter, int position, View v) {
        adapter.forwardItemClick(position, v);
    }

    public static void onMessageClicked(MessageListAdapter adapter, int position, View v) {
        adapter.forwardContentClick(position, v);
    }

    private void forwardItemClick(int position, View v) {
        // Surface and content taps both reach the same item listener; the size check skips the
        // call when the list is empty.
        if (mOnItemClickListener != null && mInfos.size() > 0) {
            mOnItemClickListener.onItemClick(mInfos.get(position), position);
        }
    }

    public void forwardToTopClick(int position, View v) {
        // Unlike item clicks, this has no size check; the call is skipped only when no listener is
        // set.
        if (mToTopListener != null) {
            mToTopListener.toTop(mInfos.get(position), position);
        }
    }

    private void forwardDeleteClick(int position, View v) {
        if (mOnDeleteListener != null) {
            mOnDeleteListener.onDelete(mInfos.get(position), position);
        }
    }

    private void forwardContentClick(int position, View v) {
        if (mOnItemClickListener != null && mInfos.size() > 0) {
            mOnItemClickListener.onItemClick(mInfos.get(position), position);
        }
    }

    public interface OnDeleteListener {
        void onDelete(Message messageData, int position);
    }

    public interface ToTopListener {
        void toTop(Message messageData, int position);
    }
}
