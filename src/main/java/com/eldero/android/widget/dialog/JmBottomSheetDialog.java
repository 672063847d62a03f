package com.eldero.android.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A list of choices sliding up from the bottom, with an optional title and a cancel row. Picking
 * one closes the sheet and hands its text and position to the listener.
 */
public class JmBottomSheetDialog extends BottomSheetDialog {

    private TextView cancelView;

    public JmBottomSheetDialog(@NonNull Context context) {
        super(context);
    }

    public static class Builder {

        public interface OnItemClickListener {
            void onItemClick(String item, int position);
        }

        private final Context context;
        private CharSequence title;
        private final List<String> items = new ArrayList<>();
        private OnItemClickListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder addItems(String[] items) {
            if (items != null) {
                this.items.addAll(Arrays.asList(items));
            }
            return this;
        }

        public Builder setItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        /** A choice was picked: close the sheet, then tell the listener. */
        public static void onListItemClick(Builder builder, JmBottomSheetDialog dialog, String item, int position) {
            dialog.dismiss();
            if (builder.listener != null) {
                builder.listener.onItemClick(item, position);
            }
        }

        private int dp(float v) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, context.getResources().getDisplayMetrics());
        }

        private TextView row(CharSequence text, int color) {
            TextView tv = new TextView(context);
            tv.setText(text);
            tv.setTextColor(color);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv.setGravity(Gravity.CENTER);
            tv.setBackgroundColor(Color.WHITE);
            return tv;
        }

        public JmBottomSheetDialog create() {
            final JmBottomSheetDialog dialog = new JmBottomSheetDialog(context);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.parseColor("#F5F5F5"));
            if (!TextUtils.isEmpty(title)) {
                TextView t = row(title, Color.parseColor("#798188"));
                t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                root.addView(t, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));
            }
            // the choices scroll between the title and the cancel row, which stay on the window
            LinearLayout rows = new LinearLayout(context);
            rows.setOrientation(LinearLayout.VERTICAL);
            NestedScrollView scroll = new NestedScrollView(context);
            scroll.addView(rows);
            root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            for (int i = 0; i < items.size(); i++) {
                final int position = i;
                final String item = items.get(i);
                TextView tv = row(item, Color.parseColor("#171A1D"));
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(52));
                lp.topMargin = 1;
                tv.setOnClickListener(v -> onListItemClick(this, dialog, item, position));
                rows.addView(tv, lp);
            }
            TextView cancel = row("取消", Color.parseColor("#5E6266"));
            LinearLayout.LayoutParams clp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(52));
            clp.topMargin = dp(8);
            cancel.setOnClickListener(v -> onViewClick(dialog, v));
            root.addView(cancel, clp);
            dialog.cancelView = cancel;
            dialog.setContentView(root);
            dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
            return dialog;
        }

        public JmBottomSheetDialog show() {
            JmBottomSheetDialog dialog = create();
            dialog.show();
            return dialog;
        }

        /** The cancel row closes the sheet. */
        public static void onViewClick(JmBottomSheetDialog dialog, View v) {
            if (v == dialog.cancelView) {
                dialog.dismiss();
            }
        }
    }
}
