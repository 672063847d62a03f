/*
 * Draws a round text button that can be dragged around its parent. A press saves the touch point
 * and the view position. A move past the system touch slop starts a drag, and from then on the
 * view follows the finger. On release, a drag snaps the button to the nearer left or right edge; a
 * release without a drag becomes a click through performClick.
 */
package com.eldero.android.chat.main.weexdebug;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The main screen's floating debug button: it can be dragged, snaps to the nearer side edge of its
 * parent when let go, and a tap without a drag is a click.
 */
public class AttachSideButton extends AppCompatTextView {

    /**
     * The system slop in pixels; a finger must move farther than this before a press becomes a
     * drag.
     */
    private final int touchSlop;
    /**
     * The raw screen coordinates at the press; moves are measured from here, so the view's own
     * motion does not affect them.
     */
    private float downRawX;
    private float downRawY;
    /**
     * The view's position at the press; a drag places the view at this point plus the finger's
     * offset.
     */
    private float downX;
    private float downY;
    private boolean dragging;

    public AttachSideButton(Context context) {
        this(context, null);
    }

    public AttachSideButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The default label is set only when no text came from the layout attributes.
        if (getText() == null || getText().length() == 0) {
            setText("调试");
        }
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        // 8 dp turned into pixels; at density 3.0 this gives 24 px of padding on every side.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(0xCC2F7CF6);
        setBackground(background);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downX = getX();
                downY = getY();
                dragging = false;
                // Returning true on ACTION_DOWN keeps the move and up events coming to this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // For example, with a slop of 8 px, a move of dx 5 and dy 6 has a distance of
                // about 7.8, so it stays a tap; dx 6 and dy 7 gives about 9.2 and starts a drag.
                // Once set, the drag flag stays on until the next press.
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    setX(downX + dx);
                    setY(downY + dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    attachToSide();
                } else {
                    // Only a press that never passed the slop counts as a click, so a drag never
                    // fires the click listener.
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture still snaps the button to an edge after a drag, but never
                // clicks.
                if (dragging) {
                    attachToSide();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void attachToSide() {
        View parent = (View) getParent();
        if (parent == null) {
            return;
        }
        // Y is clamped to 0..parent height minus button height, so the button cannot be left above
        // or below its parent.
        float maxY = parent.getHeight() - getHeight();
        setY(Math.max(0, Math.min(getY(), maxY)));
        // The button's center decides the side. With a parent 1080 px wide and a button 150 px
        // wide, x = 400 puts the center at 475, which is below 540, so the target is 0; x = 600
        // puts it at 675, so the target is 930.
        float targetX = getX() + getWidth() / 2f < parent.getWidth() / 2f ? 0 : parent.getWidth() - getWidth();
        // Only x is animated, over 200 ms; y was already set without animation above.
        animate().x(targetX).setDuration(200).start();
    }
}
