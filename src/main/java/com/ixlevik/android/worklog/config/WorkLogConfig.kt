package com.ixlevik.android.worklog.config

class WorkLogConfig {
  companion object {
    /**
     * All three service base URLs below are built on this prefix, so changing it moves every
     * endpoint at once.
     */
    const val DOMAIN_URL: String = "https://work.gateway.example/api-gateway/"
    // 日志
    const val WORK_LOG_URL: String = DOMAIN_URL + "jpaas-worklog-server/interface/"
    // 待办
    const val J_TO_DO_URL: String = DOMAIN_URL + "jpaas-jags-server/interface/"
    const val J_TO_DO_FINISH_APP_ID: String = "YOUR_J_TO_DO_APP_ID"
    const val J_TO_DO_FINISH_INTERFACE_ID: String = "jtodo-addProgressLog"

    // CRM
    const val WORK_CRM_URL: String = DOMAIN_URL + "jpaas-crm-server/interface/"
  }
}
