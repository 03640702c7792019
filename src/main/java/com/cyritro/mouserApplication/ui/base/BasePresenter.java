/*
 * Keeps the one view a presenter works with: attachView stores it, detachView nulls it, and
 * checkViewAttached throws when nothing is stored.
 */
package com.cyritro.mouserApplication.ui.base;

public class BasePresenter<T extends MvpView> implements Presenter<T> {

    public T mvpView;

    @Override
    public void attachView(T mvpView) {
        this.mvpView = mvpView;
    }

    @Override
    public void detachView() {
        mvpView = null;
    }

    public boolean isViewAttached() {
        return mvpView != null;
    }

    public T getMvpView() {
        return mvpView;
    }

    /**
     * Throws an unchecked exception, so use after detachView fails here rather than later on a
     * null view.
     */
    public void checkViewAttached() {
        if (!isViewAttached()) throw new MvpViewNotAttachedException();
    }

    public static class MvpViewNotAttachedException extends RuntimeException {
        public MvpViewNotAttachedException() {
            super("Please call Presenter.attachView(MvpView) before" +
                    " requesting data to the Presenter");
        }
    }
}
