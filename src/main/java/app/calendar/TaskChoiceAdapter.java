/*
 * Shows the names in taskNames and reports a tap as an index into that array. Callers swap in a
 * new array and notify the adapter; the row count is the array's length, so the empty default
 * shows nothing. The check is worked out again on every bind against the static
 * WorkChoiceTaskActivity.chosenTask.
 */
package app.calendar;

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

/**
 * Plain string choices of WorkChoiceTaskActivity; the one equal to its chosenTask is checked.
 */
public class TaskChoiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Empty rather than null, so getItemCount works before any names are set.
     */
    public String[] taskNames = new String[0];
    public OnItemClickListener itemListener = null;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_work_choice, parent, false);
        return new ChoiceHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChoiceHolder holder1 = (ChoiceHolder) holder;
        holder1.nameTv.setText(taskNames[position]);
        // Every element must be non-null, because equals is called on it. The else branch resets
        // the colour and the icon for recycled rows.
        if (taskNames[position].equals(WorkChoiceTaskActivity.chosenTask)) {
            holder1.nameTv.setTextColor(Color.parseColor("#1677FF"));
            holder1.iconIv.setVisibility(View.VISIBLE);
        } else {
            holder1.nameTv.setTextColor(Color.parseColor("#333333"));
            holder1.iconIv.setVisibility(View.GONE);
        }
        holder1.choiceLl.setOnClickListener(v -> {
            // The length check drops a tap on a stale row after the array has been replaced by an
            // empty one.
            if (itemListener != null && taskNames.length > 0) {
                itemListener.onItemClick(holder1.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return taskNames.length;
    }

    private static class ChoiceHolder extends RecyclerView.ViewHolder {
        private final LinearLayout choiceLl;
        private final TextView nameTv;
        private final ImageView iconIv;

        ChoiceHolder(View itemView) {
            super(itemView);
            choiceLl = itemView.findViewById(R.id.item_work_choice_ll);
            nameTv = itemView.findViewById(R.id.item_work_choice_title);
            iconIv = itemView.findViewById(R.id.item_work_choice_iv);
        }
    }

    /**
     * Receives the array index, not the name.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
