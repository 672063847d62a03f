/*
 * Opens the screen for one InfoBean through ARouter, picking the route and extras from its
 * infoType string.
 */
package com.eldero.android.utils;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.eldero.android.bean.InfoBean;

import com.alibaba.android.arouter.launcher.ARouter;

public class ListIntentMethod {

    public static void intentActivity(InfoBean data,String from) {

        // infoType must be non-null, because a switch on a null String throws
        // NullPointerException.
        String infoType = data.getInfoType();
        switch (infoType) {
            // Type "4" opens the photo browser and passes the whole bean as a Parcelable inside a
            // Bundle under picInfoBundle.
            case "4":
                Bundle bundle = new Bundle();
                bundle.putParcelable("INFO_ENTITY", data);
                Postcard postcard = ARouter.getInstance().build("/photobrowse/PhotoBrowseActivity").withBundle("picInfoBundle", bundle);

                // Only a from of "push" adds NEW_TASK and CLEAR_TOP; calling equals on the literal
                // lets a null from fall through without adding the flags.
                if("push".equals(from)){
                    postcard.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    postcard.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }

                postcard.navigation();
                break;
            // Type "5" opens the web view at the bean's url and title, with sharing turned off and
            // every other string extra left blank.
            case "5":
                //外链跳转
                ARouter.getInstance().build("/article/ArticleWebviewActivity").withParcelable("infoEntity", data)
                        .withString("url", data.getUrl())
                        .withString("title", data.getInfotitle())
                        .withString("isgoback", "")
                        .withString("topType", "")
                        .withBoolean("hasShare", false)//是否有分享的控件
                        .withString("shareTitle", "")
                        .withString("shareText", "")
                        .withString("shareUrl", "")
                        .withString("imagePath", "")
                        .withString("imageUrl", "")
                        .navigation();
                break;
            // Type "6" opens the article screen and passes the url and image as video extras,
            // together with infotype.
            case "6":
                //视频资讯类数据跳转
                ARouter.getInstance().build("/article/ArticleActivity").withParcelable("infoEntity", data)
                        .withString("infotype", infoType)
                        .withString("videoUrl", data.getUrl())
                        .withString("videoImg", data.getImageurl())
                        .navigation();
                break;
            // Any other value, including an empty string, opens the article screen with only the
            // bean.
            default:
                ARouter.getInstance().build("/article/ArticleActivity").withParcelable("infoEntity", data).navigation();
                break;
        }
    }
}
