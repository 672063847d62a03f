/*
 * Declares the ding notice screen's contract: a view that can close itself, and an empty presenter
 * interface.
 */
package com.eldero.android.chat.ding;

import com.eldero.android.base.IView;

public class DingContract {
    public interface View extends IView {
        /**
         * 关闭接收通知的UI
         */
        void activityFinish();
    }

    public interface Presenter {

    }
}
