/*
 * Builder collects the title, the message and the two button texts with their listeners, and
 * create(cancel) builds the dialog from the generated AgreeDialogBinding, hiding any part left
 * empty. The dialog's own onCreate only sizes the window, to 80% of the shorter screen side and
 * centred. Listeners receive a direction, 0 for negative and 1 for positive, and the button text.
 * binding is replaced on every create, so it refers to the last dialog built.
 */
package com.eldero.android.product;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.eldero.android.product.databinding.AgreeDialogBinding;

/**
 * The agreement dialog of the first start: a title, the agreement text and two buttons. The negative button
 * dismisses the dialog after its listener ran; the positive one leaves dismissing to its listener.
 */
public class AgreeDialog extends Dialog {

    /**
     * Private, so dialogs come only from Builder.create.
     */
    private AgreeDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getWindow may return null, and then the default size stays.
        Window w = getWindow();
        if (w != null) {
            DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
            WindowManager.LayoutParams lp = w.getAttributes();
            // Using the shorter side keeps the width the same in both orientations: on a 1080 x
            // 2340 screen both give 864 pixels.
            lp.width = (int) (Math.min(metrics.widthPixels, metrics.heightPixels) * 0.8);
            lp.gravity = Gravity.CENTER;
            w.setAttributes(lp);
        }
    }

    public static class Builder {
        private final Context mContext;
        private CharSequence mTitle;
        private CharSequence mMessage;
        private CharSequence mPositive;
        private OnPositiveListener mPositiveListener;
        private CharSequence mNegative;
        private OnNegativeListener mNegativeListener;
        private AgreeDialogBinding binding;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTitle(CharSequence title) {
            mTitle = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            mMessage = message;
            return this;
        }

        public Builder setPositiveButton(CharSequence positive, OnPositiveListener listener) {
            mPositive = positive;
            mPositiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence negative, OnNegativeListener listener) {
            mNegative = negative;
            mNegativeListener = listener;
            return this;
        }

        public AgreeDialog create() {
            return create(true);
        }

        public AgreeDialog create(boolean cancel) {
            final AgreeDialog agreeDialog = new AgreeDialog(mContext);
            // Must come before setContentView, because requesting a window feature after the
            // content is set throws.
            agreeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            binding = AgreeDialogBinding.inflate(agreeDialog.getLayoutInflater());
            // With cancel false, back presses and taps outside leave the dialog open, so only the
            // buttons act.
            agreeDialog.setCancelable(cancel);
            agreeDialog.setContentView(binding.getRoot());

            // TextUtils.isEmpty treats null and empty alike, so a title never set hides the title
            // view.
            binding.dialogTilteTv.setVisibility(TextUtils.isEmpty(mTitle) ? View.GONE : View.VISIBLE);
            binding.dialogTilteTv.setText(mTitle);
            binding.dialogContentTv.setText(mMessage);
            // the agreement text may carry links to the full agreement and policy
            binding.dialogContentTv.setMovementMethod(LinkMovementMethod.getInstance());
            binding.dialogNegativeBtn.setVisibility(TextUtils.isEmpty(mNegative) ? View.GONE : View.VISIBLE);
            binding.dialogPositiveBtn.setVisibility(TextUtils.isEmpty(mPositive) ? View.GONE : View.VISIBLE);
            binding.dialogNegativeBtn.setText(mNegative);
            binding.dialogPositiveBtn.setText(mPositive);
            binding.dialogNegativeBtn.setOnClickListener(v -> onNegativeClick(agreeDialog));
            // onPositiveClick has no reference to the dialog, so a listener that wants it closed
            // must hold the dialog itself, as SplashActivity does through its field.
            binding.dialogPositiveBtn.setOnClickListener(v -> onPositiveClick());
            return agreeDialog;
        }

        private void onNegativeClick(AgreeDialog dialog) {
            if (mNegativeListener != null) {
                mNegativeListener.onClick(0, mNegative.toString());
            }
            dialog.dismiss();
        }

        public void onPositiveClick() {
            if (mPositiveListener != null) {
                mPositiveListener.onClick(1, mPositive.toString());
            }
        }

        public interface OnPositiveListener {
            void onClick(int direction, String content);
        }

        public interface OnNegativeListener {
            void onClick(int direction, String content);
        }
    }
}
