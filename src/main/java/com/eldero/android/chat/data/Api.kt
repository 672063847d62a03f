/*
 * Holds string identifiers for remote interfaces as compile-time constants, grouped into three
 * nested objects by the service they belong to. Callers reach each value through its nested path,
 * such as Api.JMSApi.GET_MESSAGE_LIST_ID, and nothing here is computed or changed at runtime.
 */
package com.eldero.android.chat.data

/**
 * Because every value is a const val, it is inlined where it is used, so changing a string here
 * means recompiling its callers.
 */
object Api {
    /**
     * ocs服务
     */
    object JMportalApi {
        /**
         * 获取应用名称及logo
         */
        const val SPLASH_ID = "splash"

        /**
         * 获取应用版本更新信息
         */
        const val VERSION_UPDATE_ID = "versionupdate"

        /**
         * 获取应用版本是否可升级
         */
        const val VERSION_FLAG_ID = "getSameVersionFlag"

        /**
         * 获取应用快捷方式到后台
         */
        const val SHORTCUT_ID = "findLongpressShortcut"

        /**
         * 工作通知
         */
        const val GET_WORK_NOTICE = "h5Page"

        /**
         * 获取频道首页
         */
        const val CHANNEL_FIRST_ID = "channelfirst"

        /**
         * 获取所有委办局（单位）
         */
        const val FIND_ALL_SITE_ID = "findAllSiteByMobileId"

        /**
         * 获取审批密钥
         */
        const val FIND_SECRET_PARAMETER_ID = "findSecretParameter"

        /**
         * 公告
         */
        const val NOTICE_PARAMETER_ID = "noticeParameter"

        /**
         * 给统一用户中心登陆使用的的id
         */
        const val GET_U_CENTER_TOKEN_ID = "checkLogin"
    }

    /**
     * 消息服务
     */
    object JMSApi {
        /**
         * 新增消息服务获取消息列表
         */
        const val GET_MESSAGE_LIST_ID = "getMessageListNewweb"
    }

    /**
     * 统计服务
     */
    object JMubaApi {
        /**
         * 自定义统计数据接口
         */
        const val CUSTOM_STATS_INTERFACE_ID = "jmubacustomizezcollect"
    }
}
