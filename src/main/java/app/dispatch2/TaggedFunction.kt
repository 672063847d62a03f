package app.dispatch2

import android.graphics.Color
import android.text.TextPaint

import com.eldero.android.chat.main.weexdebug.AttachSideOnClick
import com.eldero.android.chat.message.MessageModel
import com.eldero.android.chat.mine.MineFragment
import com.eldero.android.chat.widget.supertv.SuperTextView
import com.eldero.android.complat.SpannableUtils
import com.eldero.android.platform.protector.emulator.EmulatorCheckCallback
import com.eldero.android.product.splash.SplashActivity
import com.eldero.android.widget.dialog.JmDialog

import mapping.Transform
import rxemitter.Emission
import rxsource.ItemEventListener
import storage.FileItem

/**
 * Stateless callbacks for many call sites; [tag] selects the behaviour where it differs.
 */
class TaggedFunction(
    val tag: Int,
) :
    Transform,
    SpannableUtils.MyCharacter,
    JmDialog.Builder.OnNegativeListener,
    ItemEventListener,
    SuperTextView.OnSuperTextViewClickListener,
    EmulatorCheckCallback
{
    // Tag 0 ignores its input and always yields true. Other tags need a non-null FileItem, and a
    // null input throws at the cast.
    override fun apply(input: Any?): Any? = when (tag) {
        0 -> true

        else -> (input as FileItem).path
    }

    override fun onMessage(emitter: Emission.Emitter) {
        MessageModel.runQueryMessageByChatType(emitter)
    }

    override fun findEmulator(info: String?) {
        SplashActivity.logDeviceInfo(info)
    }

    // Tag 3 drops the negative click. Every other tag forwards all three arguments.
    override fun onClick(which: Int, text: String?, extra: String?) {
        when (tag) {
            // the dialog's negative button does nothing here
            3 -> {}
            else -> AttachSideOnClick.noOp(which, text, extra)
        }
    }

    override fun onClickListener(view: SuperTextView) {
        MineFragment.openAdvancedSettings(view)
    }

    // Spans drawn with this paint use a fixed colour and show no underline.
    override fun updateDrawState(paint: TextPaint) {
        paint.setColor(Color.parseColor("#1677FF"))
        paint.setUnderlineText(false)
    }
}
