/*
 * Shows a full-screen, top-aligned dialog. Tapping its animation view routes through ARouter to an
 * in-app page with the configured report address; tapping the close area only dismisses. The
 * Builder inflates the binding, wires both clicks and applies cancelability before setting the
 * content. The dialog records the cancel flag in its setCancelable override. That lets onCreate,
 * which runs when the dialog is first shown, also enable closing on an outside touch.
 */
package com.eldero.android.chat.widget;

import com.alibaba.android.arouter.launcher.ARouter;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.eldero.android.chat.config.ChatConfig;
import com.eldero.android.chat.databinding.ReportDialogBinding;
import com.eldero.android.widget.R;

public class ReportDialog extends Dialog {

    private View mContentView;

    /**
     * Defaults to true and changes only through setCancelable.
     */
    private boolean mIsCancelable = true;

    private ReportDialog(@NonNull Context context) {
        this(context, R.style.Widget_BottomSheet);
    }

    private ReportDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        if (window != null) {
            // FLAG_NOT_TOUCH_MODAL passes touches outside the window's bounds to the windows
            // behind it instead of this one consuming them.
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Fills the screen in both directions.
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.TOP|Gravity.CENTER_HORIZONTAL;
            window.setAttributes(layoutParams);
        }
        // Set after the window setup so that a tap outside the content closes a cancelable dialog.
        if (mIsCancelable) {
            setCanceledOnTouchOutside(true);
        }
    }

    @Override
    public void setCancelable(boolean flag) {
        // Stored before delegating, so onCreate can read it later.
        mIsCancelable = flag;
        super.setCancelable(flag);
    }

    @Override
    public void setContentView(int layoutResID) {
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

        private final Context mContext;
        /**
         * Replaced on each create; the click lambdas capture the dialog, not this field.
         */
        private ReportDialogBinding binding;

        public Builder(Context mContext) {
            this.mContext = mContext;
        }

        /**
         * Static because it needs only the dialog passed in.
         */
        public static void handleClose(ReportDialog dialog, View v) {
            dialog.dismiss();
        }

        public ReportDialog create() {
            return create(true);
        }

        public ReportDialog create(boolean cancelable) {
            final ReportDialog dialog = new ReportDialog(mContext);
            binding = ReportDialogBinding.inflate(dialog.getLayoutInflater());
            binding.animationView.setOnClickListener(view -> {
                // Navigates by route path with the report address as the url extra, then dismisses
                // the dialog.
                ARouter.getInstance().build("/chat/InternalMatterActivity").withString("url",ChatConfig.REPORT_URL).navigation();
                dialog.dismiss();
            });
            binding.closeRl.setOnClickListener(view -> handleClose(dialog, view));
            // Called before the dialog is shown, so the flag is already stored when onCreate runs.
            dialog.setCancelable(cancelable);
            dialog.setContentView(binding.getRoot());

            return dialog;
        }
    }
}
