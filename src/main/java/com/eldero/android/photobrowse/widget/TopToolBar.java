/*
 * A RelativeLayout-based title bar that inflates top_toolbar into itself and exposes setters for
 * the title, icons, padding, divider color and button background. Every constructor calls initView
 * first, so the child views exist before any setter runs, and the two XML-aware constructors then
 * apply styled attributes through getAttrs. Clicks on the left and right icons are forwarded to
 * optional listeners held in fields, and nothing happens when none is set. Opaque white means
 * "leave unchanged" for the title and line colors, and a negative resource ID hides an icon.
 */
package com.eldero.android.photobrowse.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.photobrowse.R;

public class TopToolBar extends RelativeLayout {

    private TextView textView;
    private ImageView leftIv;
    private ImageView rightIv;
    private View lineView;

    /**
     * Both are null until set, and the notify methods check for null before calling them.
     */
    private OnLeftClickListener leftListener;
    private OnLeftClickListener rightListener;

    /**
     * No attributes are read here, so both icons keep whatever visibility the inflated layout
     * gives them.
     */
    public TopToolBar(Context context) {
        super(context);
        initView();
    }

    public TopToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        getAttrs(context, attrs);
    }

    public TopToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        getAttrs(context, attrs);
    }

    private void getAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TopToolBar);
        CharSequence title = typedArray.getText(R.styleable.TopToolBar_topTitle);
        // The 0xFFFFFFFF default matches the sentinel in setTitleColor, so an absent attribute
        // leaves the layout's own text color.
        int titleColor = typedArray.getColor(R.styleable.TopToolBar_tilteColor, 0xFFFFFFFF);
        // The -1 default makes setLeftImageResource hide the icon when no image attribute is
        // given.
        int leftImage = typedArray.getResourceId(R.styleable.TopToolBar_leftImage, -1);
        int rightIamge = typedArray.getResourceId(R.styleable.TopToolBar_rightImage, -1);
        int rootViewPadding = typedArray.getDimensionPixelSize(R.styleable.TopToolBar_imagePadding, 0);
        int leftPadding = typedArray.getDimensionPixelSize(R.styleable.TopToolBar_leftImagePadding, 0);
        int rightPadding = typedArray.getDimensionPixelSize(R.styleable.TopToolBar_rightImagePadding, 0);
        int lineColor = typedArray.getColor(R.styleable.TopToolBar_lineColor, 0xFFFFFFFF);
        boolean dark = typedArray.getBoolean(R.styleable.TopToolBar_darkTheme, false);
        setTitle(title);
        setTitleColor(titleColor);
        setLeftImageResource(leftImage);
        setRightImageResource(rightIamge);
        // A nonzero shared padding overrides the per-side values; leftImagePadding and
        // rightImagePadding apply only when imagePadding is zero or absent.
        if (rootViewPadding != 0) {
            setPadding(rootViewPadding);
        } else {
            setLeftImagePadding(leftPadding);
            setRightImagePadding(rightPadding);
        }
        setLineColor(lineColor);
        setTheme(dark);
        // Recycled only after every attribute has been read and applied.
        typedArray.recycle();
    }

    private void initView() {
        // Uses this view as the parent and attaches the inflated children to it, so the
        // findViewById calls below search them.
        inflate(getContext(), R.layout.top_toolbar, this);
        textView = findViewById(R.id.top_title_tv);
        leftIv = findViewById(R.id.top_left_iv);
        rightIv = findViewById(R.id.top_right_iv);
        lineView = findViewById(R.id.top_line_view);
        // The click handlers are registered once; replacing a callback later only changes the
        // field these handlers read.
        leftIv.setOnClickListener(this::notifyLeftClick);
        rightIv.setOnClickListener(this::notifyRightClick);
    }

    public void notifyLeftClick(View view) {
        if (leftListener != null) {
            leftListener.onClick();
        }
    }

    private void notifyRightClick(View view) {
        if (rightListener != null) {
            rightListener.onClick();
        }
    }

    public void setLeftImagePadding(int padding) {
        leftIv.setPadding(padding, padding, padding, padding);
    }

    public void setLeftImageResource(int imageId) {
        // Any non-negative ID is shown and loaded. The -1 default from getAttrs instead makes the
        // icon GONE, so it takes no space.
        if (imageId >= 0) {
            leftIv.setVisibility(VISIBLE);
            leftIv.setImageResource(imageId);
        } else {
            leftIv.setVisibility(GONE);
        }
    }

    public void setLineColor(int color) {
        // Because 0xFFFFFFFF is a no-op, opaque white can't be applied through this method;
        // setLineColorResource has no such check.
        if (color == 0xFFFFFFFF) {
            return;
        }
        lineView.setBackgroundColor(color);
    }

    public void setLineColorResource(int color) {
        lineView.setBackgroundResource(color);
    }

    public void setOnLeftClickListener(OnLeftClickListener listener) {
        leftListener = listener;
    }

    public void setOnRightClickListener(OnLeftClickListener listener) {
        rightListener = listener;
    }

    /**
     * Applies the same value to all four sides of both icons and leaves the bar's own padding
     * untouched.
     */
    public void setPadding(int padding) {
        leftIv.setPadding(padding, padding, padding, padding);
        rightIv.setPadding(padding, padding, padding, padding);
    }

    public void setRightImagePadding(int padding) {
        rightIv.setPadding(padding, padding, padding, padding);
    }

    public void setRightImageResource(int imageId) {
        if (imageId >= 0) {
            rightIv.setVisibility(VISIBLE);
            rightIv.setImageResource(imageId);
        } else {
            rightIv.setVisibility(GONE);
        }
    }

    /**
     * Only the left icon's background selector changes; the right icon and title keep theirs.
     */
    public void setTheme(boolean dark) {
        if (dark) {
            leftIv.setBackgroundResource(R.drawable.general_topbtn_dark_selector);
        } else {
            leftIv.setBackgroundResource(R.drawable.general_topbtn_selector);
        }
    }

    public void setTitle(CharSequence title) {
        textView.setText(title);
    }

    /**
     * Takes a string resource ID, unlike the CharSequence overload.
     */
    public void setTitle(int title) {
        textView.setText(title);
    }

    public void setTitleColor(int color) {
        // Same white no-op rule as setLineColor, matching the default in getAttrs.
        if (color == 0xFFFFFFFF) {
            return;
        }
        textView.setTextColor(color);
    }

    public interface OnLeftClickListener {
        void onClick();
    }

    public interface OnRightClickListener {
        void onClick();
    }
}
