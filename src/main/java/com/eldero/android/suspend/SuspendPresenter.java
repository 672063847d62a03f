/*
 * Presenter for the upload activity; it adds nothing to the base presenter it extends.
 */
package com.eldero.android.suspend;

import com.eldero.android.base.BasePresenter;
import com.eldero.android.base.IView;

import com.trello.rxlifecycle2.android.ActivityEvent;

public class SuspendPresenter extends BasePresenter<IView, ActivityEvent> {
}
