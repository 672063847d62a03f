/*
 * Builds a SpannableString of the text in which every non-overlapping occurrence of the word gets
 * a blue foreground span; null text becomes an empty string.
 */
package com.eldero.android.chat.utils;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Colours every occurrence of the searched word in a search result.
 */
public class fontDiscolor {

    private static final int HIGHLIGHT = Color.parseColor("#2F7CF6");

    public static SpannableString changeColor(String word, String text) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        // An empty word would make indexOf return the same position forever, so it is refused
        // here, along with a null word or text.
        if (word == null || word.isEmpty() || text == null) {
            return spannable;
        }
        int from = text.indexOf(word);
        while (from >= 0) {
            spannable.setSpan(new ForegroundColorSpan(HIGHLIGHT), from, from + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search resumes just past the match, so matches never overlap. For example, "aa"
            // in "aaa" colours only characters 0 to 1.
            from = text.indexOf(word, from + word.length());
        }
        return spannable;
    }
}
