/*
 * Contract for binding a view to a presenter and then releasing it.
 */
package com.cyritro.mouserApplication.ui.base;

public interface Presenter<V extends MvpView> {

    void attachView(V mvpView);

    void detachView();
}
