/*
 * Shows a plain array of strings as a single-choice list, highlights the entry equal to the static
 * choicedName of WorkChoiceTaskActivity and reports clicks by position.
 */
package com.ixlevik.android.worklog.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlevik.android.worklog.R;
import com.ixlevik.android.worklog.pages.WorkChoiceTaskActivity;

public class WorkChoiceTaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference and null until notifyRefresh runs; getItemCount reads its length, so
     * notifyRefresh must be called before the list is laid out.
     */
    private String[] mChoices;
    private OnItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void notifyRefresh(String[] choices) {
        this.mChoices = choices;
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
        holder1.nameTv.setText(mChoices[position]);
        // choicedName must be non-null. The matching entry turns blue with a check icon, while
        // others are reset to dark gray with the icon hidden, so recycled rows drop old
        // highlights.
        if (WorkChoiceTaskActivity.choicedName.equals(mChoices[position])){
            holder1.nameTv.setTextColor(Color.parseColor("#1677FF"));
            holder1.iconIv.setVisibility(View.VISIBLE);
        }else {
            holder1.nameTv.setTextColor(Color.parseColor("#333333"));
            holder1.iconIv.setVisibility(View.GONE);
        }
        // The lambda keeps the bound position, and the length check stops clicks from firing on an
        // empty array.
        holder1.choiceLl.setOnClickListener(v -> {
            if (mOnItemClickListener != null && mChoices.length > 0) {
                mOnItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mChoices.length;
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

    /**
     * Receives only the position, so the caller maps it back to the array it passed to
     * notifyRefresh.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
