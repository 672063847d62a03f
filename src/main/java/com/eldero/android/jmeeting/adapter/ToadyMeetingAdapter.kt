/*
 * Lists today's meetings with each meeting's name and an "N人在会议中" count. Clicking a row passes
 * that meeting's liveId to the listener given to setOnItemClickListener. A per-view timestamp
 * throttles the clicks.
 */
package com.eldero.android.jmeeting.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eldero.android.jmeeting.R
import com.eldero.android.jmeeting.bean.ToadyMeetingBean
import com.eldero.android.jmeeting.utils.lastClickTime

class ToadyMeetingAdapter(private val meetingList: List<ToadyMeetingBean>) :
    RecyclerView.Adapter<ToadyMeetingAdapter.TodayHolder>() {

    /**
     * Read at click time, so it may be set or replaced after binding; while null, clicks do
     * nothing.
     */
    private var mListener: ((liveId: String) -> Unit)? = null

    fun setOnItemClickListener(mListener: ((liveId: String) -> Unit)?) {
        this.mListener = mListener
    }

    override fun getItemCount(): Int {
        return meetingList.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: TodayHolder, position: Int) {
        // Indexes with holder.layoutPosition; the captured bean stays the one from this bind until
        // the row is bound again.
        val bean = meetingList[holder.layoutPosition]
        holder.nameTv.text = bean.liveName
        holder.numTv.text = bean.livingNums.toString() + "人在会议中"
        val itemView = holder.itemView
        // Ignore repeated clicks within 500 ms
        itemView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // lastClickTime is kept on the item view itself. For example, clicks at 1000 and 1400
            // ms deliver only the first, while a third at 1600 ms is delivered (600 > 500).
            // Checkable views skip the throttle.
            if (currentTimeMillis - itemView.lastClickTime > 500L || itemView is Checkable) {
                itemView.lastClickTime = currentTimeMillis
                mListener?.invoke(bean.liveId)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TodayHolder {
        return TodayHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_today_item, parent, false)
        )
    }

    class TodayHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameTv: TextView = itemView.findViewById(R.id.tv_meeting_name)
        val numTv: TextView = itemView.findViewById(R.id.tv_meeting_num)
    }
}
