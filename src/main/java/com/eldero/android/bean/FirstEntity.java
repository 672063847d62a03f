/*
 * Groups a list of ChannelBean items with three strings for logo icon, background colour and a
 * flag, exposed through plain getters and setters.
 */
package com.eldero.android.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class FirstEntity {

    private String logoicon;
    private String bgcolor;//背景色
    private String flag;
    private List<ChannelBean> channels;

    public String getBgcolor() {
        return bgcolor;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it are seen by this
     * object. It is null until setChannels runs.
     */
    public List<ChannelBean> getChannels() {
        return channels;
    }

    public String getFlag() {
        return flag;
    }

    public String getLogoicon() {
        return logoicon;
    }

    public void setBgcolor(String bgcolor) {
        this.bgcolor = bgcolor;
    }

    public void setChannels(List<ChannelBean> channels) {
        this.channels = channels;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setLogoicon(String logoicon) {
        this.logoicon = logoicon;
    }
}
