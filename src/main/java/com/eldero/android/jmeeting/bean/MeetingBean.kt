/*
 * Pairs a live room's info with the connection details needed to join it, as one Parcelable value.
 */
package com.eldero.android.jmeeting.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class MeetingBean(
        var liveInfo : LiveInfoBean, //直播间信息
        var webrtcCallLink : WebrtcCallLinkBean, //直播链接信息
) : Parcelable{

    /**
     * The link URL and token may be null, but the room ID and member list may not.
     */
    @Keep
    @Parcelize
    data class WebrtcCallLinkBean(
            var wsUrl:String?, //直播链接
            var token:String?,// 会议凭证
            var roomId:String,// 房间号
            var userBeanList:MutableList<MemberBean> , //房间内的参与人员
    ): Parcelable
}
