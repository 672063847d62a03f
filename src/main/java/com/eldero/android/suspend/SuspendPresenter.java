package com.eldero.android.suspend;

import com.eldero.android.base.BasePresenter;
import com.eldero.android.base.IView;

import uc.a_2;

/**
 * Declares no members; all behaviour comes from BasePresenter.
 */
public class SuspendPresenter extends BasePresenter<IView, a_2> {
}
