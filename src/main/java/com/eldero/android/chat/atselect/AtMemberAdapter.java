/*
 * RecyclerView adapter for the mention picker with three row kinds, chosen from each bean's id. An
 * "all" id at index 0 is the mention-everyone row, an empty id is a letter header, and anything
 * else is a member. The activity replaces rows with notifyRefresh, appends pages with notifyMore
 * and turns on checkboxes with notifyShowMulitSelect. Clicks go back through OnItemClickListener.
 * The activity also changes selection flags on beans in the public list itself and then asks for a
 * redraw.
 */
package com.eldero.android.chat.atselect;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.chat.R;
import com.eldero.android.chat.databinding.ItemContactRegionBinding;
import com.eldero.android.chat.databinding.ItemListAtAllSelectBinding;
import com.eldero.android.chat.databinding.ItemListAtSelectBinding;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AtMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Read and changed directly by the activity; header rows in it come from the presenter.
     */
    public final List<AtMemberBean> mList = new ArrayList<>();

    /**
     * The values only need to match between getItemViewType and onCreateViewHolder.
     */
    private final int AT_ALL_TYPE = 0;
    private final int GROUP_LETTER_TYPE = 1;
    private final int MEMBERL_TYPE = 2;

    private OnItemClickListener listener;
    /**
     * Only notifyShowMulitSelect sets this, always to true, so once on the checkboxes stay
     * visible.
     */
    private boolean selectable = false;

    @SuppressLint("NotifyDataSetChanged")
    public void notifyRefresh(List<AtMemberBean> data){
        // The elements are copied into mList, so the caller's list object is not kept.
        mList.clear();
        mList.addAll(data);
        notifyDataSetChanged();
    }

    public void notifyShowMulitSelect(){
        selectable = true;
        // Rebinding every row lets onBindViewHolder show each selectIv.
        notifyItemRangeChanged(0,getItemCount());
    }

    public void notifyMore(List<AtMemberBean> data){
        // The old size is the first new index: with 11 rows and 10 appended, rows 11 to 20 are
        // reported as inserted.
        int positionStart = mList.size();
        mList.addAll(data);
        notifyItemRangeInserted(positionStart, data.size());
    }

    public void notifySelected(int position){
        // Only redraws the row; the caller has already toggled the bean's flag.
        notifyItemChanged(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Any view type other than the at-all and header types inflates a member row.
        if(viewType == AT_ALL_TYPE){
            ItemListAtAllSelectBinding binding = ItemListAtAllSelectBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new AtAllHolder(binding);
        }else {
            if(viewType == GROUP_LETTER_TYPE){
                ItemContactRegionBinding regionBinding = ItemContactRegionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new GroupLetterHolder(regionBinding);
            }else {
                ItemListAtSelectBinding atselectBinding = ItemListAtSelectBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new MemberHolder(atselectBinding);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof AtAllHolder){
            holder.itemView.setOnClickListener(v -> {
                if(listener != null){
                    listener.onAtAllClick();
                }
            });

        }else{
            if(holder instanceof GroupLetterHolder){
                GroupLetterHolder letterHolder = (GroupLetterHolder) holder;
                // Header text comes from the bean's remark, read at the holder's current adapter
                // position.
                letterHolder.setData(mList.get(holder.getAdapterPosition()).getRemark());
            }else if(holder instanceof MemberHolder){
                MemberHolder memberHolder = (MemberHolder) holder;
                memberHolder.setData(mList.get(holder.getAdapterPosition()));

                // Visibility follows the adapter mode; the checked or unchecked icon itself is set
                // in setData.
                memberHolder.binding.selectIv.setVisibility(selectable?View.VISIBLE:View.GONE);

                // The position is read when the click happens, so the index passed on is the row's
                // current one, not the one it had when bound.
                holder.itemView.setOnClickListener(v -> {
                    if(listener != null){
                        listener.onItemClick(mList.get(holder.getAdapterPosition()),holder.getAdapterPosition());
                    }
                });
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only index 0 can be the at-all row. An "all" id at any other index has a non-empty id
        // and is drawn as a member.
        if(position == 0 && "all".equals(mList.get(0).getId())){
            return AT_ALL_TYPE;
        }else {
            // Header beans are the ones built with an empty id.
            if(StringUtils.isEmpty(mList.get(position).getId())){
                return GROUP_LETTER_TYPE;
            }else {
                return MEMBERL_TYPE;
            }
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setListener(OnItemClickListener listener){
        this.listener = listener;
    }

    public interface OnItemClickListener{
        void onAtAllClick();

        void onItemClick(AtMemberBean atMemberBean, int position);
    }

    public static class MemberHolder extends RecyclerView.ViewHolder{

        private final ItemListAtSelectBinding binding;

        public MemberHolder(ItemListAtSelectBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void setData(AtMemberBean atMemberBean){
            // An "all" id gets a fixed icon; any other icon is loaded with 4 rounded corners,
            // falling back to the default avatar on error.
            if("all".equals(atMemberBean.getId())){
                binding.avatarIv.setImageResource(R.drawable.ic_at_all);
            }else {
                new ImageLoader.Builder()
                        .load(atMemberBean.getIcon())
                        .roundedCorners(4)
                        .error(R.drawable.ic_default_avatar)
                        .into(binding.avatarIv)
                        .show();
            }

            binding.nameTv.setText(atMemberBean.getName());

            // The icon is set from the bean even while selectIv is hidden, so it is already
            // correct when multi-select turns on.
            binding.selectIv.setImageResource(atMemberBean.isSelected()?R.drawable.ic_selected:R.drawable.ic_unselected);
        }
    }

    public static class GroupLetterHolder extends RecyclerView.ViewHolder{

        private final ItemContactRegionBinding binding;

        public GroupLetterHolder(ItemContactRegionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void setData(String value){
            binding.contactRegionTv.setText(value);
        }
    }

    /**
     * Holds no binding because the at-all row shows no per-item data.
     */
    public static class AtAllHolder extends RecyclerView.ViewHolder{

        public AtAllHolder(ItemListAtAllSelectBinding binding) {
            super(binding.getRoot());
        }
    }

}
