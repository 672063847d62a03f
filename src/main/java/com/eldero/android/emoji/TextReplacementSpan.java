/*
 * Renders an inline mention token: drawText, with its "@_" and "_@" markers stripped, is parsed as
 * JSON holding userId, userName and an "all" flag. getSize must run before draw, because getSize
 * does the parsing and stores userId, userName and the measured width that draw relies on. When
 * uuid equals the parsed userId, the name is drawn in white on a rounded blue box; otherwise it
 * uses the given color. When readIds is supplied and the token is not for everyone, a status icon
 * follows the name, chosen by whether readIds contains userId, and onClick routes to a page for
 * userId.
 */
package com.eldero.android.emoji;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;


import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

import com.eldero.android.complat.DensityUtils;
import com.eldero.android.complat.StringUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;


public class TextReplacementSpan extends ReplacementSpan {

    private String userName = "";
    private final String drawText;
    private final String uuid;
    private final List<String> readIds;
    private final Context context;
    private String userId;
    private float size;
    private final int color;

    public TextReplacementSpan(Context context ,String drawText,String uuid, List<String> readIds, int color){
        this.context = context;
        this.drawText = drawText;
        this.uuid = uuid;
        this.readIds = readIds;
        this.color = color;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // Only the "all" flag is re-read here; if the JSON fails to parse, isAll stays false.
        String temp = drawText.replace("@_", "").replace("_@", "");
        boolean isAll = false;
        try{
            JSONObject object = new JSONObject(temp);
            isAll = object.optBoolean("all");
        }catch (JSONException e){
            e.printStackTrace();
        }
        if (!StringUtils.isEmpty(uuid) && uuid.equals(userId)){
            paint.setAntiAlias(true);
            paint.setColor(Color.parseColor("#0089FF"));
            // The box extends 5 px past the ascent and descent and 10 px past the text width,
            // matching the extra 20 px that getSize reserves in this case.
            RectF rectF = new RectF(x,  y + paint.ascent()-5,(x +size +10),y + paint.descent()+5);
            canvas.drawRoundRect(rectF, DensityUtils.dp2px(4f), DensityUtils.dp2px(4f), paint);
            paint.setColor(Color.WHITE);
        }else {
            paint.setColor(color);
        }
        paint.setAntiAlias(true);
        // The 5 px shift centres the text inside the 10 px wider highlight box.
        canvas.drawText(userName, x+5, y, paint);
        // Width for the icon is reserved whenever readIds is non-null, so with isAll set that
        // space stays blank.
        if (readIds != null && !isAll){
            boolean isRead = readIds.contains(userId);
            int drawable = isRead?R.drawable.ic_yidu:R.drawable.ic_weidu;
            Drawable unreadDrawable = ContextCompat.getDrawable(context, drawable);
            // The icon is a 14 dp square, starting 5 px after the text, with its top 16 dp above
            // the baseline y, so its bottom sits 2 dp above it.
            int left = (int) (x+size+5);
            int loadTop = y - DensityUtils.dp2px(16f);
            int right = left + DensityUtils.dp2px(14f);
            int loadBottom = y - DensityUtils.dp2px(16f) + DensityUtils.dp2px(14f);
            unreadDrawable.setBounds(left,loadTop,right,loadBottom);
            unreadDrawable.draw(canvas);
        }
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        String temp = drawText.replace("@_", "").replace("_@", "");
        try{
            JSONObject object = new JSONObject(temp);
            userId = object.optString("userId");
            userName = "@" + object.optString("userName");
            if (object.optBoolean("all")){
                userName = "@所有人";
            }
        }catch (JSONException e){
            // If parsing fails, the raw token text is shown and userId is not updated.
            userName = drawText;
            e.printStackTrace();
        }
        size = paint.measureText(userName);
        // The order of checks decides the width: for a 60 px name, readIds wins with 60 + 16 dp, a
        // highlighted token gets 80, and anything else gets 60 + 4 dp.
        if (readIds!= null){
            return (int) size +DensityUtils.dp2px(16f);
        }
        if (!StringUtils.isEmpty(uuid) && uuid.equals(userId)) {
            return (int) size+20;
        }
        return (int) size +DensityUtils.dp2px(4f);
    }

    public void onClick(){
        // optString yields "" for a missing userId, so such tokens, and any clicked before
        // getSize, do nothing.
        if (StringUtils.isEmpty(userId)) return;
        ARouter.getInstance().build("/chat/MainPageActivity").withString("otherId",userId).navigation();
    }
}
