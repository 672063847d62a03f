/*
 * Carries a WorkLogContentActivity and a log id into a dialog's positive-button handler. A
 * confirmed click then calls the static WorkLogContentActivity.deleteWorkLog with both, plus the
 * button text and any typed input the dialog passes.
 */
package app.worklog;

import com.ixlevik.android.worklog.pages.WorkLogContentActivity;
import com.eldero.android.widget.dialog.JmDialog;

public final class ConfirmDeleteClickListener implements JmDialog.Builder.OnPositiveListener {
    public final WorkLogContentActivity activity;
    public final long logId;

    public ConfirmDeleteClickListener(WorkLogContentActivity activity, long logId) {
        this.activity = activity;
        this.logId = logId;
    }

    @Override
    public void onClick(int index, String text, String inputText) {
        WorkLogContentActivity.deleteWorkLog(activity, logId, text, inputText);
    }
}
