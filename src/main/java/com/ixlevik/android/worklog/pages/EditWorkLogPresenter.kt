/*
 * Drives the edit-work-log screen by forwarding each contract request to a WorkLogModel and
 * turning the callback outcome into View calls. Every view access goes through the nullable view,
 * so when view is null a result is dropped without effect. The four list requests share one
 * pattern: a non-empty list is stored on the view and the status layout hidden; an empty list
 * yields a fixed toast; a failure toasts the error message. Submissions, the to-do request and the
 * config request pass their Boolean or Int result straight to the view.
 */
package com.ixlevik.android.worklog.pages

import com.eldero.android.base.BasePresenter
import com.eldero.android.callback.RequestCallBack
import com.trello.rxlifecycle2.android.ActivityEvent

class EditWorkLogPresenter : BasePresenter<EditWorkLogContract.View, ActivityEvent>(), EditWorkLogContract.Presenter {

    /**
     * One model instance per presenter; every request in this class goes through it.
     */
    private val workLogModel = WorkLogModel()

    /**
     * 请求工作类别
     */
    override fun requestWorkTypes(isCreate: Boolean) {
        workLogModel.requestWorkTypes(object : RequestCallBack<ArrayList<Pair<String, String>>>() {
            override fun onSuccess(data: ArrayList<Pair<String, String>>) {
                // An empty list counts as a failure: hideStatusView is not called, so the status
                // layout stays as it was and only the toast "获取工作类别失败！" (failed to get work
                // categories) appears.
                if (data.size > 0) {
                    view?.apply {
                        setWorkTypes(data)
                        // 隐藏状态布局
                        hideStatusView(isCreate)
                    }
                } else {
                    view?.toastMessage("获取工作类别失败！")
                }
            }

            // errMsg may be null; it is passed unchanged to toastMessage, and errCode is not used.
            override fun onFail(errCode: Int, errMsg: String?) {
                view?.toastMessage(errMsg)
            }

        })
    }

    /**
     * 请求所属角色
     */
    override fun requestRoleTypes(workTypeId: String, isCreate: Boolean, isInit: Boolean) {
        // The role list is fetched for the given work-type id; requestTaskTypes below repeats this
        // shape, keyed by a role-type id.
        workLogModel.requestRoleTypes(workTypeId, object : RequestCallBack<ArrayList<Pair<String, String>>>() {
            override fun onSuccess(data: ArrayList<Pair<String, String>>) {
                if (data.size > 0) {
                    view?.apply {
                        setRoleTypes(data)
                        // filterRole runs only when isInit is true, and always after setRoleTypes
                        // has stored the new list; with isInit false the list is replaced without
                        // filtering.
                        if (isInit) {
                            filterRole()
                        }
                        // 隐藏状态布局
                        hideStatusView(isCreate)
                    }
                } else {
                    view?.toastMessage("获取所属角色失败！")
                }
            }

            override fun onFail(errCode: Int, errMsg: String?) {
                view?.toastMessage(errMsg)
            }

        })
    }

    /**
     * 请求任务名称
     */
    override fun requestTaskTypes(roleTypeId: String, isCreate: Boolean, isInit: Boolean) {
        workLogModel.requestTaskTypes(roleTypeId, object : RequestCallBack<ArrayList<Pair<String, String>>>() {
            override fun onSuccess(data: ArrayList<Pair<String, String>>) {
                if (data.size > 0) {
                    view?.apply {
                        setTaskTypes(data)
                        if (isInit) {
                            filterTask()
                        }
                        // 隐藏状态布局
                        hideStatusView(isCreate)
                    }
                } else {
                    view?.toastMessage("获取任务名称失败！")
                }
            }

            override fun onFail(errCode: Int, errMsg: String?) {
                view?.toastMessage(errMsg)
            }

        })
    }

    /**
     * 请求迭代
     */
    override fun requestIterations(userId: String, isCreate: Boolean) {
        workLogModel.requestIterations(userId, object : RequestCallBack<ArrayList<Pair<String, String>>>() {
            override fun onSuccess(data: ArrayList<Pair<String, String>>) {
                if (data.size > 0) {
                    view?.apply {
                        setIterations(data)
                        // 隐藏状态布局
                        hideStatusView(isCreate)
                    }
                } else {
                    view?.toastMessage("获取迭代失败！")
                }
            }

            override fun onFail(errCode: Int, errMsg: String?) {
                view?.toastMessage(errMsg)
            }

        })
    }

    /**
     * 创建工作日志
     */
    override fun createWorkLog(workLogJson: String) {
        // The model's Boolean is passed through as-is, so a false result still goes to
        // createWorkLogResult rather than to the failure path.
        workLogModel.requestCreateWorkLog(workLogJson, object : RequestCallBack<Boolean>() {
            override fun onSuccess(data: Boolean) {
                view?.createWorkLogResult(data)
            }

            // Unlike the list requests, a create failure also hides the status layout, always
            // passing isCreate as true.
            override fun onFail(errCode: Int, errMsg: String?) {
                view?.toastMessage(errMsg)
                // 隐藏状态布局
                view?.hideStatusView(true)
            }
        })
    }

    /**
     * 修改工作日志
     */
    override fun modifyWorkLog(workLogJson: String) {
        workLogModel.requestModifyWorkLog(workLogJson, object : RequestCallBack<Boolean>() {
            override fun onSuccess(data: Boolean) {
                view?.modifyWorkLogResult(data)
            }

            // A modify failure only shows the toast; hideStatusView is not called here.
            override fun onFail(errCode: Int, errMsg: String?) {
                view?.toastMessage(errMsg)
            }
        })
    }

    override fun requestWeekPlanDetail(currentDate: String, userId: String) {
    }

    /**
     * 请求待办完成的结果
     */
    override fun requestJToDoFinish(userId: String, jToDoId: String) {
        // Same pass-through shape as createWorkLog: the model's Boolean goes to finishJToDoResult,
        // and a failure goes to a toast.
        workLogModel.requestJToDoFinish(userId, jToDoId, object : RequestCallBack<Boolean>() {
            override fun onSuccess(data: Boolean) {
                view?.finishJToDoResult(data)
            }

            override fun onFail(errCode: Int, errMsg: String?) {
                view?.toastMessage(errMsg)
            }
        })
    }

    /**
     * 请求写工作日志需要的分钟
     */
    override fun requestFindConfig() {
        // The Int limit is handed to setLogWriteLimit; a failure triggers no toast and no view
        // call.
        workLogModel.requestFindConfig(object : RequestCallBack<Int>() {
            override fun onSuccess(data: Int) {
                view?.setLogWriteLimit(data)
            }

            override fun onFail(errCode: Int, errMsg: String?) {

            }

        })
    }
}
