/*
 * Routes a view click to one of two static handlers based on an integer type. Type 0 forwards the
 * stored position and the view to UcenterGroupListAdapter2.dispatchItemClick, and any other type
 * goes to WorkNoticeActivity.onSingleButtonClick. All three fields are final, so a new listener is
 * needed whenever the bound position changes.
 */
package com.eldero.android.chat.contactselect.adapter;

import android.view.View;

import com.eldero.android.chat.ui.worknotice.WorkNoticeActivity;

import com.alibaba.fastjson.JSONObject;

public final class DispatchClickListener implements View.OnClickListener {
    public final int type;
    public final int position;
    public final Object target;

    /**
     * The argument order is position, then type. For example, new DispatchClickListener(3, 0,
     * adapter) handles row 3 as type 0.
     */
    public DispatchClickListener(int position, int type, Object target) {
        this.type = type;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            // Type 0 requires target to be a UcenterGroupListAdapter2. Any other type requires a
            // JSONObject. A mismatch throws ClassCastException when clicked.
            case 0:
                UcenterGroupListAdapter2.dispatchItemClick((UcenterGroupListAdapter2) target, this.position, view);
                break;
            default:
                WorkNoticeActivity.onSingleButtonClick((JSONObject) target, this.position, view);
                break;
        }
    }
}
