/*
 * Adapts a String result into a call to AcceptMeetingManager.parsingConflict, passing the Boolean
 * callback along unchanged.
 */
package com.eldero.android.jmeeting.manager

/**
 * `requestClientIsConflict` 的成功回调：交给 parsingConflict 解析冲突结果。
 */
internal class ConflictStringCallback(private val manager: AcceptMeetingManager, private val callback: (Boolean) -> Unit):
    Function1<String, Unit> {
    override fun invoke(p1: String) {
        manager.parsingConflict(p1, callback)
    }

}
