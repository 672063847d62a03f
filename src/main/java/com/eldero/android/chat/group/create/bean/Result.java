/*
 * Carries the create-group reply: a success flag, the server message and the Data holding the new
 * group.
 */
package com.eldero.android.chat.group.create.bean;

import androidx.annotation.Keep;

/**
 * A server reply: success flag, message and data.
 */
@Keep
public class Result {

    /**
     * false until set, so a reply without the flag reads as a failure.
     */
    private boolean success;
    private String message;
    private Data data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
