package com.eldero.android.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * Covers its content with a loading, empty or error state; hideView shows the content again. The
 * error state retries through the OnRefreshListener when tapped.
 */
public class JmStatusView extends FrameLayout {

    public static final ViewGroup.LayoutParams DEFAULT_LAYOUT_PARAMS =
            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    public interface OnRefreshListener {
        void onRefresh();
    }

    private View stateView;
    private OnRefreshListener refreshListener;

    public JmStatusView(Context context) {
        this(context, null);
    }

    public JmStatusView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JmStatusView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    /** The loading layout, jm_status_loading_view (its text is status_loading_tv). */
    public void showLoading() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.jm_status_loading_view, this, false);
        show(v, DEFAULT_LAYOUT_PARAMS);
    }

    public void showEmpty() {
        LinearLayout box = box();
        box.addView(text("暂无数据"));
        show(box, DEFAULT_LAYOUT_PARAMS);
    }

    /** Shows the given layout as the empty state. */
    public void showEmpty(int layoutId, ViewGroup.LayoutParams params) {
        View v = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        show(v, params);
    }

    public void showError() {
        LinearLayout box = box();
        box.addView(text("加载失败，点击重试"));
        box.setOnClickListener(v -> {
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        });
        show(box, DEFAULT_LAYOUT_PARAMS);
    }

    /** Back to the content. */
    public void hideView() {
        if (stateView != null) {
            removeView(stateView);
            stateView = null;
        }
    }

    private void show(View v, ViewGroup.LayoutParams params) {
        hideView();
        stateView = v;
        v.setClickable(true);
        addView(v, params == null ? DEFAULT_LAYOUT_PARAMS : params);
    }

    private LinearLayout box() {
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setBackgroundColor(Color.WHITE);
        return box;
    }

    private TextView text(String s) {
        TextView tv = new TextView(getContext());
        tv.setText(s);
        tv.setTextColor(Color.parseColor("#798188"));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }
}
