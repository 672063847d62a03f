/*
 * Declares the view and presenter contracts for the live screen, neither adding members.
 */
package com.eldero.android.jlive.live;

import com.eldero.android.base.IView;

public class LiveContract {
    public interface View extends IView {
    }

    public interface Presenter {
    }
}
