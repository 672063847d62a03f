package app.dispatch2

import android.graphics.Color
import android.text.TextPaint

import com.eldero.android.chat.mine.MineFragment
import com.eldero.android.chat.widget.supertv.SuperTextView
import com.eldero.android.complat.SpannableUtils
import com.eldero.android.platform.protector.emulator.EmulatorCheckCallback
import com.eldero.android.product.splash.SplashActivity
import com.eldero.android.widget.dialog.JmDialog

/**
 * Stateless callbacks for many call sites; [tag] selects the behaviour where it differs.
 */
class TaggedFunction(
    val tag: Int,
) :
    SpannableUtils.MyCharacter,
    JmDialog.Builder.OnNegativeListener,
    SuperTextView.OnSuperTextViewClickListener,
    EmulatorCheckCallback
{
    override fun findEmulator(info: String?) {
        SplashActivity.logDeviceInfo(info)
    }

    // Tag 3 drops the negative click.
    override fun onClick(which: Int, text: String?, extra: String?) {
        // the dialog's negative button does nothing here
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
