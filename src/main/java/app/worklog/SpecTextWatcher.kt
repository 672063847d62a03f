/*
 * afterTextChanged drops every surrogate char, so a supplementary character loses both of its
 * halves, never just one.
 */
package app.worklog

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.ixlevik.android.worklog.pages.EditWorkLogActivity

/**
 * Watches a remark ("spec") field of the edit screen: characters outside the basic plane
 * (emoji) are taken out as they are typed, since the remark is sent as plain text.
 */
class SpecTextWatcher(private val activity: EditWorkLogActivity, private val editText: EditText) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        val plain = s.filterNot { Character.isSurrogate(it) }
        // Rewrites only when something was dropped: setText runs this watcher again, and that
        // second pass finds no surrogates, which ends the loop.
        if (plain.length != s.length) {
            editText.setText(plain)
            // Puts the caret at the end after setText, even if the emoji was typed in the middle
            // of the text.
            editText.setSelection(plain.length)
        }
    }
}
