/*
 * Contract between the live list screen and its presenter. The presenter fetches the list or the
 * limit for a live, and the view shows the result or a forced-logout prompt.
 */
package com.eldero.android.chat.live;

import com.eldero.android.base.IView;

import java.util.List;

public class LiveListConstract {

    public interface View extends IView {
        void showLiveList(List<LiveBean> liveBeans);
        void showLiveLimit(Boolean limit);

        void onForceExit(String userId, int forceType);
    }

    public interface Presenter {
        void getLiveList();
        void getLiveLimit(String liveId);
    }
}
