/*
 * Shows search results as one flat list in which date-header beans and hit beans alternate.
 * notifyRefresh replaces the list and notifyMore appends a page. Every row uses one layout, and
 * onBindViewHolder shows either its date line or its content block depending on isHeader.
 */
package com.eldero.android.schedule.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eldero.android.schedule.R
import com.eldero.android.schedule.bean.SearchScheduleBean
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Search hits grouped by day: a header bean shows its date, a hit its title and time and opens
 * through the listener.
 */
class SearchItemAdapter : RecyclerView.Adapter<SearchItemAdapter.Holder>() {

    private val list: MutableList<SearchScheduleBean> = ArrayList()
    /**
     * While this is null, tapping a hit does nothing.
     */
    private var listener: ((SearchScheduleBean) -> Unit)? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * All four ids must exist in the item layout; a missing one throws when the holder is
         * created.
         */
        val tvDate: TextView = view.findViewById<TextView>(R.id.tv_date)!!
        val content: View = view.findViewById<View>(R.id.ll_full_content)!!
        val tvTitle: TextView = view.findViewById<TextView>(R.id.tv_title)!!
        val tvTime: TextView = view.findViewById<TextView>(R.id.tv_time)!!
    }

    fun setListener(listener: (SearchScheduleBean) -> Unit) {
        this.listener = listener
    }

    fun notifyRefresh(data: List<SearchScheduleBean>) {
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    fun notifyMore(data: List<SearchScheduleBean>) {
        // The old size is where the new rows begin: 20 rows plus 10 more are reported as inserted
        // at positions 20 to 29.
        val start = list.size
        list.addAll(data)
        notifyItemRangeInserted(start, data.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_search_item, parent, false))

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = list[position]
        if (bean.isHeader) {
            holder.tvDate.visibility = View.VISIBLE
            holder.content.visibility = View.GONE
            // The header date is formatted in the device's default locale and time zone.
            holder.tvDate.text = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(bean.headerDate)
            // Holders are recycled, so a header must clear the click listener a hit may have left;
            // otherwise tapping the header would open that hit.
            holder.itemView.setOnClickListener(null)
        } else {
            holder.tvDate.visibility = View.GONE
            holder.content.visibility = View.VISIBLE
            holder.tvTitle.text = bean.title
            // Both times default to empty strings, so a hit without times shows " - " rather than
            // "null".
            holder.tvTime.text = "${bean.startTime} - ${bean.endTime}"
            holder.itemView.setOnClickListener { listener?.invoke(bean) }
        }
    }
}
