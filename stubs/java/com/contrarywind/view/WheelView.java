package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for PickerView's WheelView (com.contrarywind:wheelview), which no registry serves: a
 * column of choices showing the current one with its neighbours; a tap above the middle goes one
 * back, below it one on.
 */
public class WheelView extends View {
    private final List<String> items = new ArrayList<>();
    private int currentItem;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
    }

    public void setItems(List<String> items) {
        this.items.clear();
        this.items.addAll(items);
        currentItem = Math.max(0, Math.min(currentItem, items.size() - 1));
        invalidate();
    }

    public List<String> getItems() {
        return items;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = Math.max(0, Math.min(currentItem, items.size() - 1));
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && !items.isEmpty()) {
            setCurrentItem(currentItem + (event.getY() < getHeight() / 2f ? -1 : 1));
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (paint.getTextSize() * 6);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float line = paint.getTextSize() * 1.8f;
        float middle = getHeight() / 2f + paint.getTextSize() / 3;
        // Only the current item and one neighbour on each side are drawn, in fixed colors, whereas
        // the library's visible count and text colors can be set.
        for (int offset = -1; offset <= 1; offset++) {
            int index = currentItem + offset;
            if (index < 0 || index >= items.size()) continue;
            paint.setColor(offset == 0 ? Color.parseColor("#333333") : Color.parseColor("#AFAFAF"));
            canvas.drawText(items.get(index), getWidth() / 2f, middle + offset * line, paint);
        }
    }
}
