/*
 * A raw Comparator whose ordering is chosen once by type: it either compares two Conversation
 * objects or compares two SearchScheduleBean objects through the compareSchedules method of
 * ScheduleSearchPresenter$requestSearch$1.
 */
package com.eldero.android.chat.conversation.adapter;

import com.eldero.android.chat.conversation.bean.Conversation;
import com.eldero.android.schedule.bean.SearchScheduleBean;
import com.eldero.android.schedule.presenter.ScheduleSearchPresenter$requestSearch$1;

import java.util.Comparator;

public final class SwitchComparator implements Comparator {
    public final int type;

    public SwitchComparator(int type) {
        this.type = type;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // Type 0 casts both arguments to Conversation and any other value casts them to
        // SearchScheduleBean; a list holding the wrong element class throws ClassCastException
        // during sorting.
        switch (type) {
            case 0:
                return ConversationAdapter.compare((Conversation) obj, (Conversation) obj2);
            default:
                return ScheduleSearchPresenter$requestSearch$1.compareSchedules((SearchScheduleBean) obj, (SearchScheduleBean) obj2);
        }
    }
}
