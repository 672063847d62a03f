/*
 * Adapts a bottom sheet item click to EditWorkLogActivity.applyPickedItem, forwarding the flag
 * fixed at construction together with the picked value. The item position is not used.
 */
package app.worklog;

import com.ixlevik.android.worklog.pages.EditWorkLogActivity;
import com.eldero.android.widget.dialog.JmBottomSheetDialog;

public final class EditWorkLogItemClickListener implements JmBottomSheetDialog.Builder.OnItemClickListener {
    public final boolean flag;
    public final EditWorkLogActivity activity;

    public EditWorkLogItemClickListener(EditWorkLogActivity activity, boolean flag) {
        this.flag = flag;
        this.activity = activity;
    }

    @Override
    public void onItemClick(String value, int position) {
        activity.applyPickedItem(flag, value);
    }
}
