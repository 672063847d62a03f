/*
 * Wraps the list of the user's groups inside the my-groups reply's data part.
 */
package com.eldero.android.chat.group.mine.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * The data part of the my-groups reply.
 */
@Keep
public class Data {

    private List<Group> group;

    public List<Group> getGroup() {
        return group;
    }

    public void setGroup(List<Group> group) {
        this.group = group;
    }
}
