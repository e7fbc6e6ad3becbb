/*
 * Contract each screen implements so base classes can report empty data, show snackbars, and
 * create or detach its presenter.
 */
package com.mivobex.musicapple.os12.ui;

public interface BaseView {
    void onDataEmpty();
    void showSnackbar(int message);
    void unbindPresenter();
    void initPresenter();
}
