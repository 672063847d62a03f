package com.ixlevik.android.worklog.config

import com.eldero.android.base.BaseConfig

class WorkLogConfig {
  companion object {
    /**
     * All three service base URLs below are built on this prefix, so changing it moves every
     * endpoint at once. It is the gateway of the site the app keeps (BASE_SITE_URL + /api-gateway/,
     * set from the stored site at start and when a site is scanned).
     */
    @JvmStatic
    val DOMAIN_URL: String
      get() = BaseConfig.BASE_URL
    // 日志
    @JvmStatic
    val WORK_LOG_URL: String
      get() = DOMAIN_URL + "jpaas-worklog-server/interface/"
    // 待办
    @JvmStatic
    val J_TO_DO_URL: String
      get() = DOMAIN_URL + "jpaas-jags-server/interface/"
    const val J_TO_DO_FINISH_APP_ID: String = "YOUR_J_TO_DO_APP_ID"
    const val J_TO_DO_FINISH_INTERFACE_ID: String = "jtodo-addProgressLog"

    // CRM
    @JvmStatic
    val WORK_CRM_URL: String
      get() = DOMAIN_URL + "jpaas-crm-server/interface/"
  }
}
