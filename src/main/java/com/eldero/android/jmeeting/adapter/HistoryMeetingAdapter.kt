/*
 * Feeds a RecyclerView of past meetings from a private list that callers either replace wholesale
 * with notifyRefresh or extend page by page with notifyMore. Each bound row shows the meeting
 * name, an attended or not-responded state line, and the participant count. Taps on a row go to
 * one optional listener, with quick repeat taps dropped.
 */
package com.eldero.android.jmeeting.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eldero.android.jmeeting.R
import com.eldero.android.jmeeting.bean.HistoryMeetingBean
import com.eldero.android.jmeeting.utils.formatToString
import com.eldero.android.jmeeting.utils.getLastClickTime
import com.eldero.android.jmeeting.utils.setLastClickTime

class HistoryMeetingAdapter : RecyclerView.Adapter<HistoryMeetingAdapter.HistoryHolder>() {

    /**
     * Backing rows, changed only through notifyMore and notifyRefresh, which also tell
     * RecyclerView what changed.
     */
    private val list = mutableListOf<HistoryMeetingBean>()

    override fun getItemCount() = list.size

    /**
     * 更多数据添加
     */
    fun notifyMore(moreList:List<HistoryMeetingBean>){
        list.addAll(moreList)
        // The range starts at the old size: with 10 rows and 5 new ones, size becomes 15 and rows
        // 10 to 14 are reported as inserted.
        notifyItemRangeInserted(list.size-moreList.size,moreList.size)
    }

    /**
     * 刷新数据
     */
    fun notifyRefresh(refreshList: List<HistoryMeetingBean>){
        list.clear()
        list.addAll(refreshList)
        notifyDataSetChanged()
    }

    private var mListener: ((HistoryMeetingBean) -> Unit)? = null

    fun setOnItemClickListener(mListener: ((HistoryMeetingBean) -> Unit)?) {
        this.mListener = mListener
    }

    override fun onBindViewHolder(holder: HistoryHolder, position: Int) {
        val data = list[holder.layoutPosition]

        with(holder) {
            //会议名称
            nameTv.text = data.liveName

            val sb = SpannableStringBuilder()

            //参会信息
            if (data.userLiveState != 1 && data.userLiveState != 2) {
                // Any state other than 1 or 2 counts as not attended, shown with the missed icon
                // and red text and no join time.
                stateIv.setImageResource(R.drawable.ic_meeting_not_attend)

                val redSpan = ForegroundColorSpan(Color.parseColor("#FF5219"))
                val redSpannableS = SpannableStringBuilder("未响应")
                // The span runs from 0 to 3, exactly the three-character label, so only that word
                // is coloured.
                redSpannableS.setSpan(redSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                sb.append(redSpannableS)
            } else {
                stateIv.setImageResource(R.drawable.ic_meeting_attended)
                sb.append("入会时间：")
                    .append(data.joinTime.formatToString("MM月dd日 HH:mm"))
            }

            //参会人数
            sb.append("  参会人数：")
                .append(data.joinNum.toString()).append("人")
            infoTv.text = sb

            // 500ms 内的重复点击不响应
            itemView.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // A tap passes only when more than 500 ms have passed since the stored time; taps
                // at 1000 and 1300 ms let just the first through, while a Checkable item view
                // always passes.
                if (currentTimeMillis - itemView.getLastClickTime() > 500L || itemView is Checkable) {
                    itemView.setLastClickTime(currentTimeMillis)
                    mListener?.invoke(data)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_history_item, parent, false)
        return HistoryHolder(view)
    }

    class HistoryHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val stateIv: ImageView = itemView.findViewById(R.id.iv_meeting_state)
        val nameTv: TextView = itemView.findViewById(R.id.tv_meeting_name)
        val infoTv: TextView = itemView.findViewById(R.id.tv_meeting_info)
    }

}
