/*
 * Builder.create inflates the layout into a new dialog, and its setContentView keeps the root view
 * so the dialog can animate it. show adds the window and then slides the content up, and dismiss
 * starts the reverse animation with a ChooseForwardModeDismissListener. That listener sets and
 * clears mIsAnimating and finally calls dismissNow to remove the window. The two options report
 * their position to the Builder's listener before closing, while cancel closes without reporting.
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

import com.eldero.android.chat.databinding.ForwardModeDialogBinding;
import com.eldero.android.widget.R;

/**
 * Bottom sheet that asks how the selected messages are forwarded: one by one (item 0) or merged
 * into one record (item 1). Built only through Builder; it slides up on show and down on dismiss.
 */
public class ChooseForwardModeDialog extends Dialog {

    /**
     * Set by setContentView; while it is null, show draws no animation and dismiss removes the
     * window at once.
     */
    private View mContentView;
    /**
     * True only while the exit animation runs, set by the dismiss listener, so repeated taps start
     * no second exit.
     */
    private boolean mIsAnimating;

    private ChooseForwardModeDialog(@NonNull Context context) {
        super(context, R.style.Widget_BottomSheet);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // The window spans the full width and sits at the bottom, which is what makes the
            // dialog a bottom sheet.
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.BOTTOM;
            window.setAttributes(layoutParams);
        }
    }

    @Override
    public void setContentView(@NonNull View view) {
        // Kept because the Dialog gives no direct handle on the root view that the slide animation
        // needs.
        this.mContentView = view;
        super.setContentView(view);
    }

    @Override
    public void show() {
        super.show();
        // The content starts one full own height below its place (1.0 relative to self) and fully
        // transparent, then rises to 0 and full opacity.
        animate(1.0F, 0.0F, 0.0F, 1.0F, null);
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
        // The content slides down by its own height while fading out. The window stays until the
        // listener calls dismissNow.
        animate(0.0F, 1.0F, 1.0F, 0.0F, new ChooseForwardModeDismissListener(this));
    }

    private void animate(float fromY, float toY, float fromAlpha, float toAlpha, Animation.AnimationListener listener) {
        if (mContentView == null) {
            return;
        }
        // The true argument makes the set's interpolator apply to both the translation and the
        // fade.
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY));
        set.addAnimation(new AlphaAnimation(fromAlpha, toAlpha));
        set.setInterpolator(new DecelerateInterpolator());
        set.setDuration(200);
        // Fill-after holds the last frame, so on exit the content stays hidden during the gap
        // before the window goes.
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
        private OnItemClickListener mItemClickListener;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setItemClickListener(OnItemClickListener listener) {
            this.mItemClickListener = listener;
            return this;
        }

        /**
         * A static entry point for the one-by-one row that reports position 0.
         */
        public static void onOneByOneClick(Builder builder, ChooseForwardModeDialog dialog, View v) {
            builder.select(dialog, 0);
        }

        public static void onMergeClick(Builder builder, ChooseForwardModeDialog dialog, View v) {
            builder.select(dialog, 1);
        }

        /**
         * The listener hears the choice before the exit animation starts. A null listener only
         * closes the dialog.
         */
        private void select(ChooseForwardModeDialog dialog, int position) {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(position);
            }
            dialog.dismiss();
        }

        public ChooseForwardModeDialog create() {
            final ChooseForwardModeDialog dialog = new ChooseForwardModeDialog(mContext);
            ForwardModeDialogBinding binding = ForwardModeDialogBinding.inflate(dialog.getLayoutInflater());
            dialog.setContentView(binding.getRoot());
            // Each lambda captures this Builder and the dialog, so every dialog a Builder creates
            // reports to the listener set at click time.
            binding.tvOneByOne.setOnClickListener(v -> onOneByOneClick(this, dialog, v));
            binding.tvMerge.setOnClickListener(v -> onMergeClick(this, dialog, v));
            // Cancel goes straight to dismiss and never reaches the listener.
            binding.dialogCancelBtn.setOnClickListener(v -> dialog.dismiss());
            return dialog;
        }

        public interface OnItemClickListener {
            void onItemClick(int position);
        }
    }
}
