/*
 * Builds a centered alert dialog with an optional title, message, text input and up to two
 * buttons. The nested Builder gathers text and listeners through chained setters. create then
 * inflates a binding, shows or hides views based on what was set, lays out the buttons and wires
 * their clicks. The builder keeps only the latest binding, so the click handlers read the input
 * field of the dialog built most recently. Each button passes its label and the typed input to its
 * listener, then dismisses the dialog.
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

import androidx.annotation.NonNull;

import com.eldero.android.chat.databinding.DialogForceExitBinding;
import com.eldero.android.complat.ScreenUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.widget.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The constructors are private, so instances come only from Builder.create; the one-argument
 * constructor applies the bottom-sheet widget style.
 */
public class ForceExitDialog extends Dialog {

    private View mContentView;

    private ForceExitDialog(@NonNull Context context) {
        this(context, R.style.Widget_BottomSheet);
    }

    private ForceExitDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Uses the shorter screen side, so the width stays at 75 percent of it in either
            // orientation; e.g. a 1080 by 2340 screen gives 1080 × 0.75 = 810 px.
            layoutParams.width = (int) (Math.min(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight()) * 0.75);
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes(layoutParams);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating with a null parent means the root's layout attributes from XML are not
        // applied.
        View mContentView = getLayoutInflater().inflate(layoutResID, null);
        this.mContentView = mContentView;

        super.setContentView(mContentView);
    }

    @Override
    public void setContentView(@NonNull View view, ViewGroup.LayoutParams params) {
        this.mContentView = view;
        super.setContentView(view, params);
    }

    @Override
    public void setContentView(@NonNull View view) {
        this.mContentView = view;
        super.setContentView(view);
    }

    public static class Builder {

        /**
         * Holds one entry per call to setNegativeButton or setPositiveButton. initButtons goes by
         * its size, not by which labels are set.
         */
        private final List<CharSequence> list = new ArrayList<>();
        private final Context mContext;
        private DialogForceExitBinding binding;
        /**
         * Any of the three edit setters turns this on; it decides whether the input field is
         * shown.
         */
        private boolean hasEditText = false;
        private CharSequence mHint;
        private CharSequence mNegative;
        private OnNegativeListener mNegativeListener;
        private CharSequence mPositive;
        private OnPositiveListener mPositiveListener;
        private CharSequence mText;
        private CharSequence mTitle;
        private CharSequence message;

        public Builder(Context mContext) {
            this.mContext = mContext;
        }

        /**
         * Must run after the binding is inflated. With no entries, both buttons and both dividers
         * are hidden. With one entry, the vertical divider and the button whose label is empty are
         * hidden, and the remaining button gets the full-width background. With two entries, both
         * buttons show, with left and right backgrounds.
         */
        private void initButtons() {
            if (this.list.size() == 0) {
                binding.dialogHorizontalDivierView.setVisibility(View.GONE);
                binding.dialogVerticalDivierView.setVisibility(View.GONE);
                binding.dialogNegativeBtn.setVisibility(View.GONE);
                binding.dialogPositiveBtn.setVisibility(View.GONE);
            } else {
                binding.dialogHorizontalDivierView.setVisibility(View.VISIBLE);
                binding.dialogNegativeBtn.setVisibility(View.VISIBLE);
                binding.dialogPositiveBtn.setVisibility(View.VISIBLE);
                if (this.list.size() == 1) {
                    binding.dialogVerticalDivierView.setVisibility(View.GONE);
                    // With one entry only one label is normally set, so one of these two branches
                    // hides the unused button.
                    if (!StringUtils.isEmpty(mPositive)) {
                        binding.dialogNegativeBtn.setVisibility(View.GONE);
                        binding.dialogPositiveBtn.setBackgroundResource(R.drawable.jm_dialog_button_selector);
                    }
                    if (!StringUtils.isEmpty(mNegative)) {
                        binding.dialogPositiveBtn.setVisibility(View.GONE);
                        binding.dialogNegativeBtn.setBackgroundResource(R.drawable.jm_dialog_button_selector);
                    }
                } else if (this.list.size() == 2) {
                    binding.dialogVerticalDivierView.setVisibility(View.VISIBLE);
                    binding.dialogNegativeBtn.setBackgroundResource(R.drawable.jm_dialog_button_left_selector);
                    binding.dialogPositiveBtn.setBackgroundResource(R.drawable.jm_dialog_button_right_selector);
                }
            }
        }

        public void handleNegative(ForceExitDialog dialog, View v) {
            if (mNegativeListener != null) {
                // which is 0 for the negative button and 1 for the positive. Concatenating onto an
                // empty string turns the Editable into a String.
                mNegativeListener.onClick(0, mNegative.toString(), "" + binding.dialogEt.getText());
            }
            // Dismisses even when no listener is set, so every button press closes the dialog.
            dialog.dismiss();
        }

        public void handlePositive(ForceExitDialog dialog, View v) {
            if (mPositiveListener != null) {
                mPositiveListener.onClick(1, mPositive.toString(), "" + binding.dialogEt.getText());
            }
            dialog.dismiss();
        }

        public ForceExitDialog create() {
            // The no-argument form makes the dialog cancelable.
            return create(true);
        }

        public Builder setEditHint(CharSequence hint) {
            // Setting a hint also turns on the input field.
            this.hasEditText = true;
            this.mHint = hint;

            return this;
        }

        public Builder setEditText() {
            this.hasEditText = true;

            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;

            return this;
        }

        public Builder setNegativeButton(CharSequence text, OnNegativeListener listener) {
            this.mNegative = text;
            // Each call appends, so calling this twice counts as two buttons in initButtons.
            list.add(text);
            this.mNegativeListener = listener;

            return this;
        }

        public Builder setPositiveButton(CharSequence text, OnPositiveListener listener) {
            this.mPositive = text;
            list.add(text);
            this.mPositiveListener = listener;

            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.mTitle = title;

            return this;
        }

        /**
         * Each call builds a new dialog and replaces the stored binding. Builder state is read at
         * this point, so setters called later do not change a dialog that already exists.
         */
        public ForceExitDialog create(boolean cancelable) {
            final ForceExitDialog dialog = new ForceExitDialog(mContext);
            // Uses the dialog's own inflater, so the views pick up the dialog's theme.
            binding = DialogForceExitBinding.inflate(dialog.getLayoutInflater());
            dialog.setCancelable(cancelable);
            dialog.setContentView(binding.getRoot());

            // A null or empty title or message hides its view instead of leaving a blank line.
            binding.dialogTilteTv.setVisibility(StringUtils.isEmpty(mTitle) ? View.GONE : View.VISIBLE);
            binding.dialogTilteTv.setText(mTitle);
            binding.dialogMsgTv.setVisibility(StringUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
            binding.dialogMsgTv.setText(message);
            binding.dialogEt.setVisibility(hasEditText ? View.VISIBLE : View.GONE);
            binding.dialogEt.setHint(mHint);
            binding.dialogEt.setText(mText);
            binding.dialogNegativeBtn.setText(mNegative);
            binding.dialogPositiveBtn.setText(mPositive);

            // Runs after the labels are set, because it checks which labels are empty.
            initButtons();

            // The lambdas capture this dialog, so dismiss always closes the instance created here.
            binding.dialogNegativeBtn.setOnClickListener(view -> handleNegative(dialog, view));

            binding.dialogPositiveBtn.setOnClickListener(view -> handlePositive(dialog, view));

            return dialog;
        }

        public Builder setEditText(CharSequence text) {
            this.hasEditText = true;
            this.mText = text;

            return this;
        }

        public interface OnNegativeListener {

            void onClick(int which, String text, String input);
        }

        public interface OnPositiveListener {

            void onClick(int which, String text, String input);
        }
    }
}
