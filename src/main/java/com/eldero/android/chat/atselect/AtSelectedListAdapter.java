/*
 * Binds one row per member, showing the avatar, the remark and a visible remove icon. A remove tap
 * is resolved to the holder's current adapter position and sent with that item to the registered
 * listener. The listener then decides what to do with the data.
 */
package com.eldero.android.chat.atselect;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eldero.android.base.BaseHolder;
import com.eldero.android.base.BaseRecyclerViewAdapter;
import com.eldero.android.chat.R;
import com.eldero.android.chat.databinding.ItemListAtSelectBinding;
import com.eldero.android.loader.ImageLoader;

public class AtSelectedListAdapter extends BaseRecyclerViewAdapter<AtMemberBean, ItemListAtSelectBinding> {

    private OnRemoveContactListener onRemoveContactListener;

    public void setOnRemoveContactListener(OnRemoveContactListener onRemoveContactListener) {
        this.onRemoveContactListener = onRemoveContactListener;
    }

    @Override
    public ItemListAtSelectBinding getBinding(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return ItemListAtSelectBinding.inflate(inflater, parent, false);
    }

    @Override
    public BaseHolder<AtMemberBean, ItemListAtSelectBinding> getHolder(ItemListAtSelectBinding binding, int viewType) {
        return new AtSelectListHolder(binding);
    }

    @Override
    public void onBindViewHolder(BaseHolder<AtMemberBean, ItemListAtSelectBinding> holder, int position) {
        // The row's data is read at the holder's adapter position, not at the bind parameter.
        holder.setData(mInfos.get(holder.getAdapterPosition()), position);
        holder.binding.removeIv.setVisibility(View.VISIBLE);
        // setOnClickListener replaces any earlier listener, so a recycled holder never fires for
        // its old row.
        holder.binding.removeIv.setOnClickListener(v -> handleRemoveClick(holder, v));
    }

    public interface OnRemoveContactListener {
        void onRemove(AtMemberBean atMemberBean, int position);
    }

    public static class AtSelectListHolder extends BaseHolder<AtMemberBean, ItemListAtSelectBinding> {

        public AtSelectListHolder(ItemListAtSelectBinding binding) {
            super(binding);
        }

        @Override
        public void setData(AtMemberBean data, int position) {
            // The avatar is drawn with a corner radius of 4, and the default avatar is used if
            // loading fails.
            new ImageLoader.Builder().load(data.getIcon()).roundedCorners(4).error(R.drawable.ic_default_avatar).into(binding.avatarIv).show();
            // Only the remark is shown; there is no fallback to another name field.
            binding.nameTv.setText(data.getRemark());
        }
    }

    private void handleRemoveClick(BaseHolder<AtMemberBean, ItemListAtSelectBinding> holder, View v) {
        if (onRemoveContactListener != null) {
            // The position is looked up at click time, so the tap still maps to the right item
            // after earlier rows were removed.
            int position = holder.getAdapterPosition();
            // RecyclerView.NO_POSITION (-1) means the holder is not bound to a current position,
            // so the tap is dropped.
            if (position < 0) {
                return;
            }
            onRemoveContactListener.onRemove(mInfos.get(position), position);
        }
    }

    /**
     * Static entry that forwards to the private click handler, for callers outside this class.
     */
    public static void handleRemoveClick(AtSelectedListAdapter target, BaseHolder<AtMemberBean, ItemListAtSelectBinding> holder, View v) {
        target.handleRemoveClick(holder, v);
    }
}
