/*
 * Shows a vlayout section of Contact rows, each with an avatar, a name, a special-attention icon,
 * an optional position text and a selection icon. Two flags shape each row. selectable toggles the
 * selection icon in onBindViewHolder after the base bind has run. showPosition is read by the
 * holder, an inner class, through isShowPosition. Changing either flag only affects rows bound
 * afterwards.
 */
package com.eldero.android.chat.myfriend.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.base.BaseDelegateAdapter;
import com.eldero.android.base.BaseHolder;
import com.eldero.android.chat.R;
import com.eldero.android.chat.databinding.ItemContactListBinding;
import com.eldero.android.chat.myfriend.bean.Contact;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.loader.ImageLoader;

public class MyFriendListAdapter extends BaseDelegateAdapter<Contact, ItemContactListBinding> {

    /**
     * false by default, so selection icons stay hidden until setSelectable(true) is called.
     */
    private boolean selectable = false;
    /**
     * true by default, so the position text shows unless it is turned off.
     */
    private boolean showPosition = true;

    public MyFriendListAdapter(LayoutHelper layoutHelper) {
        super(layoutHelper);
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void showPosition(boolean showPosition) {
        this.showPosition = showPosition;
    }

    public static boolean isShowPosition(MyFriendListAdapter myFriendListAdapter) {
        return myFriendListAdapter.showPosition;
    }

    @Override
    public ItemContactListBinding getBinding(LayoutInflater inflater, ViewGroup root, int viewType) {
        return ItemContactListBinding.inflate(inflater, root, false);
    }

    @Override
    public BaseHolder<Contact, ItemContactListBinding> getHolder(ItemContactListBinding bind, int viewType) {
        return new MyFriendHolder(bind);
    }

    @Override
    public void onBindViewHolder(BaseHolder<Contact, ItemContactListBinding> holder, int position) {
        super.onBindViewHolder(holder, position);
        // Runs after super so that every rebind applies the current selectable value to the icon's
        // visibility.
        holder.binding.selectIv.setVisibility(selectable ? View.VISIBLE : View.GONE);
    }

    public class MyFriendHolder extends BaseHolder<Contact, ItemContactListBinding> {

        public MyFriendHolder(ItemContactListBinding bind) {
            super(bind);
        }

        @SuppressLint("CheckResult")
        @Override
        public void setData(Contact item, int position) {
            // The order of checks matters. A contact that is not enselected always gets the gray
            // icon, even if isSelected is true. Only enselected contacts show selected or
            // unselected.
            if (!item.isEnselected()) {
                binding.selectIv.setImageResource(R.drawable.ic_selected_gray);
            } else if (item.isSelected()) {
                binding.selectIv.setImageResource(R.drawable.ic_selected);
            } else {
                binding.selectIv.setImageResource(R.drawable.ic_unselected);
            }
            // Loads the avatar with corner radius 6 and falls back to the default avatar if
            // loading fails.
            new ImageLoader.Builder()
                    .load(item.getIcon())
                    .roundedCorners(6)
                    .error(R.drawable.ic_default_avatar)
                    .into(binding.avatarIv)
                    .show();
            //Name为空时使用remark
            String name = item.getName();
            // StringUtils.isEmpty decides which value is used. The remark is shown as it is, with
            // no further check.
            String full = StringUtils.isEmpty(name) ? item.getRemark() : name;
            binding.nameTv.setText(full);
            // Any non-zero specialAttention value shows the icon; only 0 hides it.
            binding.specialFocusIv.setVisibility(item.getSpecialAttention() == 0 ? View.GONE : View.VISIBLE);
            // Reads the flag of the enclosing adapter instance through MyFriendListAdapter.this.
            if (MyFriendListAdapter.isShowPosition(MyFriendListAdapter.this)) {
                binding.positionTv.setVisibility(View.VISIBLE);
                binding.positionTv.setText(item.getUserPosition());
            } else {
                binding.positionTv.setVisibility(View.GONE);
            }
        }
    }

}
