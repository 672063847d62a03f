/*
 * Shows a full-width notice at the top of the screen that slides and fades in from above and
 * leaves the same way. Callers chain the setters, call show(), and then call setData, since the
 * view binding only exists after onCreate, which Android runs on the first show. dismiss goes
 * through a 200 ms exit animation and keeps the shared MainActivity.dingNum counter from dropping
 * below zero. The static click methods forward to the OnClickListener set here.
 */
package com.eldero.android.chat.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;


import com.eldero.android.chat.R;
import com.eldero.android.chat.databinding.DingNoticeDialogBinding;
import com.eldero.android.chat.main.MainActivity;
import com.eldero.android.complat.DensityUtils;

import app.worklog.ActionClickListener3;
import app.worklog.WorkLogClickListener;

public class DingNoticeDialog extends Dialog {
    private DingNoticeDialog.OnClickListener mListener;
    private static final int mAnimationDuration = 200;
    private String mDingContent;
    private String mDingGroup;
    private String mDingNum;
    /**
     * True from the start to the end of the exit animation; dismiss ignores calls while it is set.
     */
    private boolean mIsAnimating = false;
    private boolean isShowNum = false;
    private View mContentView;
    private DingNoticeDialogBinding binding;

    public DingNoticeDialog(Context context) {
        this(context, R.style.MeetingNoticeDialog);
    }

    public DingNoticeDialog(Context context, int theme) {
        super(context, theme);
    }

    public interface OnClickListener {
        void onViewNow();

        void onRapidProcessing(DingNoticeDialog dialog);
    }

    /**
     * Notifies first, then closes through the animated dismiss.
     */
    public static void viewNowClick(DingNoticeDialog dialog, View view) {
        DingNoticeDialog.OnClickListener listener = dialog.mListener;
        if(listener != null) {
            listener.onViewNow();
        }

        dialog.dismiss();
    }

    /**
     * Leaves the dialog open; the listener receives the dialog and decides when to close it.
     */
    public static void rapidProcessingClick(DingNoticeDialog dialog, View view) {
        DingNoticeDialog.OnClickListener listener = dialog.mListener;
        if(listener != null) {
            listener.onRapidProcessing(dialog);
        }

    }

    private void animateDown() {
        if (this.mContentView == null) {
            return;
        }

        // Moves up by its own height while fading out, leaving through the top edge the window is
        // pinned to.
        TranslateAnimation animation1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, -1.0F);
        AlphaAnimation animation2 = new AlphaAnimation(1.0F, 0);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(animation1);
        set.addAnimation(animation2);
        set.setInterpolator(new DecelerateInterpolator());
        set.setDuration(200);
        // Keeps the final hidden state, so the view does not reappear before the window actually
        // closes.
        set.setFillAfter(true);
        set.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                DingNoticeDialog.this.mIsAnimating = true;
            }

            public void onAnimationEnd(Animation animation) {
                DingNoticeDialog.this.mIsAnimating = false;
                // The real Dialog.dismiss is posted to the view's queue, so it runs after this
                // callback returns; any exception there is only printed.
                DingNoticeDialog.this.mContentView.post(() -> {
                    try {
                        DingNoticeDialog.super.dismiss();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                });
            }

            public void onAnimationRepeat(Animation animation) {
            }
        });
        this.mContentView.startAnimation(set);
    }

    private void animateUp() {
        if (this.mContentView == null) {
            return;
        }

        // Mirrors animateDown: it starts one height above and fades from 0 to 1.
        TranslateAnimation animation1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, -1.0F, Animation.RELATIVE_TO_SELF, 0.0F);
        AlphaAnimation animation2 = new AlphaAnimation(0, 1.0F);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(animation1);
        set.addAnimation(animation2);
        set.setInterpolator(new DecelerateInterpolator());
        set.setDuration(200);
        set.setFillAfter(true);
        this.mContentView.startAnimation(set);
    }

    @Override
    public void dismiss() {
        // Calls during the exit animation neither restart it nor decrement the counter again.
        if (this.mIsAnimating) {
            return;
        }

        animateDown();
        // Reduced once per accepted call, never below 0. If the content view is still null,
        // animateDown returns without closing the window, but the count is still reduced.
        if (MainActivity.dingNum > 0) {
            MainActivity.dingNum--;
        }
    }

    public void initData() {
        // Only an exact empty string hides the group row; null shows the row with no text.
        if ("".equals(mDingGroup)) {
            binding.dingGroupLl.setVisibility(View.GONE);
        } else {
            binding.dingGroupLl.setVisibility(View.VISIBLE);
            binding.dingGroup.setText(mDingGroup);
        }
        // The badge text is set even when isShowNum hides the badge.
        binding.dingNum.getBadge().setBadgeText(mDingNum);
        if (isShowNum) {
            binding.dingNum.setVisibility(View.VISIBLE);
        } else {
            binding.dingNum.setVisibility(View.GONE);
        }
        binding.dingContent.setEmojiconSize(DensityUtils.dp2px(24));
        binding.dingContent.setText(mDingContent);
        binding.dingNegativeBtn.setOnClickListener(new WorkLogClickListener(17, this));
        binding.dingPositiveBtn.setOnClickListener(new ActionClickListener3(17, this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = DingNoticeDialogBinding.inflate(LayoutInflater.from(getContext()));
        this.mContentView = this.binding.getRoot();
        setContentView(this.mContentView);
        Window window = getWindow();
        if (window != null) {
            // Not touch-modal: touches outside the dialog pass to the window behind, so the notice
            // does not block the screen under it.
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Full width and pinned to the top edge, which the vertical slide animations rely on.
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            window.setAttributes(attributes);
        }
    }

    /**
     * Call only after show(), because binding stays null until onCreate.
     */
    public void setData() {
        initData();
    }

    /**
     * The setters return this for chaining and only store the value; nothing reaches the views
     * until setData runs.
     */
    public DingNoticeDialog setDingContent(String dingContent) {
        this.mDingContent = dingContent;
        return this;
    }

    public DingNoticeDialog setDingGroup(String dingGroup) {
        this.mDingGroup = dingGroup;
        return this;
    }

    public DingNoticeDialog setDingNum(String dingNum) {
        mDingNum = dingNum;
        return this;
    }

    public DingNoticeDialog setOnClickListener(DingNoticeDialog.OnClickListener listener) {
        this.mListener = listener;
        return this;
    }

    public DingNoticeDialog setShowNum(boolean isShowNum) {
        this.isShowNum = isShowNum;
        return this;
    }

    @Override
    public void show() {
        super.show();
        if (!isShowing()) {
            animateUp();
        }
    }
}
