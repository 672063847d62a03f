/*
 * Holds one department's id, name and parent id, and has no logic.
 */
package com.eldero.android.chat.main;

import androidx.annotation.Keep;

/**
 * One department on a user's organisation path (id, name and its parent's id).
 */
@Keep
public class MyGroupEntity {

    private String id;
    private String name;
    /**
     * The parent id links each entry to the one above it on the path; this class does not check
     * that the link exists.
     */
    private String parentId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
