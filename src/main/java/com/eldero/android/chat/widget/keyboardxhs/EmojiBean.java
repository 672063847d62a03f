/*
 * Serializable data holder for one emoji: its key, the drawable name used to load its image, and a
 * useTime value stored exactly as given.
 */
package com.eldero.android.chat.widget.keyboardxhs;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class EmojiBean implements Serializable {

    private String emojiKey;
    private String emojiPath;
    private long useTime;


    public EmojiBean() {
    }

    public EmojiBean(String emojiKey,String emojiPath, long useTime) {
        this.emojiKey = emojiKey;
        this.emojiPath = emojiPath;
        this.useTime = useTime;
    }

    public String getEmojiKey() {
        return emojiKey;
    }

    public String getEmojiPath() {
        return emojiPath;
    }

    public long getUseTime() {
        return useTime;
    }

    public void setEmojiKey(String emojiKey) {
        this.emojiKey = emojiKey;
    }

    public void setEmojiPath(String emojiPath) {
        this.emojiPath = emojiPath;
    }

    public void setUseTime(long useTime) {
        this.useTime = useTime;
    }
}
