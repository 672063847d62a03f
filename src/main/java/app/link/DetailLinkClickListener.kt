/*
 * target is cast per branch, to an Activity for 1 and to the URL string for 7, so a mismatched
 * target throws ClassCastException; other kinds do nothing.
 */
package app.link

import android.app.Activity
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Click handlers of several screens in one type; kind picks the branch.
 * kind 1: the back arrow of the log detail closes it. kind 7: a notice's detail link opens in the
 * internal web page.
 */
class DetailLinkClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // Calls onBackPressed rather than finish, so the activity's own back handling runs.
            1 -> (target as Activity).onBackPressed()
            7 -> ARouter.getInstance().build("/chat/InternalMatterActivity")
                .withString("url", target as String).navigation()
        }
    }
}
