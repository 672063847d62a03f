/*
 * Adapts two callbacks for OrganizeContactActivity, an RxJava Consumer of RxEventMsg that triggers
 * a group reload, and a BaseRecyclerViewAdapter item-click listener whose clicked Organization and
 * position go to navigateToGroupLevel, each passing the held activity along.
 */
package com.eldero.android.chat.selectcontact;

import com.eldero.android.base.BaseRecyclerViewAdapter;
import com.eldero.android.chat.myfriend.bean.Organization;
import com.eldero.android.complat.RxEventMsg;

import io.reactivex.functions.Consumer;

public final class OrganizeContactEventListener
        implements BaseRecyclerViewAdapter.OnItemClickListener,
        Consumer {
    public final OrganizeContactActivity activity;

    public OrganizeContactEventListener(OrganizeContactActivity organizeContactActivity) {
        this.activity = organizeContactActivity;
    }

    @Override
    public final void accept(Object obj) {
        OrganizeContactActivity.reloadGroupOnEvent(this.activity, (RxEventMsg) obj);

    }

    @Override
    public final void onItemClick(Object obj, int i) {
        // The clicked item must be an Organization, or this cast throws.
        OrganizeContactActivity.navigateToGroupLevel(this.activity, (Organization) obj, i);

    }
}
