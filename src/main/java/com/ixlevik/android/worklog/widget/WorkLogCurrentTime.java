/*
 * Root view of the current-time marker that WorkLogView places and fills; getTvCurrentTime
 * searches the children on every call and returns null when no tv_current_time view exists.
 */
package com.ixlevik.android.worklog.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlevik.android.worklog.R;

/**
 * 时间线上的当前时刻：layout_work_log_current_time 的根布局。
 */
public class WorkLogCurrentTime extends LinearLayout {
    public WorkLogCurrentTime(Context context) {
        super(context);
    }

    public WorkLogCurrentTime(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextView getTvCurrentTime() {
        return findViewById(R.id.tv_current_time);
    }
}
