package com.eldero.android.jlive.live;

import com.eldero.android.base.BasePresenter;

import lifecycle.LifecycleEvent;

/**
 * Adds nothing to BasePresenter; LiveActivity creates it in setPresenter.
 */
public class LivePresenter extends BasePresenter<LiveContract.View, LifecycleEvent> implements LiveContract.Presenter {
}
