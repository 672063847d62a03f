/*
 * Shows a list of string pairs in a RecyclerView, one row per pair. onCreateViewHolder inflates a
 * row binding for each new holder. onBindViewHolder then writes the pair's first string to the
 * title view and its second string to the content view.
 */
package app.calendar

import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixlevik.android.worklog.databinding.ItemWorkLogContentBinding

class WorkLogContentAdapter(workLogContentList: ArrayList<Pair<String,String>>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Refers to the constructor's list itself rather than a copy, and both getItemCount and
     * onBindViewHolder read it.
     */
    var contents = workLogContentList
    inner class ContentViewHolder(
        val binding: ItemWorkLogContentBinding
    ) : RecyclerView.ViewHolder(binding.root) {

    }

    override fun getItemCount(): Int {
        return contents.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ContentViewHolder).apply {
            this.binding.apply {
                tvTitle.text=contents[position].first
                tvContent.text=contents[position].second
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ContentViewHolder(
            ItemWorkLogContentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }
}
