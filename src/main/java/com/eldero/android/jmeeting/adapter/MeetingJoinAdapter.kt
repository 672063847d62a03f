package com.eldero.android.jmeeting.adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.ui.platform.a0_2
import androidx.recyclerview.widget.RecyclerView
import com.eldero.android.jmeeting.R
import com.eldero.android.jmeeting.bean.MeetingDetailBean
import com.eldero.android.jmeeting.utils.getDp2px
import m3.f_2
import v3.g_2
import y3.b_2
import android.view.View

class MeetingJoinAdapter(private val list: List<MeetingDetailBean.RemarkBean>, private val maxMum: Int) :
    RecyclerView.Adapter<MeetingJoinAdapter.JoinHolder>() {

    override fun getItemCount(): Int {
        // Shows at most maxMum avatars: 8 entries with maxMum 5 give 5 rows.
        return if (list.size > maxMum) maxMum else list.size
    }

    /**
     * Positions stay below the capped count, which never exceeds list.size, so the index is always
     * in range.
     */
    override fun onBindViewHolder(holder: JoinHolder, position: Int) {
        val data = list[holder.layoutPosition]
        // The item view is always the ImageView built in onCreateViewHolder, so this cast holds.
        val iv = holder.itemView as ImageView
        val icon = data.icon
        val loader: f_2 = a0_2.s(iv.context)
        val requestBuilder = g_2.a_2(iv.context)
        requestBuilder.c = icon
        requestBuilder.b(iv)
        val radius = getDp2px(4).toFloat()
        requestBuilder.c(b_2(radius, radius, radius, radius))
        requestBuilder.B = R.drawable.ic_default_avatar
        requestBuilder.C = null
        loader.b(requestBuilder.a())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): JoinHolder {
        // Views are built in code: a 32 dp square with a 12 dp end margin.
        val iv = ImageView(parent.context).apply {
            val params = RecyclerView.LayoutParams(getDp2px(32), getDp2px(32)).apply {
                marginEnd = getDp2px(12)
            }
            layoutParams = params
        }
        return JoinHolder(iv)
    }

    class JoinHolder(itemView: View): RecyclerView.ViewHolder(itemView)

}
