/*
 * Builds one InfoBean from a fastjson object by copying each field from a fixed key, mostly
 * lowercase names, with infoType the one camel-case key.
 */
package com.eldero.android.utils;

import com.alibaba.fastjson.JSONObject;

import com.eldero.android.bean.InfoBean;

public class InfoListParser {

    public static InfoBean parserInfodetail(JSONObject detailmap) {
        InfoBean infoBean = new InfoBean();
        infoBean.setInfotitle(detailmap.getString("titletext"));
        infoBean.setInfoId(detailmap.getString("titleid"));
        infoBean.setResourceId(detailmap.getString("resourceid"));
        infoBean.setTime(detailmap.getString("time"));

        // The subtitle is never left null: a missing value becomes empty.
        String titleSubtext = detailmap.getString("titlesubtext");
        if (titleSubtext == null) {
            titleSubtext = "";
        }
        // replaceAll takes a regex, but a single space matches only itself, so " a b " becomes
        // "ab"; tabs and line breaks are kept.
        infoBean.setTitleSubtext(titleSubtext.replaceAll(" ", ""));

        infoBean.setSource(detailmap.getString("source"));
        infoBean.setOrderId(detailmap.getInt("orderid"));
        // Each "_source" in the image URL is rewritten to "_middle", so pic_source.jpg becomes
        // pic_middle.jpg; a missing URL becomes an empty string, not null.
        String imageUrl = detailmap.getString("imageurl");
        imageUrl = imageUrl != null ? imageUrl.replaceAll("_source", "_middle") : "";
        infoBean.setImageurl(imageUrl);
        infoBean.setUrl(detailmap.getString("url"));
        infoBean.setTopId(detailmap.getInt("topid"));
        infoBean.setPoiLocation(detailmap.getString("poilocation"));
        infoBean.setPoitype(detailmap.getString("poitype"));
        infoBean.setAddress(detailmap.getString("address"));
        infoBean.setInfoType(detailmap.getString("infoType"));
        infoBean.setListType(detailmap.getString("listtype"));
        infoBean.setZtid(detailmap.getString("ztid"));
        infoBean.setZname(detailmap.getString("zname"));
        infoBean.setCommentcount(detailmap.getInt("commentcount"));
        infoBean.setIscomment(detailmap.getInt("iscomment"));
        infoBean.setAudiotime(detailmap.getString("audiotime"));
        infoBean.setAudiourl(detailmap.getString("audiourl"));
        infoBean.setTagname(detailmap.getString("tagname"));
        infoBean.setTagcolor(detailmap.getString("tagcolor"));

        return infoBean;
    }
}
