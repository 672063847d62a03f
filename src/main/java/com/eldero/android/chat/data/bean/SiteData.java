/*
 * Holds the single siteflag string from the site answer, with a getter and setter and no checks.
 */
package com.eldero.android.chat.data.bean;

import androidx.annotation.Keep;

/**
 * The portal's site list answer; the app keeps its siteflag as the cache key.
 */
@Keep
public class SiteData {

    private String siteflag;

    public String getSiteflag() {
        return siteflag;
    }

    public void setSiteflag(String siteflag) {
        this.siteflag = siteflag;
    }
}
