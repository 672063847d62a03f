/*
 * Declares the two sides of the friend settings screen. The Presenter takes actions keyed by
 * friend id, and the View receives the loaded settings, single-row updates and the outcome of
 * removing the friend.
 */
package com.eldero.android.chat.mainpagemore;

import com.eldero.android.base.IView;
import com.eldero.android.chat.mainpagemore.bean.MainPageMore;
import com.eldero.android.chat.mainpagemore.bean.MainPageSetting;

public class MainPageMoreContract {

    /**
     * MainPageMoreActivity implements this interface.
     */
    public interface View extends IView {
        void showMainPageSetting(MainPageSetting mainPageSetting);
        void updateMainPageMore(MainPageMore mainPageMore, boolean checked);
        void relieveFriendSuccess();
    }

    /**
     * Each toggle method takes the row bean as well as the wished state, so the same bean can be
     * handed back through View.updateMainPageMore.
     */
    public interface Presenter {
        void getSetting(String friendId);
        void setSpecialAttention(String friendId, MainPageMore bean, boolean checked);
        void setShowDetail(String friendId, MainPageMore bean, boolean checked);
        void setBlock(String friendId, MainPageMore bean, boolean checked);
        void relieveFriendRelation(String friendId);
    }
}
