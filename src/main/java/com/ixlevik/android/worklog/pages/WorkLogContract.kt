/*
 * Declares the presenter/view pair for the work log list: the presenter fetches a user's logs
 * between a start and an end time string, and also fetches the write-time limit.
 */
package com.ixlevik.android.worklog.pages

import com.ixlevik.android.worklog.bean.WorkLog
import com.eldero.android.base.IView

/**
 * FileName: WorkLogContract
 * Description: 工作日志约束类
 */
object WorkLogContract {

    interface Presenter {

        /**
         * 获取工作日志列表
         */
        fun getWorkLogs(startTime: String, endTime: String, userId: String)

        /**
         * 请求写工作日志需要的分钟
         */
        fun requestFindConfig()

    }

    /**
     * setWorkLogs stores the list and showWorkLogs displays it; WorkLogPresenter calls both with
     * the same list, setter first.
     */
    interface View : IView {

        /**
         * 展示工作日志列表
         */
        fun showWorkLogs(workLogs: ArrayList<WorkLog>)

        /**
         * 设置工作日志列表
         */
        fun setWorkLogs(workLogs: ArrayList<WorkLog>)

        /**
         * 获取工作日志列表
         */
        fun getWorkLogs(): ArrayList<WorkLog>

        /**
         * 设置指定时长
         */
        fun setLogWriteLimit(limit: Int)

        /**
         * 获取指定的时长
         */
        fun getLogWriteLimit(): Int

    }
}
