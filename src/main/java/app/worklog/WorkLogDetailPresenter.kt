package app.worklog

import com.eldero.android.base.BasePresenter
import lifecycle.LifecycleEvent

/**
 * Holds no request logic. Detail callbacks reach its view through attachedView, which may return
 * null.
 */
class WorkLogDetailPresenter : BasePresenter<WorkLogDetailView, LifecycleEvent>() {
    val repository: WorkLogRepository = WorkLogRepository()

    /** Lets the callbacks of this package reach the protected view. */
    fun attachedView(): WorkLogDetailView? = view
}
