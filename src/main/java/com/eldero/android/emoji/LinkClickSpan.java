package com.eldero.android.emoji;

import com.alibaba.android.arouter.launcher.ARouter;


import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.eldero.android.complat.RxBus;

public class LinkClickSpan extends ClickableSpan {
    private String content;
    private final Context context;

    public LinkClickSpan(Context context, String content) {
        this.context = context;
        this.content = content;
    }

    @Override
    public void onClick(View widget) {

        if (!content.startsWith("http")) {
            content = "https://" + content;
        }
        if (content.contains("jmeetingkit")&&content.contains("liveId")){
            // A liveId is read from the query, else from a query inside the fragment, e.g. "...?a=1#/p?liveId=9"
            // yields "9".
            Uri uri = Uri.parse(content);
            String liveId = uri.getQueryParameter("liveId");
            if (liveId == null && uri.getFragment() != null) {
                liveId = Uri.parse(uri.getFragment()).getQueryParameter("liveId");
            }
            RxBus.getInstace().post("openMeeting",liveId);
        }
        else if (content.contains("from=group")&&content.contains("liveId")){
            // e.g. "...from=group&liveId=7&userId=3" yields "7"; when "&userId" does not follow
            // the id, nothing is posted.
            String[] split = content.split("liveId=");
            if (split.length>1){
                String s = split[1];
                if (s.contains("&userId")){
                    String[] split1 = s.split("&userId");
                    if (split1.length>0){
                        String liveId = split1[0];
                        RxBus.getInstace().post("openLiving",liveId);
                    }
                }
            }
        }
        else {
            // Any other link opens in this routed page, which receives the URL and two boolean
            // extras.
            ARouter.getInstance().build("/chat/InternalMatterActivity")
                    .withString("url", content)
                    .withBoolean("needUserInfo", false)
                    .withBoolean("needUserCach", true)
                    .navigation();
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Sets a fixed link colour that ignores the theme link colour set by the super call.
        ds.setColor(Color.parseColor("#0078EF"));
        ds.setUnderlineText(false);
    }
}
