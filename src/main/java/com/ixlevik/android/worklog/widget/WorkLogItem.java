/*
 * Root view of one log on the timeline, holding its start and end as Periods that WorkLogView
 * reads to set the view's top margin and height. The setters only store values, so a changed
 * period moves the view only once WorkLogView places it again. Child getters search the tree on
 * each call.
 */
package com.ixlevik.android.worklog.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlevik.android.worklog.R;

import org.joda.time.Period;

/**
 * 时间线上的一条日志：layout_work_log_item 的根布局。startPeriod 与 endPeriod 是一天中的时刻，
 * WorkLogView 按它们摆放此视图。
 */
public class WorkLogItem extends FrameLayout {
    private Period startPeriod = Period.ZERO;
    private Period endPeriod = Period.ZERO;

    public WorkLogItem(Context context) {
        super(context);
    }

    public WorkLogItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextView getTvTitle() {
        return findViewById(R.id.tv_title);
    }

    public TextView getTvWorkType() {
        return findViewById(R.id.tv_work_type);
    }

    public TextView getTvWorkName() {
        return findViewById(R.id.tv_work_name);
    }

    public TextView getTvWorkDuration() {
        return findViewById(R.id.tv_work_duration);
    }

    public TextView getTvSimpleContent() {
        return findViewById(R.id.tv_simple_content);
    }

    public LinearLayout getLlFullContent() {
        return findViewById(R.id.ll_full_content);
    }

    public Period getStartPeriod() {
        return startPeriod;
    }

    public void setStartPeriod(Period startPeriod) {
        // The adapter's bindView is expected to set this, since WorkLogView places the item from
        // it right after binding; if it is left unset, both periods are zero and the item sits at
        // 00:00.
        this.startPeriod = startPeriod;
    }

    public Period getEndPeriod() {
        return endPeriod;
    }

    public void setEndPeriod(Period endPeriod) {
        this.endPeriod = endPeriod;
    }
}
