/*
 * Bundles several unrelated callback interfaces into one object that can serve text span styling,
 * dialog confirmation, permission settings forwarding, WebRTC logging, string checks and value
 * mapping. Most callbacks forward straight to a static handler and ignore kind; only the Any?
 * mapping reads it to pick a conversion.
 */
package app.dispatch3

import android.graphics.Color
import android.text.TextPaint
import com.eldero.android.chat.conversation.ConversationActivity
import com.eldero.android.chat.conversation.adapter.ConversationAdapter
import com.eldero.android.chat.ui.workbench.ConnectState
import com.eldero.android.chat.ui.workbench.WXWorkBenchStateHolder
import com.eldero.android.complat.SpannableUtils
import com.eldero.android.guosuweidev.permissionx.callback.ForwardToSettingsCallback
import com.eldero.android.guosuweidev.permissionx.request.ForwardScope
import com.eldero.android.jmeeting.ui.MeetingMainActivity
import com.eldero.android.widget.dialog.JmDialog
import mapping.Mapper
import org.webrtc.Loggable
import org.webrtc.Logging
import predicate.TextPredicate
import storage.Database
import storage.Statement

/**
 * kind is fixed at construction and matters only to apply(Any?); with two apply overloads, an
 * argument statically typed String resolves to the Boolean check and anything else resolves to the
 * mapper.
 */
class CallbackAdapter(val kind: Int) : Mapper<Any?, Any?>, SpannableUtils.MyCharacter, TextPredicate, JmDialog.Builder.OnPositiveListener, ForwardToSettingsCallback, Loggable {
    override fun apply(s: String): Boolean = ConversationActivity.isAllowed(s)
    override fun onClick(index: Int, text: String?, value: String?) { ConversationAdapter.onDialogConfirm(index, text, value) }
    override fun onForwardToSettings(scope: ForwardScope, deniedList: List<String>) { MeetingMainActivity.showForwardToSettings(scope, deniedList) }
    // WebRTC log messages are discarded.
    override fun onLogMessage(message: String?, severity: Logging.Severity?, tag: String?) { }
    override fun updateDrawState(paint: TextPaint) { paint.color = Color.parseColor("#1677FF"); paint.isUnderlineText = false }

    override fun apply(p0: Any?): Any? {
        when (kind) {
            0 -> return null
            // The kind 2 and 3 casts are non-null, so a null input throws there; kind 0 returns
            // null without reading the input, and kind 1 or any unlisted value falls through to
            // the nullable ConnectState mapping.
            2 -> return (p0 as Database).queryValue()
            3 -> return (p0 as Statement).executeInsert()
            else -> return WXWorkBenchStateHolder.mapConnectState(p0 as ConnectState?)
        }
    }
}
