/*
 * Attaches display spans to a message in place: emoji images looked up by matched token in the
 * "emoji.json" asset, mention spans for at-messages, and clickable link spans. It also builds a
 * one-off string with a drawable shown in place of a prefix. Each add method does nothing when its
 * useSystemDefault flag is true. Every span covers exactly its regex match and uses
 * exclusive-exclusive flags, so text typed at its edges is not pulled into it.
 */
package com.eldero.android.emoji;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;


import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;

import com.eldero.android.complat.AssetsUtils;
import com.eldero.android.complat.StringUtils;

import java.util.List;
import java.util.regex.Matcher;

import org.json.JSONException;
import org.json.JSONObject;


public final class EmojiconHandler {

    public static void addAtMsgs(Context context, Spannable text, String uuid, List<String> readIds, int atMsgColor, boolean useSystemDefault) {
        if (!useSystemDefault && text != null) {
            Matcher matcher = PatternUtils.AT_MSG.matcher(text);
            while (matcher.find()) {

                String group = matcher.group(0);
                if (group != null) {
                    // Only the part from the last "@_" onward is handed to the span, e.g.
                    // "x@_a@_b" gives "@_b"; the span still covers the whole match.
                    if (group.contains("@_")) {
                        group = group.substring(group.lastIndexOf("@_"), group.length());
                    }
                    text.setSpan(new TextReplacementSpan(context, group, uuid, readIds, atMsgColor), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
    }


    public static void addEmojis(Context context, Spannable text, int emojiconSize, int emojiconAlignment, int emojiconTextSize, boolean useSystemDefault) {

        if (!useSystemDefault && text != null) {
            // Old emoji spans are removed first so that running again on the same text does not
            // stack duplicate spans.
            EmojiconSpan[] spans = text.getSpans(0, text.length(), EmojiconSpan.class);
            for (EmojiconSpan span : spans) {
                text.removeSpan(span);
            }

            try {
                Matcher matcher = PatternUtils.EMJIO.matcher(text);
                // The asset maps each emoji token to a drawable resource name, and it is read and
                // parsed again on every call; if parsing fails, the trace is printed and the text
                // is left with no emoji spans.
                JSONObject jsonObject = new JSONObject(AssetsUtils.openAssetsFile(context, "emoji.json"));
                while (matcher.find()) {
                    // Tokens missing from the map yield "" and get no span, so unknown codes stay
                    // as plain text.
                    String resourcePath = jsonObject.optString(matcher.group(0), "");
                    if (!StringUtils.isEmpty(resourcePath)) {
                        text.setSpan(new EmojiconSpan(context, resourcePath, emojiconSize, emojiconAlignment, emojiconTextSize), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    public static void addLinks(Context context, Spannable text, boolean useSystemDefault) {
        if (!useSystemDefault && !StringUtils.isEmpty(text)) {
            // A substring pre-check that skips the regex scan when no scheme text appears anywhere
            // in the message.
            if (!isLink(text.toString())) return;
            Matcher matcher = PatternUtils.LINK_URL.matcher(text);
            while (matcher.find()) {
                String group = matcher.group(0);
                if (group != null) {
                    text.setSpan(new LinkClickSpan(context, group), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
    }

    public static boolean isLink(String text) {
        if (TextUtils.isEmpty(text)) return false;
        return text.contains("http") ||
                text.contains("https") ||
                text.contains("ftp");
    }

    public static CharSequence set_img(Context context, String text, int emoji_id) {
        Drawable drawable = ContextCompat.getDrawable(context, emoji_id);
        // A drawable draws nothing until its bounds are set, here to its intrinsic size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // The four characters "icon" are only a placeholder; the image span over 0..4 is drawn in
        // their place, ahead of the given text.
        SpannableString spannableString = new SpannableString("icon" + text);
        CenterImageSpan span = new CenterImageSpan(drawable);
        spannableString.setSpan(span, 0, 4, 1);
        return spannableString;
    }
}
