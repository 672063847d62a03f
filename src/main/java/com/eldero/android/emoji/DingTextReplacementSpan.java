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


public class DingTextReplacementSpan extends ReplacementSpan {
    private final String drawText;
    private final List<String> readIds;
    private final List<String> joinIds;
    private final int color;
    private final String uuid;
    private String userName;
    private String userId;
    private final Context context;
    private float size;

    public DingTextReplacementSpan(Context context, String drawText, String uuid, List<String> readIds, List<String> joinIds, int color) {
        this.context = context;
        this.drawText = drawText;
        this.uuid = uuid;
        this.readIds = readIds;
        this.joinIds = joinIds;
        this.color = color;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // A mention of the current user (uuid) gets a blue rounded background in white text. The
        // background is 10px wider than the name and extends 5px beyond the ascent and descent.
        if (!StringUtils.isEmpty(uuid) && uuid.equals(userId)) {
            paint.setAntiAlias(true);
            paint.setColor(Color.parseColor("#0089FF"));
            canvas.drawRoundRect(new RectF(x, y + paint.ascent() - 5,
                            x + size + 10, y + paint.descent() + 5),
                    DensityUtils.dp2px(4.0F),
                    DensityUtils.dp2px(4.0F),
                    paint);
            paint.setColor(Color.WHITE);
        } else {
            paint.setColor(color);
        }
        paint.setAntiAlias(true);
        // The 5px offset centres the name inside the 10px-wider background.
        canvas.drawText(userName, x + 5, y, paint);
        //已读未读标识
        if (readIds != null) {
            // This icon shows whether userId is in readIds. It is 14dp square, placed 5px after
            // the name, with its top 16dp above the baseline.
            int imgId = readIds.contains(userId) ? R.drawable.ic_yidu : R.drawable.ic_weidu;
            Drawable drawable = ContextCompat.getDrawable(context, imgId);
            int left = (int) (x + size + 5);
            drawable.setBounds(left, y - DensityUtils.dp2px(16.0F),
                    left + DensityUtils.dp2px(14.0F), y - DensityUtils.dp2px(16.0F) + DensityUtils.dp2px(14.0F));
            drawable.draw(canvas);
        }

    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Removing the markers leaves plain JSON, e.g. "@_{\"userId\":\"7\"}_@" becomes
        // {"userId":"7"}. Every occurrence is removed, including any inside names.
        String replaceText = this.drawText.replace("@_", "").replace("_@", "");
        try {
            JSONObject jsonObject = new JSONObject(replaceText);
            userId = jsonObject.optString("userId");
            if (joinIds != null) {
                // With more than one joined id, any user other than the first gets a "、" prefix,
                // so consecutive names read as a list.
                if (joinIds.size() > 1) {
                    if (!joinIds.get(0).equals(userId)) {
                        userName = "、" + jsonObject.optString("userName");
                    } else {
                        userName = jsonObject.optString("userName");
                    }
                } else {
                    userName = jsonObject.optString("userName");
                }
            } else {
                userName = jsonObject.optString("userName");
            }
            // The "all" flag overrides every name chosen above.
            if (jsonObject.optBoolean("all")) {
                userName = "@所有人";
            }

        } catch (JSONException e) {
            // If parsing fails, userId and userName keep the values from any earlier call.
            e.printStackTrace();
        }
        // The measured width is cached for draw, which uses it to place the background and the
        // icon.
        size = paint.measureText(userName);
        // Example: with a name measuring 50px, the width is 50 + dp2px(16) when read icons are
        // shown, 70 for a self-mention, and otherwise 50 + dp2px(4).
        if (readIds != null) {
            return (int) size + DensityUtils.dp2px(16.0F);
        } else if (!StringUtils.isEmpty(uuid) && uuid.equals(userId)) {
            return (int) size + 20;
        }
        return (int) size + DensityUtils.dp2px(4.0F);
    }

    public void onClick() {
        // An empty userId (missing field, or getSize never run) makes the click a no-op.
        if (StringUtils.isEmpty(userId)) return;
        ARouter.getInstance().build("/chat/MainPageActivity").withString("otherId", userId).navigation();
    }
}
