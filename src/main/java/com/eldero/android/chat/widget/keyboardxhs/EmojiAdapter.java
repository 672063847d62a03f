/*
 * Shows each emoji listed in the emoji.json asset as a list item and reports taps on it. The
 * constructor parses the asset into a JSONObject, and that object's keys become the adapter's
 * items. Each EmojiHolder reaches the same object through getEmoji, looks up its key's value,
 * treats that value as a drawable name and loads it with Glide. A tap runs performItemClick, which
 * passes both the key and its mapped value to the listener given to setListener, so taps are
 * reported only after setListener is called.
 */
package com.eldero.android.chat.widget.keyboardxhs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.eldero.android.base.BaseHolder;
import com.eldero.android.base.BaseRecyclerViewAdapter;
import com.eldero.android.chat.databinding.ItemChatEmojiBinding;
import com.eldero.android.complat.AppUtils;
import com.eldero.android.complat.AssetsUtils;

import java.lang.ref.WeakReference;
import java.util.Iterator;

import org.json.JSONObject;

public class EmojiAdapter extends BaseRecyclerViewAdapter<String, ItemChatEmojiBinding> {

    protected OnEmojiItemClickListener mListener = null;
    /**
     * Maps each emoji key to a drawable resource name; it stays null if the asset cannot be read
     * or parsed.
     */
    private JSONObject emoji;

    public EmojiAdapter(Context context) {
        try {
            // Any failure here is caught below and only printed, which leaves the adapter with no
            // items.
            emoji = new JSONObject(AssetsUtils.openAssetsFile(context,"emoji.json"));
            Iterator<String> keys = emoji.keys();
            while (keys.hasNext()) {
                mInfos.add(keys.next());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void performItemClick(int position, View v) {
        // The size check skips the call when the list is empty. The value falls back to an empty
        // string when the key has no mapping.
        if (mListener != null && mInfos.size() > 0) {
            mListener.onItemClick(mInfos.get(position), emoji.optString(mInfos.get(position), ""));
        }
    }

    public void setListener(OnEmojiItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public ItemChatEmojiBinding getBinding(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return ItemChatEmojiBinding.inflate(inflater, parent, false);
    }

    @Override
    public BaseHolder<String, ItemChatEmojiBinding> getHolder(ItemChatEmojiBinding binding, int viewType) {
        return new EmojiHolder(binding, EmojiAdapter.this);
    }

    @Override
    public void onBindViewHolder(BaseHolder<String, ItemChatEmojiBinding> holder, int position) {
        holder.setData(mInfos.get(position), position);
        // The click listener is set again on every bind, so a recycled item view reports its new
        // position.
        holder.itemView.setOnClickListener(v -> performItemClick(position, v));
    }

    public static class EmojiHolder extends BaseHolder<String, ItemChatEmojiBinding> {
        /**
         * Held weakly so that a holder does not keep the adapter in memory; get() can therefore
         * return null.
         */
        private final WeakReference<EmojiAdapter> reference;
        public EmojiHolder(ItemChatEmojiBinding binding, EmojiAdapter adapter) {
            super(binding);
            reference = new WeakReference<>(adapter);
        }

        @Override
        public void setData(String o, int position) {
            try {
                // For example, a key mapped to a name such as "emoji_smile" resolves below to that
                // drawable's id in the app package, and getIdentifier returns 0 when no such
                // drawable exists. A missing key, a null adapter or a null JSON object throws, and
                // the exception is caught below.
                String url = getEmoji(reference.get()).getString(o);
                int identifier = itemView.getContext().getResources().getIdentifier(url, "drawable", AppUtils.getAppPackageName());
                // Load the emoji drawable by its resource id into the item view
                Glide.with(binding.itemEmoji).load(identifier).diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.itemEmoji);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public interface OnEmojiItemClickListener {
        void onItemClick(String key, String value);
    }

    /**
     * Static route to performItemClick; position must index the current item list.
     */
    public static void invokeItemClick(EmojiAdapter adapter, int position, View v) {
        adapter.performItemClick(position, v);
    }

    public static JSONObject getEmoji(EmojiAdapter adapter) {
        return adapter.emoji;
    }

}
