/*
 * Binds friend requests to list rows. Each row shows the requester's name, message and avatar,
 * plus an accept button only while the request's isAgree is 0. onBindViewHolder attaches click
 * handlers to every row. At click time they read the item at that position from mInfos and pass it
 * to the accept or delete listener the activity registered. A listener left unset makes its clicks
 * do nothing.
 */
package com.eldero.android.chat.newfriend;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eldero.android.base.BaseHolder;
import com.eldero.android.base.BaseRecyclerViewAdapter;
import com.eldero.android.chat.R;
import com.eldero.android.chat.databinding.ItemListNewFriendBinding;
import com.eldero.android.loader.ImageLoader;

public class NewFriendListAdapter extends BaseRecyclerViewAdapter<ApplyBean, ItemListNewFriendBinding> {

    public static class NewFriendHolder extends BaseHolder<ApplyBean, ItemListNewFriendBinding> {
        public NewFriendHolder(ItemListNewFriendBinding binding) {
            super(binding);
        }

        @Override
        public void setData(ApplyBean data, int position) {
            binding.nameTv.setText(data.getUserName());
            binding.remarkTv.setText(data.getMessage());
            // INVISIBLE instead of GONE keeps the button's space, so rows line up whether or not
            // it shows.
            binding.acceptBtn.setVisibility(data.getIsAgree() == 0 ? View.VISIBLE : View.INVISIBLE);

            // The avatar gets 4-unit rounded corners. It falls back to the default avatar drawable
            // when the icon fails to load.
            new ImageLoader.Builder()
                    .load(data.getIcon())
                    .roundedCorners(4)
                    .error(R.drawable.ic_default_avatar)
                    .into(binding.avatarIv)
                    .show();
        }
    }


    @Override
    public ItemListNewFriendBinding getBinding(LayoutInflater inflater, ViewGroup viewGroup, int viewType) {
        // attachToParent is false because RecyclerView adds the row view itself.
        return ItemListNewFriendBinding.inflate(inflater, viewGroup, false);
    }

    @Override
    public BaseHolder<ApplyBean, ItemListNewFriendBinding> getHolder(ItemListNewFriendBinding binding, int viewType) {
        return new NewFriendHolder(binding);
    }

    @Override
    public void onBindViewHolder(BaseHolder<ApplyBean, ItemListNewFriendBinding> holder, int position) {
        // Listeners are set again on every bind, because a recycled holder must report the
        // position of the row it now shows.
        holder.setData(this.mInfos.get(position), position);
        holder.binding.acceptBtn.setOnClickListener(view -> handleAcceptClick(position, view));
        holder.binding.deleteTv.setOnClickListener(view -> handleDeleteClick(position, view));
    }

    /**
     * The item is fetched from mInfos when the click happens, not when the row was bound.
     */
    private void handleAcceptClick(int position, View view) {
        if (this.mOnAcceptListener != null) {
            this.mOnAcceptListener.onAccept(this.mInfos.get(position), position);
        }
    }

    public void setOnAcceptListener(OnAcceptListener onAcceptListener) {
        this.mOnAcceptListener = onAcceptListener;
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.mOnDeleteListener = onDeleteListener;
    }

    private void handleDeleteClick(int position, View view) {

        if (this.mOnDeleteListener != null) {
            this.mOnDeleteListener.onDelete(this.mInfos.get(position), position);
        }
    }

    private OnAcceptListener mOnAcceptListener;
    private OnDeleteListener mOnDeleteListener;


    public interface OnAcceptListener {
        void onAccept(ApplyBean data, int position);
    }

    public interface OnDeleteListener {
        void onDelete(ApplyBean data, int position);
    }

    /**
     * Static forwarder that lets outside code fire the accept path for a given position.
     */
    public static void onFriendClicked(NewFriendListAdapter target, int position, View view) {
        target.handleAcceptClick(position, view);
    }
}
