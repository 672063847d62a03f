/*
 * Displays a list of EmojiBean items, each as an image loaded from the drawable named by the
 * bean's emojiPath. Unlike EmojiAdapter, it reads no asset file and attaches no click handling, so
 * it only renders whatever beans the base adapter holds.
 */
package com.eldero.android.chat.widget.keyboardxhs;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.eldero.android.base.BaseHolder;
import com.eldero.android.base.BaseRecyclerViewAdapter;
import com.eldero.android.chat.databinding.ItemChatEmojiBinding;
import com.eldero.android.complat.AppUtils;

import java.lang.ref.WeakReference;

public class EmojiCommonAdapter extends BaseRecyclerViewAdapter<EmojiBean, ItemChatEmojiBinding> {

    @Override
    public ItemChatEmojiBinding getBinding(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return ItemChatEmojiBinding.inflate(inflater, parent, false);
    }

    @Override
    public BaseHolder<EmojiBean, ItemChatEmojiBinding> getHolder(ItemChatEmojiBinding binding, int viewType) {
        return new EmojiCommonAdapter.EmojiHolder(binding, EmojiCommonAdapter.this);
    }

    public static class EmojiHolder extends BaseHolder<EmojiBean, ItemChatEmojiBinding> {
        /**
         * Kept weakly so that the holder does not keep the adapter in memory.
         */
        private final WeakReference<EmojiCommonAdapter> reference;
        public EmojiHolder(ItemChatEmojiBinding binding, EmojiCommonAdapter adapter) {
            super(binding);
            reference = new WeakReference<>(adapter);
        }

        @Override
        public void setData(EmojiBean o, int position) {
            // emojiPath must be a drawable resource name in the app package, not a file path;
            // getIdentifier returns 0 when it matches no drawable. There is no try/catch here, so
            // a null bean makes setData throw to its caller.
            String emojiPath = o.getEmojiPath();
            int identifier = itemView.getContext().getResources().getIdentifier(emojiPath, "drawable", AppUtils.getAppPackageName());
            // Load the emoji drawable by its resource id into the item view
            Glide.with(binding.itemEmoji).load(identifier).diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.itemEmoji);
        }
    }

}
