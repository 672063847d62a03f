/*
 * Holds one article's pictures in display order for the photo viewer, each with its image address,
 * title and caption.
 */
package com.eldero.android.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A picture article as the photo viewer shows it: its pictures, each with a title and a caption.
 */
public class PhotoEntity {
    /**
     * Starts as an empty list, so getPics is non-null unless setPics is given null.
     */
    private List<PicsBean> pics = new ArrayList<>();

    public List<PicsBean> getPics() {
        return pics;
    }

    public void setPics(List<PicsBean> pics) {
        this.pics = pics;
    }

    public static class PicsBean {
        private String picurl;
        private String titletext;
        private String titlesubtext;

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public String getTitletext() {
            return titletext;
        }

        public void setTitletext(String titletext) {
            this.titletext = titletext;
        }

        public String getTitlesubtext() {
            return titlesubtext;
        }

        public void setTitlesubtext(String titlesubtext) {
            this.titlesubtext = titlesubtext;
        }
    }
}
