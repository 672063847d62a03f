/*
 * Backs a single-choice list that shows one of five kinds of records at a time, chosen by the
 * integer mode isFrom. Each notifyRefresh method stores its list, switches the mode and redraws,
 * so item count, binding and clicks all read whichever list the last call selected. A row is
 * highlighted when the name-plus-id key built for it equals the static selection held by
 * WorkChoiceProjectActivity. A click reports only the row position to the registered listener.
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
import com.ixlevik.android.worklog.bean.WorkChanceBean;
import com.ixlevik.android.worklog.bean.WorkContactBean;
import com.ixlevik.android.worklog.bean.WorkCustomerNameBean;
import com.ixlevik.android.worklog.bean.WorkProjectBean;
import com.ixlevik.android.worklog.bean.WorkTaskBean;
import com.ixlevik.android.worklog.pages.WorkChoiceProjectActivity;

import java.util.ArrayList;
import java.util.List;

public class WorkChoiceProjectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<WorkProjectBean> workProjectBeanList = new ArrayList<>();
    private List<WorkChanceBean> chanceBeanList = new ArrayList<>();
    private List<WorkCustomerNameBean> customerNameBeanList = new ArrayList<>();
    private List<WorkContactBean> contactBeanList = new ArrayList<>();
    private List<WorkTaskBean> taskBeanList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * Display mode, following the branch comments in onBindViewHolder: 0 project, 1 opportunity, 2
     * customer, 3 contact, 4 task; any other value yields zero rows.
     */
    private int isFrom = 0;

    /**
     * Sets the starting mode; whichever notifyRefresh method runs next overwrites it.
     */
    public WorkChoiceProjectAdapter(int isFrom) {
        this.isFrom = isFrom;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Each notifyRefresh method keeps the caller's list by reference, so later changes to that
     * list appear after the next redraw; the other four lists keep their old contents.
     */
    public void notifyRefreshProject(List<WorkProjectBean> list) {
        this.workProjectBeanList = list;
        isFrom = 0;
        notifyDataSetChanged();
    }

    public void notifyRefreshChance(List<WorkChanceBean> list) {
        isFrom = 1;
        this.chanceBeanList = list;
        notifyDataSetChanged();
    }

    public void notifyRefreshCustomer(List<WorkCustomerNameBean> list) {
        isFrom = 2;
        this.customerNameBeanList = list;
        notifyDataSetChanged();
    }

    public void notifyRefreshContact(List<WorkContactBean> list) {
        isFrom = 3;
        this.contactBeanList = list;
        notifyDataSetChanged();
    }

    public void notifyRefreshTask(List<WorkTaskBean> list) {
        isFrom = 4;
        this.taskBeanList = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_work_choice, parent, false);
        return new ChoiceHolder(view);
    }

    /**
     * Builds two strings per row: choiceText for the title, and currentItem, the name with the id
     * appended (name "Alpha" and id 12 give "Alpha12"), which serves as the selection key.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ChoiceHolder instances.
        ChoiceHolder holder1 = (ChoiceHolder) holder;
        String choiceText = "";
        String currentItem = "";
        if (isFrom == 0) {
            //项目
            WorkProjectBean bean = workProjectBeanList.get(position);
            choiceText = bean.getTaskName();
            currentItem = bean.getTaskName() + bean.getWeekTaskId();
        } else if (isFrom == 1) {
            //商机
            WorkChanceBean bean = chanceBeanList.get(position);
            choiceText = bean.getName();
            currentItem = bean.getName() + bean.getIid();
        } else if (isFrom == 2) {
            //客户
            WorkCustomerNameBean bean = customerNameBeanList.get(position);
            choiceText = bean.getCustomerName();
            currentItem = bean.getCustomerName() + bean.getCustomerId();
        } else if (isFrom == 3) {
            //联系人
            WorkContactBean bean = contactBeanList.get(position);
            // Contacts use two lines: the contact name goes in the subtext view and the phone
            // number in the title.
            holder1.subtextTv.setVisibility(View.VISIBLE);
            holder1.subtextTv.setText(bean.getContactName());
            holder1.nameTv.setText(bean.getPhone());
            choiceText = bean.getContactName();
            currentItem = bean.getContactName() + bean.getContactId();
        } else if (isFrom == 4) {
            //任务
            WorkTaskBean bean = taskBeanList.get(position);
            choiceText = bean.getName();
            currentItem = bean.getName() + bean.getIid();
        }

        // Skipped for contacts so the phone number set above is not replaced by the name.
        if (isFrom != 3){
            holder1.nameTv.setText(choiceText);
        }

        // mChoiced must be non-null because equals is called on it. A match turns both texts blue
        // and shows the check icon; any other row is reset to dark gray with the icon hidden, so
        // recycled rows lose an old highlight.
        if (WorkChoiceProjectActivity.mChoiced.equals(currentItem)) {
            holder1.nameTv.setTextColor(Color.parseColor("#1677FF"));
            holder1.subtextTv.setTextColor(Color.parseColor("#1677FF"));
            holder1.iconIv.setVisibility(View.VISIBLE);
        } else {
            holder1.nameTv.setTextColor(Color.parseColor("#333333"));
            holder1.subtextTv.setTextColor(Color.parseColor("#333333"));
            holder1.iconIv.setVisibility(View.GONE);
        }
        // The lambda captures the position as bound, and the size check keeps a click from firing
        // when the current mode's list is empty.
        holder1.choiceLl.setOnClickListener(v -> {
            if (isFrom == 0) {
                if (mOnItemClickListener != null && workProjectBeanList.size() > 0) {
                    mOnItemClickListener.onItemClick(position);
                }
            } else if (isFrom == 1) {
                if (mOnItemClickListener != null && chanceBeanList.size() > 0) {
                    mOnItemClickListener.onItemClick(position);
                }
            } else if (isFrom == 2) {
                if (mOnItemClickListener != null && customerNameBeanList.size() > 0) {
                    mOnItemClickListener.onItemClick(position);
                }
            } else if (isFrom == 3) {
                if (mOnItemClickListener != null && contactBeanList.size() > 0) {
                    mOnItemClickListener.onItemClick(position);
                }
            } else if (isFrom == 4) {
                if (mOnItemClickListener != null && taskBeanList.size() > 0) {
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts only the list for the current mode, so switching modes through a notifyRefresh
        // call changes the row count.
        if (isFrom == 0) {
            return workProjectBeanList.size();
        } else if (isFrom == 1) {
            return chanceBeanList.size();
        } else if (isFrom == 2) {
            return customerNameBeanList.size();
        } else if (isFrom == 3) {
            return contactBeanList.size();
        } else if (isFrom == 4) {
            return taskBeanList.size();
        }
        return 0;
    }

    @Override
    public long getItemId(int position) {
        // Uses the row position as the item id.
        return position;
    }

    private static class ChoiceHolder extends RecyclerView.ViewHolder {
        private final LinearLayout choiceLl;
        private final TextView nameTv;
        private final TextView subtextTv;
        private final ImageView iconIv;

        public ChoiceHolder(View itemView) {
            super(itemView);
            choiceLl = itemView.findViewById(R.id.item_work_choice_ll);
            nameTv = itemView.findViewById(R.id.item_work_choice_title);
            subtextTv = itemView.findViewById(R.id.item_work_choice_subtext);
            iconIv = itemView.findViewById(R.id.item_work_choice_iv);
        }
    }

    /**
     * Receives only the clicked position, not the record, so the caller must index into the list
     * it last passed in.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
