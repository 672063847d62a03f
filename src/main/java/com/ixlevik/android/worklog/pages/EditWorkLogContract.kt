/*
 * Declares the presenter/view pair for editing a work log: the presenter issues requests for
 * dropdown data and for submissions, and the view receives every result. Dropdown data travels as
 * lists of string pairs. requestRoleTypes takes a work-type id and requestTaskTypes takes a
 * role-type id, so the lists are loaded one after another from the previous selection. The
 * isCreate flag passed with a request is handed back to hideStatusView. isInit decides whether
 * filterRole or filterTask runs after a list arrives.
 */
package com.ixlevik.android.worklog.pages

import com.eldero.android.base.IView

object EditWorkLogContract {

    /**
     * Implemented by EditWorkLogPresenter; no method returns a value, so results reach the screen
     * only through the View methods below.
     */
    interface Presenter {

        /**
         * 请求工作分类
         */
        fun requestWorkTypes(isCreate: Boolean)

        /**
         * 请求所属角色
         */
        fun requestRoleTypes(workTypeId: String, isCreate: Boolean, isInit: Boolean)

        /**
         * 请求任务类型
         */
        fun requestTaskTypes(roleTypeId: String, isCreate: Boolean, isInit: Boolean)

        /**
         * 请求迭代名称
         */
        fun requestIterations(userId: String, isCreate: Boolean)

        /**
         * 创建工作日志
         */
        fun createWorkLog(workLogJson: String)

        /**
         * 修改工作日志
         */
        fun modifyWorkLog(workLogJson: String)

        /**
         * 获取本周计划详情
         */
        fun requestWeekPlanDetail(currentDate: String, userId: String)

        /**
         * 请求待办完成的结果
         */
        fun requestJToDoFinish(userId: String, jToDoId: String)

        /**
         * 请求写工作日志需要的分钟
         */
        fun requestFindConfig()

    }

    /**
     * Each setter has a matching getter, so lists and the limit that the presenter delivers can be
     * stored on the view and read back later; toastMessage, used by the presenter for failure
     * messages, comes from IView.
     */
    interface View : IView {

        /**
         * 设置工作分类
         */
        fun setWorkTypes(workTypes: ArrayList<Pair<String, String>>)

        /**
         * 获取工作分类
         */
        fun getWorkTypes(): ArrayList<Pair<String, String>>

        /***
         * 过滤所属角色
         */
        fun filterRole()

        /**
         * 设置角色分类
         */
        fun setRoleTypes(roleTypes: ArrayList<Pair<String, String>>)

        /**
         * 获取角色分类
         */
        fun getRoleTypes(): ArrayList<Pair<String, String>>

        /**
         * 过滤任务名称
         */
        fun filterTask()

        /**
         * 设置任务名称
         */
        fun setTaskTypes(taskTypes: ArrayList<Pair<String, String>>)

        /**
         * 获取任务名称
         */
        fun getTaskTypes(): ArrayList<Pair<String, String>>

        /**
         * 更新迭代名称
         */
        fun setIterations(iterations: ArrayList<Pair<String, String>>)

        /**
         * 获取迭代名称
         */
        fun getIterations(): ArrayList<Pair<String, String>>

        /**
         * 更新创建工作日志结果
         */
        fun createWorkLogResult(result: Boolean)

        /**
         * 更新修改工作日志结果
         */
        fun modifyWorkLogResult(result: Boolean)

        /**
         * 隐藏状态布局
         */
        fun hideStatusView(isCreate: Boolean)

        /**
         * 更新完成待办事项结果
         */
        fun finishJToDoResult(result: Boolean)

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
