/*
 * Renders group and organization entries with the same row layout as the friend list, using a
 * layout helper supplied by the caller. Each item is a Triple whose first part, a ContactFriend,
 * drives the row; setData does not read the two strings. The icon id decides whether the right
 * arrow shows and whether the icon gets padding. The holder asks its adapter for the item count to
 * place the divider.
 */
package com.eldero.android.chat.contact.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.base.BaseDelegateAdapter;
import com.eldero.android.base.BaseHolder;
import com.eldero.android.chat.R;
import com.eldero.android.chat.contact.bean.ContactFriend;
import com.eldero.android.chat.databinding.ItemFriendContactBinding;
import com.eldero.android.complat.DensityUtils;
import com.eldero.android.loader.ImageLoader;

import kotlin.Triple;

import java.lang.ref.WeakReference;

public class ContactGroupAdapter extends BaseDelegateAdapter<Triple<ContactFriend, String, String>, ItemFriendContactBinding> {

    public ContactGroupAdapter(LayoutHelper helper) {
        super(helper);
    }

    @Override
    public ItemFriendContactBinding getBinding(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return ItemFriendContactBinding.inflate(inflater, parent, false);
    }

    @Override
    public BaseHolder<Triple<ContactFriend, String, String>, ItemFriendContactBinding> getHolder(ItemFriendContactBinding binding, int viewType) {
        return new FriendContactHolder(binding, this);
    }

    public static class FriendContactHolder extends BaseHolder<Triple<ContactFriend, String, String>, ItemFriendContactBinding> {

        /**
         * Weak, so a holder does not keep its adapter alive; setData reads it back to get the
         * current item count.
         */
        private final WeakReference<ContactGroupAdapter> reference;

        public FriendContactHolder(ItemFriendContactBinding binding, ContactGroupAdapter parent) {
            super(binding);
            reference = new WeakReference<>(parent);
        }

        @Override
        public void setData(Triple<ContactFriend, String, String> data, int position) {
            binding.friendTextTv.setText(data.getFirst().getText());
            binding.newsNumTv.setVisibility(data.getFirst().getNewsNum() == 0 ? View.INVISIBLE : View.VISIBLE);
            binding.newsNumTv.getBadge().setBadgeText(String.valueOf(data.getFirst().getNewsNum()));
            // Rows with the company or default-organization icon hide the arrow, and INVISIBLE
            // keeps its space; every other icon shows it.
            binding.rightArrowIv.setVisibility((data.getFirst().getIconid() == R.drawable.ic_company || data.getFirst().getIconid() == R.drawable.ic_organization_default) ? View.INVISIBLE : View.VISIBLE);
            // Padding is set in both branches because holders are reused. Without the reset, an
            // 8dp inset from an organizations row would carry over to the next item bound to the
            // same view.
            if (data.getFirst().getIconid() == R.drawable.ic_organizations) {
                int dp8 = DensityUtils.dp2px(8.0F);
                binding.friendIv.setPadding(dp8, dp8, dp8, dp8);
            } else {
                binding.friendIv.setPadding(0, 0, 0, 0);
            }
            new ImageLoader.Builder().load(Integer.valueOf(data.getFirst().getIconid())).into(binding.friendIv).show();

            // Read on every bind, so the divider follows the item count at bind time, not at
            // holder creation.
            ContactGroupAdapter mContactGroupAdapter = reference.get();

            // The divider is shown only under the last item of a list with more than one item
            if (mContactGroupAdapter.getItemCount() > 1 && position == mContactGroupAdapter.getItemCount() - 1) {
                // With three items, only position 2 shows the line; with a single item the count
                // test fails and the line stays GONE.
                binding.friendLine.setVisibility(View.VISIBLE);
            } else {
                binding.friendLine.setVisibility(View.GONE);
            }
        }
    }
}
