package app.worklog

import com.eldero.android.base.BasePresenter
import com.trello.rxlifecycle2.android.ActivityEvent

/**
 * Holds no request logic. Detail callbacks reach its view through attachedView, which may return
 * null.
 */
class WorkLogDetailPresenter : BasePresenter<WorkLogDetailView, ActivityEvent>() {
    val repository: WorkLogApi = WorkLogApi()

    /** Lets the callbacks of this package reach the protected view. */
    fun attachedView(): WorkLogDetailView? = view
}
