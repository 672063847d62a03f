/*
 * RecyclerView item decoration that adds space below each item and paints a line after every
 * visible child except the last. The constructors take an orientation plus one of three sources:
 * the theme's list divider, a drawable resource whose intrinsic height sets the thickness, or a
 * thickness and a color drawn with a Paint. getItemOffsets always reserves the thickness at the
 * bottom. onDraw picks a drawing routine by orientation, and each routine draws with the drawable
 * and with the Paint, whichever of them are set.
 */
package com.eldero.android.chat.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    /**
     * Holds the one theme attribute read by the base constructor, at index 0 of the TypedArray.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };
    private final int mOrientation;
    private int mDividerHeight = 2;//分割线高度，默认为2px
    private Drawable mDivider;//分割线drawable
    /**
     * Only the color constructor creates this. When set, it fills a rectangle over the same bounds
     * as the drawable.
     */
    private Paint mPaint;

    //通过属性的方法获取
    public RecycleViewDivider(Context context, int orientation) {

        // Accepts only the two LinearLayoutManager orientations and throws for any other value.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        mOrientation = orientation;

        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        // Null when the theme defines no list divider; both draw routines check for null before
        // drawing.
        mDivider = a.getDrawable(0);
        // Returns the TypedArray to the pool, so it must not be used after this call.
        a.recycle();
    }



    //画横线, 这里的parent其实是显示在屏幕显示的这部分
    private void drawHorizontal(Canvas c , RecyclerView parent){
        int childCount , left , right , top , bottom ;
        // Counts only attached children. The loop stops one short, so no line is drawn after the
        // last visible child.
        childCount = parent.getChildCount();
        left = parent.getPaddingLeft();
        right = parent.getMeasuredWidth() - parent.getPaddingRight();

        //  应该在循环里面调用setBounds()
        for (int i = 0 ; i < childCount - 1 ; i ++){
            // childCount 是当前屏幕能容纳的view的个数
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts below the child's bottom margin; e.g. bottom 300, margin 8 and
            // height 2 give top 308 and bottom 310.
            top = child.getBottom() + params.bottomMargin;
            bottom = top + mDividerHeight;
            if (mDivider != null){
                mDivider.setBounds(left , top , right , bottom);
                mDivider.draw(c);
            }
            if (mPaint != null){
                c.drawRect(left , top , right , bottom , mPaint);
            }
        }
    }

    //画竖线
    private void drawVertical(Canvas c, RecyclerView parent) {

        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        // Skips the last visible child, the same as the horizontal routine.
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts right of the child's right margin and spans the padded height of the
            // list.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDividerHeight;
            if (mDivider != null) {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
            if (mPaint != null) {
                c.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }

    //获取分割线尺寸
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        //设置 itemView 的偏移量 , 在draw() 方法中实现分割线的 draw;
        outRect.set( 0 , 0 , 0 , mDividerHeight);
    }

    //绘制分割线
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        //主要是根据布局方式来绘制相应的分割线方式
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    //传入参数mOrientation为VERTICAL(竖直排列方式)/HORIZONTAL(水平排列方式),drawableId为分割线drawable,高度取其固有高度
    public RecycleViewDivider(Context context, int orientation, int drawableId) {
        // Runs the base constructor first, so the theme divider is loaded and then replaced here.
        this(context, orientation);
        mDivider = ContextCompat.getDrawable(context, drawableId);
        // Replaces the 2 px default with the drawable's intrinsic height.
        mDividerHeight = mDivider.getIntrinsicHeight();
    }

    //传入参数mOrientation为VERTICAL(竖直排列方式)/HORIZONTAL(水平排列方式),dividerHeight为分割线高度,dividerColor为分割线颜色
    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        // Keeps the theme divider from the base constructor, so the drawable and the Paint
        // rectangle are both drawn.
        this(context, orientation);

        mDividerHeight = dividerHeight;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);//设置抗锯齿
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }
}
