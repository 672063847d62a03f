/*
 * Live-screen presenter typed on activity lifecycle events, adding no behavior of its own.
 */
package com.eldero.android.jlive.live;

import com.eldero.android.base.BasePresenter;

import com.trello.rxlifecycle2.android.ActivityEvent;

public class LivePresenter extends BasePresenter<LiveContract.View, ActivityEvent> implements LiveContract.Presenter {
}
