/*
 * Builds a SpannableString in which every occurrence of each non-empty key gets its own
 * ClickableSpan. A click passes the matched key to the listener. Drawing first applies
 * ClickableSpan's default link style and then lets MyCharacter change the paint. Null listener or
 * character are tolerated at click and draw time.
 */
package com.eldero.android.complat;

import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Text with clickable key words: each occurrence of a key calls the listener, drawn by MyCharacter.
 */
public final class SpannableUtils {

    public interface OnClickListener {
        void onClick(View widget, String key);
    }

    public interface MyCharacter {
        void updateDrawState(TextPaint paint);
    }

    private SpannableUtils() {
    }

    public static SpannableString getSpannable(String text, String[] keys, final OnClickListener listener, final MyCharacter character) {
        SpannableString ss = new SpannableString(text);
        if (keys == null || text == null) {
            return ss;
        }
        // Empty keys are skipped because indexOf("") matches at every position, and with a length
        // of zero the search below would never advance.
        for (final String key : keys) {
            if (StringUtils.isEmpty(key)) {
                continue;
            }
            int from = text.indexOf(key);
            while (from >= 0) {
                ss.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (listener != null) {
                            listener.onClick(widget, key);
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        if (character != null) {
                            character.updateDrawState(ds);
                        }
                    }
                }, from, from + key.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The next search starts at the end of this match, so occurrences of one key never
                // overlap: key "aa" in "aaaa" is marked at 0-2 and 2-4, not at 1-3. Spans of
                // different keys may still overlap.
                from = text.indexOf(key, from + key.length());
            }
        }
        return ss;
    }

}
