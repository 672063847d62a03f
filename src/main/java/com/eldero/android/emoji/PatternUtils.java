/*
 * Holds the shared compiled patterns. AT_MSG is lazy, so two mentions on one line match
 * separately. LINK_URL cannot end in . , ; : ! or ?, so trailing punctuation stays outside the
 * link.
 */
package com.eldero.android.emoji;

import java.util.regex.Pattern;

/**
 * Patterns of chat text: a mention is JSON wrapped in "@_" and "_@" (@_{"userId":..}_@), an
 * emoticon is a bracketed name that is a key of the emoji.json asset ([微笑]), and a link is an
 * http(s) or ftp URL.
 */
public class PatternUtils {
    public static final Pattern AT_MSG = Pattern.compile("@_\\{.*?\\}_@");

    public static final Pattern EMJIO = Pattern.compile("\\[[^\\[\\]]{1,8}\\]");

    public static final Pattern LINK_URL = Pattern.compile("(?:https?|ftp)://[-A-Za-z0-9+&@#/%?=~_|!:,.;]*[-A-Za-z0-9+&@#/%=~_|]");
}
