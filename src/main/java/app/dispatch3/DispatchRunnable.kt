package app.dispatch3

import com.ixlevik.android.worklog.widget.WorkLogView
import com.eldero.android.app.router.impl.IModuleLifecycle
import com.eldero.android.app.router.impl.application.ModuleManager
import com.eldero.android.chat.login.LoginVPNActivity
import com.eldero.android.jmeeting.ui.MeetingMainActivity
import com.eldero.android.jssdk.camera.ChooseImagePlugin
import com.eldero.android.jssdk.device.GetLocationPlugin
import com.eldero.android.platform.network.scope.GNetDialogScope
import com.eldero.android.platform.recyclerviewx.PageRefreshLayout
import com.eldero.android.platform.recyclerviewx.`PageRefreshLayout$onBindViewHolderListener$1`
import com.eldero.android.platform.statelayout.StateLayout
import com.eldero.android.schedule.widget.ConflictScheduleView
import com.luck.picture.lib.PicturePlayAudioActivity
import future.CameraFuture
import java.util.concurrent.CountDownLatch
import org.apache.cordova.CoreAndroid
import task.PendingTask

/** Runnable that forwards to one of several targets, chosen by [kind]. */
class DispatchRunnable(val kind: Int, val target: Any?) : Runnable {
    /**
     * Each kind expects one target type. A mismatched target throws ClassCastException when the
     * runnable runs, not when it is built.
     */
    override fun run() {
        // Kinds 0, 1, 2, 13 and 14 cast to non-null types, so a null target throws there. The
        // other kinds pass null on to their static handler. Any kind outside 0 to 14 reaches
        // CoreAndroid.b.
        when (kind) {
            0 -> (target as CameraFuture).cancel(true)
            1 -> (target as androidx.emoji2.text.k_2.b_2).c()
            2 -> (target as WorkLogView).updateView()
            3 -> ModuleManager.initModule(target as IModuleLifecycle?)
            4 -> LoginVPNActivity.showAuthFailedDialog(target as LoginVPNActivity?)
            5 -> MeetingMainActivity.requestConflictCheck(target as MeetingMainActivity?)
            6 -> ChooseImagePlugin.chooseVideoAndPicAction(target as ChooseImagePlugin?)
            7 -> GetLocationPlugin.invokeGetLocation(target as GetLocationPlugin?)
            8 -> GNetDialogScope.dismissDialog(target as GNetDialogScope?)
            9 -> `PageRefreshLayout$onBindViewHolderListener$1`.loadMore(target as PageRefreshLayout?)
            10 -> StateLayout.runCallback(target as Function0<*>?)
            11 -> ConflictScheduleView.updateConflictView(target as ConflictScheduleView?)
            12 -> PicturePlayAudioActivity.A(target as PicturePlayAudioActivity?)
            13 -> (target as CountDownLatch).countDown()
            14 -> (target as PendingTask).execute()
            else -> CoreAndroid.b(target as CoreAndroid?)
        }
    }
}
