/*
 * Builder.create fills the title and text, inflates the layout into a new dialog and wires the
 * close button. The dialog keeps the root view so it can animate it. show adds the window at the
 * top and slides the content down into place, and dismiss slides it back up. A
 * TrackNoticeDismissListener tracks mIsAnimating and at the end calls dismissNow. The close button
 * first calls the caller's closeTimer and then dismisses.
 */
package com.eldero.android.chat.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;

import com.eldero.android.chat.databinding.TrackNoticeDialogBinding;
import com.eldero.android.widget.R;

/**
 * Notice dropped from the top of the screen after a fast punch: a title, the punch time and place,
 * and a button that closes it. Touches outside pass through to the screen below. Built only
 * through Builder; it slides in on show and out on dismiss.
 */
public class TrackNoticeDialog extends Dialog {

    /**
     * Set by setContentView; while it is null, show draws no animation and dismiss removes the
     * window at once.
     */
    private View mContentView;
    /**
     * True only during the exit animation, set by TrackNoticeDismissListener, so dismiss is not
     * re-entered meanwhile.
     */
    private boolean mIsAnimating;

    private TrackNoticeDialog(@NonNull Context context) {
        super(context, R.style.Widget_BottomSheet);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // With FLAG_NOT_TOUCH_MODAL set, touches outside this window go to the windows behind
            // it instead of being eaten by the dialog.
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // The window spans the width and hangs from the top edge, the side the slide
            // animations enter from and leave by.
            attributes.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            window.setAttributes(attributes);
        }
    }

    @Override
    public void setContentView(@NonNull View view) {
        this.mContentView = view;
        super.setContentView(view);
    }

    @Override
    public void show() {
        super.show();
        // The content starts one full own height above its place (-1.0 relative to self) and
        // transparent, then drops to 0 and full opacity.
        animate(-1.0F, 0.0F, 0.0F, 1.0F, null);
    }

    /** Calls during the exit animation are ignored; the window goes when the animation ends. */
    @Override
    public void dismiss() {
        if (mIsAnimating) {
            return;
        }
        if (mContentView == null) {
            super.dismiss();
            return;
        }
        // The content slides up by its own height while fading out. The window is removed only
        // after the listener's posted step.
        animate(0.0F, -1.0F, 1.0F, 0.0F, new TrackNoticeDismissListener(this));
    }

    private void animate(float fromY, float toY, float fromAlpha, float toAlpha, Animation.AnimationListener listener) {
        if (mContentView == null) {
            return;
        }
        // The true argument makes the set's decelerate interpolator apply to both the move and the
        // fade, which run for 200 ms.
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY));
        set.addAnimation(new AlphaAnimation(fromAlpha, toAlpha));
        set.setInterpolator(new DecelerateInterpolator());
        set.setDuration(200);
        // Fill-after holds the off-screen frame, so the notice stays hidden until the window is
        // removed.
        set.setFillAfter(true);
        set.setAnimationListener(listener);
        mContentView.startAnimation(set);
    }

    /**
     * Called only by the dismiss listener, at the start and end of the exit animation.
     */
    void setAnimating(boolean animating) {
        this.mIsAnimating = animating;
    }

    View getContentView() {
        return mContentView;
    }

    /** The real dismiss, run once the exit animation has ended. */
    void dismissNow() {
        super.dismiss();
    }

    public static class Builder {

        private final Context mContext;
        private String mTrackTitle;
        private String mContent;
        private OnClickListener mOnClickListener;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setTrackTitle(String title) {
            this.mTrackTitle = title;
            return this;
        }

        public Builder setContent(String content) {
            this.mContent = content;
            return this;
        }

        public Builder setOnClickListener(OnClickListener listener) {
            this.mOnClickListener = listener;
            return this;
        }

        /** The button stops the caller's auto-close timer, then closes the notice. */
        public static void onTrackClick(Builder builder, TrackNoticeDialog dialog, View v) {
            // A null listener skips the timer step, and the notice still closes.
            if (builder.mOnClickListener != null) {
                builder.mOnClickListener.closeTimer();
            }
            dialog.dismiss();
        }

        public TrackNoticeDialog create() {
            // Title and content are read at create time; setters called on the Builder afterwards
            // don't change an existing dialog.
            final TrackNoticeDialog dialog = new TrackNoticeDialog(mContext);
            TrackNoticeDialogBinding binding = TrackNoticeDialogBinding.inflate(dialog.getLayoutInflater());
            dialog.setContentView(binding.getRoot());
            binding.stvTrackNotice.setLeftString(mTrackTitle);
            // A null content shows as empty text.
            binding.trackNoticeContent.setText(mContent);
            binding.trackNow.setOnClickListener(v -> onTrackClick(this, dialog, v));
            return dialog;
        }

        public interface OnClickListener {
            void closeTimer();
        }
    }
}
