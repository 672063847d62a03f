/*
 * Binds rows from whichever of five public bean lists listType selects into one shared
 * item_work_choice layout, and reports taps by position. Callers fill the lists and set listType
 * and itemListener directly, then notify the adapter. getItemCount and onBindViewHolder both pick
 * their list from listType, so any change of listType must be followed by a refresh for count and
 * rows to agree. The checked row is not stored here: every bind compares the row's name with the
 * static WorkChoiceProjectActivity.chosenName.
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
import com.ixlevik.android.worklog.bean.WorkChanceBean;
import com.ixlevik.android.worklog.bean.WorkContactBean;
import com.ixlevik.android.worklog.bean.WorkCustomerNameBean;
import com.ixlevik.android.worklog.bean.WorkProjectBean;
import com.ixlevik.android.worklog.bean.WorkTaskBean;
import com.ixlevik.android.worklog.pages.WorkChoiceProjectActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one of five lists of WorkChoiceProjectActivity in item_work_choice rows; listType picks
 * which: 0 project, 1 chance, 2 customer, 3 contact, 4 task. The row equal to the chosen name is
 * checked. A click reports the row's position to itemListener.
 */
public class ProjectChoiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<WorkProjectBean> projects = new ArrayList<>();
    public List<WorkChanceBean> chances = new ArrayList<>();
    public List<WorkCustomerNameBean> customers = new ArrayList<>();
    public List<WorkContactBean> contacts = new ArrayList<>();
    public List<WorkTaskBean> tasks = new ArrayList<>();
    /**
     * Null until a caller assigns it; taps are ignored while it is null.
     */
    public OnMoreListener itemListener = null;
    /**
     * Values 0 to 4 pick a list; any other value gives zero rows.
     */
    public int listType = 0;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_work_choice, parent, false);
        return new ChoiceHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChoiceHolder holder1 = (ChoiceHolder) holder;
        // currentName drives the check and equals choiceText in every branch; for contacts the
        // visible title is the phone, so contacts are matched by name, not by what is shown.
        String choiceText = "";
        String currentName = "";
        // Rows are recycled, so the subtext is hidden on every bind and only the contact branch
        // shows it again; otherwise a reused contact row would keep its name line under another
        // type's title.
        holder1.subtextTv.setVisibility(View.GONE);
        if (listType == 0) {
            WorkProjectBean bean = projects.get(position);
            choiceText = bean.getTaskName();
            currentName = bean.getTaskName();
        } else if (listType == 1) {
            WorkChanceBean bean = chances.get(position);
            choiceText = bean.getName();
            currentName = bean.getName();
        } else if (listType == 2) {
            WorkCustomerNameBean bean = customers.get(position);
            choiceText = bean.getCustomerName();
            currentName = bean.getCustomerName();
        } else if (listType == 3) {
            // Contact rows show the phone as the title and the name below it.
            WorkContactBean bean = contacts.get(position);
            holder1.subtextTv.setVisibility(View.VISIBLE);
            holder1.subtextTv.setText(bean.getContactName());
            holder1.nameTv.setText(bean.getPhone());
            choiceText = bean.getContactName();
            currentName = bean.getContactName();
        } else if (listType == 4) {
            WorkTaskBean bean = tasks.get(position);
            choiceText = bean.getName();
            currentName = bean.getName();
        }
        // Skipped for contacts so the phone set above is not overwritten by the name.
        if (listType != 3) {
            holder1.nameTv.setText(choiceText);
        }
        // A null name is never checked. The compare runs only on bind, so a changed chosenName
        // shows only once the rows are rebound.
        if (currentName != null && currentName.equals(WorkChoiceProjectActivity.chosenName)) {
            holder1.nameTv.setTextColor(Color.parseColor("#1677FF"));
            holder1.subtextTv.setTextColor(Color.parseColor("#1677FF"));
            holder1.iconIv.setVisibility(View.VISIBLE);
        } else {
            // Both colours and the icon are reset, since a recycled row may still carry the
            // checked look.
            holder1.nameTv.setTextColor(Color.parseColor("#333333"));
            holder1.subtextTv.setTextColor(Color.parseColor("#333333"));
            holder1.iconIv.setVisibility(View.GONE);
        }
        // getAdapterPosition is read at tap time, so a row that moved since binding reports where
        // it is now; while the row is being removed that value is RecyclerView.NO_POSITION, and it
        // is passed on as is.
        holder1.choiceLl.setOnClickListener(v -> {
            if (itemListener != null && getItemCount() > 0) {
                itemListener.onChoiceSelected(holder1.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        List<?> list = listType == 0 ? projects : listType == 1 ? chances : listType == 2 ? customers
                : listType == 3 ? contacts : listType == 4 ? tasks : null;
        return list == null ? 0 : list.size();
    }

    private static class ChoiceHolder extends RecyclerView.ViewHolder {
        private final LinearLayout choiceLl;
        private final TextView nameTv;
        private final TextView subtextTv;
        private final ImageView iconIv;

        ChoiceHolder(View itemView) {
            super(itemView);
            choiceLl = itemView.findViewById(R.id.item_work_choice_ll);
            nameTv = itemView.findViewById(R.id.item_work_choice_title);
            subtextTv = itemView.findViewById(R.id.item_work_choice_subtext);
            iconIv = itemView.findViewById(R.id.item_work_choice_iv);
        }
    }

    /**
     * Receives only a position, which has meaning only against the list that listType selects at
     * tap time.
     */
    public interface OnMoreListener {
        void onChoiceSelected(int position);
    }
}
