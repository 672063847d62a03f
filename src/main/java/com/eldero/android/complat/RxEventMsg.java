/*
 * Immutable pair carried by RxBus; the public final fields and the getters give the same values.
 */
package com.eldero.android.complat;

/**
 * An event on the RxBus: the action it was posted under and its content.
 */
public class RxEventMsg {
    public final String action;
    /**
     * May be null; RxBus wraps it in a message, so an event with null content still posts.
     */
    public final Object content;

    public RxEventMsg(String action, Object content) {
        this.action = action;
        this.content = content;
    }

    public String getAction() {
        return action;
    }

    public Object getContent() {
        return content;
    }
}
