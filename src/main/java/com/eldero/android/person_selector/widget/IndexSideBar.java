/*
 * Draws a vertical index of 27 labels, A to Z then #, spread evenly between 20dp of top and bottom
 * padding, and turns finger movement on it into letter callbacks. onSizeChanged sets the geometry
 * that onDraw and onTouchEvent both read. A drag stores the touch y in mY and the chosen index in
 * mChoose, and onDraw enlarges letters near mY, bulging them to the left. Each change of letter
 * during a drag reaches the change listener; lifting the finger, or tapping without a drag,
 * reaches the stop listener. After a drag, onDraw reschedules itself to shrink the letters back
 * over a few frames.
 */
package com.eldero.android.person_selector.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;

public class IndexSideBar extends View {

    private static final String TAG = "IndexSideBar";

    private String[] mLetters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private float mDensity;

    /**
     * 索引位置
     */
    private int mChoose = -1;
    /**
     * 是否正在拖拽
     */
    private boolean mIsBeingDragged;
    /**
     * 触摸点y坐标
     */
    private float mY;
    /**
     * 是否有动画
     */
    private boolean mStartEndAnim;

    /**
     * A single Paint serves every letter, so onDraw sets both alpha and typeface before each
     * drawText.
     */
    private Paint mPaint = new Paint();
    private int mTextColor = Color.GRAY;
    /**
     * 响应按下的区域
     */
    private RectF mIsDownRect = new RectF();
    /**
     * 字母区域高度
     */
    private float mHalfHeight;
    /**
     * 文字绘制的x坐标
     */
    private float mHalfWidth;
    /**
     * 文字高度
     */
    private float mLetterHeight;
    /**
     * 动画速度
     */
    private float mAnimStep;

    private OnTouchingLetterChangeListener onTouchingLetterChangeListener;
    private OnTouchingLetterStopListener onTouchingLetterStopListener;

    public IndexSideBar(Context context) {
        this(context, null);
    }

    public IndexSideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexSideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setAntiAlias(true);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(mTextColor);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mDensity = getContext().getResources().getDisplayMetrics().density;
        // At density 2.0, dip2px(20) is (int)(40 + 0.5) = 40 px at each end, and the letters are
        // laid out inside that padding.
        setPadding(0, dip2px(20), 0, dip2px(20));
    }

    private int dip2px(int dips) {
        return (int) (dips * mDensity + 0.5f);
    }

    private int getLettersSize(){
        return mLetters.length;
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < getLettersSize(); i++) {
            // Baseline of letter i is one slot height per letter below the top padding. With
            // padding 40 and slot 37, A sits at y 77.
            float sideBarHeight = mLetterHeight * (i + 1) + getPaddingTop();
            float scale, futureHeight, textArea;
            // Only a chosen letter other than A or # gets the fixed 2.16 scale with its pivot on
            // itself. The two end letters fall through to the distance rule.
            if (mChoose == i && i != 0 && i != getLettersSize() - 1) {
                // 如果是当前手指坐标所在按钮
                scale = 2.16f;
                futureHeight = 0;
                textArea = 0;
            } else {
                // 将y轴坐标变成按钮位置的范围区域，再按照 区域的1/7进行放大，来计算y轴偏移距离。
                float distance = Math.abs((mY - sideBarHeight) / mHalfHeight * 7);
                // 放大比例 Max(1, 2.2 - 当前区域/区域间隔)
                scale = Math.max(1, 2.2f - distance);
                // Example: with a 1000 px letter area, a letter 50 px from mY has distance 0.35
                // and scale 1.85. From 172 px away the distance passes 1.2 and the scale stays 1.
                // During the release animation, mAnimStep is taken off that scale.
                if (mStartEndAnim && scale != 1) {
                    // 当按下按钮释放时候，控制放大动画的速度
                    scale -= mAnimStep;
                    if (scale <= 1) {
                        scale = 1;
                    }
                } else if (!mIsBeingDragged) {
                    // Outside a drag and outside the release animation, every letter is drawn at
                    // normal size, whatever mY still holds.
                    scale = 1;
                }
                // 缩放中心相对文字位置的偏移
                futureHeight = distance * 50;
                textArea = distance * 100;
                if (sideBarHeight >= mY) {
                    // Letters at or below the finger get their pivot moved up, and the rest get it
                    // moved down. Scaling about a pivot maps y to pivot + scale * (y - pivot), so
                    // each letter is pushed away from the touch. The pivot also sits right of the
                    // text, so enlarged letters move left.
                    futureHeight = -futureHeight;
                }
            }
            // 确定放大区域，进行动画显示。
            canvas.save();
            canvas.scale(scale, scale, textArea + mHalfWidth * 1.2f, futureHeight + sideBarHeight);
            if (scale == 1) { // 未放大
                mPaint.setAlpha(255);
                mPaint.setTypeface(Typeface.DEFAULT);
            } else { // 动画中
                // Neighbours fade as they grow: scale 1.85 gives alpha (int)(255 * 0.15) = 38, and
                // from 1.9 upward the alpha stays at 25. The chosen letter stays opaque.
                mPaint.setAlpha(mChoose == i ? 255 : (int) (255 * (1 - Math.min(0.9, scale - 1f))));
                mPaint.setTypeface(Typeface.DEFAULT_BOLD);
            }
            canvas.drawText(mLetters[i], mHalfWidth, sideBarHeight, mPaint);
            canvas.restore();
        }
        // 启动动画
        if (mChoose == -1 && mStartEndAnim && mAnimStep <= 0.6f) {
            // Trace after a drag: the first frame uses step 0 and sets it to 0.6. The second
            // subtracts 0.6 and sets 1.2. The third subtracts 1.2, which brings every scale to 1,
            // and then takes the else branch, ending the animation.
            mAnimStep += 0.6f;
            postInvalidateDelayed(25);
        } else {
            // 还原参数
            mAnimStep = 0;
            mStartEndAnim = false;
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // mHalfWidth is the x of the text centre, 16dp in from the right edge. mHalfHeight is the
        // full height between the paddings, split into 27 equal slots.
        mHalfWidth = w - dip2px(16);
        mHalfHeight = h - getPaddingTop() - getPaddingBottom();
        mLetterHeight = mHalfHeight / getLettersSize();
        // Text fills 70% of a slot, e.g. (int)(1000 * 0.7 / 27) = 25 px.
        mPaint.setTextSize((int) (mHalfHeight * 0.7f / getLettersSize()));
        // Touches start only in the rightmost 32dp, across the view's full height.
        mIsDownRect.set(w - dip2px(32), 0, w, h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final int action = ev.getActionMasked();
        int index;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                index = ev.getPointerId(0);
                mActivePointerId = index;
                mIsBeingDragged = false;
                float initialDownY = getMotionEventY(ev, index);
                if (initialDownY == -1) {
                    // Returning false from ACTION_DOWN declines the gesture, so its later MOVE and
                    // UP events do not reach this view.
                    return false;
                }
                if (!mIsDownRect.contains(ev.getX(), ev.getY())) {
                    return false;
                }
                mInitialDownY = initialDownY;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mActivePointerId == -1) {
                    return false;
                }
                final float y = getMotionEventY(ev, mActivePointerId);
                if (y == -1) {
                    return false;
                }
                final float yDiff = Math.abs(y - mInitialDownY);
                // Dragging starts only once the finger is more than the system touch slop from the
                // down point; smaller movement stays a tap.
                if (yDiff > mTouchSlop && !mIsBeingDragged) {
                    mIsBeingDragged = true;
                }

                if (mIsBeingDragged) {
                    mY = y;
                    // The slot height / 1.64 shift moves each boundary up. With padding 40, a 1000
                    // px area and slot 37, y 300 gives (int)(237.4 / 1000 * 27) = 6, the letter G.
                    // The cast truncates toward zero, so results between -1 and 0 also give A.
                    int c = (int) ((y - getPaddingTop() - mLetterHeight / 1.64f) / mHalfHeight * mLetters.length);
                    // The listener fires only when the index changes and is in range; positions
                    // past either end keep the last letter.
                    if (mChoose != c && c >= 0 && c < mLetters.length) {
                        mChoose = c;
                        if (onTouchingLetterChangeListener != null) {
                            onTouchingLetterChangeListener.onTouchingLetterChange(mLetters[c]);
                        }
                    }
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // CANCEL is handled like UP, so the stop listener still receives the chosen or
                // tapped letter.
                if (onTouchingLetterStopListener != null) {
                    if(mIsBeingDragged) {
                        // 拖动时可能从未选中字母
                        if (mChoose >= 0) {
                            onTouchingLetterStopListener.onTouchingLetterStop(mLetters[mChoose]);
                        }
                    }else{
                        // A tap maps y without the drag shift: y 300 in the same layout gives
                        // (int)(260 / 1000 * 27) = 7, the letter H.
                        int choose = (int) ((ev.getY() - getPaddingTop()) / mHalfHeight * mLetters.length);
                        if(choose >= 0 && choose < mLetters.length){
                            onTouchingLetterStopListener.onTouchingLetterStop(mLetters[choose]);
                        }
                    }
                }

                // 启动动画
                mStartEndAnim = mIsBeingDragged;
                mIsBeingDragged = false;
                mActivePointerId = -1;
                mChoose = -1;
                // With mChoose at -1 and the step zeroed, the next onDraw starts the shrink
                // animation, but only if the gesture was a drag.
                mAnimStep = 0;
                invalidate();
                return false;
        }
        return true;
    }

    private float getMotionEventY(MotionEvent ev, int activePointerId) {
        final int activePointerIndex = ev.findPointerIndex(activePointerId);
        if (activePointerIndex < 0) {
            return -1;
        }
        return ev.getY(activePointerIndex);
    }

    private int mActivePointerId = INVALID_POINTER;
    private int mTouchSlop;
    private float mInitialDownY;
    private static final int INVALID_POINTER = -1;

    private void onSecondaryPointerUp(MotionEvent ev) {
        final int pointerIndex = ev.getActionIndex();
        final int pointerId = ev.getPointerId(pointerIndex);
        if (pointerId == mActivePointerId) {
            // This was our active pointer going up. Choose a new
            // active pointer and adjust accordingly.
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            mActivePointerId = ev.getPointerId(newPointerIndex);
        }
    }

    public interface OnTouchingLetterChangeListener {
        void onTouchingLetterChange(String s);
    }

    public void setOnTouchingLetterChangeListener(OnTouchingLetterChangeListener onTouchingLetterChangeListener) {
        this.onTouchingLetterChangeListener = onTouchingLetterChangeListener;
    }

    public interface OnTouchingLetterStopListener {
        void onTouchingLetterStop(String s);
    }

    /**
     * Receives at most one letter per gesture: the letter under a tap, or the last letter chosen
     * in a drag.
     */
    public void setOnTouchingLetterStopListener(OnTouchingLetterStopListener onTouchingLetterStopListener){
        this.onTouchingLetterStopListener = onTouchingLetterStopListener;
    }
}
