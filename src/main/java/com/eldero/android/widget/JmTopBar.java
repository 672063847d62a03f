package com.eldero.android.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * The title bar of the screens: a back control on the left (the word 返回 until an icon is set), a
 * centred title and an optional icon on the right.
 */
public class JmTopBar extends RelativeLayout {

    public interface OnLeftClickListener {
        void onClick();
    }

    public interface OnRightClickListener {
        void onClick();
    }

    private final TextView leftView;
    private final TextView titleView;
    private final TextView rightView;
    private OnLeftClickListener leftListener;
    private View.OnClickListener leftViewListener;
    private OnRightClickListener rightListener;

    public JmTopBar(Context context) {
        this(context, null);
    }

    public JmTopBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JmTopBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int pad = dp(12);
        setMinimumHeight(dp(48));

        leftView = new TextView(context);
        leftView.setId(View.generateViewId());
        leftView.setText("返回");
        leftView.setTextColor(Color.parseColor("#333333"));
        leftView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        leftView.setGravity(Gravity.CENTER_VERTICAL);
        leftView.setPadding(pad, 0, pad, 0);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_START);
        lp.addRule(CENTER_VERTICAL);
        addView(leftView, lp);

        titleView = new TextView(context);
        titleView.setTextColor(Color.parseColor("#171A1D"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setSingleLine(true);
        titleView.setGravity(Gravity.CENTER);
        LayoutParams tp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tp.addRule(CENTER_IN_PARENT);
        titleView.setMaxWidth(dp(220));
        addView(titleView, tp);

        rightView = new TextView(context);
        rightView.setGravity(Gravity.CENTER_VERTICAL);
        rightView.setTextColor(Color.parseColor("#333333"));
        rightView.setPadding(pad, 0, pad, 0);
        rightView.setVisibility(GONE);
        LayoutParams rp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rp.addRule(ALIGN_PARENT_END);
        rp.addRule(CENTER_VERTICAL);
        addView(rightView, rp);

        leftView.setOnClickListener(v -> onTopBarClick(this, v));
        rightView.setOnClickListener(v -> onTopBarClick(this, v));
    }

    /** A bar of the usual height where the parent doesn't fix it (the children are as high as the bar). */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(dp(48), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** Clicks of the bar's own views: the left one goes to the left listener, the right one to the right listener. */
    public static void onTopBarClick(JmTopBar bar, View v) {
        if (v == bar.leftView) {
            if (bar.leftListener != null) {
                bar.leftListener.onClick();
            } else if (bar.leftViewListener != null) {
                bar.leftViewListener.onClick(v);
            }
        } else if (v == bar.rightView && bar.rightListener != null) {
            bar.rightListener.onClick();
        }
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public TextView getTitleView() {
        return titleView;
    }

    /** Shows the icon on the left instead of the word. */
    public void setLeftView(int resId) {
        leftView.setText("");
        leftView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public void setLeftViewMargin(int left, int top, int right, int bottom) {
        LayoutParams lp = (LayoutParams) leftView.getLayoutParams();
        lp.setMargins(left, top, right, bottom);
        leftView.setLayoutParams(lp);
    }

    /** Shows the icon on the right; -1 hides the right view. */
    public void setRightView(int resId) {
        if (resId == -1) {
            rightView.setVisibility(GONE);
            return;
        }
        rightView.setText("");
        rightView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        rightView.setVisibility(VISIBLE);
    }

    public void setOnLeftClickListener(OnLeftClickListener listener) {
        leftListener = listener;
        leftViewListener = null;
    }

    /** For Java lambdas that take the clicked view; hidden from Kotlin, whose lambdas take the other overload. */
    @kotlin.Deprecated(message = "use OnLeftClickListener", level = kotlin.DeprecationLevel.HIDDEN)
    public void setOnLeftClickListener(View.OnClickListener listener) {
        leftViewListener = listener;
        leftListener = null;
    }

    /** Shows the right view too: the word 更多 until an icon is set. */
    public void setOnRightClickListener(OnRightClickListener listener) {
        rightListener = listener;
        if (rightView.getCompoundDrawables()[0] == null) {
            rightView.setText("更多");
        }
        rightView.setVisibility(VISIBLE);
    }
}
