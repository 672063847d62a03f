/*
 * Wraps the created Group inside the create-group reply's data part.
 */
package com.eldero.android.chat.group.create.bean;

import androidx.annotation.Keep;

import com.eldero.android.chat.group.mine.bean.Group;

/**
 * The data part of the create-group reply.
 */
@Keep
public class Data {

    private Group group;

    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }
}
