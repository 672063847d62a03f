/*
 * Keeps chat-wide switches, ids and service addresses in mutable static fields that any code can
 * read or overwrite. init builds every URL by appending a fixed path to one site address, and many
 * of them share two gateway prefixes. The strings stay empty until init runs, so init must be
 * called before they are read. A second call with another address replaces them all.
 */
package com.eldero.android.chat.config;

/**
 * Addresses and switches of the chat part. The URLs are built from the site address by init
 * (ConfigUtil.initWebsite) and stay "" before that; MOBILE_ID, CHANNEL_ID and the agreement links
 * come from the site's settings (ConfigUtil.parseConfigInfo).
 */
public class ChatConfig {

    public static boolean needOpenVpn = false;//是否需要开启VPN
    public static String CURRENT_ACTIVITY = "";//当前打开的聊天

    public static String MOBILE_ID = "";//移动客户端ID
    public static String CHANNEL_ID = "";//快捷应用栏目ID
    public static String COL_ID = "";//工作台栏目ID

    public static String SERVICE_AGREEMENT = "";//服务协议
    public static String PRIVACY_POLICY = "";//隐私政策

    public static String JPAAS_JMPORTAL_URL = "";
    public static String JMPORTAL_JPAAS_URL = "";
    public static String LOGIN_JPAAS_URL = "";
    public static String NOTICE_WORK_JPAAS_URL = "";
    public static String JMUBA_URL = "";
    public static String GET_INFOBEAN_LIST_URL = "";
    public static String GET_PENDING_COUNT_URL = "";
    public static String SEND_TOKEN_URL = "";
    public static String GET_USER_STATE_URL = "";
    public static String RESET_USER_STATE_URL = "";
    public static String OPEN_MSG_PUSH_URL = "";
    public static String SHOW_MSG_DETAIL_URL = "";
    public static String COLLECT_CRASH_URL = "";
    public static String FILE_DOWN = "";
    public static String WB_TOP_URL = "";
    public static String WB_MORE_URL = "";
    public static String WB_DETAIL_URL = "";
    public static String COUNT_DOWN_URL = "";
    public static String COUNT_DOWN_TO_URL = "";
    public static String REPORT_URL = "";
    public static String WEB_MEETING_URL = "";
    public static String ATTENDANCE_URL = "";
    public static String WORKAPPROVAL_URL = "";
    public static String LIVETRAINING_URL = "";

    /**
     * baseSiteUrl is joined exactly as given. A trailing slash therefore yields a double slash,
     * and a null argument yields URLs that begin with "null".
     */
    public static void init(String baseSiteUrl) {
        String jim = baseSiteUrl + "/api-gateway/jpaas-jim-web-server/";
        String jags = baseSiteUrl + "/api-gateway/jpaas-jags-server/interface/";
        // The four JPAAS fields all get the same jags value, a prefix ending in "interface/"
        // rather than a full endpoint.
        JPAAS_JMPORTAL_URL = jags;
        JMPORTAL_JPAAS_URL = jags;
        LOGIN_JPAAS_URL = jags;
        NOTICE_WORK_JPAAS_URL = jags;
        // JMUBA_URL and the two jmportal-server addresses are full endpoints built directly on the
        // site address, not on jim or jags.
        JMUBA_URL = baseSiteUrl + "/api-gateway/jmuba-server/front/uba/add";
        GET_INFOBEAN_LIST_URL = baseSiteUrl + "/api-gateway/jmportal-server/front/info/getInfoList";
        GET_PENDING_COUNT_URL = baseSiteUrl + "/api-gateway/jmportal-server/front/todo/getPendingCount";
        // jim ends with a slash, so each suffix here starts without one. For example, base "X"
        // gives SEND_TOKEN_URL "X/api-gateway/jpaas-jim-web-server/front/user/sendToken".
        SEND_TOKEN_URL = jim + "front/user/sendToken";
        GET_USER_STATE_URL = jim + "front/user/getUserState";
        RESET_USER_STATE_URL = jim + "front/user/resetUserState";
        OPEN_MSG_PUSH_URL = jim + "front/user/openMsgPush";
        SHOW_MSG_DETAIL_URL = jim + "front/user/showMsgDetail";
        COLLECT_CRASH_URL = jim + "front/app/collectCrash";
        FILE_DOWN = jim + "front/app/fileDown";
        // The web-page addresses from here on carry a "#/" fragment route under the site address,
        // not under the API gateway.
        WB_TOP_URL = baseSiteUrl + "/jmportal/#/workbench/top";
        WB_MORE_URL = baseSiteUrl + "/jmportal/#/workbench/more";
        WB_DETAIL_URL = baseSiteUrl + "/jmportal/#/workbench/detail";
        COUNT_DOWN_URL = baseSiteUrl + "/jmportal/#/countDown";
        COUNT_DOWN_TO_URL = baseSiteUrl + "/jmportal/#/countDownDetail";
        REPORT_URL = baseSiteUrl + "/jmportal/#/report";
        // WEB_MEETING_URL ends with an open "liveId=" query parameter, so a value is expected
        // right after it. LIVETRAINING_URL ends with a slash, ready for a path.
        WEB_MEETING_URL = baseSiteUrl + "/jmeeting/#/join?liveId=";
        ATTENDANCE_URL = baseSiteUrl + "/jsam/#/clock";
        WORKAPPROVAL_URL = baseSiteUrl + "/jflow/#/approval";
        LIVETRAINING_URL = baseSiteUrl + "/jlearn/";
    }
}
