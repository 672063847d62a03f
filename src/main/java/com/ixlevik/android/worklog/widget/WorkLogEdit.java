/*
 * Frame view that WorkLogView moves over the timeline to mark the time span of a new or edited
 * log. The period setters also write their values as HH:mm into the start and end labels when
 * those labels exist. editing and position change only from within the widget package. Child
 * getters search the tree on each call.
 */
package com.ixlevik.android.worklog.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlevik.android.worklog.R;

import org.joda.time.Period;

/**
 * 时间线上的编辑框：layout_work_log_item_edit 的根布局。新建时它框出拖出的时段，编辑时它盖在
 * 被编辑的日志上；开始、结束时间随 startPeriod、endPeriod 显示。
 */
public class WorkLogEdit extends FrameLayout {
    private Period startPeriod = Period.ZERO;
    private Period endPeriod = Period.ZERO;
    private boolean editing = false;
    /** Index of the edited item, or -1 while a new log is framed. */
    private int position = -1;

    public WorkLogEdit(Context context) {
        super(context);
    }

    public WorkLogEdit(Context context, AttributeSet attrs) {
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

    public TextView getTvStartTime() {
        return findViewById(R.id.tv_start_time);
    }

    public TextView getTvEndTime() {
        return findViewById(R.id.tv_end_time);
    }

    public LinearLayout getLlFullContent() {
        return findViewById(R.id.ll_full_content);
    }

    public View getEditTouchView() {
        return findViewById(R.id.edit_touch);
    }

    public View getTopTouch() {
        return findViewById(R.id.top_touch);
    }

    public View getBottomTouch() {
        return findViewById(R.id.bottom_touch);
    }

    public Period getStartPeriod() {
        return startPeriod;
    }

    public void setStartPeriod(Period startPeriod) {
        this.startPeriod = startPeriod;
        TextView start = getTvStartTime();
        // The label is null before the layout's children exist; only the field is updated then.
        if (start != null) {
            // Only hours and minutes are printed, so periods must be split the way WorkLogView
            // builds them: 605 minutes becomes 10h 5m and prints 10:05, and the day's end, 1440,
            // prints 24:00.
            start.setText(String.format("%02d:%02d", startPeriod.getHours(), startPeriod.getMinutes()));
        }
    }

    public Period getEndPeriod() {
        return endPeriod;
    }

    public void setEndPeriod(Period endPeriod) {
        this.endPeriod = endPeriod;
        TextView end = getTvEndTime();
        if (end != null) {
            end.setText(String.format("%02d:%02d", endPeriod.getHours(), endPeriod.getMinutes()));
        }
    }

    public boolean isEditing() {
        return editing;
    }

    /**
     * Package-private: WorkLogView sets this together with position, which is -1 for a new frame
     * or a list index for an edited item.
     */
    void setEditing(boolean editing) {
        this.editing = editing;
    }

    public int getPosition() {
        return position;
    }

    void setPosition(int position) {
        this.position = position;
    }
}
