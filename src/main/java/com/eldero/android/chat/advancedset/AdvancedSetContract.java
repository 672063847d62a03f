/*
 * Pairs the settings view with its presenter; the presenter's logout finishes by calling the
 * view's intentLogin.
 */
package com.eldero.android.chat.advancedset;

import android.content.Context;

import com.eldero.android.base.IView;

public class AdvancedSetContract {

    public interface View extends IView{

        void intentLogin();
    }

    public interface Presenter{

        void logout(Context context);
    }
}
