/*
 * Shows a centered progress dialog, with a bar and a percentage label, that the user cannot close
 * with back or an outside touch.
 */
package com.eldero.android.appupdate;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.complat.ScreenUtils;

public class WeexUpdateDialog extends Dialog {

    private ConstraintLayout rootView;
    private TextView progressTv;
    private ProgressBar progressBar;


    public WeexUpdateDialog(Context context) {
        this(context, R.style.BottomSheet);
    }

    public WeexUpdateDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window w = getWindow();
        if (w != null) {
            WindowManager.LayoutParams lp = w.getAttributes();
            lp.gravity = Gravity.CENTER;
            w.setAttributes(lp);
        }
        setContentView(R.layout.weex_update_dialog);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        rootView = findViewById(R.id.root_view);
        progressTv = findViewById(R.id.tv_progress);
        progressBar = findViewById(R.id.progress_bar);
        // The width is set after setContentView, so the root view exists; for example, a
        // 1080-pixel-wide screen gives 810 pixels.
        rootView.getLayoutParams().width = (int) (ScreenUtils.getScreenWidth() * 0.75);
    }

    /**
     * The views are looked up in onCreate, so this works only once the dialog has been shown; for
     * example, 30 displays 更新中 30% and moves the bar to 30.
     */
    public void setProgress(int progress) {
        progressTv.setText("更新中 " + progress + "%");
        progressBar.setProgress(progress);
    }
}
