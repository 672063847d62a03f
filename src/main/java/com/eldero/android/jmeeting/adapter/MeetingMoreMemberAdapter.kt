/*
 * Shows a list of RemarkBean entries as rows, each with an avatar loaded by Coil and the entry's
 * remark text as its name.
 */
package com.eldero.android.jmeeting.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.transform.RoundedCornersTransformation
import com.eldero.android.jmeeting.R
import com.eldero.android.jmeeting.bean.MeetingDetailBean
import com.eldero.android.jmeeting.utils.dp2px

class MeetingMoreMemberAdapter(private val list: ArrayList<MeetingDetailBean.RemarkBean>) :
    RecyclerView.Adapter<MeetingMoreMemberAdapter.MemberHolder>() {

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: MemberHolder, position: Int) {
        // Reads by holder.layoutPosition rather than the position argument; both index the same
        // list, and the list is read directly, so it must change only together with an adapter
        // notification.
        val bean = list[holder.layoutPosition]
        holder.avatarIv.load(bean.icon) {
            // The same 5.dp2px radius goes to all four corners; the placeholder drawable shows
            // while the icon loads.
            val radius = 5.dp2px
            transformations(RoundedCornersTransformation(radius, radius, radius, radius))
            placeholder(R.drawable.ic_default_avatar)
        }
        holder.nameTv.text = bean.remark
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberHolder {
        return MemberHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_more_member_item, parent, false)
        )
    }

    class MemberHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatarIv: ImageView = itemView.findViewById(R.id.iv_member_avator)
        val nameTv: TextView = itemView.findViewById(R.id.tv_member_name)
    }
}
