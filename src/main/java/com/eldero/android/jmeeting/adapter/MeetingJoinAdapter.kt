/*
 * Shows up to maxMum participant avatars as a row of 32dp rounded images built in code, without a
 * layout file. Each bind queues a Coil load into the item's ImageView, with the default avatar
 * shown while loading and on failure.
 */
package com.eldero.android.jmeeting.adapter

import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.eldero.android.jmeeting.R
import com.eldero.android.jmeeting.bean.MeetingDetailBean
import com.eldero.android.jmeeting.utils.getDp2px
import android.view.View

class MeetingJoinAdapter(private val list: List<MeetingDetailBean.RemarkBean>, private val maxMum: Int) :
    RecyclerView.Adapter<MeetingJoinAdapter.JoinHolder>() {

    override fun getItemCount(): Int {
        // Caps the count at maxMum: with 8 entries and maxMum 5, only the first 5 entries are
        // bound.
        return if (list.size > maxMum) maxMum else list.size
    }

    override fun onBindViewHolder(holder: JoinHolder, position: Int) {
        val data = list[holder.layoutPosition]
        // The cast holds because onCreateViewHolder makes every item view a bare ImageView.
        val iv = holder.itemView as ImageView
        val icon = data.icon
        val loader: ImageLoader = Coil.imageLoader(iv.context)
        val requestBuilder = ImageRequest.Builder(iv.context)
        requestBuilder.data(icon)
        requestBuilder.target(iv)
        val radius = getDp2px(4).toFloat()
        requestBuilder.transformations(RoundedCornersTransformation(radius, radius, radius, radius))
        requestBuilder.placeholder(R.drawable.ic_default_avatar)
        requestBuilder.error(R.drawable.ic_default_avatar)
        loader.enqueue(requestBuilder.build())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): JoinHolder {
        val iv = ImageView(parent.context).apply {
            // Each avatar is 32dp square with a 12dp end margin that spaces it from the next one.
            val params = RecyclerView.LayoutParams(getDp2px(32), getDp2px(32)).apply {
                marginEnd = getDp2px(12)
            }
            layoutParams = params
        }
        return JoinHolder(iv)
    }

    class JoinHolder(itemView: View): RecyclerView.ViewHolder(itemView)

}
