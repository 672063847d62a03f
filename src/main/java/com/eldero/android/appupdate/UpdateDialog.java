/*
 * Shows an update prompt dialog that is built through a nested Builder, with a title, a list of
 * change descriptions and up to two buttons. The Builder collects the values; create then inflates
 * the binding, applies them, lays out the buttons in initButtons and wires the clicks. The Builder
 * keeps the binding, so setProgress can later switch the same dialog to a progress view, but only
 * after create has run. When the dialog is created, it sizes its window to 80% of the shorter
 * screen side.
 */
package com.eldero.android.appupdate;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.eldero.android.appupdate.databinding.UpdateDialogBinding;
import com.eldero.android.complat.DoubleClickUtils;
import com.eldero.android.complat.ScreenUtils;
import com.eldero.android.complat.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class UpdateDialog extends Dialog {

    /**
     * Tracks whichever view was last set as content by any of the three setContentView overloads.
     */
    private View mContentView;

    /**
     * Constructors are private, so instances come only from Builder.create.
     */
    private UpdateDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    private UpdateDialog(Context context) {
        this(context, com.eldero.android.widget.R.style.Widget_BottomSheet);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window w = getWindow();
        if (w != null) {
            WindowManager.LayoutParams lp = w.getAttributes();
            final int screenWidth = ScreenUtils.getScreenWidth();
            final int screenHeight = ScreenUtils.getScreenHeight();
            // Using the shorter side keeps the width the same in both orientations; for example, a
            // 1080x2340 screen gives 1080 times 0.8, which is 864 pixels.
            lp.width = (int) (Math.min(screenWidth, screenHeight) * 0.8);
            lp.gravity = Gravity.CENTER;
            w.setAttributes(lp);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating with a null parent means inflation does not apply the layout params on the
        // resource's root.
        mContentView = getLayoutInflater().inflate(layoutResID, null);
        super.setContentView(mContentView);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        mContentView = view;
        super.setContentView(view, params);
    }

    @Override
    public void setContentView(View view) {
        mContentView = view;
        super.setContentView(view);
    }


    public static class Builder {
        private final Context mContext;
        private CharSequence mTitle;
        private List<UpdateBean.DepictBean> depictList;
        /**
         * Gets one entry per setPositiveButton or setNegativeButton call, so its size counts calls
         * rather than distinct buttons, and initButtons picks the layout from that count.
         */
        private final List<CharSequence> list = new ArrayList<>();
        private CharSequence mPositive;
        private OnPositiveListener mPositiveListener;
        private CharSequence mNegative;
        private OnNegativeListener mNegativeListener;
        /**
         * Null until create runs; setProgress and initButtons both read it.
         */
        private UpdateDialogBinding binding;

        public Builder(Context context) {
            mContext = context;
        }

        public UpdateDialog create() {
            return create(true);
        }

        /**
         * Hides the buttons and divider and shows the bar and its text, so 40 shows 更新中40% with
         * the bar at 40. It needs binding, which is set only by create.
         */
        public void setProgress(int progress) {
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.tvUpdateProgress.setVisibility(View.VISIBLE);
            binding.dialogButtonLl.setVisibility(View.GONE);
            binding.dialogHorizontalDivierView.setVisibility(View.GONE);
            binding.tvUpdateProgress.setText("更新中" + progress + "%");
            binding.progressBar.setProgress(progress);
        }

        public Builder setMessage(List<UpdateBean.DepictBean> depictList) {
            this.depictList = depictList;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            mTitle = title;
            return this;
        }

        public Builder setPositiveButton(CharSequence positive, OnPositiveListener listener) {
            mPositive = positive;
            list.add(mPositive);
            mPositiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence negative, OnNegativeListener listener) {
            mNegative = negative;
            list.add(mNegative);
            mNegativeListener = listener;
            return this;
        }

        /**
         * With no buttons, all are hidden. With one, only the button whose text is set stays and
         * gets the single-button selector. With two, each gets its left or right selector. For
         * example, calling only setPositiveButton("Update", l) gives a size of 1 with mPositive
         * set, so the negative button is hidden.
         */
        private void initButtons() {
            if (list.size() == 0) {
                binding.dialogHorizontalDivierView.setVisibility(View.GONE);
                binding.dialogNegativeBtn.setVisibility(View.GONE);
                binding.dialogPositiveBtn.setVisibility(View.GONE);
            } else {
                binding.dialogHorizontalDivierView.setVisibility(View.VISIBLE);
                binding.dialogNegativeBtn.setVisibility(View.VISIBLE);
                binding.dialogPositiveBtn.setVisibility(View.VISIBLE);
                if (list.size() == 1) {
                    if (!StringUtils.isEmpty(mPositive)) {
                        binding.dialogNegativeBtn.setVisibility(View.GONE);
                        binding.dialogPositiveBtn.setBackgroundResource(com.eldero.android.widget.R.drawable.jm_dialog_button_selector);
                    }
                    if (!StringUtils.isEmpty(mNegative)) {
                        binding.dialogPositiveBtn.setVisibility(View.GONE);
                        binding.dialogNegativeBtn.setBackgroundResource(com.eldero.android.widget.R.drawable.jm_dialog_button_selector);
                    }
                } else if (list.size() == 2) {
                    binding.dialogNegativeBtn.setBackgroundResource(com.eldero.android.widget.R.drawable.jm_dialog_button_left_selector);
                    binding.dialogPositiveBtn.setBackgroundResource(com.eldero.android.widget.R.drawable.jm_dialog_button_right_selector);
                }
            }
        }

        /**
         * cancel decides whether back can dismiss the dialog; the no-argument create passes true.
         */
        public UpdateDialog create(boolean cancel) {
            final UpdateDialog updateDialog = new UpdateDialog(mContext);
            binding = UpdateDialogBinding.inflate(updateDialog.getLayoutInflater());
            updateDialog.setCancelable(cancel);
            updateDialog.setContentView(binding.getRoot());

            binding.dialogTilteTv.setVisibility(StringUtils.isEmpty(mTitle) ? View.GONE : View.VISIBLE);
            binding.dialogTilteTv.setText(mTitle);
            // The message list is shown only when descriptions exist; null or empty hides it.
            if (depictList != null && depictList.size() > 0) {
                binding.rvMessage.setVisibility(View.VISIBLE);
                binding.rvMessage.setLayoutManager(new LinearLayoutManager(mContext));
                binding.rvMessage.setAdapter(new UpdateMessageAdapter(depictList));
            } else {
                binding.rvMessage.setVisibility(View.GONE);
            }
            binding.dialogNegativeBtn.setText(mNegative);
            binding.dialogPositiveBtn.setText(mPositive);
            initButtons();
            binding.dialogNegativeBtn.setOnClickListener(v -> onNegativeClick(updateDialog, v));
            binding.dialogPositiveBtn.setOnClickListener(v -> onPositiveClick(v));
            return updateDialog;
        }

        /**
         * Negative clicks always dismiss the dialog, after first reporting direction 0 and the
         * button text to the listener, if one is set.
         */
        private void onNegativeClick(UpdateDialog dialog, View v) {
            if (mNegativeListener != null) {
                mNegativeListener.onClick(0, mNegative.toString());
            }
            dialog.dismiss();
        }

        /**
         * Positive clicks do not dismiss, so the caller decides what follows, for example
         * switching to setProgress. Rapid repeat clicks that DoubleClickUtils catches are dropped,
         * and the listener receives direction 1.
         */
        private void onPositiveClick(View v) {
            if (DoubleClickUtils.isDoubleClick()) {
                return;
            }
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
