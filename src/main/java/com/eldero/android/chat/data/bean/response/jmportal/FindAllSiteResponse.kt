/*
 * Describes the server reply listing sites, decoded with kotlinx.serialization. An envelope with
 * success, code, message and trace fields wraps an optional Data, whose groups each carry their
 * own site list, forming a two-level tree. The JSON key "message" is read into msg. Keep stops the
 * shrinker from removing or renaming these classes and fields. In a group only utime, ctime and
 * selected have defaults, and in a site only selected does, so only those keys may be left out of
 * the payload.
 */
package com.eldero.android.chat.data.bean.response.jmportal

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @Description:查询站点列表
 */

@Serializable
@Keep
data class FindAllSiteResponse(
    val roles: String?,
    val permissions: String?,
    val success: Boolean,
    @SerialName(value = "message") val msg: String?,
    val code: Int,
    val data: Data?,
    val traceId: String?
){
    /**
     * Both fields are nullable, so callers must treat a null group list as no groups.
     */
    @Serializable
    @Keep
    data class Data(
        val siteSortList: List<SiteSortBean>?,
        val siteflag: String?
    )

    /**
     * One group of sites, with pid pointing to its parent group. selected starts false and is a
     * mutable constructor property, so flipping it changes equals and hashCode.
     */
    @Serializable
    @Keep
    data class SiteSortBean(
        val isParent: Boolean, //是否父栏目
        val iid: String?, //栏目id
        val utime:Long = 0,
        val updateUserId: String?,
        val pname: String?, //栏目名称
        val creatorId: String?,
        val updateTime: Long,
        val ordernum: Int,
        val overrideDefaulTime: Boolean,
        val pid: String?, //父栏目id
        val delFlag: String?,
        val type: Int,
        val deleted: Boolean,
        val createTime: Long,
        val mobileId: String?,
        val name: String?, //栏目名称
        val ctime:Long = 0,
        val siteList: List<SiteBean>?,
        var selected:Boolean = false // 是否选中
    ) {
        /**
         * One site inside a group. Its selected flag behaves like the group's: it defaults to
         * false, can be changed after decoding, and counts in equality.
         */
        @Serializable
        @Keep
        data class SiteBean(
            val colFlag: Int,
            val type: Int,
            val chanFlag: Int,
            val bookColFlag: Int,
            val distinctId:String?,
            val ctime: Long,
            val updateUserId: String?,
            val syntype: Int,
            val cardDimensionFlag: Int,
            val mobileId: String?,
            val name: String?, //站点名称
            val color: String?,
            val iid: String?,
            val creatorId: String?,
            val overrideDefaulTime: Boolean,
            val delFlag: String?,
            val distinctName: String?,
            val parameter: String?,
            val siteSortId: String?, //站点栏目id
            val siteSplash: String?, //站点启动页面
            val utime: Long,
            val updateTime: Long,
            val ordernum: Int,
            val userName: String?, // 栏目管理员
            val bgPicture: String?, //站点启动页面背景图片
            val userId: String?, // 栏目管理员id
            val pushFlag: Int,
            val deleted: Boolean,
            val createTime: Long,
            var selected: Boolean = false // 是否选中
        )
    }
}
