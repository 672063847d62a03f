/*
 * Lists meeting members in one RecyclerView, joined members first and the rest after, with a
 * section header drawn inside the first row of each group. inList and outList supply the header
 * counts and must match the merged list, so notifyRefresh rebuilds all three together. The notify
 * methods change audio or state flags in place and redraw only the touched rows. Joined rows can
 * show a mute button that reports to onMute, while other rows offer a confirmed re-call reported
 * through onReCall.
 */
package com.eldero.android.jmeeting.adapter

import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eldero.android.jmeeting.R
import com.eldero.android.jmeeting.bean.MemberBean
import com.eldero.android.jmeeting.utils.getDp2px
import com.eldero.android.jmeeting.utils.getLastClickTime
import com.eldero.android.jmeeting.utils.gone
import com.eldero.android.jmeeting.utils.setLastClickTime
import com.eldero.android.jmeeting.utils.visible
import com.eldero.android.jmeeting.widget.round.FShapeTextView

class MeetingMembersAdapter(
    private var inList: List<MemberBean>,
    private var outList: List<MemberBean>,
    private val liveCreatorId: String,
    private val showMuteBtn:Boolean
) : RecyclerView.Adapter<MeetingMembersAdapter.MemberHolder>() {

    /**
     * Row order is inList then outList, so the first outList member sits at position inList.size,
     * which the header logic in onBindViewHolder relies on.
     */
    private val list = mutableListOf<MemberBean>().apply {
        addAll(inList)
        addAll(outList)
    }

    override fun getItemCount() = list.size

    fun notifyAllMute() {
        list.forEach { it.audioOpen = false }
        // Every member's audio flag is cleared; the redraw range starts at position 0.
        notifyItemRangeChanged(0, itemCount)
    }

    /**
     * The position must be a valid index into the merged list; an out-of-range value throws.
     */
    fun notifyMute(audioOpen: Boolean, position: Int) {
        list[position].audioOpen = audioOpen
        notifyItemChanged(position)
    }

    fun notifyMuteByUserId(userId: String, audioOpen: Boolean) {
        // Scans in order and updates only the first row whose userId matches; if none matches,
        // nothing changes or redraws.
        val size = list.size - 1
        for (i in 0..size) {
            if (list[i].userId == userId) {
                list[i].audioOpen = audioOpen
                notifyItemChanged(i)
                break
            }
        }
    }

    /**
     * The lists are stored as well as merged, so the header counts and the header position follow
     * the new data.
     */
    fun notifyRefresh(inList: List<MemberBean>, outList: List<MemberBean>) {
        list.clear()
        this.inList = inList
        this.outList = outList
        list.addAll(inList)
        list.addAll(outList)
        notifyDataSetChanged()
    }

    /**
     * Same first-match scan as notifyMuteByUserId, but it sets the member state that decides
     * between the mute and call buttons.
     */
    fun notifyState(userId: String, newState: Int) {
        val size = list.size - 1
        for (i in 0..size) {
            if (list[i].userId == userId) {
                list[i].state = newState
                notifyItemChanged(i)
                break
            }
        }
    }

    private var mListener: OnItemClickListener? = null

    fun setOnItemClickListener(mListener: OnItemClickListener?) {
        this.mListener = mListener
    }

    override fun onBindViewHolder(holder: MemberHolder, position: Int) {
        val data = list[holder.layoutPosition]

        // With 3 joined and 2 not joined, headers appear on rows 0 and 3; with no joined members,
        // 0 matches the first branch, so row 0 shows the joined header with a count of 0.
        when (position) {
            0 -> {
                holder.numTv.visibility = View.VISIBLE
                holder.numTv.text = "已入会（${inList.size}）"
            }
            inList.size -> {
                holder.numTv.visibility = View.VISIBLE
                holder.numTv.text = "未入会（${outList.size}）"
            }
            else -> {
                holder.numTv.visibility = View.GONE
            }
        }

        //主播
        holder.anchorTv.visibility = if (liveCreatorId == data.userId) View.VISIBLE else View.GONE

        //头像
        if (data.userType == 0) {
            // A userType of 0 shows a Coil-loaded photo with 5dp corners; any other type shows
            // name initials instead.
            holder.avatarIv.visible()
            val avatarIv = holder.avatarIv
            val loader: ImageLoader = Coil.imageLoader(avatarIv.context)
            val requestBuilder = ImageRequest.Builder(avatarIv.context)
            requestBuilder.data(data.icon)
            requestBuilder.target(avatarIv)
            val radius = getDp2px(5).toFloat()
            requestBuilder.transformations(RoundedCornersTransformation(radius, radius, radius, radius))
            requestBuilder.placeholder(R.drawable.ic_default_avatar)
            loader.enqueue(requestBuilder.build())
            holder.initialsTv.gone()
        } else {
            holder.avatarIv.gone()
            holder.initialsTv.visible()
            val name = data.name
            if (name != null) {
                // Takes the last two characters of the name, e.g. "abcd" gives "cd"; a
                // one-character name is kept whole because maxOf clamps the start to 0.
                holder.initialsTv.text = name.substring(maxOf(0, name.length - 2), name.length)
            }
        }

        with(holder) {
            //姓名
            nameTv.text = data.name

            //是否入会
            if (1 == data.state) {
                // Hidden first so a joined row without mute rights never shows a button left over
                // from a recycled holder.
                audioOpenTv.visibility = View.GONE
                if (showMuteBtn && 1 == data.state) {
                    audioOpenTv.visibility = View.VISIBLE
                    // The creator's button is always enabled, but another member's button is
                    // enabled only while their audio is on, so this screen can mute them but not
                    // unmute them.
                    audioOpenTv.isEnabled = if (liveCreatorId != data.userId) data.audioOpen else true
                    audioOpenTv.text = if (data.audioOpen) "静音" else "已静音"
                    // 500ms 内的重复点击不响应
                    audioOpenTv.setOnClickListener {
                        val currentTimeMillis = System.currentTimeMillis()
                        if (currentTimeMillis - audioOpenTv.getLastClickTime() > 500L || audioOpenTv is Checkable) {
                            audioOpenTv.setLastClickTime(currentTimeMillis)
                            // Passes the audio flag from the bound data and the holder's position
                            // at tap time, so the listener sees the current row.
                            mListener?.onMute(data.userId, data.audioOpen, data.videoOpen, holder.layoutPosition)
                        }
                    }
                }
            } else {
                // Members who have not joined get an enabled call button whatever their audio
                // flag.
                audioOpenTv.visibility = View.VISIBLE
                audioOpenTv.isEnabled = true
                audioOpenTv.text = "呼叫"
                // 500ms 内的重复点击不响应
                audioOpenTv.setOnClickListener {
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis - audioOpenTv.getLastClickTime() > 500L || audioOpenTv is Checkable) {
                        audioOpenTv.setLastClickTime(currentTimeMillis)
                        // A confirmation dialog stands between the tap and onReCall; cancelling
                        // closes it without calling the listener.
                        val dialogBuilder = androidx.appcompat.app.AlertDialog.Builder(holder.itemView.context)
                        dialogBuilder.setMessage("是否重新呼叫${data.name}")
                        dialogBuilder.setPositiveButton("呼叫", DialogInterface.OnClickListener { dialog, _ ->
                            mListener?.onReCall(data.userId, holder.layoutPosition)
                            dialog.dismiss()
                        })
                        dialogBuilder.setNegativeButton("取消", null)
                        dialogBuilder.show()
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_meeting_members_item, parent, false)
        return MemberHolder(view)
    }

    class MemberHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val numTv: TextView = itemView.findViewById(R.id.tv_members_num)
        val avatarIv: ImageView = itemView.findViewById(R.id.iv_member_avator)
        val initialsTv: TextView = itemView.findViewById(R.id.tv_member_initials)
        val nameTv: TextView = itemView.findViewById(R.id.tv_member_name)
        val anchorTv: FShapeTextView = itemView.findViewById(R.id.tv_anchor)
        val stateTv: FShapeTextView = itemView.findViewById(R.id.tv_state)
        val audioOpenTv: TextView = itemView.findViewById(R.id.tv_audio_open)
    }

    /**
     * Receives the actions started from a row: a mute toggle for joined members and a re-call for
     * the rest.
     */
    interface OnItemClickListener {

        fun onMute(userId: String, audioOpen: Boolean, videoOpen: Boolean, position: Int)

        fun onReCall(userId: String, position: Int)

    }

}
