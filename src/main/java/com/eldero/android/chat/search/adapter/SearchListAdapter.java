/*
 * Shows search result rows in a vlayout linear section. Each holder highlights the search term in
 * the name, subtext and job number, depending on the category label it was built with. A selection
 * mode adds a check icon per row. Row clicks go through SearchResultClickListener to onItemClick,
 * which toggles the check state before notifying the item listener.
 */
package com.eldero.android.chat.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eldero.android.base.BaseDelegateAdapter;
import com.eldero.android.base.BaseHolder;
import com.eldero.android.chat.R;
import com.eldero.android.chat.conversation.adapter.SearchResultClickListener;
import com.eldero.android.chat.databinding.ItemListSearchBinding;
import com.eldero.android.chat.search.bean.Search;
import com.eldero.android.chat.utils.ContentUtil;
import com.eldero.android.chat.utils.fontDiscolor;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.loader.ImageLoader;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

/**
 * 搜索--列表适配器
 */
public class SearchListAdapter extends BaseDelegateAdapter<Search, ItemListSearchBinding> {

    /**
     * Fallback highlight term, used when a row has no highlight word of its own.
     */
    private final String keyword;
    /**
     * Category label ("联系人", "群组" or "聊天记录") that decides which fields are highlighted and shown.
     */
    private final String type;
    /**
     * Icon visibility is applied in onBindViewHolder, so a change only shows on rows bound
     * afterwards.
     */
    private boolean showCheckBox = false;

    public SearchListAdapter(String keyword, String type) {
        super(new LinearLayoutHelper());
        this.keyword = keyword;
        this.type = type;
    }

    public void showCheckBox(boolean show) {
        this.showCheckBox = show;
    }

    @Override
    public ItemListSearchBinding getBinding(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return ItemListSearchBinding.inflate(inflater, parent, false);
    }

    @Override
    public BaseHolder<Search, ItemListSearchBinding> getHolder(ItemListSearchBinding binding, int viewType) {
        return new AddFriendListHolder(binding, keyword, type);
    }

    @Override
    public void onBindViewHolder(BaseHolder<Search, ItemListSearchBinding> holder, int position) {
        holder.setData(mInfos.get(position), position);
        holder.itemView.setOnClickListener(new SearchResultClickListener(this, position, holder));

        if (showCheckBox) {
            holder.binding.selectIv.setVisibility(View.VISIBLE);
        } else {
            holder.binding.selectIv.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when no listener is set or the list is empty. In selection mode, rows already
     * marked selected are locked: the click returns without notifying the listener. Other rows
     * flip their checked flag and have their icon updated directly on the holder, without a
     * rebind.
     */
    public static void onItemClick(SearchListAdapter adapter, int position, BaseHolder<Search, ItemListSearchBinding> holder, View view) {
        if (adapter.mOnItemClickListener != null && adapter.mInfos.size() > 0) {
            Search item = adapter.mInfos.get(position);
            if (adapter.showCheckBox) {
                if (item.isSelected()) {
                    return;
                }
                item.setChecked(!item.isChecked());
                holder.binding.selectIv.setImageResource(item.isChecked() ?
                        R.drawable.ic_selected : R.drawable.ic_unselected);
            }
            adapter.mOnItemClickListener.onItemClick(adapter.mInfos.get(position), position);
        }
    }

    public static class AddFriendListHolder extends BaseHolder<Search, ItemListSearchBinding> {

        private String keyword;
        private String type;

        public AddFriendListHolder(ItemListSearchBinding binding, String keyword, String type) {
            super(binding);
            this.keyword = keyword;
            this.type = type;
        }

        @Override
        public void setData(Search search, int position) {

            // The row's highlight word replaces the keyword only inside the name check below, so a
            // row with an empty name keeps the keyword for its subtext and job number.
            String word = keyword;

            if (!StringUtils.isEmpty(search.getName())) {
                if (!StringUtils.isEmpty(search.getHighLightWord())) {
                    word = search.getHighLightWord();
                }
                // Chat-record names are conversation names rather than matches, so they are shown
                // without highlighting.
                if ("聊天记录".equals(type)) {
                    binding.nameTv.setText(search.getName());
                } else {
                    binding.nameTv.setText(fontDiscolor.changeColor(word, search.getName()));
                }
            }

            if (StringUtils.isEmpty(search.getSubText())) {
                binding.textTv.setVisibility(View.GONE);
            } else {
                binding.textTv.setVisibility(View.VISIBLE);
                binding.textTv.setLinksDefault(true);

                // Only a single-match chat record carries real message text, which is converted
                // and then highlighted; count texts such as "4条相关聊天记录" are shown plain.
                if (search.getChatNum() <= 1 && "聊天记录".equals(type)) {
                    String subtext = ContentUtil.changeContent(search.getSubText(), false);
                    binding.textTv.setText(fontDiscolor.changeColor(word, subtext));
                } else {
                    binding.textTv.setText(search.getSubText());
                }
                // Tapping the subtext fires the same row click as tapping the row.
                binding.textTv.setOnClickListener(v -> {
                    itemView.performClick();
                });
            }

            if (StringUtils.isEmpty(search.getUserPosition())) {
                binding.positionTv.setVisibility(View.GONE);
            } else {
                binding.positionTv.setVisibility(View.VISIBLE);
                binding.positionTv.setText(search.getUserPosition());
            }

            // Job number shows only for contacts, with "暂无" when it is missing; it is highlighted
            // so that matches on the job number are visible.
            if ("联系人".equals(type)) {
                binding.tvJobNo.setVisibility(View.VISIBLE);
                String jobNumber = search.getJobNumber();
                if (StringUtils.isEmpty(jobNumber)) {
                    jobNumber = "暂无";
                }
                binding.tvJobNo.setText(fontDiscolor.changeColor(word, "工号：" + jobNumber));
            } else {
                binding.tvJobNo.setVisibility(View.GONE);
            }

            new ImageLoader.Builder()
                    .load(search.getIcon())
                    .roundedCorners(4)
                    .error(R.drawable.ic_default_avatar)
                    .into(binding.avatarIv)
                    .show();

            // A selected row shows the grey icon even if it is also checked, which matches the
            // click lock in onItemClick.
            if (search.isSelected()) {
                binding.selectIv.setImageResource(R.drawable.ic_selected_gray);
            } else if (search.isChecked()) {
                binding.selectIv.setImageResource(R.drawable.ic_selected);
            } else {
                binding.selectIv.setImageResource(R.drawable.ic_unselected);
            }
        }
    }
}
