/*
 * Declares the presenter/view pair for a single work log's detail page: the presenter loads or
 * deletes a log by its Long id and fetches the write-time limit, and the view shows each result.
 */
package com.ixlevik.android.worklog.pages

import com.ixlevik.android.worklog.bean.WorkLogDetail
import com.eldero.android.base.IView

/**
 * FileName: WorkLogContentContract
 * Description: 工作日志详情约束类
 */
object WorkLogContentContract {

    interface Presenter {

        /**
         * 获取工作日志详情
         */
        fun requestWorkLogDetail(workLogId: Long)

        /**
         * 删除工作日志
         */
        fun requestDeleteWorkLog(workLogId: Long)

        /**
         * 请求写工作日志需要的分钟
         */
        fun requestFindConfig()

    }

    /**
     * showWorkLogDetail is also given a default-constructed WorkLogDetail when
     * WorkLogContentPresenter receives id 0, so implementations must accept a blank detail.
     */
    interface View : IView {

        /**
         * 展示工作日志详情
         */
        fun showWorkLogDetail(workLogDetail: WorkLogDetail)

        /**
         * 展示删除工作日志结果
         */
        fun showDeleteResult(result: Boolean)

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
