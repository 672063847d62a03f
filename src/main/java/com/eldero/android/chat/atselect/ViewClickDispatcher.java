/*
 * A single click listener whose kind picks the handler, passing owner and extra cast to that
 * handler's types. Kind 0 sends an AtMemberAdapter item click with its view holder. Kind 1 sends a
 * forward-detail user card click with its JSONObject. Owner and extra must match the kind, or the
 * cast throws ClassCastException.
 */
package com.eldero.android.chat.atselect;

import com.alibaba.fastjson.JSONObject;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.chat.forwarddetail.ForwardDetailAdapter;
import com.eldero.android.jmeeting.widget.dialog.MeetingCloseDialog;

public final class ViewClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object extra;

    public ViewClickDispatcher(int kind, Object owner, Object extra) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object extra = this.extra;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                AtMemberAdapter.forwardItemClick((AtMemberAdapter) owner, (RecyclerView.ViewHolder) extra, view);
                return;
            case 1:
                ForwardDetailAdapter.DetailHolder.handleUserCardClick((ForwardDetailAdapter.DetailHolder) owner, (JSONObject) extra, view);
                return;
            // This branch catches every kind other than 0 and 1 and treats owner and extra as the
            // meeting close dialog's builder and dialog.
            default:
                MeetingCloseDialog.Builder.handleDialogClick((MeetingCloseDialog.Builder) owner, (MeetingCloseDialog) extra, view);
                return;
        }
    }
}
