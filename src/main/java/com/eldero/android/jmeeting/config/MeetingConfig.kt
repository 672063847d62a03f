/*
 * Holds the meeting server's relative endpoint paths, kit interface IDs and mutable runtime
 * settings in one process-wide object. The base address is not stored here. initMeetingDomain
 * writes it into FHttpConfig, and getHost and MEETING_SHARE_URL read it back from there.
 * MEETING_SHARE_URL is recomputed on every read, so it reflects whichever domain was set most
 * recently. initMeetingConfig stores the websocket address and token, turning null inputs into
 * empty strings.
 */
package com.eldero.android.jmeeting.config

import com.eldero.android.jmeeting.http.config.FHttpConfig

/**
 * description : 会议相关请求地址管理类
 */
object MeetingConfig {
    /**
     * Unlike the other paths, this one ends with a slash, so any text appended to it forms a
     * further path segment.
     */
    const val JAGS_URL = "jpaas-jags-server/interface/"
    /**
     * 会议sdk appid
     */
    const val MEETING_APPID = "YOUR_MEETING_APPID"
    /**
     * 会议创建
     */
    const val MEETING_CREATE_URL="jpaas-jmeeting-web-server/front/live/createVideoConferencing"
    /**
     * 会议进行中会议
     */
    const val MEETING_IN_PROCESS_URL = "jpaas-jmeeting-web-server/front/live/getInProcessMeeting"
    /**
     * This interface ID is declared next to its URL, while most of the other kit IDs are grouped
     * near the end of the object.
     */
    const val MEETING_IN_PROCESS_INTERFACEID = "getInProcessMeetingkit"
    /**
     * 会议将要进行的直播列表
     */
    const val MEETING_LIVING_URL = "jpaas-jmeeting-web-server/front/live/getUserLivingMeeting"
    /**
     * 会议关闭
     */
    const val MEETING_CLOSE_URL = "jpaas-jmeeting-web-server/front/live/closeMeeting"
    /**
     * 会议替换或邀请与会人
     */
    const val MEETING_ADD_PEOPLE_URL ="jpaas-jmeeting-web-server/front/live/addMeetingPeople"
    /**
     * 会议接受邀请
     */
    const val MEETING_ACCEPT_URL ="jpaas-jmeeting-web-server/front/live/acceptMeeting"
    /**
     * 会议拒绝邀请
     */
    const val MEETING_DENY_URL ="jpaas-jmeeting-web-server/front/live/denyMeeting"
    /**
     * 会议获取会议成员
     */
    const val MEETING_MEMBER_LIST_URL ="jpaas-jmeeting-web-server/front/live/getMeetingUsers"
    /**
     * 会议获取历史会议
     */
    const val MEETING_HISTORY_URL ="jpaas-jmeeting-web-server/front/live/getUserHistoryMeeting"
    /**
     * Detail lookup for one past meeting, paired with MEETING_HISTORY_DETAIL_INTERFACEID below.
     */
    const val MEETING_HISTORY_DETAIL_URL ="jpaas-jmeeting-web-server/front/live/getLiveHistoryInfo"
    const val MEETING_HISTORY_DETAIL_INTERFACEID ="getLiveHistoryInfowebkit"
    /**
     * 校验是否已经在会议中
     */
    const val MEETING_IS_CONFLICT_URL="jpaas-jmeeting-web-server/front/live/clientIsConflict"
    /**
     * 会议离开会议
     */
    const val MEETING_LEAVE_URL ="jpaas-jmeeting-web-server/front/live/leaveMeeting"
    /**
     * 会议设置
     */
    const val MEETING_SETTING_URL ="jpaas-jmeeting-web-server/front/live/meetingSetting"
    /**
     * 会议sm2私钥
     */
    @JvmField
    var MEETING_SM2_PRIVATE_KEY ="YOUR_SM2_PRIVATE_KEY"
    /**
     * 会议媒体服务(WebRTC 推拉流)地址与端口: settings, e.g. http://127.0.0.1
     */
    @JvmField
    var MEETING_HTTP_HOST = ""
    @JvmField
    var MEETING_HTTP_PORT = 0
    /**
     * Also 0 by default and independent of MEETING_HTTP_PORT, so each port has to be set on its
     * own.
     */
    @JvmField
    var MEETING_RTMP_PORT = 0
    /**
     * Mp服务端websocket地址
     */
    var MEETING_WS_URL =""
    /**
     * 分享地址: the meeting server's web page (FHttpConfig.baseUrl, a setting)
     */
    val MEETING_SHARE_URL: String
        get() = FHttpConfig.baseUrl + "#/checkInfo?liveMode=1&liveId="

    /**
     * 切换模式
     */
    const val MEETING_CHANGE_MODE_URL ="jpaas-jmeeting-web-server/front/live/changeLiveMode"
    /**
     * 会议TOKEN
     */
    var MEETING_TOKEN=""
    /**
     * 会议id
     */
    var liveId =""
    /**
     * 设置初始化会议时需要的domain
     * @param domain String
     * @param  isGateway Boolean 默认为false
     */
    @JvmStatic
    fun initMeetingDomain(domain: String, isGateway: Boolean = false) {
        FHttpConfig.baseUrl(domain)
        // Every call overwrites isGateway, so calling with only a domain resets it to false.
        this.isGateway = isGateway
    }
    /**
     * 会议服务地址 (FHttpConfig.baseUrl, a setting)
     */
    fun getHost(): String = FHttpConfig.baseUrl

    /**
     * 是否是外网网关
     */
    var isGateway: Boolean = false

    /**
     * 用于标识小窗模式
     */
    var mIsSmall: Boolean=false
    /**
     * 用于判断会议是否是切换模式
     */
    var changeClient:Boolean=false

    /**
     * 会议最大用户数
     */
    @JvmField
    var maxUser: Int = 50
    /**
     * 会议的kit相关“InterfaceId”
     */
    const val MEETING_KIT_CREATE_INTERFACEID="createVideoConferencingwebkit"
    /**
     * The interface ID suffixes differ ("webkit", "kit", "kitweb"), so each ID has to be used
     * exactly as written rather than derived from its path.
     */
    const val MEETING_CHANGE_MODE_INTERFACEID="changeLiveModewebkit"
    const val MEETING_KIT_MEMBERS_INTERFACEID="getMeetingUserskit"
    const val MEETING_KIT_LIVING_INTERFACEID="getUserLivingMeetingwebkit"
    const val MEETING_KIT_HISTORY_INTERFACEID="getUserHistoryMeetingwebkit"
    const val MEETING_KIT_APPID="YOUR_MEETING_KIT_APPID"
    const val MEETING_KIT_DENY_INTERFACEID="denyMeetingwebkit"
    const val MEETING_KIT_LEAVE_INTERFACEID="leaveMeetingwebkit"
    const val MEETING_KIT_CLOSE_INTERFACEID="closeMeetingwebkit"
    const val MEETING_KIT_CONFLICT_INTERFACEID="clientIsConflictwebkit"
    const val MEETING_KIT_ADD_PEOPLE_INTERFACEID="addMeetingPeoplekit"
    const val MEETING_KIT_ACCEPT_INTERFACEID="acceptMeetingkitweb"
    const val MEETING_KIT_SETTING_INTERFACEID="meetingSettingwebkit"

    /**
     * 初始化会议ws地址和token
     */
    fun initMeetingConfig(ws:String?,token:String?){
        // A null ws or token is stored as an empty string, so these fields never hold null after
        // this call.
        MEETING_WS_URL =ws?:""
        MEETING_TOKEN = token?:""
    }
}
