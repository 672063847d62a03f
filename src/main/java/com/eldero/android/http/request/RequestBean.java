/*
 * A Room entity holding one cached text value per flag; flag is the primary key, so a flag can
 * have only one row.
 */
package com.eldero.android.http.request;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A cached reply, stored under its flag.
 */
@Entity
public class RequestBean {
    @PrimaryKey
    @NonNull
    private String flag = "";
    private String data;

    @NonNull
    public String getFlag() {
        return flag;
    }

    public void setFlag(@NonNull String flag) {
        this.flag = flag;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
