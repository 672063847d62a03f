/*
 * Turns a tap into a call that needs an extra payload object besides the adapter and position.
 * Type 0 treats the adapter as GroupMemberAdapter and the payload as the Activity to open the main
 * page from. Any other type treats them as MainPageMoreListAdapter and a MainPageMore item for its
 * check click.
 */
package com.eldero.android.chat.group.member.adapter;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.chat.mainpagemore.MainPageMoreListAdapter;
import com.eldero.android.chat.mainpagemore.bean.MainPageMore;

public final class PayloadClickListener implements View.OnClickListener {

    public final int type;
    public final RecyclerView.Adapter adapter;
    public final Object payload;
    public final int position;

    public PayloadClickListener(RecyclerView.Adapter adapter, Object payload, int position, int type) {
        this.type = type;
        this.adapter = adapter;
        this.payload = payload;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (type){
            case 0:
                // Both casts must match the type code given at construction, or the tap throws
                // ClassCastException.
                GroupMemberAdapter.dispatchOpenMainPage((GroupMemberAdapter) adapter, (Activity) payload, position, view);
                break;
            default:
                MainPageMoreListAdapter.onItemCheckClick((MainPageMoreListAdapter) adapter, (MainPageMore) payload, position, view);
                break;
        }
    }

}
