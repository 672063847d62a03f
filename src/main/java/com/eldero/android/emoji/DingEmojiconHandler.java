/*
 * Decorates a Spannable in place with three kinds of spans, each found by a regular expression
 * from PatternUtils: emoji images looked up in the emoji.json asset, at-message spans carrying a
 * uuid and read and joined id lists, and clickable link spans. Each add method returns without
 * touching the text when its flag is true or the text is null or empty. set_img separately builds
 * a new string whose leading word is drawn as a centered drawable.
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


public final class DingEmojiconHandler {

    /**
     * Wraps every AT_MSG match, using the whole match as its key, in a DingTextReplacementSpan
     * with the given ids and color. The emoji system-default flag turns this off as well.
     */
    public static void addAtMsgs(Context mContext, Spannable text, String uuid, List<String> readIds, List<String> joinIds, int atmsgColor, boolean emojiconUseSystemDefault){
        if (emojiconUseSystemDefault || text == null) {
            return;
        }
        Matcher matcher = PatternUtils.AT_MSG.matcher(text);
        while (matcher.find()) {
            String key = matcher.group(0);
            if (key != null) {
                DingTextReplacementSpan atmsg = new DingTextReplacementSpan(mContext, key, uuid, readIds, joinIds, atmsgColor);
                text.setSpan(atmsg, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * Add emojis in the string.
     */
    public static void addEmojis(Context mContext, Spannable text, int mEmojiconSize, int mEmojiAlignment, int mEmojiTextSize, boolean mUseSystemDefault) {
        if (mUseSystemDefault || text == null) {
            return;
        }

        // Clearing earlier EmojiconSpans first keeps repeated calls on the same text from stacking
        // images over one range.
        EmojiconSpan[] spans = text.getSpans(0, text.length(), EmojiconSpan.class);
        for (EmojiconSpan span : spans) {
            text.removeSpan(span);
        }
        try {
            Matcher matcher = PatternUtils.EMJIO.matcher(text);
            // The mapping is read and parsed again on every call. A match whose key is absent, or
            // maps to an empty string, stays plain text.
            JSONObject jsonObject = new JSONObject(AssetsUtils.openAssetsFile(mContext, "emoji.json"));

            while (matcher.find()) {
                String key = matcher.group(0);
                String resourceUrl = jsonObject.optString(key, "");
                if (!StringUtils.isEmpty(resourceUrl)) {
                    EmojiconSpan span = new EmojiconSpan(mContext, resourceUrl, mEmojiconSize, mEmojiAlignment, mEmojiTextSize);
                    text.setSpan(span, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        } catch (JSONException e) {
            // Only the JSONObject constructor can throw here, so a bad asset leaves no emoji spans
            // at all, and the old ones were already removed above.
            e.printStackTrace();
        }
    }

    /**
     * Adds links to the given span.
     *
     * @param mContext Context
     * @param text     CharSequence
     * @param mLinksDefault 是否使用系统默认linkUrl
     */
    public static void addLinks(Context mContext, Spannable text, boolean mLinksDefault) {
        if (mLinksDefault || StringUtils.isEmpty(text)) {
            return;
        }
        if (!isLink(text.toString())) {
            return;
        }
        Matcher matcher = PatternUtils.LINK_URL.matcher(text);
        while (matcher.find()) {
            String key = matcher.group(0);
            if (key != null) {
                LinkClickSpan linkClickSpan = new LinkClickSpan(mContext, key);
                text.setSpan(linkClickSpan, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
     }

    public static boolean isLink(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        return text.contains("http") || text.contains("https") || text.contains("ftp");

    }

    public static CharSequence set_img(Context context, String uuid, int resourceId) {
        Drawable drawable = ContextCompat.getDrawable(context, resourceId);
        // The span sizes itself from these bounds, so the image keeps its intrinsic width and
        // height.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        SpannableString spannableString = new SpannableString("icon" + uuid);
        CenterImageSpan span = new CenterImageSpan(drawable);
        // Only the four characters of "icon" are covered by the image; the uuid text after them
        // stays visible.
        spannableString.setSpan(span, 0, 4, 1);
        return spannableString;
    }
}
