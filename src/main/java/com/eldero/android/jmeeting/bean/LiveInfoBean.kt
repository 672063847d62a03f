/*
 * Carries one live room's identity, creator, state, mode and streaming bitrate cap as a Parcelable
 * value.
 */
package com.eldero.android.jmeeting.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * JvmOverloads gives Java callers constructors that omit the trailing defaults, so the sponsor
 * fields become empty and the bitrate becomes 300000 bps.
 */
@Keep
@Parcelize
data class LiveInfoBean @JvmOverloads constructor(
        var iid:String, //直播间IID
        var liveName:String,//直播间名称
        var liveCreatorId:String,//直播间创建者ID
        var liveCreatorName:String,//直播间创建者姓名
        var liveType:Int, //直播间类型
        var liveState:Int, //直播间状态码
        var userType:Int, //用户身份
        var liveMode:Int, //直播间模式
        var createTime:Long, //创建时间
        var liveSponsorId:String = "", //主持人ID
        var liveSponsorName:String = "", //主持人姓名
        var maxBitrateBps:Int = 300 * 1000 //推流最大码率
):Parcelable
