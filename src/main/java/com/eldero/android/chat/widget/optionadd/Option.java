/*
 * Holds one option's data. Each constructor fills one shape, and the fields of the other shape
 * keep their defaults.
 */
package com.eldero.android.chat.widget.optionadd;

/**
 * One row of the OptionAddDialog: a local icon and a text, or, for the buttons a web page asks
 * for, an id, an icon URL and a title.
 */
public class Option {

    private String id;
    private int iconid;
    private String iconUrl;
    /**
     * The text is final because both constructors set it; the other fields stay as each
     * constructor leaves them.
     */
    private final String text;

    /**
     * For local options, id and iconUrl stay null.
     */
    public Option(int iconid, String text) {
        this.iconid = iconid;
        this.text = text;
    }

    /**
     * For URL options, iconid stays 0.
     */
    public Option(String id, String iconUrl, String text) {
        this.id = id;
        this.iconUrl = iconUrl;
        this.text = text;
    }

    public String getId() {
        return id;
    }

    public int getIconid() {
        return iconid;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getText() {
        return text;
    }
}
