package com.eldero.android.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.eldero.android.widget.R;

/**
 * The app's alert: a title, a message, an optional input line and up to two buttons. A button
 * closes the dialog and tells its listener (index 0 for the negative button, 1 for the positive
 * one, the button's label, the text typed).
 */
public class JmDialog extends Dialog {

    public JmDialog(@NonNull Context context) {
        super(context);
    }

    public static class Builder {

        public interface OnPositiveListener {
            void onClick(int index, String label, String input);
        }

        public interface OnNegativeListener {
            void onClick(int index, String label, String input);
        }

        private final Context context;
        private CharSequence title;
        private CharSequence message;
        private boolean hasEditText;
        private CharSequence editTextValue;
        private String positiveText;
        private String negativeText;
        private OnPositiveListener positiveListener;
        private OnNegativeListener negativeListener;
        private boolean cancelable = true;
        private EditText editText;
        private TextView positiveView;
        private TextView negativeView;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder(View view) {
            this(view.getContext());
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setEditText() {
            this.hasEditText = true;
            return this;
        }

        /** Shows the input line pre-filled with the given text. */
        public Builder setEditText(CharSequence text) {
            this.hasEditText = true;
            this.editTextValue = text;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setPositiveButton(String text, OnPositiveListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, OnNegativeListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        /** A button of the dialog was clicked: close it and tell the button's listener. */
        public static void onButtonClick(Builder builder, JmDialog dialog, View v) {
            dialog.dismiss();
            String input = builder.editText == null ? null : builder.editText.getText().toString();
            if (v == builder.positiveView) {
                if (builder.positiveListener != null) {
                    builder.positiveListener.onClick(1, builder.positiveText, input);
                }
            } else if (v == builder.negativeView) {
                if (builder.negativeListener != null) {
                    builder.negativeListener.onClick(0, builder.negativeText, input);
                }
            }
        }

        private int dp(float v) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, context.getResources().getDisplayMetrics());
        }

        public JmDialog create() {
            final JmDialog dialog = new JmDialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setCornerRadius(dp(8));
            root.setBackground(bg);
            root.setMinimumWidth(dp(270));

            if (!TextUtils.isEmpty(title)) {
                TextView tv = new TextView(context);
                tv.setText(title);
                tv.setTextColor(Color.parseColor("#171A1D"));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                tv.setGravity(Gravity.CENTER);
                tv.setPadding(dp(20), dp(20), dp(20), 0);
                root.addView(tv);
            }
            if (!TextUtils.isEmpty(message)) {
                TextView tv = new TextView(context);
                tv.setText(message);
                tv.setTextColor(Color.parseColor("#5E6266"));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                tv.setGravity(Gravity.CENTER);
                tv.setPadding(dp(20), dp(12), dp(20), 0);
                root.addView(tv);
            }
            if (hasEditText) {
                editText = new EditText(context);
                if (editTextValue != null) {
                    editText.setText(editTextValue);
                }
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(dp(20), dp(12), dp(20), 0);
                root.addView(editText, lp);
            }
            View line = new View(context);
            line.setBackgroundColor(Color.parseColor("#E5E5E5"));
            LinearLayout.LayoutParams lineLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
            lineLp.topMargin = dp(20);
            root.addView(line, lineLp);

            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            boolean both = negativeText != null && positiveText != null;
            if (negativeText != null) {
                negativeView = button(negativeText, "#5E6266",
                        both ? R.drawable.jm_dialog_button_left_selector : R.drawable.jm_dialog_button_selector);
                buttons.addView(negativeView, new LinearLayout.LayoutParams(0, dp(48), 1));
            }
            if (both) {
                View divider = new View(context);
                divider.setBackgroundColor(Color.parseColor("#E5E5E5"));
                buttons.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            if (positiveText != null) {
                positiveView = button(positiveText, "#1890FF",
                        both ? R.drawable.jm_dialog_button_right_selector : R.drawable.jm_dialog_button_selector);
                buttons.addView(positiveView, new LinearLayout.LayoutParams(0, dp(48), 1));
            }
            root.addView(buttons);
            if (negativeView != null) {
                negativeView.setOnClickListener(v -> onButtonClick(this, dialog, v));
            }
            if (positiveView != null) {
                positiveView.setOnClickListener(v -> onButtonClick(this, dialog, v));
            }

            dialog.setContentView(root);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            dialog.setCancelable(cancelable);
            return dialog;
        }

        /** Builds the dialog with the given cancelable flag. */
        public JmDialog create(boolean cancelable) {
            this.cancelable = cancelable;
            return create();
        }

        public JmDialog show() {
            JmDialog dialog = create();
            dialog.show();
            return dialog;
        }

        private TextView button(String text, String color, int background) {
            TextView b = new TextView(context);
            b.setText(text);
            b.setTextColor(Color.parseColor(color));
            b.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            b.setGravity(Gravity.CENTER);
            b.setBackgroundResource(background);
            return b;
        }
    }
}
