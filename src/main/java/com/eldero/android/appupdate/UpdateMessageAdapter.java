/*
 * Shows the update's change list in a RecyclerView, one row per DepictBean in list order; each row
 * is inflated from MessageItemBinding once and keeps its binding, so binding a row only sets text
 * and visibility.
 */
package com.eldero.android.appupdate;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.appupdate.databinding.MessageItemBinding;

import java.util.List;

/**
 * The list of what a new version brings, in the update dialog.
 */
public class UpdateMessageAdapter extends RecyclerView.Adapter<UpdateMessageAdapter.ViewHolder> {
    /**
     * Kept by reference, not copied, so changes to the caller's list show only after the adapter
     * is notified.
     */
    private final List<UpdateBean.DepictBean> depictList;

    public UpdateMessageAdapter(List<UpdateBean.DepictBean> depictList) {
        this.depictList = depictList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row itself; the parent is passed
        // so the row's layout params are resolved against it.
        return new ViewHolder(MessageItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        UpdateBean.DepictBean depict = depictList.get(position);
        // Visibility is set both ways on every bind because holders are recycled: a row without a
        // subtitle may reuse a holder that showed one.
        holder.binding.tvSubtitle.setVisibility(TextUtils.isEmpty(depict.getSubtitle()) ? View.GONE : View.VISIBLE);
        holder.binding.tvSubtitle.setText(depict.getSubtitle());
        holder.binding.tvContent.setText(depict.getContent());
    }

    @Override
    public int getItemCount() {
        return depictList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final MessageItemBinding binding;

        ViewHolder(MessageItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
