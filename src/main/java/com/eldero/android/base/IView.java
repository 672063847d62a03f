/*
 * Lets a presenter drive a screen without knowing its class: messages, an empty state and an error
 * state.
 */
package com.eldero.android.base;

/**
 * The view side of a presenter: the screen creates its presenter in setPresenter and shows its
 * results.
 */
public interface IView {

    void setPresenter();

    void toastMessage(String msg);

    void showEmptyView();

    void showErrorView();
}
