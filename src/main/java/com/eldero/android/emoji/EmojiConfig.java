/*
 * Holds one shared line bottom that emoji spans record and reuse while drawing.
 */
package com.eldero.android.emoji;

public class EmojiConfig {
    public static int emojiTextBottom = 0;
}
