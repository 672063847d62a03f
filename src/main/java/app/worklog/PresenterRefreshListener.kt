/*
 * Both callbacks go to WorkLogActivity.vibrate with the held activity; only the number differs, 50
 * for vibrate and 10 for shortVibrate.
 */
package app.worklog

import com.ixlevik.android.worklog.listener.OnWorkLogEditMovingListener
import com.ixlevik.android.worklog.pages.WorkLogActivity

/**
 * Feedback while a log is dragged on the time line: a vibration when editing starts and a short
 * one when the frame moves.
 */
class PresenterRefreshListener(private val activity: WorkLogActivity) : OnWorkLogEditMovingListener {
    override fun vibrate() {
        WorkLogActivity.vibrate(activity, 50)
    }

    override fun shortVibrate() {
        WorkLogActivity.vibrate(activity, 10)
    }
}
