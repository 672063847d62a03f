package com.ixlevik.android.worklog.config

class WorkLogConfig {
  companion object {
    /**
     * All three service base URLs below are built on this prefix, so changing it moves every
     * endpoint at once. The setting "worklog.gateway" (a system property) points it elsewhere,
     * for example at the server stand-in on this machine.
     */
    @JvmStatic
    val DOMAIN_URL: String
      get() = System.getProperty("worklog.gateway") ?: "https://work.gateway.example/api-gateway/"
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
