/*
 * Passes the positive-button callback of a JmDialog to either the quit-group or the
 * delete-conversation handler on GroupDetailActivity, as chosen by kind at construction.
 */
package com.eldero.android.chat.group.detail;

import com.eldero.android.widget.dialog.JmDialog;

public final class GroupDetailDialogListener implements JmDialog.Builder.OnPositiveListener {
    // Selects which handler of the activity this listener forwards to.
    public final int kind;
    public final GroupDetailActivity activity;

    public GroupDetailDialogListener(GroupDetailActivity groupDetailActivity, int i) {
        this.kind = i;
        this.activity = groupDetailActivity;
    }

    @Override // com.eldero.android.widget.dialog.JmDialog.Builder.OnPositiveListener
    public final void onClick(int i, String str, String str2) {
        int i2 = this.kind;
        GroupDetailActivity groupDetailActivity = this.activity;
        switch (i2) {
            case 0:
                GroupDetailActivity.onQuitGroupConfirm(groupDetailActivity, i, str, str2);
                return;
            // Every kind except 0 reaches the delete-conversation handler.
            default:
                GroupDetailActivity.onDeleteConversationConfirm(groupDetailActivity, i, str, str2);
                return;
        }
    }
}
