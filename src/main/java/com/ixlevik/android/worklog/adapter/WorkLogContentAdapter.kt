/*
 * Shows a list of title/content string pairs in a RecyclerView, one ItemWorkLogContentBinding row
 * per pair: the first string goes to tvTitle and the second to tvContent. The list is a public var
 * read directly, so changing or replacing it needs an adapter notify call before rows refresh.
 */
package com.ixlevik.android.worklog.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ixlevik.android.worklog.databinding.ItemWorkLogContentBinding

import java.util.ArrayList

class WorkLogContentAdapter(var workLogContentList: ArrayList<Pair<String, String>>) :
    RecyclerView.Adapter<WorkLogContentAdapter.WorkLogContentViewHolder>() {
    inner class WorkLogContentViewHolder(val binding: ItemWorkLogContentBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WorkLogContentViewHolder {
        /**
         * attachToRoot is false because RecyclerView adds the row to the parent itself.
         */
        val binding = ItemWorkLogContentBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return WorkLogContentViewHolder(binding)
    }

    override fun onBindViewHolder(holder: WorkLogContentViewHolder, position: Int) {
        holder.binding.tvTitle.text = workLogContentList[position].first
        holder.binding.tvContent.text = workLogContentList[position].second
    }

    override fun getItemCount(): Int = workLogContentList.size
}
