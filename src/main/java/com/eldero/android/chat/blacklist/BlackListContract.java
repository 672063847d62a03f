/*
 * Pairs the presenter's calls, unblocking a user and loading the block list, with the view
 * callback that receives the list.
 */
package com.eldero.android.chat.blacklist;

import com.eldero.android.base.IView;

import java.util.List;

public class BlackListContract {

    public interface Presenter {

        void setBlock(String userId);

        void getBlockList();
    }

    public interface View extends IView {
        void showBlackList(List<BlackList> blackList);
    }
}
