/*
 * Holds what the schedule presenters share: page routes, gateway interface IDs, the app ID, the
 * SM2 public key used to encrypt user IDs, and URLs built from the base site URL.
 */
package com.eldero.android.schedule.config

import com.eldero.android.base.BaseConfig

class ScheduleConfig {
    companion object {
        const val SCHEDULE_DETAIL_URL = "#/pages/viewSchedule/index"
        const val SCHEDULE_ADD_URL = "#/pages/editSchedule/index"
        /**
         * Each interface ID names one gateway operation and is passed with JTODO_GATEWAY and
         * SCHEDULE_APPID to HttpUtils.jpaasPost.
         */
        const val RESPONSE_SCHEDULE_INTERFACEID = "jschedule-responseSchedule"
        const val FIND_SCHEDULE_INTERFACEID = "jschedule-findSchedule"
        const val FIND_SCHEDULE_BY_USER_INTERFACEID = "jschedule-findScheduleByUserAndDate"
        const val FIND_SCHEDULE_AND_APPLY_INTERFACEID = "jschedule-findScheduleAndApply"
        const val SEARCH_SCHEDULE_INTERFACEID = "jschedule-findScheduleList"
        const val SM2_PUBLIC_KEY =
            "0411a0f04874590be9452f1428e27ca712456137bd9099beed12c137548712cfe3e51ef7d5db2c289a347c2c67a0740e6260e3a7fbe5313c0979554cd0136f2ad5"
        const val SCHEDULE_APPID = "YOUR_SCHEDULE_APP_ID"
        /**
         * Both URLs read BaseConfig.BASE_SITE_URL once, when this companion object is first
         * initialized.
         */
        @JvmField
        var SCHEDULE_URL = "${BaseConfig.BASE_SITE_URL}/jmopenpub/jmopen_files/webapp/html5/${SCHEDULE_APPID}/index.html"
        var JTODO_GATEWAY = "${BaseConfig.BASE_SITE_URL}/api-gateway/jpaas-jags-server/interface/"
        var inviteListJs = ""
    }
}
