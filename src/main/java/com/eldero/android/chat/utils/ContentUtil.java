/*
 * Rewrites each @ tag in message content in a single regex pass that copies the text between tags
 * unchanged, then joins the lines when asked.
 */
package com.eldero.android.chat.utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns a message's content into the text a list or dialog shows: each @ tag (@_{json}_@) becomes
 * @userName, or @所有人 when the tag marks everyone.
 */
public class ContentUtil {

    /**
     * The lazy match keeps two tags in one string apart, and because . does not match line breaks,
     * a tag split across lines is not matched.
     */
    private static final Pattern AT_TAG = Pattern.compile("@_\\{.*?\\}_@");

    /**
     * @param oneLine true puts the text on one line (line breaks become spaces)
     */
    public static String changeContent(String content, boolean oneLine) {
        if (content == null) {
            return "";
        }
        Matcher matcher = AT_TAG.matcher(content);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            String atTag = matcher.group();
            // Cuts off the leading "@_" and the trailing "_@", leaving the JSON object.
            String atJson = atTag.substring(2, atTag.length() - 2);
            String atText = atTag;
            try {
                JSONObject object = new JSONObject(atJson);
                atText = object.optBoolean("all") ? "@所有人" : "@" + object.optString("userName");
            } catch (JSONException e) {
                // a tag that does not parse stays as it is
            }
            // quoteReplacement stops a $ or \ in a name from being read as a group reference.
            matcher.appendReplacement(sb, Matcher.quoteReplacement(atText));
        }
        matcher.appendTail(sb);
        String text = sb.toString();
        // Only \n is replaced, so a \r stays.
        return oneLine ? text.replaceAll("\\n", " ") : text;
    }
}
