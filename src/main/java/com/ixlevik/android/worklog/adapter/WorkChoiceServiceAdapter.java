/*
 * Shows service records as a single-choice list and marks the one whose displayed label equals the
 * name passed to the constructor. notifyRefresh copies the given records into the adapter's own
 * list. A click hands the bound record itself to the listener.
 */
package com.ixlevik.android.worklog.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlevik.android.worklog.R;
import com.ixlevik.android.worklog.bean.WorkServiceBean;

import java.util.ArrayList;
import java.util.List;

public class WorkChoiceServiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<WorkServiceBean> workServiceBeanList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * Label of the preselected entry, fixed for the adapter's lifetime.
     */
    private final String choiceName;

    public WorkChoiceServiceAdapter(String choiceName) {
        this.choiceName = choiceName;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Clearing and then adding all copies the elements, so the caller may reuse or change its list
     * afterwards without affecting the rows.
     */
    public void notifyRefresh(List<WorkServiceBean> list) {
        workServiceBeanList.clear();
        workServiceBeanList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_work_choice, parent, false);
        return new ChoiceHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChoiceHolder holder1 = (ChoiceHolder) holder;
        // Reads the holder's current adapter position rather than the position argument.
        WorkServiceBean bean = workServiceBeanList.get(holder.getAdapterPosition());
        String text;
        // Records flagged startEarly are labeled by project name and others by their own name; the
        // label must be non-null because equals is called on it.
        if (bean.isStartEarly()){
            text = bean.getProjectName();
        }else {
            text = bean.getName();
        }
        holder1.nameTv.setText(text);
        if (text.equals(choiceName)){
            holder1.iconIv.setVisibility(View.VISIBLE);
        }else {
            holder1.iconIv.setVisibility(View.GONE);
        }
        // Passing the bean captured at bind time lets the listener act on the record without
        // looking up a position.
        holder1.choiceLl.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return workServiceBeanList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private static class ChoiceHolder extends RecyclerView.ViewHolder {
        private final LinearLayout choiceLl;
        private final TextView nameTv;
        private final ImageView iconIv;

        public ChoiceHolder(View itemView) {
            super(itemView);
            choiceLl = itemView.findViewById(R.id.item_work_choice_ll);
            nameTv = itemView.findViewById(R.id.item_work_choice_title);
            iconIv = itemView.findViewById(R.id.item_work_choice_iv);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(WorkServiceBean bean);
    }
}
